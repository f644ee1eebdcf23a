/*
 * Checks that the answer page follows its lifecycle: pause stops the music, countdown and barrage
 * and resume restarts them where they stopped; visibility hints and detaching stop playback; bus
 * events reach the page only while it has a view and not after it is destroyed.
 */
package com.belvalix.answer.home.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.widget.ProgressBar;

import com.liquid.box.AppTest;
import com.liquid.box.R;
import com.liquid.box.message.AnswerRefreshMessageEvent;
import com.liquid.box.message.BarrageMessageEvent;
import com.liquid.box.message.BoxGuideMessage;
import com.liquid.box.message.PersonRefreshMessageEvent;

import org.junit.Test;

import app.remoteconfig.MessageBus;
import app.remoteconfig.MusicPlayer;

public class LifecycleTest extends AppTest {

    private static final String WITH_BARRAGE = "'scroll_msg_list':[{'msg':'甲答对了'},{'msg':'乙答对了'}],";

    @Test
    public void playbackFollowsThePage() {
        answer("/game/get_question", question(101, WITH_BARRAGE));
        launchWithQuestion(101);
        idleFor(500);
        MusicPlayer main = MusicPlayer.getMainPlayer();
        assertTrue(main.isPlaying());
        assertEquals("甲答对了", text(R.id.tv_barrage));

        controller.pause();
        assertFalse(main.isPlaying());
        ProgressBar countdown = view(R.id.progress_answer);
        int stopped = countdown.getProgress();
        // Two paused seconds must neither advance the barrage nor drain the countdown.
        idleFor(2000);
        assertEquals("甲答对了", text(R.id.tv_barrage));
        assertEquals(stopped, countdown.getProgress());
        controller.resume();
        idleFor(20);
        assertTrue(main.isPlaying());
        assertEquals("乙答对了", text(R.id.tv_barrage));
        idleFor(500);
        // After 520 ms of running the countdown fell by less than 1000, so the 2000 ms pause was
        // not counted against it.
        assertTrue(countdown.getProgress() < stopped && countdown.getProgress() > stopped - 1000);
        assertEquals(1, played.size());

        FragmentManager fragments = controller.get().getFragmentManager();
        AnswerFragment page = (AnswerFragment) fragments.findFragmentById(android.R.id.content);
        page.setUserVisibleHint(false);
        assertFalse(main.isPlaying());
        page.setUserVisibleHint(true);
        assertTrue(main.isPlaying());

        answer("/reward/lucky_day_info", json("{'code':1,'data':{'title':'幸运日','desc':'已签到'}}"));
        fragments.beginTransaction().detach(page).commitNow();
        assertFalse(main.isPlaying());
        // with its view gone the page takes no events, and takes them again with its new view
        post(new PersonRefreshMessageEvent(9));
        // Event 9 would open the lucky day info, so no request shows the detached page ignored it.
        settle();
        assertTrue(requests("/reward/lucky_day_info").isEmpty());
        fragments.beginTransaction().attach(page).commitNow();
        // Reattaching builds a new view, which starts the track again as a second play.
        waitFor(() -> played.size() == 2);
        waitFor(main::isPlaying);
        post(new PersonRefreshMessageEvent(9));
        dialog("幸运日");
    }

    @Test
    public void busEventsReachThePageUntilItIsDestroyed() {
        answer("/game/get_question", question(101, WITH_BARRAGE));
        answer("/reward/lucky_day_info", json("{'code':1,'data':{'title':'幸运日','desc':'已签到'}}"));
        launchWithQuestion(101);
        post(new AnswerRefreshMessageEvent(1));
        post(new BoxGuideMessage(1));
        post(new PersonRefreshMessageEvent(7));
        // Launch and the three events give four question requests, at least one of which names
        // question 101.
        waitFor(() -> requests("/game/get_question").size() == 4);
        assertTrue(requests("/game/get_question").stream().anyMatch(r -> "101".equals(field(r, "question_id"))));
        post(new BoxGuideMessage(2));
        // The fifth question request is awaited only after a pause and resume following BoxGuide
        // 2.
        controller.pause().resume();
        waitFor(() -> requests("/game/get_question").size() == 5);

        post(new PersonRefreshMessageEvent(9));
        AlertDialog luckyDay = dialog("幸运日");
        answer("/reward/lucky_day_info", json("{'code':1,'data':{'title':'幸运日','desc':'明天见'}}"));
        // Event 8 while the lucky day dialog is open refreshes its text from a new request.
        post(new PersonRefreshMessageEvent(8));
        waitFor(() -> message(luckyDay).equals("明天见"));
        luckyDay.dismiss();
        // Once the dialog is gone, event 8 makes no request, leaving the count at two.
        post(new PersonRefreshMessageEvent(8));
        idleFor(100);
        assertEquals(2, requests("/reward/lucky_day_info").size());

        post(new BarrageMessageEvent(1, "丙答对了"));
        // The new line is given up to three 2000 ms turns to come up.
        for (int turn = 0; turn < 3 && !text(R.id.tv_barrage).equals("丙答对了"); turn++) {
            idleFor(2000);
        }
        assertEquals("丙答对了", text(R.id.tv_barrage));

        controller.pause().stop().destroy();
        controller = null;
        // Posted straight to the bus after destroy; the request count must stay at five.
        MessageBus.getDefault().post(new AnswerRefreshMessageEvent(1));
        idleFor(100);
        assertEquals(5, requests("/game/get_question").size());
    }
}
