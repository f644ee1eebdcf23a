/*
 * Checks the task bar driven by the account info: it shows the task's reward, text and progress,
 * follows later account updates, remembers a collapsed or expanded state across launches, and
 * opens the task and reward pages when the task is finished.
 */
package com.belvalix.answer.home.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.liquid.box.AppTest;
import com.liquid.box.BaseApplication;
import com.liquid.box.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import app.remoteconfig.UserTaskManager;

public class TaskBarTest extends AppTest {

    /**
     * Resets the manager to an account without a task and waits for that, then launches with a
     * task at the given progress and waits until the bar shows it.
     */
    private void launchWithTask(int progress) {
        // the account of an earlier test had a task
        answer("/user/account_info", json("{'code':1,'data':{'coin':'0'}}"));
        UserTaskManager.getInstance().requestAccountInfo();
        waitFor(() -> UserTaskManager.getInstance().getTaskInfo() == null);
        answer("/game/get_question", question(101, ""));
        answer("/user/account_info", account(progress));
        launchWithQuestion(101);
        waitFor(() -> text(R.id.tv_task_progress).equals(progress + "/5"));
    }

    @Test
    public void taskBarShowsTheAccountsTaskAndFollowsItsUpdates() {
        launchWithTask(3);
        // Reward, text and coin count come from the account(3) reply.
        assertEquals("+50", text(R.id.tv_task_cash));
        assertEquals("答对 5 题", text(R.id.tv_task_desc));
        assertEquals("1280", text(R.id.cash_tv));
        assertTrue(shown(R.id.rl_task_progress));
        assertFalse(shown(R.id.img_reward_task));

        answer("/user/account_info", account(5));
        UserTaskManager.getInstance().requestAccountInfo();
        waitFor(() -> text(R.id.tv_task_progress).equals("5/5"));
        assertTrue(shown(R.id.img_reward_task));

        // An account without a task hides the whole bar.
        answer("/user/account_info", json("{'code':1,'data':{'coin':'1300'}}"));
        UserTaskManager.getInstance().requestAccountInfo();
        waitFor(() -> !shown(R.id.tv_task_cash));
        assertFalse(shown(R.id.rl_task_progress));
    }

    @Test
    public void tappingTheRewardCollapsesOrExpandsTheBarForNextTimeToo() {
        launchWithTask(3);
        // Tapping the reward collapses the bar to its tip.
        view(R.id.tv_task_cash).performClick();
        assertFalse(shown(R.id.rl_task_progress));
        assertTrue(shown(R.id.tv_task_tip));

        controller.pause().stop().destroy();
        // Relaunching keeps the collapsed state, so it is stored beyond the page.
        launchWithTask(3);
        assertFalse(shown(R.id.rl_task_progress));
        assertTrue(shown(R.id.tv_task_tip));
        view(R.id.tv_task_cash).performClick();
        assertTrue(shown(R.id.rl_task_progress));
        assertFalse(shown(R.id.tv_task_tip));
    }

    @Test
    public void finishedTaskShowsTheFullBarAndOpensItsPages() {
        // Sets the stored key_task_icon_status flag to false before launch, which with a finished
        // task shows the full bar without the tip.
        flag("file_user_data", "key_task_icon_status", false);
        launchWithTask(5);
        assertTrue(shown(R.id.rl_task_progress) && shown(R.id.img_reward_task));
        assertFalse(shown(R.id.tv_task_tip));

        ShadowApplication app = shadowOf((android.app.Application) BaseApplication.getContext());
        view(R.id.tv_task_desc).performClick();
        // Tapping the text starts an activity for the task page; tapping the reward image starts
        // one for the reward page carrying the task id.
        assertEquals("http://localhost/task", app.getNextStartedActivity().getDataString());
        view(R.id.img_reward_task).performClick();
        Intent reward = app.getNextStartedActivity();
        assertEquals("http://localhost/reward", reward.getDataString());
        assertEquals("t9", reward.getStringExtra("task_id"));
    }
}
