package app.remoteconfig;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

/**
 * Logs every answer and every error; callers override and call super.
 */
public class DefaultCallBack extends SimpleCallBack {

    @Override
    public void onSuccess(Object data) {
        Logger.log("DefaultCallBack", "onSuccess " + data);
    }

    @Override
    public void onError(ApiException e) {
        Logger.printError(e);
    }
}
