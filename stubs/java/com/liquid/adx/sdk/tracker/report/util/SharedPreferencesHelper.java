/*
 * Stand-in for the ad SDK's preferences helper: values read from the SDK's SharedPreferences file.
 */
package com.liquid.adx.sdk.tracker.report.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("adx_sdk", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
