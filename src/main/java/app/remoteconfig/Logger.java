/*
 * Thin wrappers over android.util.Log. Messages go out at debug level, errors as full stack traces
 * at error level, and a null message prints as null.
 */
package app.remoteconfig;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void printError(Throwable throwable) {
        Log.e("Logger", Log.getStackTraceString(throwable));
    }

    public static void logError(String tag, Exception e) {
        Log.e(tag, Log.getStackTraceString(e));
    }
}
