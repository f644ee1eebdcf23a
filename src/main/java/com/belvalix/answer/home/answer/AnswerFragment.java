/*
 * Runs the quiz screen. It fetches a question from the server, builds a shuffled list of the wrong
 * answers plus the one correct answer, plays the question's audio on the shared main music player,
 * and posts the chosen answer back. Result and error dialogs call back through a weakly held
 * callback, which loads the next question or revives the current one. Audio start is gated by page
 * visibility and by isDialogShowing, and the pair lastPlayUrl and currentPlayUrl decides between
 * resuming and restarting playback. Around the quiz it keeps a task progress strip, a daily reward
 * icon with a one-time guide pulse and a lucky-box popup in step with bus events and account
 * changes.
 */
package com.belvalix.answer.home.answer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.liquid.adx.sdk.AdTool;
import com.liquid.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.liquid.box.BaseApplication;
import com.liquid.box.R;
import com.liquid.box.fragment.BaseFragment;
import com.liquid.box.message.AnswerRefreshMessageEvent;
import com.liquid.box.message.BarrageMessageEvent;
import com.liquid.box.message.BoxGuideMessage;
import com.liquid.box.message.DailyRedRefreshMessageEvent;
import com.liquid.box.message.PersonRefreshMessageEvent;
import com.belvalix.answer.customview.MusicHeaderView;
import com.belvalix.answer.customview.TitleView;
import com.belvalix.answer.home.answer.adapter.AnswerListAdapter;
import com.belvalix.answer.home.answer.entity.AnswerEntity;
import com.belvalix.answer.home.answer.entity.AnswerModule;
import com.belvalix.answer.home.answer.entity.LottieEntry;
import com.belvalix.answer.home.answer.entity.LuckListEntry;
import com.belvalix.answer.home.answer.entity.QuestionEntity;
import com.belvalix.answer.home.answer.entity.TabEntry;
import com.belvalix.answer.home.video.AnswerVideoPlayer;

import app.remoteconfig.VideoPlayerManager;
import app.remoteconfig.UserTaskManager;
import app.remoteconfig.DefaultCallBack;
import app.remoteconfig.Analytics;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.DialogHelper;
import app.remoteconfig.DensityUtils;
import app.remoteconfig.ClickUtils;
import app.remoteconfig.ToastUtils;
import app.remoteconfig.TaskRouter;
import app.remoteconfig.MusicPlayer;
import app.remoteconfig.AnswerStatistics;
import app.remoteconfig.MessageBus;
import app.remoteconfig.Subscribe;
import app.remoteconfig.ImageLoader;
import app.remoteconfig.Logger;
import app.remoteconfig.NetworkUtils;
import app.remoteconfig.SpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the click listener for the four task-strip views and as an account listener, so login
 * and profile changes reload the question or redraw the task strip.
 */
public class AnswerFragment extends BaseFragment implements View.OnClickListener, UserTaskManager.AccountStateListener {
    /**
     * Set to true while the welcome dialog or the lucky-box dialog is open. playVideo refuses to
     * start audio while it is set, and each dialog's close callback clears it and then calls
     * playVideo.
     */
    private boolean isDialogShowing = false;
    /**
     * Set just before the answer request is sent and cleared in both the success and the error
     * handler, so submitAnswer ignores taps while one request is in flight.
     */
    protected AtomicBoolean isSubmitting = new AtomicBoolean(false);
    private ImageView rewardTaskImage;
    private RelativeLayout taskProgressLayout;
    private TextView taskCashText;
    private TextView taskProgressText, taskDescText, taskTipText;
    private boolean shareDataUpdated = false;
    private View lotteryLayout;
    private TextView lotteryText;
    private LottieAnimationView lotteryAnim;
    private ImageView lotteryImage;
    /**
     * Pulsing hint over the daily reward icon. showLottery shows it the first time an active icon
     * appears, and hideGuideItem or resetLottery hides it.
     */
    private View guideItem;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors the visibility hint into a static flag on the video player class, so the player
        // can read page visibility without a reference to this fragment.
        AnswerVideoPlayer.isPageVisible = isVisibleToUser;
        // These refreshes come before the null checks below, so they still run before the view
        // exists or before any question has loaded.
        if (isVisibleToUser && !isFragmentHidden) {
            playVideoIfVisible();
            updateTitleView();
        }
        // musicPlayer is only assigned in initViews, so a call before the view is created returns
        // here. Without a loaded question there is nothing to play or pause.
        if (musicPlayer == null || question == null) {
            return;
        }
        if (isVisibleToUser && !isFragmentHidden) {
            // After a new question loads, currentPlayUrl holds the proxied address while
            // lastPlayUrl still holds the previous raw address, so they differ and playVideo
            // restarts audio. Once playVideo has run, both hold the same raw address and the audio
            // resumes instead. Objects.equals counts two nulls as equal.
            if (Objects.equals(currentPlayUrl, lastPlayUrl)) {
                resumeMusic();
            } else {
                if (question == null) {
                    loadQuestion("0", "0");
                } else {
                    playVideo();

                }
            }
        } else {
            // Runs whenever the page is not visible or isFragmentHidden is set. pauseMusic also
            // pauses the shared effect player.
            pauseMusic();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("AnswerFragment", "onStart isVisible() " + isVisible() + " getUserVisibleHint " + getUserVisibleHint());
    }

