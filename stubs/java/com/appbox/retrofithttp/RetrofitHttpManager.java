/*
 * Stand-in for the outside HTTP library com.appbox.retrofithttp, which no registry serves: a small
 * working replacement over OkHttp with the members this app calls.
 */
package com.appbox.retrofithttp;

import com.appbox.retrofithttp.request.PostRequest;

public class RetrofitHttpManager {

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
