/*
 * Opens task pages with VIEW intents. openWeb starts from an activity and passes the task id as an
 * extra. openPage starts from the application context, which needs NEW_TASK because it is not an
 * activity.
 */
package app.remoteconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.liquid.box.BaseApplication;

public class TaskRouter {

    /* 打开任务的网页, 携带任务 id */
    public static void openWeb(Activity activity, String taskId, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("task_id", taskId);
        activity.startActivity(intent);
    }

    /* 按 key 打开页面: key_task_page 是当前任务自己的页面 */
    public static void openPage(String key) {
        if (!"key_task_page".equals(key)) {
            Logger.log("TaskRouter", "no page for " + key);
            return;
        }
        Context context = BaseApplication.getContext();
        // The URL comes from UserTaskManager's task info, so the account info must already have
        // loaded a task.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UserTaskManager.getInstance().getTaskUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
