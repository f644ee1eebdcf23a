/*
 * Stand-in for the outside HTTP library com.appbox.retrofithttp: a form POST over OkHttp. The system
 * property retrofithttp.baseUrl (for example http://127.0.0.1:8787), when set, replaces the scheme,
 * host and port of every URL, so that the app's URLs reach a server on this machine.
 */
package com.appbox.retrofithttp.request;

import android.os.Handler;
import android.os.Looper;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        form.add(key, value);
        return this;
    }

    public PostRequest params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public void execute(final SimpleCallBack callBack) {
        HttpUrl target = HttpUrl.get(url);
        String baseUrl = System.getProperty("retrofithttp.baseUrl");
        if (baseUrl != null && !baseUrl.isEmpty()) {
            HttpUrl base = HttpUrl.get(baseUrl);
            target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        Request request = new Request.Builder().url(target).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callBack, new ApiException(e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        deliverError(callBack, new ApiException("HTTP " + response.code() + " " + body, null));
                        return;
                    }
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    deliverError(callBack, new ApiException(e.toString(), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final SimpleCallBack callBack, final ApiException e) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }

    /* every answer reaches its callback on the main thread */
    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
