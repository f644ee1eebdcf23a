/*
 * Stand-in for the ad SDK (com.liquid.adx.sdk), which is not rebuilt: it only keeps the context
 * that the app hands it at start.
 */
package com.liquid.adx.sdk;

import android.content.Context;

public class AdTool {

    private static final AdTool adTool = new AdTool();

    private Context context;

    public static AdTool getAdTool() {
        return adTool;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
