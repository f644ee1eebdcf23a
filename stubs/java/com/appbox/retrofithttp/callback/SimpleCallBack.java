/*
 * Stand-in for the outside HTTP library com.appbox.retrofithttp: the answer of a request, delivered
 * on the main thread; onSuccess gets the response body as a String.
 */
package com.appbox.retrofithttp.callback;

import com.appbox.retrofithttp.exception.ApiException;

public abstract class SimpleCallBack {

    public abstract void onSuccess(Object data);

    public abstract void onError(ApiException e);
}
