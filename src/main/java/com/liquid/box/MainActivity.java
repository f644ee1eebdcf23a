/*
 * Adds the answer page to the content area only on a fresh start; on recreation the fragment
 * manager restores it, and adding again would duplicate it.
 */
package com.liquid.box;

import android.app.Activity;
import android.os.Bundle;

import com.belvalix.answer.home.answer.AnswerFragment;

/**
 * The launcher: shows the answer page.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new AnswerFragment()).commit();
        }
    }
}
