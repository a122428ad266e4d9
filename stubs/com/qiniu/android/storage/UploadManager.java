// Stand-in for the Qiniu Android SDK 8.x (see Zone): uploads a file with Qiniu's form upload
// (a multipart POST of token, key and file to the zone's upload host) through the served OkHttp;
// the handler hears the outcome on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private final Configuration config;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        String url = (config.useHttps ? "https://" : "http://") + config.zone.upHosts()[0];
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(completionHandler, key, new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                JSONObject json = null;
                String error = null;
                try {
                    json = new JSONObject(text);
                    error = json.has("error") ? json.getString("error") : null;
                } catch (Exception e) {
                    error = response.isSuccessful() ? "bad response: " + text : null;
                }
                if (!response.isSuccessful() && error == null) {
                    error = response.message();
                }
                deliver(completionHandler, key, new ResponseInfo(response.code(), error), json);
            }
        });
    }

    private void deliver(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject response) {
        if (handler != null) {
            mainHandler.post(() -> handler.complete(key, info, response));
        }
    }
}
