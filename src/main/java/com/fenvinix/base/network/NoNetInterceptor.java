/*
 * An OkHttp interceptor that checks connectivity on every call and, when no active network is
 * connected, rewrites the request with a cache-only directive before passing it down the chain.
 */
package com.fenvinix.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvinix.base.tools.app.AppContextUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network connection the request is answered from the HTTP cache only.
 */
public class NoNetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With FORCE_CACHE OkHttp never goes to the network, so a request the cache cannot answer
        // gets a 504 response instead of being sent.
        if (!isNetworkConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }

    private static boolean isNetworkConnected() {
        Context context = AppContextUtils.Companion.getMContext();
        // A missing context or connectivity service counts as online, which leaves the request
        // untouched.
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
