package app.remoteconfig;

import com.appbox.retrofithttp.RetrofitHttpManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's login and account info: the coin balance and the current task, from the quiz server.
 * The sign-in service is not rebuilt: login() is its plain stand-in.
 */
public class UserTaskManager {

    public interface AccountStateListener {
        void accountStateChange();

        void updateAccountInfo();
    }

    private static final UserTaskManager instance = new UserTaskManager();

    private final List<AccountStateListener> listeners = new ArrayList<>();
    private String coin = "0";
    private JSONObject taskInfo;

    public static UserTaskManager getInstance() {
        return instance;
    }

    public synchronized void addListener(AccountStateListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(AccountStateListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<AccountStateListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    public boolean isLogin() {
        return SpUtils.getBoolean("file_user_data", "is_login", false);
    }

    /**
     * The sign-in service is not rebuilt: this stand-in logs the user in at once, stores it, tells
     * the listeners and asks for the account info.
     */
    public void login() {
        SpUtils.putBoolean("file_user_data", "is_login", true);
        for (AccountStateListener listener : copyListeners()) {
            listener.accountStateChange();
        }
        requestAccountInfo();
    }

    /* 拉取账户信息: 金币余额与当前任务 */
    public void requestAccountInfo() {
        RetrofitHttpManager.post("https://api.quizgame.example/user/account_info")
                .execute(new DefaultCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            if (jsonObject.optInt("code") == 1) {
                                JSONObject account = jsonObject.optJSONObject("data");
                                coin = account.optString("coin", "0");
                                taskInfo = account.optJSONObject("task");
                                for (AccountStateListener listener : copyListeners()) {
                                    listener.updateAccountInfo();
                                }
                            }
                        } catch (Exception e) {
                            Logger.logError("UserTaskManager", e);
                        }
                    }
                });
    }

    public String getCoin() {
        return coin;
    }

    /* null while the user has no task */
    public JSONObject getTaskInfo() {
        return taskInfo;
    }

    public String getTaskReward() {
        return taskInfo.optString("reward");
    }

    public String getTaskDesc() {
        return taskInfo.optString("desc");
    }

    public int getTaskProgress() {
        return taskInfo.optInt("progress");
    }

    public int getTaskTarget() {
        return taskInfo.optInt("target");
    }

    public String getTaskUrl() {
        return taskInfo.optString("url");
    }

    /* null when the task has no reward page */
    public String getRewardUrl() {
        return taskInfo.optString("reward_url", null);
    }

    public String getRewardTaskId() {
        return taskInfo.optString("task_id");
    }
}