    /**
     * INVISIBLE keeps the content's layout space, so the screen does not jump when content comes
     * back. The retry listener is attached each time the empty state is shown, and it sends empty
     * strings for both request fields rather than "0".
     */
    private void showNetEmpty(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.INVISIBLE);
            netEmptyLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While still offline, loadQuestion shows this same layout again without
                    // sending a request.
                    loadQuestion("", "");
                }
            });
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setVisibility(View.GONE);
        }
    }

    private LinearLayout netEmptyLayout;
    private View contentLayout;
    private TextView endText;
    private MusicHeaderView musicHeader;
    private View answerHeadLayout;

    /**
     * Raw audio address last handed to musicPlayer.play, written only by playVideo.
     */
    private String lastPlayUrl;
    /**
     * Audio address of the current question. It is set to the proxied address when a question
     * loads and overwritten with the raw address by playVideo. Comparing it with lastPlayUrl tells
     * the resume paths whether the audio has already started.
     */
    private String currentPlayUrl;
    private MusicPlayer musicPlayer;
    private LottieAnimationView boomAnimView;
    private ImageView iconImage;
    private TextView infoText;
    private RelativeLayout barrageLayout;
    private TextView questionTitleText;
    private RecyclerView questionList;
    /**
     * Last question parsed from a code-1 response. It is null until the first one arrives, and
     * most methods return early while it is null.
     */
    private QuestionEntity question;
    /**
     * Taken when a question is shown and passed to the result dialog with the server's verdict.
     */
    private long answerStartTime;
    private TitleView titleView;
    private AnswerListAdapter answerAdapter;
    /**
     * The same list instance is handed to answerAdapter in initViews. renderQuestion clears and
     * refills it in place, so replacing the reference would leave the adapter showing stale rows.
     */
    private List<AnswerModule> answers;

    private View rootView;
    private TextView cashText;
    private LottieAnimationView coinAnim;
    private View titleLeftView;
    private List<TabEntry.DataBean.TabListBean> tabList;
    /**
     * Sent as is_select_nav with each question request and reset to "0" after every response or
     * error. loadNavigation only overwrites navigationId while the flag is "0".
     */
    private String selectNavFlag = "0";
    /**
     * Navigation id from the last navigation response, sent with every question request.
     */
    private String navigationId;

    /**
     * initViews must run before loadQuestion and the other loads, since their callbacks write to
     * the views. Bus registration comes last and is undone in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_answer, container, false);
        initViews();
        // The first load uses is_relive "0" and an empty question id. It needs the views from
        // initViews because its callback writes to them.
        loadQuestion("0","");
        UserTaskManager.getInstance().addListener(this);
        // If the welcome dialog appears, it sets isDialogShowing, so the delayed playVideo from
        // renderQuestion does nothing and audio starts when the dialog is dismissed.
        showFirstEnterDialog();
        Logger.log("setUserVisibleHint", ">>onCreateView ");
        loadLuckyBox();
        refreshTaskView();
        MessageBus.getDefault().register(this);
        return rootView;
    }

    private void loadLuckyBox() {
        // The lucky-box popup is fetched only when the remote switch equals 1. Any other value
        // skips the request.
        if (RemoteConfig.luckyBoxSwitch == 1) {
            RetrofitHttpManager.post("https://api.quizgame.example/reward/lucky_box_info")
                    .execute(new SimpleCallBack() {

                        @Override
                        public void onSuccess(Object s) {
                            handleLuckyBoxInfo((String) s);
                        }

                        public void handleLuckyBoxInfo(String s) {
                            try {
                                LottieEntry entity = new Gson().fromJson(s, LottieEntry.class);
                                // Code 1 marks success. Other codes, a parse failure or a null
                                // data field end quietly through the catch below.
                                if (entity != null && entity.getCode() == 1) {
                                    boolean isShow = false;
                                    // The popup is shown if at least one entry has button_status 1
                                    // or 2. For example, statuses [0, 2, 0] show it, while [0, 0],
                                    // an empty list or a null list show nothing.
                                    if (entity.getData().getLucky_list() != null) {
                                        for (int i = 0; i < entity.getData().getLucky_list().size(); i++) {
                                            if (entity.getData().getLucky_list().get(i)
                                                    .getButton_status()==1
                                                    || entity.getData().getLucky_list().get(i)
                                                    .getButton_status()==2) {
                                                isShow = true;
                                            }
                                        }
                                    }
                                    if (isShow) {
                                        // Holding this flag keeps playVideo from starting audio
                                        // under the popup.
                                        isDialogShowing = true;
                                        DialogHelper.showLuckyBoxDialog(getActivity(), entity.getData(), new DialogHelper.LuckyBoxCallback() {
                                            @Override
                                            public void onResult(boolean isShow) {
                                                Analytics.onEvent("u_click_box_dialog", null);
                                                isDialogShowing = false;
                                                if (isShow) {
                                                    playVideo();
                                                }
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(ApiException e) {

                        }
                    });
        }
    }

    private void showFirstEnterDialog() {
        // The preference defaults to true, so the dialog shows on the first visit only and never
        // while reviewing equals 1. The flag is written false before the dialog opens, so it stays
        // cleared even if the dialog is never dismissed.
        if (SpUtils.getBoolean("file_user_data", "is_first_enter_home", true) && RemoteConfig.reviewing != 1) {
            isDialogShowing = true;
            SpUtils.putBoolean("file_user_data", "is_first_enter_home", false);
            DialogHelper.showWelcomeDialog(getActivity(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isDialogShowing = false;
                    // Starts the audio that playVideo held back while the dialog was open.
                    playVideo();
                }
            });
        }
    }

    private void initViews() {
        coinAnim = rootView.findViewById(R.id.lottie_coin);
        // Plays after a reward (see WeakRewardCallback). When the coin animation ends, the
        // animation view is hidden, the cash text and title area pulse, and the coin count
        // refreshes.
        coinAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 执行 scale_coin 小动画
                coinAnim.setVisibility(View.GONE);
                // One Animation instance is started on two views, so both pulse in step.
                final Animation scaleCoin = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_coin);
                cashText.startAnimation(scaleCoin);
                titleLeftView.startAnimation(scaleCoin);
                updateTitleView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        musicHeader = rootView.findViewById(R.id.music_header_view);
        answerHeadLayout = rootView.findViewById(R.id.layout_answer_head);
        netEmptyLayout = rootView.findViewById(R.id.layout_net_empty);
        contentLayout = rootView.findViewById(R.id.layout_content);
        endText = rootView.findViewById(R.id.tv_end_text);
        questionList = rootView.findViewById(R.id.recycler_question);
        // The shared main player. It is released in onDestroyView, and every playback helper
        // checks it for null.
        musicPlayer = MusicPlayer.getMainPlayer();

        cashText = rootView.findViewById(R.id.cash_tv);

        titleLeftView = rootView.findViewById(R.id.title_left_no_gold);
        titleView = rootView.findViewById(R.id.title_view);
        answers = new ArrayList<>();
        // The adapter receives the answers list itself, which renderQuestion later fills.
        answerAdapter = new AnswerListAdapter(getActivity(), answers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionList.setLayoutManager(layoutManager);
        questionList.setAdapter(answerAdapter);
        questionTitleText = rootView.findViewById(R.id.tv_question_title);
        tabList = new ArrayList<>();
        boomAnimView = rootView.findViewById(R.id.img_boom);
        barrageLayout = rootView.findViewById(R.id.lay_barrage);
        iconImage = rootView.findViewById(R.id.img_icon);
        infoText = rootView.findViewById(R.id.tv_info);
        lotteryLayout = rootView.findViewById(R.id.lay_lottery2);
        lotteryText = rootView.findViewById(R.id.tv_lottery);
        lotteryAnim = rootView.findViewById(R.id.img_lottery3);
        lotteryImage = rootView.findViewById(R.id.img_lottery4);
        guideItem = rootView.findViewById(R.id.img_guide_item);
        // A fast-click guard keyed by view id comes first, then a login prompt for guests. Event
        // code 3 is also delivered to this fragment, which is registered on the bus, and hides the
        // guide pulse before the lucky day dialog is fetched.
        lotteryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v.getId())) {
                    return;
                }
                if (!UserTaskManager.getInstance().isLogin()) {
                    DialogHelper.showLoginDialog(getContext());
                    return;
                }
                MessageBus.getDefault().post(new AnswerRefreshMessageEvent(3));
                Analytics.onEvent("u_click_reward_icon", null);
                loadLuckyDayInfo();
            }
        });

        taskCashText = rootView.findViewById(R.id.tv_task_cash);
        taskTipText = rootView.findViewById(R.id.tv_task_tip);

        taskProgressLayout = rootView.findViewById(R.id.rl_task_progress);
        taskDescText = rootView.findViewById(R.id.tv_task_desc);
        // All four task views route to onClick, which tells them apart by id.
        taskDescText.setOnClickListener(this);
        taskProgressText = rootView.findViewById(R.id.tv_task_progress);
        taskProgressText.setOnClickListener(this);
        rewardTaskImage = rootView.findViewById(R.id.img_reward_task);
        taskCashText.setOnClickListener(this);
        rewardTaskImage.setOnClickListener(this);
        // Also called after each successful question load, so review mode is applied again after
        // the header has been rebound.
        applyReviewMode();
    }

    /**
     * Setting the layout animation, notifying the adapter and then scheduling makes the rows slide
     * in from the right each time a new question is rendered.
     */
    private void runListAnimation(RecyclerView questionList) {
        questionList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(questionList.getContext(), R.anim.layout_animation_from_right));
        questionList.getAdapter().notifyDataSetChanged();
        questionList.scheduleLayoutAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AnswerRefreshMessageEvent event) {
        // Code 1 loads a fresh question, code 2 switches the reward icon back to its static image,
        // and code 3 hides the guide pulse. Other codes are ignored.
        if (event.code == 1) {
            loadQuestion("0", "0");
        } else if (event.code == 2) {
            resetLottery();
        } else if (event.code == 3) {
            hideGuideItem();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BarrageMessageEvent event) {
        // Only code 1 is forwarded to the header's barrage. Other codes are ignored.
        if (event.code == 1) {
            musicHeader.addBarrage(event);
        }
    }

    private void loadQuestion(String isRelive, String lastQuestionId) {
        Logger.log("setUserVisibleHint", ">>loadData " + navigationId);
        // With no connection the empty layout is shown and no request is sent, so question and the
        // audio state stay as they were.
        if (!NetworkUtils.isConnected(getActivity())) {
            showNetEmpty(true);
            return;
        }
        // Stops the previous question's audio before the new request, so it does not keep playing
        // over the next question.
        stopMusic();
        // Navigation is fetched unless the remote flag is "d". It runs in parallel with the
        // question request, so navigationId in this request comes from an earlier navigation
        // response.
        if (!Objects.equals(RemoteConfig.navFlag, "d")) {
            loadNavigation();
        }
        RetrofitHttpManager.post("https://api.quizgame.example/game/get_question")
                .params("is_relive", isRelive)
                .params("question_id", lastQuestionId)
                .params("navigation", "" + navigationId)
                .params("is_select_nav", selectNavFlag)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object s) {
                        handleQuestionResponse((String) s);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.printError(e);
                        Logger.log("AnswerFragment", "onError question=e " + e);
                        showNetEmpty(true);
                        // Both outcomes reset the flag, so a selection applies to one request
                        // only.
                        selectNavFlag = "0";
                    }

                    public void handleQuestionResponse(String question) {
                        Logger.log("AnswerFragment", "question=" + question);
                        selectNavFlag = "0";
                        try {
                            JSONObject jsonObject = new JSONObject(question);
                            // Code 1 renders the question, -404 switches to the end screen through
                            // the behavior config, and any other code shows the server's message
                            // or a fallback text.
                            if (jsonObject.optInt("code") == 1) {
                                showNetEmpty(false);
                                // The question field is replaced only on code 1. Other codes keep
                                // the previous question and its answers on screen.
                                AnswerFragment.this.question = GsonUtils.getGson().fromJson(
                                        jsonObject.optString("data"), QuestionEntity.class);
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("musicId", AnswerFragment.this.question.getMusic_id());
                                Analytics.onEvent("b_answer_show", params);

                                // The total game count serves as the question's index in the
                                // statistics call.
                                int curIndex = AnswerFragment.this.question.getTotal_game_count();
                                String questionId = "" + AnswerFragment.this.question.getQuestion_id();
                                String musicId = AnswerFragment.this.question.getMusic_id();

                                AnswerStatistics.onQuestionShow(
                                        curIndex,
                                        questionId,
                                        musicId);
                                answerStartTime = System.currentTimeMillis();
                                musicHeader.setVisibility(View.VISIBLE);
                                musicHeader.bindQuestion(getActivity(), AnswerFragment.this.question);
                                // The preference key is cleared here, before renderQuestion runs,
                                // so the identical check inside renderQuestion is false on this
                                // path and the dialog opens once.
                                if (AnswerFragment.this.question.getShow_market_guide() == 1
                                        && SpUtils.getBoolean("file_user_data", "evaluation_guide_first", true)) {
                                    SpUtils.putBoolean("file_user_data", "evaluation_guide_first", false);
                                    DialogHelper.showEvaluationGuideDialog(getContext());
                                }
                                // 缓存音频
                                if (!TextUtils.isEmpty(AnswerFragment.this.question.getSubject_info().getPlay_url())) {
                                    // Only the proxied address is stored, in currentPlayUrl.
                                    // playVideo still plays the raw address. If play_url is empty,
                                    // currentPlayUrl keeps its old value, which can still equal
                                    // lastPlayUrl, so the resume paths resume instead of
                                    // restarting.
                                    String proxyUrl = BaseApplication.getProxy().getProxyUrl(
                                            AnswerFragment.this.question.getSubject_info().getPlay_url()
                                    );
                                    currentPlayUrl = proxyUrl;
                                }
                                // The day icon state drives this screen's reward icon and is also
                                // broadcast with code 0 so other screens can show the same status
                                // and text.
                                if (AnswerFragment.this.question.getDay_icon() != null) {
                                    showLottery(AnswerFragment.this.question.getDay_icon().getBottom_desc(), AnswerFragment.this.question.getDay_icon().getIcon_status());
                                    MessageBus.getDefault().post(new DailyRedRefreshMessageEvent(0, AnswerFragment.this.question.getDay_icon().getIcon_status(), AnswerFragment.this.question.getDay_icon().getBottom_desc()));
                                }
                                // The question is rendered first, then the novice dialog runs, and
                                // review mode is applied last so it overrides the freshly bound
                                // header.
                                renderQuestion();
                                showNoviceExtract();
                                applyReviewMode();
                            } else if (jsonObject.optInt("code") == -404) {
                                // The header is hidden, and the behavior config request stores the
                                // end text that renderQuestion then shows in place of a question.
                                musicHeader.setVisibility(View.GONE);
                                loadBehaviorConfig();
                            } else {
                                ToastUtils.show(BaseApplication.getContext(), TextUtils.isEmpty(jsonObject.optString("message")) ? "请重试" : jsonObject.optString("message"), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // A parse failure, for example a missing field or malformed JSON, is
                            // treated like a network failure and shows the retry layout.
                            Logger.logError("AnswerFragment", e);
                            showNetEmpty(true);
                        }
                    }
                })
        ;
    }


    private void loadNavigation() {
        RetrofitHttpManager.post("https://api.quizgame.example/game/game_navigation")
                .execute(new DefaultCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleNavigationResponse((String) o);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    public void handleNavigationResponse(String s) {
                        // The parent callback's success handling runs before this class parses the
                        // response.
                        super.onSuccess(s);
                        try {
                            TabEntry entity = new Gson().fromJson(s, TabEntry.class);
                            if (entity != null && entity.getCode() == 1 && entity.getData() != null) {
                                // navigationId changes only when no selection is pending. The tab
                                // list is replaced on every successful response.
                                if (Objects.equals(selectNavFlag, "0")) {
                                    navigationId = entity.getData().getId();
                                }
                                tabList.clear();
                                tabList = entity.getData().getTabListBean();
                                Logger.log("GET_TAB_DATA", tabList.size() + " ");
                            }
                        } catch (Exception e) {
                            Logger.log("AnswerFragment", e.getMessage());
                        }
                    }
                });
    }

    private void refreshTaskView() {
        // The strip is hidden when there is no task info, no attached activity, or when reviewing
        // is anything but 0. Review-mode checks elsewhere test only for 1.
        if (UserTaskManager.getInstance().getTaskInfo() == null || getActivity() == null || RemoteConfig.reviewing != 0) {
            taskCashText.setVisibility(View.GONE);
            taskProgressLayout.setVisibility(View.GONE);
            taskTipText.setVisibility(View.GONE);
            return;
        }
        taskCashText.setVisibility(View.VISIBLE);
        taskCashText.setText("+" + UserTaskManager.getInstance().getTaskReward());
        // The collapsed state (tip only) shows when the user has collapsed the strip through
        // onClick and the task is unfinished. A finished task always shows the strip. For example,
        // progress 3 of target 5 shows "3/5" with the reward image hidden and 15dp right padding.
        // Progress 5 of 5 shows the image with 5dp padding, even if the user had collapsed the
        // strip.
        if (!SpUtils.getBoolean("file_user_data", "key_task_icon_status", true)
                && UserTaskManager.getInstance().getTaskProgress() < UserTaskManager.getInstance().getTaskTarget()){
            taskTipText.setVisibility(View.VISIBLE);
            taskProgressLayout.setVisibility(View.GONE);
        } else{
            taskProgressLayout.setVisibility(View.VISIBLE);
            taskTipText.setVisibility(View.GONE);
            if(UserTaskManager.getInstance().getTaskProgress() >= UserTaskManager.getInstance().getTaskTarget()) {
                taskProgressLayout.setPadding(DensityUtils.dp2px(getActivity(), 18), 0, DensityUtils.dp2px(getActivity(), 5), 0);
                rewardTaskImage.setVisibility(View.VISIBLE);
            }
            else{
                taskProgressLayout.setPadding(DensityUtils.dp2px(getActivity(), 18), 0, DensityUtils.dp2px(getActivity(), 15), 0);
                rewardTaskImage.setVisibility(View.GONE);
            }
        }
        taskDescText.setText(UserTaskManager.getInstance().getTaskDesc());
        taskProgressText.setText(UserTaskManager.getInstance().getTaskProgress() + "/" + UserTaskManager.getInstance().getTaskTarget());
    }

    private void loadBehaviorConfig() {
        RetrofitHttpManager.post("https://api.quizgame.example/behaviors/config")
                .execute(new SimpleCallBack() {

                    @Override
                    public void onSuccess(Object s) {
                        handleBehaviorConfig((String) s);
                    }

                    public void handleBehaviorConfig(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            JSONObject obj = jsonObject.optJSONObject("data");
                            // On code 1 the end text is stored on the global RemoteConfig. Within
                            // this class nothing clears it, so every later renderQuestion shows
                            // the end screen. A null data object throws and is dropped by the
                            // catch.
                            if (code == 1) {
                                RemoteConfig.endText = obj.optString("end_text");
                                renderQuestion();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    private void showNoviceExtract() {
        // The novice dialog appears only while the page is visible, and again after any question
        // that carries the flag.
        if (!getUserVisibleHint()) {
            return;
        }
        if (question != null && question.getShow_novice_extract() == 1) {
            DialogHelper.showNoviceExtractDialog(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the main and effect players and the header together, so audio and barrage stop
        // while the fragment is paused. onResume picks them back up.
        pauseMusic();
        if (musicHeader != null) {
            musicHeader.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("AnswerFragment", "onDestroy ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BoxGuideMessage event) {
        switch (event.code) {
            case 1:
                // Code 1 reloads at once. Code 2 only marks a reload, which onResume performs the
                // next time the fragment resumes.
                loadQuestion("", "");
                break;
            case 2:
                pendingRefresh = true;
                break;
        }
    }

    private void stopMusic() {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
    }

    private void pauseMusic() {
        if (musicPlayer != null) {
            musicPlayer.pause();
        }

        // The effect player is a shared instance fetched from MusicPlayer on each call, so it is
        // paused even when the main player is null.
        MusicPlayer.getEffectPlayer().pauseEffect();
    }

    private void resumeMusic() {
        // Resuming only happens while the page is visible, so a resume while off-screen has no
        // effect.
        if (!getUserVisibleHint()) {
            return;
        }
        if (musicPlayer != null) {
            musicPlayer.resume();
        }
        MusicPlayer.getEffectPlayer().resume();
    }

    private void playVideo() {
        // Audio starts only while the page is visible, no dialog is flagged, the player exists and
        // a question is loaded. Recording the raw address in both fields makes the next resume
        // path resume instead of restarting.
        if (getUserVisibleHint() && !isDialogShowing && musicPlayer != null && question != null) {
            musicPlayer.play(question.getSubject_info().getPlay_url());
            lastPlayUrl = question.getSubject_info().getPlay_url();
            currentPlayUrl = question.getSubject_info().getPlay_url();
        }
    }

    private void renderQuestion() {
        // A non-empty end text takes over the screen even when no question is loaded. It hides the
        // answers and title, stops the header and skips all question rendering.
        if (!TextUtils.isEmpty(RemoteConfig.endText)) {
            endText.setVisibility(View.VISIBLE);
            endText.setText(Html.fromHtml(RemoteConfig.endText));
            questionList.setVisibility(View.GONE);
            musicHeader.stop();
            questionTitleText.setVisibility(View.GONE);
            musicHeader.findViewById(R.id.layout_progress_answer).setVisibility(View.GONE);
            return;
        }
        if (question == null) {
            return;
        }
        questionList.setVisibility(View.VISIBLE);
        answers.clear();
        // The barrage and the answer progress start only while the page is visible. onResume
        // starts the barrage again later.
        if (getUserVisibleHint()) {
            musicHeader.startBarrage();
            musicHeader.startProgress();
        }
        questionTitleText.setVisibility(View.VISIBLE);
        // A question longer than 22 characters uses 20sp, anything shorter uses 24sp. For example,
        // a 30-character question is drawn at 20sp.
        if (question.getSubject_info().getQuestion().length() > 22) {
            questionTitleText.setTextSize(20);
        } else {
            questionTitleText.setTextSize(24);
        }
        questionTitleText.setText(question.getSubject_info().getQuestion());
        if (answers.size() > 0) {
            answers.clear();
        }
        QuestionEntity.SubjectInfoBean subjectInfoBean = question.getSubject_info();
        // Each wrong answer keeps its own id, name and mask and gets wrong_status 1. The correct
        // answer is built from the subject's id and name with wrong_status 0 and mask 0.
        for (int i = 0; i < subjectInfoBean.getError_answer().size(); i++) {
            AnswerModule answerModule = new AnswerModule();
            answerModule.setAnswer_id(subjectInfoBean.getError_answer().get(i).getAnswer_id());
            answerModule.setAnswer_name(subjectInfoBean.getError_answer().get(i).getAnswer_name());
            answerModule.setWrong_status(1);
            answerModule.setWrong_mask(subjectInfoBean.getError_answer().get(i).getWrong_mask());
            answers.add(answerModule);
        }
        // 投入正确答案
        AnswerModule truthAnswerModule = new AnswerModule();
        truthAnswerModule.setAnswer_id(subjectInfoBean.get_id());
        truthAnswerModule.setAnswer_name(subjectInfoBean.getSubject_name());
        truthAnswerModule.setWrong_status(0);
        truthAnswerModule.setWrong_mask(0);
        answers.add(truthAnswerModule);

        // The shuffle places the correct answer at a random row. submitAnswer reads answers at the
        // clicked position, so the list must not be reordered after the adapter has drawn it.
        Collections.shuffle(answers);

        if (question.getShow_market_guide() == 1
                && SpUtils.getBoolean("file_user_data", "evaluation_guide_first", true)) {
            DialogHelper.showEvaluationGuideDialog(getActivity());
        }
        runListAnimation(questionList);
        refreshAnswerList();
        // A new listener is set on every render. Guests get the login dialog instead of a
        // submission.
        answerAdapter.setOnAnswerClickListener(new AnswerListAdapter.OnAnswerClickListener() {
            @Override
            public void onAnswerClick(int position) {
                // 判断未登录时
                if (!UserTaskManager.getInstance().isLogin()) {
                    DialogHelper.showLoginDialog(getActivity());
                    return;
                }
                submitAnswer(position);
            }
        });
        answerHeadLayout.setVisibility(View.VISIBLE);
        // Audio starts 500ms after rendering. If a dialog is flagged by then, playVideo does
        // nothing and the dialog's close callback starts it.
        answerHeadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVideo();
            }
        }, 500);
        // The banner only runs when force_scroll has a message. It shows the sender's head image
        // and HTML text with an explosion animation and a sound effect.
        if (question.getForce_scroll() != null && !TextUtils.isEmpty(question.getForce_scroll().getMsg())) {
            ImageLoader.load(iconImage, question.getForce_scroll().getHead());
            infoText.setText(Html.fromHtml(question.getForce_scroll().getMsg()));
            boomAnimView.setVisibility(View.VISIBLE);
            boomAnimView.setAnimation("boom.json");
            boomAnimView.setImageAssetsFolder("images_boom/");
            boomAnimView.playAnimation();
            barrageLayout.setVisibility(View.VISIBLE);
            // The 2300ms hide matches the banner's own timing: 500ms to scale in, a 1300ms pause,
            // then 500ms to scale out, for 500 + 1300 + 500 = 2300ms. The task is posted on
            // mainHandler, so onDestroyView drops it.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boomAnimView.setVisibility(View.GONE);
                    barrageLayout.setVisibility(View.GONE);
                    boomAnimView.pauseAnimation();
                }
            }, 2300);
            barrageLayout.setVisibility(View.VISIBLE);
            ScaleAnimation animation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            barrageLayout.setAnimation(animation);
            animation.start();
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(500);
                            barrageLayout.setAnimation(animation);
                            animation.start();
                            animation.setFillAfter(true);
                        }
                    }, 1300);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            MusicPlayer.getEffectPlayer().playRaw(getActivity(), R.raw.boom_bg);
        }
    }

    private void refreshAnswerList() {
        if (answerAdapter == null || question == null) {
            return;
        }
        answerAdapter.refresh();
    }

    /**
     * Set by BoxGuideMessage code 2 and consumed once in the next onResume.
     */
    private boolean pendingRefresh;

    /**
     * Passed to the result and error dialogs so their buttons can drive this fragment. The field
     * is set to null in onDestroyView.
     */
    private WeakRewardCallback adCallback = new WeakRewardCallback(this);
    /**
     * Main-thread handler for the banner timers. onDestroyView removes every pending task on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A static nested class holds no implicit reference to the fragment, and the weak reference
     * lets a dialog that outlives the fragment keep this callback without keeping the fragment
     * alive. Every method does nothing once the reference is cleared.
     */
    static class WeakRewardCallback implements DialogHelper.RewardCallback {
        WeakReference<AnswerFragment> fragmentRef;

        public WeakRewardCallback(AnswerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onWatchAd() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.log("AnswerFragment", "onWatchAd");
                if (fragmentRef.get().question == null) {
                    fragmentRef.get().loadQuestion("0", "0");
                } else {
                    fragmentRef.get().loadQuestion("1", "" + fragmentRef.get().question.getQuestion_id());
                }
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                fragmentRef.get().updateTitleView();
            }
        }

        @Override
        public void onReward() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.log("AnswerFragment", "onReward");
                fragmentRef.get().loadQuestion("0", "0");
                // 播放音效
                MusicPlayer.getCoinPlayer().playRaw(fragmentRef.get().getActivity(), R.raw.coin_rounnd);
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                fragmentRef.get().coinAnim.setVisibility(View.VISIBLE);
                fragmentRef.get().coinAnim.playAnimation();
            }
        }

        @Override
        public void onRewardDouble() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.log("AnswerFragment", "onRewardDouble");
                fragmentRef.get().loadQuestion("0", "0");
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                // 播放音效
                MusicPlayer.getCoinPlayer().playRaw(fragmentRef.get().getActivity(), R.raw.coin_rounnd);
                fragmentRef.get().coinAnim.setVisibility(View.VISIBLE);
                fragmentRef.get().coinAnim.playAnimation();
            }
        }

        @Override
        public void onJump() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.log("AnswerFragment", "onJump");
                fragmentRef.get().loadQuestion("0", "0");
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                fragmentRef.get().updateTitleView();
            }
        }
    }

    private void updateTitleView() {
        if (titleView != null) {
            titleView.refreshCoin();
        }
    }

    private void submitAnswer(int index) {
        if (question == null) {
            return;
        }
        // Three guards in order: no question, a repeated tap, and a request already in flight.
        // Each one returns without sending anything.
        if (ClickUtils.isRepeatClick()) {
            return;
        }
        if (isSubmitting.get()) {
            return;
        }
        long local_used_time = 0;
        long agreement_time = 0;
        // Both durations are zero unless a local usage start time is stored. Otherwise
        // local_used_time is now minus that start, and agreement_time is the stored agreement time
        // minus that start when present. Both are converted to whole seconds by integer division:
        // a start of 1,000,000ms, a current time of 1,065,500ms and an agreement time of
        // 1,012,000ms give 65 and 12.
        long used_time = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getLong("local_used_time",0);
        if(used_time > 0) {
            long agreement_time_real = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getLong("agreement_time",0);
            local_used_time = System.currentTimeMillis() - used_time;
            if(agreement_time_real > 0)
                agreement_time = agreement_time_real - used_time;
        }
        local_used_time = local_used_time/1000;
        Logger.log("AnswerFragment", "loadData  local_used_time>>"+local_used_time);
        agreement_time = agreement_time/1000;
        Logger.log("AnswerFragment", "loadData  agreement_time>>"+agreement_time);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("question_id", "" + question.getQuestion_id());
        // Index -1 or -2 sends answer_id "-1" without touching the list. Any other index is read
        // from the shuffled answers list.
        if (index == -1 || index == -2) {
            params.put("answer_id", "-1");
        } else {
            params.put("answer_id", answers.get(index).getAnswer_id());
            Logger.log("AnswerFragment", "question_id=" + answers.get(index).getAnswer_id() + "answer=" + index);
        }
        params.put("local_used_time",""+local_used_time);
        params.put("agreement_time",""+agreement_time);
        // The flag is set and title coin updates are paused just before sending. The reward
        // callbacks turn coin updates back on after the result dialog.
        isSubmitting.set(true);
        titleView.setCanUpdateCoin(false);
        RetrofitHttpManager.post("https://api.quizgame.example/game/submit_answer")
                .params(params)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object s) {
                        handleSubmitResponse((String) s);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On a transport error the flag is cleared, audio stops and the error
                        // dialog gets the same callback, so its buttons can still load a question.
                        isSubmitting.set(false);
                        stopMusic();
                        DialogHelper.showErrorDialog(getActivity(), "网络异常", adCallback);
                    }

                    public void handleSubmitResponse(String s) {
                        Logger.log("AnswerFragment", "submitAnswer=" + s);
                        // The flag is cleared before parsing, so a malformed response does not
                        // leave submissions blocked.
                        isSubmitting.set(false);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                AnswerEntity answerEntity = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), AnswerEntity.class);
                                // Audio stops under the result dialog only when the sound switch
                                // is 0 and the mode is 0 or 1. With switch 0 and mode 2, or any
                                // non-zero switch, it keeps playing.
                                if (RemoteConfig.answerSoundSwitch == 0 && (RemoteConfig.answerSoundMode == 0 || RemoteConfig.answerSoundMode == 1)) {
                                    stopMusic();
                                }
                                DialogHelper.showAnswerResultDialog(getActivity(), question, answerEntity, answerStartTime, adCallback);
                            } else {
                                if (RemoteConfig.answerSoundSwitch == 0 && (RemoteConfig.answerSoundMode == 0 || RemoteConfig.answerSoundMode == 1)) {
                                    stopMusic();
                                }
                                // Any code other than 1 shows the server's message in the error
                                // dialog.
                                DialogHelper.showErrorDialog(getActivity(), jsonObject.optString("message"), adCallback);
                            }
                        } catch (Exception e) {
                            Logger.log("AnswerFragment", "submitAnswer error:" + e.getMessage());
                            if (RemoteConfig.answerSoundSwitch == 0 && (RemoteConfig.answerSoundMode == 0 || RemoteConfig.answerSoundMode == 1)) {
                                stopMusic();
                            }
                            DialogHelper.showErrorDialog(getActivity(), "数据异常", adCallback);
                        }
                    }
                });
    }

    @Override
    public String getPageName() {
        return "p_answer";
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("setUserVisibleHint", "onResume updateShareData>>isUpdateShareData " + shareDataUpdated);

        // Same resume-or-restart decision as setUserVisibleHint, except that an empty or null
        // currentPlayUrl goes straight to playVideo.
        playVideoIfVisible();
        updateTitleView();
        if (!TextUtils.isEmpty(currentPlayUrl) && currentPlayUrl.equals(lastPlayUrl)) {
            resumeMusic();
        } else {
            playVideo();
        }

        // The pending reload runs once and is cleared first, so a second resume does not repeat
        // it.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadQuestion("", "");
        }
        // The barrage restarts only when the user setting (default on) allows it and a question is
        // loaded.
        boolean isShow = SpUtils.getBoolean("file_user_data", "key_barrage_status", true);
        if (musicHeader != null && question != null && isShow) {
            musicHeader.startBarrage();
        }
    }

    @Override
    public void playVideoIfVisible() {
        if (getUserVisibleHint()) {
            // Applies the flag to the video player manager for this fragment, and only while the
            // page is visible.
            VideoPlayerManager.with(this).setFlag(true).apply();
        }
    }

    /**
     * The players are released, pending delayed tasks are cleared, and the account listener and
     * the bus registration are removed with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        MusicPlayer.getEffectPlayer().release();
        adCallback = null;
        UserTaskManager.getInstance().removeListener(this);
        MessageBus.getDefault().unregister(this);
    }

    @Override
    public void accountStateChange() {
        Logger.log("AnswerFragment", "accountStateChange");
        // Any login or logout reloads a fresh question for the new account.
        loadQuestion("0", "0");
    }

    @Override
    public void updateAccountInfo() {
        Logger.log("AnswerFragment", "updateAccountInfo");
        // Profile updates only redraw the task strip. The question stays as it is.
        refreshTaskView();
    }

    private void applyReviewMode() {
        // Only reviewing equal to 1 switches the header to review mode and hides the answer
        // progress bar.
        if (RemoteConfig.reviewing == 1) {
            musicHeader.enterReviewMode();
            rootView.findViewById(R.id.layout_progress_answer).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_task_desc:
            case R.id.tv_task_progress:
                TaskRouter.openPage("key_task_page");
                break;
            case R.id.tv_task_cash: {
                Animation animation;
                // Tapping the cash label toggles between the strip and the tip and stores the
                // choice. refreshTaskView reads that stored choice, so it survives later redraws.
                if (taskProgressLayout.getVisibility() == View.VISIBLE) {
                    SpUtils.putBoolean("file_user_data", "key_task_icon_status", false);
                    taskProgressLayout.setVisibility(View.GONE);
                    taskTipText.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.task_progress_hide);
                }
                else {
                    SpUtils.putBoolean("file_user_data", "key_task_icon_status", true);
                    taskProgressLayout.setVisibility(View.VISIBLE);
                    taskTipText.setVisibility(View.GONE);
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.task_progress_show);
                }
                taskProgressLayout.setAnimation(animation);
            }
            break;
            case R.id.img_reward_task:
                String h5 = UserTaskManager.getInstance().getRewardUrl();
                // The reward page opens only when a reward address is set. The reward task id is
                // passed as text.
                if (h5 != null) {
                    TaskRouter.openWeb(getActivity(), UserTaskManager.getInstance().getRewardTaskId() + "", h5);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonRefreshMessageEvent event) {
        switch (event.code) {
            // Code 7 reloads using the current question id, or none before a question has loaded.
            // Code 9 always opens the lucky day info. Code 8 refreshes it only while that dialog
            // is showing.
            case 7:
                loadQuestion("0", question == null ? "" : "" + question.getQuestion_id());
                break;
            case 9:
                loadLuckyDayInfo();
                break;
            case 8:
                // Code 8 refreshes the lucky day dialog only if it is already showing. Otherwise
                // the event is dropped.
                if (!DialogHelper.luckyDayDialog.isShowing()) {
                    return;
                }
                loadLuckyDayInfo();
                break;
            default:
                break;
        }
    }

    private void loadLuckyDayInfo() {
        RetrofitHttpManager.post("https://api.quizgame.example/reward/lucky_day_info")
                .execute(new DefaultCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleLuckyDayResponse((String) o);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    public void handleLuckyDayResponse(String s) {
                        // The parent callback handles the success first. The whole parsed entity
                        // then goes to the dialog with no code check, and a parse failure is only
                        // logged.
                        super.onSuccess(s);
                        Logger.log("getLuckData", s);
                        try {
                            LuckListEntry entity = new Gson().fromJson(s, LuckListEntry.class);
                            DialogHelper.showLuckyDayDialog(getContext(), entity);
                        } catch (Exception e) {
                            Logger.log("getLuckData", e.getMessage());
                        }
                    }
                });
    }

    public void hideGuideItem() {
        // Hides the guide pulse only when it is visible, so repeated code-3 events have no further
        // effect.
        if (guideItem != null && guideItem.getVisibility() == View.VISIBLE) {
            guideItem.setVisibility(View.GONE);
        }
    }

    public void showLottery(String txt, int status) {
        lotteryText.setText(txt);
        // Status 0 shows the static icon and cancels the looping animation. Any other status plays
        // the looping reward animation instead.
        if (status == 0) {
            lotteryAnim.setVisibility(View.INVISIBLE);
            lotteryAnim.cancelAnimation();
            lotteryImage.setVisibility(View.VISIBLE);
        } else {
            // The guide pulse runs only the first time an active icon is shown. The key lives in a
            // separate preference file and is cleared right after starting. The pulse scales from
            // 1.0 to 1.15 and back in 500ms, decelerating and repeating without end.
            boolean show = SpUtils.getBoolean("file_answer_data", "key_show_lottie_guide", true);
            if (show) {
                guideItem.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(guideItem, "scaleX", 1.0f, 1.15f, 1.0f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(guideItem, "scaleY", 1.0f, 1.15f, 1.0f);
                animatorX.setRepeatCount(ValueAnimator.INFINITE);
                animatorY.setRepeatCount(ValueAnimator.INFINITE);
                animatorSet.setDuration(500);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(animatorX).with(animatorY);
                animatorSet.start();
                SpUtils.putBoolean("file_answer_data", "key_show_lottie_guide", false);
            }
            lotteryAnim.setVisibility(View.VISIBLE);
            lotteryImage.setVisibility(View.GONE);
            lotteryAnim.setImageAssetsFolder("images_day_reward");
            lotteryAnim.setAnimation("data_day_reward.json");
            lotteryAnim.setRepeatCount(ValueAnimator.INFINITE);
            lotteryAnim.playAnimation();
        }
    }

    public void resetLottery() {
        // Runs only while the reward area is visible. It swaps to the static icon and hides the
        // guide pulse.
        if (lotteryLayout != null && lotteryLayout.getVisibility() == View.VISIBLE) {
            lotteryAnim.setVisibility(View.INVISIBLE);
            lotteryImage.setVisibility(View.VISIBLE);
            guideItem.setVisibility(View.GONE);
        }
    }
}
