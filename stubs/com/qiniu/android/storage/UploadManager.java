// Stand-in for the Qiniu Android SDK 8.x (see Zone): uploads a file with Qiniu's form upload
// (a multipart POST of token, key and file to the zone's upload host) through the served OkHttp,
// on the calling thread, and returns the outcome.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private final Configuration config;
    private final OkHttpClient client;

    public UploadManager(Configuration config) {
        this.config = config;
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** Blocks until the upload ends, so it must not run on the main thread. */
    public ResponseInfo syncPut(File file, String key, String token, UploadOptions options) {
        // Only the first host is tried, with no retry, and options is ignored, so there is no
        // progress, cancellation or extra params; the Qiniu SDK falls back to the zone's other
        // hosts and honours UploadOptions.
        String url = (config.useHttps ? "https://" : "http://") + config.zone.upHosts()[0];
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            String error;
            try {
                JSONObject json = new JSONObject(text);
                error = json.has("error") ? json.getString("error") : null;
            } catch (Exception e) {
                error = response.isSuccessful() ? "bad response: " + text : null;
            }
            if (!response.isSuccessful() && error == null) {
                error = response.message();
            }
            return new ResponseInfo(response.code(), error);
        } catch (IOException e) {
            return new ResponseInfo(-1, e.toString());
        }
    }
}
