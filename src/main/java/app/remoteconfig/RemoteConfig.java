/*
 * Keeps the app's server-controlled settings as public static fields that start with built-in
 * defaults and are refreshed by two requests. requestConfig posts to the general config endpoint
 * and, on a code-1 reply, writes one group of fields from "data" and its nested "config_data", may
 * trigger an activation call, and then tells every registered ConfigListener while holding the
 * listeners lock. requestBehaviorConfig posts to the behaviors endpoint, writes a second group of
 * fields, and hands the share-video link to an optional callback. Readers see whatever the last
 * parse wrote, and fields never fetched keep their defaults.
 */
package app.remoteconfig;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {

    /**
     * Tag for requestConfig's log line; the behavior request logs under its own tag.
     */
    private static final String logTag = RemoteConfig.class.getSimpleName();

    public static String extraInfo = "";

    /**
     * A missing nav_flag falls back to this same "d", so the default survives a partial reply.
     */
    public static String navFlag = "d";

    private static AtomicBoolean requesting = new AtomicBoolean(false);

    public static String appVersion = "1.0";

    public static String submitTimeFlag = "d";

    public static String toastMsgFlag = "d";

    /* 无需的标识文案 */
    public static String noNeedValue = "no_need";

    /* 用户协议 链接 */
    public static String userAgreementUrl = "http://static.quizapp.example/h5/online/index.html#/useragreement3?package_name=com.answer.poiu";

    /* 用户隐私政策 链接 */
    public static String userPrivacyUrl = "http://h5.quizapp.example?package_name=com.answer.poiu";

    public static String endText = "";

    /* 用户注销 链接 */
    public static String userCancelUrl = "http://static.quizapp.example/h5/online/index.html#/is_log_out?package_name=com.answer.poiu";

    /**
     * Matches the fallback used when first_task is absent, so a missing key keeps 5.
     */
    public static int firstTaskCount = 5;

    public static String guideNewsImg = "";

    /* 幸运大转盘规则 链接 */
    public static String luckyRuleUrl = "http://music-static.webhost.example/music_h5/test/index.html#/rotary_table";

    /* 可达 H5 链接 */
    public static String kedaUrl = "";

    public static String shareVideoUrl = "http://video-static.webhost.example/video_app/share_video/index.html?package_name=com.answer.poiu";

    public static String mainIndexUrl = "http://music-files.webhost.example/music_h5/test/index.html#/main_index?version_name=";

    /* 幸运手机icon */
    public static String luckyPhoneIcon;

    public static int canForceClose = 0;

    public static int reviewing = 0;

    public static boolean reviewingSplashAd = false;

    /* 幸运大转盘弹窗 */
    public static int luckyDrawPop = 0;

    public static int hideCgTaskFlag = 0;

    public static int reward_toast_flag = 0;

    public static int uiFlag = 0;

    public static boolean bannerAd = false;

    /**
     * Starts at 1, but reco_switch is read without a fallback, so a behavior reply lacking the key
     * sets it to 0.
     */
    public static int recoSwitch = 1;

    public static int needLevel = 0;

    public static int needAmount = 0;

    /* 幸运手机开关 */
    public static boolean luckyPhone = false;

    public static int luckyPhone2 = 0;

    public static int friendsAb = 0;
    /**
     * Default 1 is also the fallback for friends_lottery_forbid, unlike most flags here, which
     * fall back to 0.
     */
    public static int friendsLotteryForbid = 1;
    public static int zbTaskFlag = 0;

    public static int luckyDrawFlag2 = 0;

    public static int uiWindowFlag = 0;

    public static int uiWindowFlag2 = 0;

    /* 喜欢音乐规则 */
    public static String likeMusicRule = "d";

    public static int statusBarFlag = 0;

    public static int dlTaskFlag = 0;

    public static int dayInFlag = 0;

    /* 新手引导 */
    public static int newGuideFlag = 0;

    public static int pkFlag = 0;

    public static int reviewExtract = 0;

    /**
     * Null until a code-1 config arrives, and set back to null when answer_conf is absent or not
     * an array, so readers must check for null.
     */
    public static JSONArray answerConf;

    /**
     * Replaced by help_center_url; optString gives an empty string when that key is missing.
     */
    public static String helpCenterUrl = "http://music-static.webhost.example/music_h5/test/index.html#/help_center?sdhzinfo=%7B%22downloadTag%22%3A+-1%2C+%22schemeSupport%22%3A+true%7D&back_page=1&version_name=1.0.9.9&platform=android&yid=95550901_7015239841&uid=95550901&timestamp=89381&package_name=com.belvalix.answer&channel_name=t-guangdiantong-1";

    public static String dividendsUserUrl = "";
    public static String dividendsExtractUrl = "";
    public static int dividendsFlag = 0;

    public static int delGoldFlag = 0;

    /**
     * Like the other "d"-default string flags, the behavior reply falls back to "d" when task_flag
     * is absent.
     */
    public static String taskFlag = "d";

    /* 幸运宝箱开关 */
    public static int luckyBoxSwitch = 0;

    /* 答题后音乐: 开关与模式 */
    public static int answerSoundSwitch = 0;
    public static int answerSoundMode = 0;

    /**
     * 拉起配置
     */
    public static void requestConfig() {
        // Nothing changes until the callback's onSuccess runs and the payload parses with code 1.
        RetrofitHttpManager.post("https://api.quizapp.example/config")
                .execute(new DefaultCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // A non-String payload throws ClassCastException here, outside
                        // parseConfig's try block.
                        parseConfig((String)data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the parent's error handling runs; no field is touched, so earlier
                        // values stay in place.
                        super.onError(e);
                    }

                    public void parseConfig(String json) {
                        super.onSuccess(json);
                        // Any exception in this block is swallowed silently; fields already
                        // written stay written, and listeners are skipped.
                        try {
                            Logger.log(logTag, "requestConfig=" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            // optInt yields 0 when "code" is missing or not numeric, which fails
                            // the code == 1 check below.
                            int code = jsonObject.optInt("code");
                            // Read before the code check; if "data" is absent, the next line
                            // throws NullPointerException, the catch swallows it, and nothing is
                            // updated.
                            JSONObject data = jsonObject.optJSONObject("data");
                            JSONObject configData = data.optJSONObject("config_data");
                            // Any code other than 1 leaves every field unchanged and notifies no
                            // listener.
                            if (code == 1) {
                                RemoteConfig.firstTaskCount = data.optInt("first_task", 5);
                                RemoteConfig.guideNewsImg = data.optString("guide_news_img");
                                RemoteConfig.dlTaskFlag = data.optInt("dl_task_flag", 0);
                                // Fields are written in order, so if config_data is missing, the
                                // three data fields above are already set when this line throws,
                                // and the rest are skipped.
                                RemoteConfig.userAgreementUrl = configData.optString("user_agreement");
                                RemoteConfig.userPrivacyUrl = configData.optString("user_privacy_url");
                                RemoteConfig.userCancelUrl = configData.optString("user_cancel_url");
                                RemoteConfig.luckyRuleUrl = configData.optString("lucky_rule_url");
                                RemoteConfig.navFlag = configData.optString("nav_flag", "d");
                                RemoteConfig.kedaUrl = configData.optString("keda_url");
                                // optInt gives 0 when reviewing is absent, which replaces any
                                // earlier nonzero value.
                                RemoteConfig.reviewing = configData.optInt("reviewing");
                                RemoteConfig.luckyDrawPop = data.optInt("lucky_draw_pop");
                                RemoteConfig.zbTaskFlag = data.optInt("zb_task_flag", 0);
                                RemoteConfig.luckyDrawFlag2 = data.optInt("lucky_draw_flag_II");
                                RemoteConfig.hideCgTaskFlag = data.optInt("hide_cg_task_flag");
                                RemoteConfig.reviewingSplashAd = configData.optBoolean("reviewing_splash_ad");
                                RemoteConfig.friendsLotteryForbid = configData.optInt("friends_lottery_forbid", 1);
                                RemoteConfig.friendsAb = configData.optInt("friends_ab", 0);
                                RemoteConfig.answerConf = configData.optJSONArray("answer_conf");
                                RemoteConfig.pkFlag = configData.optInt("pk_flag", 0);
                                RemoteConfig.helpCenterUrl = configData.optString("help_center_url");
                                RemoteConfig.delGoldFlag = configData.optInt("del_gold_flag", 0);
                                RemoteConfig.reviewExtract = configData.optInt("review_extract", 0);
                                RemoteConfig.luckyBoxSwitch = configData.optInt("lucky_box_switch", 0);
                                RemoteConfig.answerSoundSwitch = configData.optInt("answer_sound_switch", 0);
                                RemoteConfig.answerSoundMode = configData.optInt("answer_sound_mode", 0);
                                // optBoolean treats a missing or non-boolean activate as false, so
                                // activation runs only on an explicit true.
                                if (configData.optBoolean("activate")) {
                                    AnswerStatistics.activate();
                                }
                                // Same lock as addListener and removeListener; a listener must not
                                // add or remove listeners from onConfigChanged, since changing the
                                // list during this loop throws ConcurrentModificationException,
                                // which the catch swallows.
                                synchronized (listeners) {
                                    for (ConfigListener listener : listeners) {
                                        listener.onConfigChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    public interface BehaviorCallback {
        /**
         * Receives shareVideoUrl as just written, an empty string if share_video_url was missing.
         */
        void onResult(String url);
    }

    /* 拉取行为配置，成功后回调分享视频链接 */
    public static void requestBehaviorConfig(BehaviorCallback callback) {
        // callback may be null; it is never invoked on error or on a failed parse.
        RetrofitHttpManager.post("https://api.quizapp.example/behaviors/config")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // As in requestConfig, a non-String payload fails this cast before the try
                        // block.
                        parseConfig((String)data);
                    }

                    public void parseConfig(String json) {
                        Logger.log("behavior", "/behaviors/config " + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.optInt("code");
                            // With code 1 but no "data", the first write throws
                            // NullPointerException, the catch swallows it, and the callback is
                            // skipped.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (code == 1) {
                                RemoteConfig.endText = data.optString("end_text");
                                RemoteConfig.shareVideoUrl = data.optString("share_video_url");
                                RemoteConfig.reward_toast_flag = data.optInt("reward_toast_flag");
                                RemoteConfig.canForceClose = data.optInt("can_force_close");
                                // Example: a reply without reco_switch turns the default 1 into 0.
                                RemoteConfig.recoSwitch = data.optInt("reco_switch");
                                RemoteConfig.uiFlag = data.optInt("ui_flag");
                                RemoteConfig.needLevel = data.optInt("need_level");
                                RemoteConfig.needAmount = data.optInt("need_amount");
                                RemoteConfig.bannerAd = data.optBoolean("banner_ad");
                                // The explicit false fallback gives the same result as plain
                                // optBoolean.
                                RemoteConfig.luckyPhone = data.optBoolean("lucky_phone", false);
                                RemoteConfig.luckyPhone2 = data.optInt("lucky_phone2");
                                RemoteConfig.luckyPhoneIcon = data.optString("lucky_phone_icon");
                                RemoteConfig.uiWindowFlag = data.optInt("ui_window_flag", 0);
                                RemoteConfig.uiWindowFlag2 = data.optInt("ui_window_flag2", 0);
                                // No fallback here, so a missing like_music_rule becomes "" rather
                                // than "d".
                                RemoteConfig.likeMusicRule = data.optString("like_music_rule");
                                RemoteConfig.statusBarFlag = data.optInt("status_bar_flag");
                                RemoteConfig.dayInFlag = data.optInt("day_in_flag", 0);
                                RemoteConfig.newGuideFlag = data.optInt("new_guide_flag", 0);
                                RemoteConfig.dividendsExtractUrl = data.optString("dividends_extract_url");
                                RemoteConfig.dividendsUserUrl = data.optString("dividends_user_url");
                                RemoteConfig.dividendsFlag = data.optInt("dividends_flag", 0);
                                RemoteConfig.submitTimeFlag = data.optString("submit_time_flag", "d");
                                RemoteConfig.toastMsgFlag = data.optString("toast_msg_flag", "d");
                                RemoteConfig.taskFlag = data.optString("task_flag", "d");
                                // Runs only after every behavior field above has been written.
                                if (callback != null) {
                                    callback.onResult(shareVideoUrl);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Errors are ignored: fields keep their values and the callback is not called.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Told after each code-1 config has been applied.
     */
    public interface ConfigListener {
        /**
         * Runs on whichever thread executes onSuccess, with the listeners lock held.
         */
        void onConfigChanged();
    }

    /* 配置项监听器 */
    private static final List<ConfigListener> listeners = new ArrayList<>();

    /**
     * Duplicates are allowed; a listener added twice is notified twice for each change.
     */
    public static void addListener(ConfigListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first entry equal to the listener, so a listener
     * added twice needs two removes.
     */
    public static void removeListener(ConfigListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
