package app.remoteconfig;

import java.util.Map;

/**
 * The statistics service is not rebuilt: each event is logged as it would be reported.
 */
public class Analytics {

    public static void onEvent(String name, Map<String, String> params) {
        Logger.log("Analytics", name + " " + params);
    }
}
