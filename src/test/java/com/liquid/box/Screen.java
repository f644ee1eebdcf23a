package com.liquid.box;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start read off the screen.
 */
public class Screen {

    /* runs the main looper until the condition holds, for 5 s at most; the clock moves 1 ms a step, so that held frames come */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /* the option rows as laid out on a 480 x 800 screen */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_answer_name)).getText().toString());
        }
        return names;
    }
}
