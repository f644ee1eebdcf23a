/*
 * A one-shot builder. with() wraps a fragment, setFlag chooses on or off, and apply() sets or
 * clears the keep-screen-on flag on the window of the fragment's activity.
 */
package app.remoteconfig;

import android.app.Activity;
import android.app.Fragment;
import android.view.WindowManager;

/**
 * Keeps the page's screen on while the flag is set.
 */
public class VideoPlayerManager {

    private final Fragment fragment;
    private boolean flag;

    private VideoPlayerManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public static VideoPlayerManager with(Fragment fragment) {
        return new VideoPlayerManager(fragment);
    }

    public VideoPlayerManager setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public void apply() {
        Activity activity = fragment.getActivity();
        // A fragment not attached to an activity has none; apply then changes nothing.
        if (activity == null) {
            return;
        }
        if (flag) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
