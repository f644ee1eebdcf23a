/*
 * Checks launch: the question's three answer rows and its level show, the navigation is fetched
 * once when navFlag is a and not at all under the default flag, and the question's track starts
 * 500 ms after it shows.
 */
package com.belvalix.answer.home.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.liquid.box.AppTest;
import com.liquid.box.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import app.remoteconfig.RemoteConfig;

public class LaunchTest extends AppTest {

    @Test
    public void launchShowsTheQuestionAndPlaysItHalfASecondLater() {
        RemoteConfig.navFlag = "a";
        // Code 1 navigation reply with one tab whose id matches the current id.
        answer("/game/game_navigation", json("{'code':1,'data':{'id':'n7','tab_list':[{'id':'n7','name':'流行'}]}}"));
        answer("/game/get_question", question(101, "'game_level':3,"));
        launchWithQuestion(101);

        assertEquals(new HashSet<>(Arrays.asList("晴天", "七里香", "稻香")), new HashSet<>(rows()));
        // game_level 3 from the reply is shown as 第 3 关.
        assertEquals("第 3 关", text(R.id.tv_level));
        assertEquals(1, requests("/game/game_navigation").size());
        // the question was shown within the last step of the clock (1 ms): its track starts 500 ms later
        idleFor(480);
        assertFalse(played(songUrl(101)));
        idleFor(20);
        assertTrue(played(songUrl(101)));
    }

    @Test
    public void navFlagDSkipsTheNavigation() {
        answer("/game/get_question", question(101, ""));
        launchWithQuestion(101);
        assertTrue(requests("/game/game_navigation").isEmpty());
    }
}
