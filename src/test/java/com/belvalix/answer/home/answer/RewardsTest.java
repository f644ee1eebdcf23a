/*
 * Checks the reward parts of the answer page: the day icon's status picks its images and is posted
 * on the bus, the reward entry needs a login before the lucky day opens, the lucky box and welcome
 * dialogs hold playback until confirmed, and question flags open the evaluation and novice
 * dialogs.
 */
package com.belvalix.answer.home.answer;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.liquid.box.AppTest;
import com.liquid.box.R;
import com.liquid.box.message.AnswerRefreshMessageEvent;
import com.liquid.box.message.DailyRedRefreshMessageEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import app.remoteconfig.MessageBus;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.SpUtils;
import app.remoteconfig.Subscribe;

public class RewardsTest extends AppTest {

    /**
     * Bus subscriber that collects every DailyRedRefreshMessageEvent it receives, in order.
     */
    public static class DailyRedListener {
        final List<DailyRedRefreshMessageEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(DailyRedRefreshMessageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void dayIconShowsItsStateAndTellsTheBus() {
        answer("/game/get_question", question(101, "'day_icon':{'bottom_desc':'明日再来','icon_status':0},"),
                question(102, "'day_icon':{'bottom_desc':'领红包','icon_status':2},"));
        DailyRedListener listener = new DailyRedListener();
        MessageBus.getDefault().register(listener);
        launchWithQuestion(101);
        assertEquals("明日再来", text(R.id.tv_lottery));
        // Status 0 shows img_lottery4 only, without the lottery3 image or the guide.
        assertTrue(shown(R.id.img_lottery4));
        assertFalse(shown(R.id.img_lottery3) || shown(R.id.img_guide_item));

        post(new AnswerRefreshMessageEvent(1));
        waitFor(() -> text(R.id.tv_lottery).equals("领红包"));
        assertTrue(shown(R.id.img_lottery3) && shown(R.id.img_guide_item));
        assertFalse(shown(R.id.img_lottery4));
        // Showing the guide once clears key_show_lottie_guide, read here with a default of true.
        assertFalse(SpUtils.getBoolean("file_answer_data", "key_show_lottie_guide", true));
        // The second event belongs to question 102; the first came from question 101.
        DailyRedRefreshMessageEvent told = listener.events.get(1);
        assertEquals(2, told.iconStatus);
        assertEquals("领红包", told.desc);
        MessageBus.getDefault().unregister(listener);

        // After code 2 the icon shows img_lottery4 again, with lottery3 and the guide hidden.
        post(new AnswerRefreshMessageEvent(2));
        assertTrue(shown(R.id.img_lottery4));
        assertFalse(shown(R.id.img_lottery3) || shown(R.id.img_guide_item));
    }

    @Test
    public void tappingTheRewardEntryAsksToLogInThenOpensTheLuckyDay() {
        answer("/game/get_question", question(101, "'day_icon':{'bottom_desc':'领红包','icon_status':1},"));
        answer("/reward/lucky_day_info", json("{'code':1,'data':{'title':'幸运日','desc':'明天再来'}}"));
        launchWithQuestion(101);
        view(R.id.lay_lottery2).performClick();
        // Confirming the login dialog logs in but does not fetch the lucky day info.
        press(dialog("登录"), BUTTON_POSITIVE);
        assertTrue(requests("/reward/lucky_day_info").isEmpty());
        // Waits past the repeat-tap gap so the second tap counts.
        idleFor(600);
        view(R.id.lay_lottery2).performClick();
        assertEquals("明天再来", message(dialog("幸运日")));
        assertFalse(shown(R.id.img_guide_item));
    }

    @Test
    public void luckyBoxShowsWhileABoxIsOpenAndContinuingPlays() {
        // With the lucky box switch on, launch fetches the box info and shows its first entry as
        // title：desc.
        RemoteConfig.luckyBoxSwitch = 1;
        answer("/game/get_question", question(101, ""));
        answer("/reward/lucky_box_info", json("{'code':1,'data':{'lucky_list':[{'title':'铜宝箱','desc':'可开启','button_status':2}]}}"));
        launchWithQuestion(101);
        AlertDialog box = dialog("幸运宝箱");
        assertEquals("铜宝箱：可开启", message(box));
        idleFor(500);
        // The track is due 500 ms after the question, but waits while the box dialog is open.
        assertFalse(played(songUrl(101)));
        press(box, BUTTON_POSITIVE);
        assertTrue(played(songUrl(101)));
    }

    @Test
    public void welcomeShowsOnTheFirstEntryOnlyAndPlaybackWaitsForIt() {
        answer("/game/get_question", question(101, ""));
        launch();
        AlertDialog welcome = dialog("欢迎");
        waitFor(() -> text(R.id.tv_question_title).startsWith("第101题"));
        idleFor(500);
        // Playback waits until the welcome dialog is confirmed.
        assertFalse(played(songUrl(101)));
        press(welcome, BUTTON_POSITIVE);
        assertTrue(played(songUrl(101)));

        controller.pause().stop().destroy();
        launch();
        waitFor(() -> text(R.id.tv_question_title).startsWith("第101题"));
        // On a second launch no new alert dialog is shown; the latest is still the first welcome.
        assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void questionFlagsOpenTheEvaluationAndNoviceDialogs() {
        String flags = "'show_market_guide':1,'show_novice_extract':1,";
        answer("/game/get_question", question(101, flags), question(102, flags));
        launchWithQuestion(101);
        // Titles of every dialog shown so far, used to count the evaluation guide.
        Supplier<List<String>> titles = () -> ShadowDialog.getShownDialogs().stream()
                .map(dialog -> String.valueOf(shadowOf((AlertDialog) dialog).getTitle())).collect(Collectors.toList());
        assertEquals(1, Collections.frequency(titles.get(), "喜欢就给个好评吧"));
        assertTrue(titles.get().contains("新手提现"));
        // the evaluation guide shows once only
        post(new AnswerRefreshMessageEvent(1));
        waitFor(() -> text(R.id.tv_question_title).startsWith("第102题"));
        assertEquals(1, Collections.frequency(titles.get(), "喜欢就给个好评吧"));
    }
}
