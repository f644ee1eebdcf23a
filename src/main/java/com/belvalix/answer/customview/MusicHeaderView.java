/*
 * Custom header that shows the level, cycles barrage messages every two seconds and animates a
 * countdown bar. bindQuestion loads a question's data. startProgress runs the countdown, and
 * startBarrage starts the messages and resumes a paused countdown. pause holds both in place, and
 * stop clears them. Review mode blocks startProgress for the rest of the view's life, since
 * nothing resets the flag.
 */
package com.belvalix.answer.customview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvalix.answer.home.answer.entity.QuestionEntity;
import com.liquid.box.R;
import com.liquid.box.message.BarrageMessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The head of the answer page: the level, the barrage (the question's messages shown in turn) and
 * the answer countdown of the question's time_limit.
 */
public class MusicHeaderView extends LinearLayout {

    private static final long BARRAGE_INTERVAL = 2000;

    private final TextView levelText;
    private final TextView barrageText;
    private final ProgressBar answerProgress;
    private final List<String> barrages = new ArrayList<>();
    private int barrageIndex;
    private int timeLimit;
    private ValueAnimator progressAnimator;
    private boolean reviewMode;

    /**
     * Shows the next message and posts itself again, so it loops until removeCallbacks. The modulo
     * wraps the index: with 3 messages, index 4 shows the second. An empty list ends the loop, and
     * only startBarrage starts it again.
     */
    private final Runnable barrageTask = new Runnable() {
        @Override
        public void run() {
            if (barrages.isEmpty()) {
                return;
            }
            barrageText.setText(barrages.get(barrageIndex++ % barrages.size()));
            postDelayed(this, BARRAGE_INTERVAL);
        }
    };

    public MusicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_music_header, this);
        levelText = findViewById(R.id.tv_level);
        barrageText = findViewById(R.id.tv_barrage);
        answerProgress = findViewById(R.id.progress_answer);
    }

    /**
     * Resets the barrage to the new question's messages, starting from the first. It starts
     * nothing: startProgress and startBarrage do that.
     */
    public void bindQuestion(Activity activity, QuestionEntity question) {
        levelText.setText("第 " + question.getGame_level() + " 关");
        timeLimit = question.getTime_limit();
        barrages.clear();
        barrageIndex = 0;
        if (question.getScroll_msg_list() != null) {
            for (QuestionEntity.ScrollMsgListBean msg : question.getScroll_msg_list()) {
                barrages.add(msg.getMsg());
            }
        }
    }

    /* 答题倒计时: the bar runs down from full over time_limit seconds */
    public void startProgress() {
        if (reviewMode) {
            return;
        }
        // Cancelling the old animator first keeps two countdowns from driving the same bar.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // The maximum and the start value are in milliseconds so the bar moves smoothly: a
        // time_limit of 15 gives a maximum of 15000 and a 15 s run down to 0.
        answerProgress.setMax(timeLimit * 1000);
        progressAnimator = ValueAnimator.ofInt(timeLimit * 1000, 0).setDuration(timeLimit * 1000L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                answerProgress.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        progressAnimator.start();
    }

    /* also the page's hook for coming back: a paused countdown goes on from where it stopped */
    public void startBarrage() {
        // Removing the task first keeps a single loop, even when this is called twice.
        removeCallbacks(barrageTask);
        post(barrageTask);
        if (progressAnimator != null) {
            // resume acts only on a paused animator, so a running or finished countdown is left as
            // it is.
            progressAnimator.resume();
        }
    }

    /**
     * An added message joins the cycle at its turn; bindQuestion clears it with the next question.
     */
    public void addBarrage(BarrageMessageEvent event) {
        barrages.add(event.message);
    }

    public void pause() {
        removeCallbacks(barrageTask);
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }

    public void stop() {
        removeCallbacks(barrageTask);
        barrageText.setText("");
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /* 审核模式: no countdown (the page hides its bar) */
    public void enterReviewMode() {
        reviewMode = true;
        // stop cancels any running countdown, and the flag keeps startProgress from starting a new
        // one.
        stop();
    }
}
