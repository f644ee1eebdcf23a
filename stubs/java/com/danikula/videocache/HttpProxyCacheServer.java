/*
 * Stand-in for the audio cache library, which no registry serves: it caches nothing and gives for
 * each url the local proxy address that the cache would serve it from.
 */
package com.danikula.videocache;

import android.net.Uri;

public class HttpProxyCacheServer {

    public String getProxyUrl(String url) {
        return "http://localhost/" + Uri.encode(url);
    }
}
