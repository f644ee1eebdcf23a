package com.liquid.box;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.request.PostRequest;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.remoteconfig.MessageBus;
import app.remoteconfig.RemoteConfig;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app under Robolectric against a local server that answers each path with the bodies a
 * test gives (in turn, the last one repeating) and 404 otherwise, and records the requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final MockWebServer server = new MockWebServer();
    protected static final Map<String, Deque<String>> answers = new ConcurrentHashMap<>();
    static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                Deque<String> bodies = answers.get(request.getPath());
                if (bodies == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody(bodies.size() > 1 ? bodies.poll() : bodies.peek());
            }
        });
        try {
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("retrofithttp.baseUrl", server.url("/").toString());
    }

    /* the app's statics outlive a test while the clock starts anew: each test runs an hour later */
    private static int runs;

    protected final List<DataSource> played = new CopyOnWriteArrayList<>();
    protected ActivityController<MainActivity> controller;

    @Before
    public void resetApp() {
        if (runs++ > 0) {
            // this test's app started with two requests to this server: they pass before the test's answers
            waitFor(() -> !requests("/config").isEmpty() && !requests("/user/account_info").isEmpty());
        }
        requests.clear();
        ShadowSystemClock.advanceBy(Duration.ofHours(runs));
        // animation frames run only as a test moves the clock
        ShadowChoreographer.setPaused(true);
        RemoteConfig.reviewing = 0;
        RemoteConfig.navFlag = "d";
        RemoteConfig.luckyBoxSwitch = 0;
        RemoteConfig.answerSoundSwitch = 0;
        RemoteConfig.answerSoundMode = 0;
        RemoteConfig.endText = "";
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
    }

    @After
    public void closeApp() {
        // the answers to this test's requests reach this test's page, not the next test's
        settle();
        answers.clear();
        requests.clear();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /* waits until the requests made so far are answered and their answers delivered */
    protected static void settle() {
        okhttp3.Dispatcher calls = httpClient().dispatcher();
        Screen.waitFor(() -> calls.queuedCallsCount() + calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /* the client of the HTTP stand-in, whose calls post their answers to the main looper */
    private static OkHttpClient httpClient() {
        try {
            Field client = PostRequest.class.getDeclaredField("client");
            client.setAccessible(true);
            return (OkHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /* single quotes stand for double quotes */
    protected static String json(String text) {
        return text.replace('\'', '"');
    }

    protected static String songUrl(long id) {
        return server.url("/song" + id + ".mp3").toString();
    }

    /* the account info with a task of reward 50 at progress of 5 */
    protected static String account(int progress) {
        return json("{'code':1,'data':{'coin':'1280','task':{'task_id':'t9','reward':'50','desc':'答对 5 题','progress':"
                + progress + ",'target':5,'url':'http://localhost/task','reward_url':'http://localhost/reward'}}}");
    }

    /* a question with answer a1 晴天 (right), a2 七里香 and a3 稻香 (masked); extra: more data fields */
    protected static String question(long id, String extra) {
        return json("{'code':1,'data':{'question_id':" + id + ",'music_id':'m" + id + "','time_limit':10," + extra
                + "'subject_info':{'_id':'a1','play_url':'" + songUrl(id) + "','question':'第" + id + "题 这首歌叫什么',"
                + "'subject_name':'晴天','error_answer':[{'answer_id':'a2','answer_name':'七里香'},"
                + "{'answer_id':'a3','answer_name':'稻香','wrong_mask':1}]}}}");
    }

    protected static void answer(String path, String... bodies) {
        Deque<String> deque = new ConcurrentLinkedDeque<>();
        for (String body : bodies) {
            deque.add(body);
        }
        answers.put(path, deque);
    }

    protected static List<RecordedRequest> requests(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.getPath().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /* a form field of a recorded request */
    protected static String field(RecordedRequest request, String name) {
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] parts = pair.split("=", 2);
            if (URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    protected static void flag(String file, String key, boolean value) {
        BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the first frame attaches the views
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        return controller.get();
    }

    /* launches past the first-entry welcome dialog and waits for the question's title */
    protected MainActivity launchWithQuestion(long id) {
        flag("file_user_data", "is_first_enter_home", false);
        MainActivity activity = launch();
        waitFor(() -> text(R.id.tv_question_title).startsWith("第" + id + "题"));
        return activity;
    }

    protected void waitFor(BooleanSupplier condition) {
        Screen.waitFor(condition);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) controller.get().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    protected List<String> rows() {
        return Screen.rows(view(R.id.recycler_question));
    }

    protected boolean played(String url) {
        return played.contains(DataSource.toDataSource(url));
    }

    protected boolean playedRaw(int rawId) {
        return played(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + BaseApplication.getContext().getPackageName() + "/" + rawId);
    }

    /* moves the clock a frame at a time: as on a device, each frame runs the animations and lets the held messages through */
    protected static void idleFor(long millis) {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long left = millis; left > 0; left -= frame) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(frame, left)));
        }
    }

    protected static void post(Object event) {
        MessageBus.getDefault().post(event);
        idleFor(ShadowChoreographer.getFrameDelay().toMillis());
    }

    protected static void login() {
        flag("file_user_data", "is_login", true);
    }

    protected void tapRow(String name) {
        RecyclerView list = view(R.id.recycler_question);
        rows();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_answer_name)).getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /* waits for the newest alert dialog to show the title */
    protected AlertDialog dialog(String title) {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Screen.waitFor(() -> !dialog.isShowing());
    }
}
