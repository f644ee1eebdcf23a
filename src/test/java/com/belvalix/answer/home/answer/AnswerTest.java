/*
 * Drives answering on the launched page against canned replies: a right answer shows its reward,
 * submits the question and timing fields, loads the next question and updates the coins a second
 * later; a tap without login asks to log in; submit failures show their error text; a wrong
 * answer's relive asks for the same question; repeated taps are dropped; and music stops under the
 * result only while the answer sound is off.
 */
package com.belvalix.answer.home.answer;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import com.liquid.box.AppTest;
import com.liquid.box.BaseApplication;
import com.liquid.box.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.remoteconfig.MusicPlayer;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.UserTaskManager;
import okhttp3.mockwebserver.RecordedRequest;

public class AnswerTest extends AppTest {

    private static final String RIGHT = json("{'code':1,'data':{'is_right':1,'reward':50}}");

    @Test
    public void rightAnswerCollectedLoadsTheNextQuestionAndThenTheCoins() {
        login();
        // Stored times: used is 90 500 ms ago and agreement_time 30 000 ms after it; the submit is
        // expected to carry 90, the elapsed time in whole seconds, and 30, the gap between the
        // two.
        long used = System.currentTimeMillis() - 90_500;
        BaseApplication.getContext().getSharedPreferences("adx_sdk", Context.MODE_PRIVATE).edit()
                .putLong("local_used_time", used).putLong("agreement_time", used + 30_000).commit();
        answer("/game/get_question", question(101, ""), question(102, ""));
        answer("/game/submit_answer", RIGHT);
        answer("/user/account_info", json("{'code':1,'data':{'coin':'1280'}}"));
        launchWithQuestion(101);
        waitFor(() -> text(R.id.cash_tv).equals("1280"));

        // Row 晴天 is answer a1, the right one in this question.
        tapRow("晴天");
        AlertDialog result = dialog("回答正确");
        assertTrue(message(result).startsWith("奖励 +50 金币"));
        RecordedRequest submit = requests("/game/submit_answer").get(0);
        assertEquals(Arrays.asList("101", "a1", "90", "30"), Arrays.asList(field(submit, "question_id"),
                field(submit, "answer_id"), field(submit, "local_used_time"), field(submit, "agreement_time")));

        answer("/user/account_info", json("{'code':1,'data':{'coin':'1330'}}"));
        // The next account reply is set before continuing, so the later coin refresh reads 1330.
        press(result, BUTTON_POSITIVE);
        waitFor(() -> text(R.id.tv_question_title).startsWith("第102题"));
        assertTrue(playedRaw(R.raw.coin_rounnd));
        // Right after the next question shows, with the coin sound played, the header still has
        // the old count; it changes only after a further second.
        assertEquals("1280", text(R.id.cash_tv));
        idleFor(1000);
        waitFor(() -> text(R.id.cash_tv).equals("1330"));
    }

    @Test
    public void tapWithoutLoginAsksToLogInThenReloads() {
        answer("/game/get_question", question(101, ""), question(102, ""));
        launchWithQuestion(101);
        tapRow("晴天");
        // Confirming the login dialog logs in and loads the next question instead of submitting
        // the tapped answer.
        press(dialog("登录"), BUTTON_POSITIVE);
        assertTrue(UserTaskManager.getInstance().isLogin());
        waitFor(() -> text(R.id.tv_question_title).startsWith("第102题"));
        assertTrue(requests("/game/submit_answer").isEmpty());
    }

    @Test
    public void submitFailuresShowTheErrorDialog() {
        login();
        answer("/game/get_question", question(101, ""));
        answer("/game/submit_answer", json("{'code':0,'message':'题目已过期'}"), "not json");
        launchWithQuestion(101);
        // The three taps meet a code 0 reply with a message, a reply that is not JSON, and, once
        // the canned reply is removed, a failed request.
        for (String expected : Arrays.asList("题目已过期", "数据异常", "网络异常")) {
            if (expected.equals("网络异常")) {
                answers.remove("/game/submit_answer");
            }
            // Lets 600 ms pass so this tap is not taken as a quick repeat of the last one.
            idleFor(600);
            tapRow("晴天");
            AlertDialog error = dialog("提示");
            assertEquals(expected, message(error));
            press(error, BUTTON_POSITIVE);
        }
    }

    @Test
    public void reliveAsksForTheSameQuestionAgain() {
        login();
        answer("/game/get_question", question(101, ""));
        answer("/game/submit_answer", json("{'code':1,'data':{'is_right':0}}"));
        launchWithQuestion(101);
        // 七里香 is answer a2, a wrong one, so the result names 晴天 as correct.
        tapRow("七里香");
        AlertDialog result = dialog("回答错误");
        assertTrue(message(result).startsWith("正确答案：晴天"));
        assertEquals("a2", field(requests("/game/submit_answer").get(0), "answer_id"));
        press(result, BUTTON_POSITIVE);
        waitFor(() -> requests("/game/get_question").size() == 2);
        RecordedRequest relive = requests("/game/get_question").get(1);
        assertEquals("1", field(relive, "is_relive"));
        assertEquals("101", field(relive, "question_id"));
    }

    @Test
    public void tapsAreDroppedWhileSubmittingAndOnAQuickRepeat() {
        login();
        answer("/game/get_question", question(101, ""));
        answer("/game/submit_answer", RIGHT);
        launchWithQuestion(101);
        tapRow("晴天");
        // The second tap comes 600 ms later but before the first submit has been answered, so it
        // is dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        tapRow("七里香");
        dialog("回答正确");
        // Comes with no clock time after the last tap and is expected to be dropped too.
        tapRow("七里香");
        idleFor(600);
        // 600 ms later this tap goes through, giving the second submit a3.
        tapRow("稻香");
        waitFor(() -> requests("/game/submit_answer").size() == 2);
        List<String> ids = requests("/game/submit_answer").stream().map(r -> field(r, "answer_id")).collect(Collectors.toList());
        assertEquals(Arrays.asList("a1", "a3"), ids);
    }

    @Test
    public void musicStopsUnderTheResultOnlyWhileTheAnswerSoundIsOff() {
        login();
        answer("/game/get_question", question(101, ""), question(102, ""));
        answer("/game/submit_answer", RIGHT);
        launchWithQuestion(101);
        idleFor(500);
        assertTrue(MusicPlayer.getMainPlayer().isPlaying());
        tapRow("晴天");
        press(dialog("回答正确"), BUTTON_POSITIVE);
        // With the answer sound switch not yet on, the music is stopped behind the result.
        assertFalse(MusicPlayer.getMainPlayer().isPlaying());

        // Turning the switch on before question 102 arrives keeps the music playing while the next
        // result shows.
        RemoteConfig.answerSoundSwitch = 1;
        waitFor(() -> text(R.id.tv_question_title).startsWith("第102题"));
        idleFor(500);
        tapRow("晴天");
        dialog("回答正确");
        assertTrue(MusicPlayer.getMainPlayer().isPlaying());
    }
}
