/*
 * Checks the page's error and special states: no network shows the empty layout until a tap
 * retries, other codes toast their message or a retry hint, an unreadable reply shows the empty
 * layout, code -404 shows the end text, a force scroll shows a timed banner, and review mode hides
 * the progress, welcome and task bar.
 */
package com.belvalix.answer.home.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.liquid.box.AppTest;
import com.liquid.box.BaseApplication;
import com.liquid.box.R;
import com.liquid.box.message.AnswerRefreshMessageEvent;
import com.liquid.box.message.PersonRefreshMessageEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.remoteconfig.RemoteConfig;
import app.remoteconfig.UserTaskManager;

public class StatesTest extends AppTest {

    @Test
    public void offlineShowsTheEmptyStateAndATapRetries() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // No active network, so the page shows the empty state without requesting a question.
        shadowOf(manager).setActiveNetworkInfo(null);
        answer("/game/get_question", question(101, ""));
        launch();
        assertTrue(shown(R.id.layout_net_empty));
        // The content is made invisible rather than gone.
        assertEquals(View.INVISIBLE, view(R.id.layout_content).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        view(R.id.layout_net_empty).performClick();
        waitFor(() -> text(R.id.tv_question_title).startsWith("第101题"));
        assertTrue(shown(R.id.layout_content));
        assertFalse(shown(R.id.layout_net_empty));
        // Only the retry's request reached the server; the offline launch sent none.
        assertEquals(1, requests("/game/get_question").size());
    }

    @Test
    public void anotherCodeToastsAndAnUnreadableAnswerShowsTheEmptyState() {
        // Three replies in turn: code 0 with a message, code 0 without one, and text that is not
        // JSON.
        answer("/game/get_question", json("{'code':0,'message':'活动已结束'}"), json("{'code':0}"), "oops");
        launch();
        waitFor(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        post(new AnswerRefreshMessageEvent(1));
        // Without a message the toast falls back to 请重试.
        waitFor(() -> "请重试".equals(ShadowToast.getTextOfLatestToast()));
        post(new AnswerRefreshMessageEvent(1));
        waitFor(() -> shown(R.id.layout_net_empty));
        // with no question loaded yet, the person refresh loads one
        answer("/game/get_question", question(101, ""));
        post(new PersonRefreshMessageEvent(7));
        waitFor(() -> text(R.id.tv_question_title).startsWith("第101题"));
    }

    @Test
    public void endOfQuestionsShowsTheEndTextInsteadOfTheQuestion() {
        answer("/game/get_question", json("{'code':-404}"));
        // The end text comes from the behaviors config, and its HTML tags are dropped when shown.
        answer("/behaviors/config", json("{'code':1,'data':{'end_text':'<b>今天的题答完了</b>'}}"));
        launch();
        waitFor(() -> shown(R.id.tv_end_text));
        assertEquals("今天的题答完了", text(R.id.tv_end_text));
        assertEquals(View.GONE, view(R.id.music_header_view).getVisibility());
        assertFalse(shown(R.id.recycler_question) || shown(R.id.tv_question_title) || shown(R.id.layout_progress_answer));
    }

    @Test
    public void forceScrollShowsTheBannerWithItsSoundFor2300Ms() {
        // The head image URL points at the test server so the image load can be observed.
        answer("/game/get_question", question(101, "'force_scroll':{'head':'" + server.url("/head.png") + "','msg':'<b>小明</b>提现了 30 元'},"));
        launchWithQuestion(101);
        assertTrue(shown(R.id.lay_barrage) && shown(R.id.img_boom));
        assertEquals("小明提现了 30 元", text(R.id.tv_info));
        assertTrue(playedRaw(R.raw.boom_bg));
        // Waits until the head image was requested and the image loader logged its result.
        waitFor(() -> !requests("/head.png").isEmpty() && !ShadowLog.getLogsForTag("ImageLoader").isEmpty());
        // The banner and its boom image go away after 2300 ms.
        idleFor(2300);
        assertFalse(shown(R.id.lay_barrage) || shown(R.id.img_boom));
    }

    @Test
    public void reviewModeHidesTheProgressTheWelcomeAndTheTaskBar() {
        RemoteConfig.reviewing = 1;
        answer("/game/get_question", question(101, ""));
        answer("/user/account_info", account(3));
        launch();
        // Waits for both the question and the account's task, so the task bar is checked after it
        // had data.
        waitFor(() -> text(R.id.tv_question_title).startsWith("第101题") && UserTaskManager.getInstance().getTaskInfo() != null);
        idleFor(100);
        assertFalse(shown(R.id.layout_progress_answer));
        // No alert dialog at all, so the welcome is not shown either.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(shown(R.id.tv_task_cash) || shown(R.id.rl_task_progress));
    }
}
