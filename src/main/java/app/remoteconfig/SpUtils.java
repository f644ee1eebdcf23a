/*
 * Reads and writes booleans in a named private SharedPreferences file through the application
 * context. putBoolean uses apply, so the write reaches disk asynchronously, though later reads see
 * it at once.
 */
package app.remoteconfig;

import android.content.Context;

import com.liquid.box.BaseApplication;

public class SpUtils {

    public static boolean getBoolean(String file, String key, boolean defaultValue) {
        return BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
