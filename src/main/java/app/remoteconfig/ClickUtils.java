package app.remoteconfig;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class ClickUtils {

    private static final long INTERVAL = 500;
    /* 0 is no view's id: it keeps the time of the last tap of any view */
    private static final int ANY_VIEW = 0;
    private static final Map<Integer, Long> lastClickTimes = new HashMap<>();

    /* 任意两次点击间隔过短 */
    public static boolean isRepeatClick() {
        return isFastClick(ANY_VIEW);
    }

    /* 同一个 view 两次点击间隔过短 */
    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.put(viewId, now);
        return last != null && now - last < INTERVAL;
    }
}
