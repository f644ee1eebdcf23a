/*
 * Stand-in for the outside HTTP library com.appbox.retrofithttp: its shared Gson instance.
 */
package com.appbox.retrofithttp;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
