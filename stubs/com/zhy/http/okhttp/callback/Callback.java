// Stand-in for okhttputils (com.zhy, not served): what is done with a response.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Turns the response into the result (on the request's thread). */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** progress from 0 to 1 of total bytes, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }
}
