// Stand-in for okhttputils (com.zhy, not served): requests made with the served OkHttp; answers
// reach the callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Runs this on the main thread. */
    public void post(Runnable runnable) {
        // okhttputils' static post() begins a POST request; this instance post only runs a task on
        // the main thread.
        mainHandler.post(runnable);
    }
}
