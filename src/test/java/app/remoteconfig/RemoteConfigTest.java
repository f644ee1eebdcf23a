/*
 * Checks RemoteConfig against canned server replies: a code 1 reply fills its static fields and
 * tells the registered listeners, other codes change nothing, a reply without config_data still
 * sets the top-level fields, and the behavior config callback fires only on code 1.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liquid.box.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteConfigTest extends AppTest {

    private final List<String> told = new ArrayList<>();
    private final RemoteConfig.ConfigListener listener = () -> told.add("told");

    @After
    public void removeListener() {
        // Listeners are registered through static methods, so one left behind would be told during
        // later tests.
        RemoteConfig.removeListener(listener);
    }

    @Test
    public void codeOneSetsTheFieldsThenTellsEachListenerOnce() {
        answer("/config", json("{'code':1,'data':{'first_task':7,'config_data':{'nav_flag':'a','reviewing':1,"
                + "'lucky_box_switch':1,'answer_sound_switch':1,'answer_sound_mode':2,'activate':true}}}"));
        RemoteConfig.addListener(listener);
        // Added twice and removed once, so one registration remains and exactly one notification
        // is expected.
        RemoteConfig.addListener(listener);
        RemoteConfig.removeListener(listener);
        RemoteConfig.requestConfig();
        waitFor(() -> !told.isEmpty());
        assertEquals(1, told.size());
        assertEquals(Arrays.asList(7, 1, 1, 1, 2), Arrays.asList(RemoteConfig.firstTaskCount, RemoteConfig.reviewing,
                RemoteConfig.luckyBoxSwitch, RemoteConfig.answerSoundSwitch, RemoteConfig.answerSoundMode));
        assertEquals("a", RemoteConfig.navFlag);
        assertEquals("", RemoteConfig.userAgreementUrl);
        // The 'activate':true flag is expected to log one activate entry under the
        // AnswerStatistics tag.
        assertEquals("activate", ShadowLog.getLogsForTag("AnswerStatistics").get(0).msg);
    }

    @Test
    public void anotherCodeChangesNothingAndAMissingConfigDataStopsEarly() {
        RemoteConfig.addListener(listener);
        // A known value that shows the code 0 reply leaves firstTaskCount untouched.
        RemoteConfig.firstTaskCount = 5;
        answer("/config", json("{'code':0,'data':{'first_task':9,'config_data':{'nav_flag':'x'}}}"),
                json("{'code':1,'data':{'first_task':8,'guide_news_img':'g.png'}}"));
        RemoteConfig.requestConfig();
        // Each finished request writes one log under the RemoteConfig tag, which the test uses as
        // its done signal.
        waitFor(() -> ShadowLog.getLogsForTag("RemoteConfig").size() == 1);
        assertEquals(5, RemoteConfig.firstTaskCount);
        RemoteConfig.requestConfig();
        waitFor(() -> ShadowLog.getLogsForTag("RemoteConfig").size() == 2);
        assertEquals(8, RemoteConfig.firstTaskCount);
        assertEquals("g.png", RemoteConfig.guideNewsImg);
        // config_data was absent, so navFlag keeps its default d although first_task and
        // guide_news_img were applied.
        assertEquals("d", RemoteConfig.navFlag);
        assertTrue(told.isEmpty());
    }

    @Test
    public void behaviorConfigCallsBackOnlyOnCodeOne() {
        List<String> urls = new ArrayList<>();
        // No reply is set up yet, so this first call must not invoke the callback.
        RemoteConfig.requestBehaviorConfig(urls::add);
        waitFor(() -> requests("/behaviors/config").size() == 1);
        answer("/behaviors/config", json("{'code':0,'data':{'share_video_url':'x'}}"),
                json("{'code':1,'data':{'share_video_url':'http://localhost/share','end_text':'完'}}"));
        RemoteConfig.requestBehaviorConfig(urls::add);
        // The code 0 reply is expected to log once under the behavior tag without calling back.
        waitFor(() -> ShadowLog.getLogsForTag("behavior").size() == 1);
        RemoteConfig.requestBehaviorConfig(urls::add);
        waitFor(() -> !urls.isEmpty());
        assertEquals(Arrays.asList("http://localhost/share"), urls);
        assertEquals("完", RemoteConfig.endText);
        // The reply carried no reco switch value, and the field reads 0.
        assertEquals(0, RemoteConfig.recoSwitch);
    }
}
