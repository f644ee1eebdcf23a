/*
 * Builds and shows the app's AlertDialogs with fixed Chinese texts. The data passed in fills the
 * messages, and each button hands the user's choice back through RewardCallback, LuckyBoxCallback
 * or a direct login call. The answer result dialog picks its buttons by whether the answer was
 * right and reports the seconds since the answer started. Only the lucky day dialog is kept in a
 * static field, so a second call on the same page refreshes it instead of stacking another one.
 */
package app.remoteconfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.belvalix.answer.home.answer.entity.AnswerEntity;
import com.belvalix.answer.home.answer.entity.LottieEntry;
import com.belvalix.answer.home.answer.entity.LuckListEntry;
import com.belvalix.answer.home.answer.entity.QuestionEntity;

import java.text.DecimalFormat;

/**
 * The app's dialogs: each shows what it is given, and its buttons call back.
 */
public class DialogHelper {

    /**
     * What the answer result and error dialogs report: relive, collect, collect double, next.
     */
    public interface RewardCallback {
        void onWatchAd();

        void onReward();

        void onRewardDouble();

        /**
         * Called from both the error dialog and the wrong-answer branch of the result dialog.
         */
        void onJump();
    }

    /**
     * true when the user goes on answering, false when the box dialog is only closed.
     */
    public interface LuckyBoxCallback {
        void onResult(boolean isShow);
    }

    /* 幸运日弹窗 */
    public static AlertDialog luckyDayDialog;

    /**
     * The start button has no click handler, so the listener is what runs when that button closes
     * the dialog, as it also does for back or an outside tap.
     */
    public static void showWelcomeDialog(Activity activity, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("欢迎")
                .setMessage("听歌猜歌名，答对赢金币")
                .setPositiveButton("开始答题", null)
                .setOnDismissListener(listener)
                .show();
    }

    public static void showLoginDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("登录")
                .setMessage("登录后即可答题领金币")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the user logged in and notifies the account listeners; the dialog
                        // closes by itself after the click.
                        UserTaskManager.getInstance().login();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showErrorDialog(Activity activity, String message, final RewardCallback callback) {
        // Not cancelable, so back or an outside tap cannot close it, and the user's only way out
        // is the next-question button, which calls onJump.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("下一题", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onJump();
                    }
                })
                .show();
    }

    /**
     * Right (is_right 1): collect or collect double. Wrong: relive or next. Both show the time taken
     * since answerStartTime.
     */
    public static void showAnswerResultDialog(Activity activity, QuestionEntity question, AnswerEntity answer,
                                              long answerStartTime, final RewardCallback callback) {
        // Integer division truncates: a start 12,900 ms ago shows 12 seconds.
        String usedTime = "用时 " + (System.currentTimeMillis() - answerStartTime) / 1000 + " 秒";
        // Not cancelable, so each outcome leaves only through one of its two buttons, and exactly
        // one callback fires.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        // Any is_right other than 1, including 0 or an unexpected code, takes the wrong-answer
        // branch.
        if (answer.isIs_right() == 1) {
            // The 0.## pattern drops trailing zeros and keeps at most two decimals: 5.0 shows 5
            // and 1.256 shows 1.26.
            builder.setTitle("回答正确")
                    .setMessage("奖励 +" + new DecimalFormat("0.##").format(answer.getReward()) + " 金币\n" + usedTime)
                    .setPositiveButton("领取", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onReward();
                        }
                    })
                    .setNegativeButton("翻倍领取", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onRewardDouble();
                        }
                    });
        } else {
            // The correct song name is read from the question's subject info, so the question must
            // carry that info here.
            builder.setTitle("回答错误")
                    .setMessage("正确答案：" + question.getSubject_info().getSubject_name() + "\n" + usedTime)
                    .setPositiveButton("复活", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onWatchAd();
                        }
                    })
                    .setNegativeButton("下一题", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onJump();
                        }
                    });
        }
        builder.show();
    }

    public static void showEvaluationGuideDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("喜欢就给个好评吧")
                .setMessage("你的评价是对我们最大的鼓励")
                .setPositiveButton("好的", null)
                .show();
    }

    public static void showNoviceExtractDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("新手提现")
                .setMessage("答题赚到的金币可以提现啦")
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * Each box becomes one title：desc line, and trim drops the last newline. The list is read
     * directly, so it must not be null.
     */
    public static void showLuckyBoxDialog(Activity activity, LottieEntry.DataBean data, final LuckyBoxCallback callback) {
        StringBuilder boxes = new StringBuilder();
        for (LottieEntry.DataBean.LuckyListBean box : data.getLucky_list()) {
            boxes.append(box.getTitle()).append("：").append(box.getDesc()).append('\n');
        }
        // Not cancelable, so the dialog can only be left through a button that reports the choice.
        new AlertDialog.Builder(activity)
                .setTitle("幸运宝箱")
                .setMessage(boxes.toString().trim())
                .setCancelable(false)
                .setPositiveButton("继续答题", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(true);
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(false);
                    }
                })
                .show();
    }

    /* a dialog still showing on the same page is refreshed in place */
    public static void showLuckyDayDialog(Context context, LuckListEntry entry) {
        // Reuse needs a dialog that is still showing and whose base context is this same context.
        // The cast relies on the dialog's context being a ContextWrapper.
        if (luckyDayDialog != null && luckyDayDialog.isShowing()
                && ((ContextWrapper) luckyDayDialog.getContext()).getBaseContext() == context) {
            luckyDayDialog.setTitle(entry.getData().getTitle());
            luckyDayDialog.setMessage(entry.getData().getDesc());
            return;
        }
        // The new dialog replaces the field even when an older one on another page is still
        // showing.
        luckyDayDialog = new AlertDialog.Builder(context)
                .setTitle(entry.getData().getTitle())
                .setMessage(entry.getData().getDesc())
                .setPositiveButton("知道了", null)
                .show();
    }
}
