package com.liquid.box;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/**
 * The start (not part of the test run): launches the app under Robolectric against the server that
 * retrofithttp.baseUrl names and prints what the screen shows once the question has loaded.
 * See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_question_title);
        Screen.waitFor(() -> title.getText().length() > 0);
        System.out.println("题目: " + title.getText());
        List<String> rows = Screen.rows(activity.findViewById(R.id.recycler_question));
        for (int i = 0; i < rows.size(); i++) {
            System.out.println("选项 " + (i + 1) + ": " + rows.get(i));
        }
    }
}
