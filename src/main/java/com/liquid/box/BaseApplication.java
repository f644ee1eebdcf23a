/*
 * Sets up process-wide state when the app starts: keeps the application as a static context,
 * initialises the ad tool, then starts fetching the remote config and the account info. The audio
 * cache proxy is built on the first getProxy call and reused afterwards.
 */
package com.liquid.box;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.liquid.adx.sdk.AdTool;

import app.remoteconfig.RemoteConfig;
import app.remoteconfig.UserTaskManager;

public class BaseApplication extends Application {

    private static Context context;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AdTool.getAdTool().init(this);
        RemoteConfig.requestConfig();
        UserTaskManager.getInstance().requestAccountInfo();
    }

    public static Context getContext() {
        return context;
    }

    /* 音频缓存代理 */
    public static HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer();
        }
        return proxy;
    }
}
