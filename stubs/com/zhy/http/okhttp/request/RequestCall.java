/*
 * Runs callbacks on OkHttp's worker thread, unlike okhttputils, which posts them to the main
 * thread; the id passed is always 0.
 */
package com.zhy.http.okhttp.request;

import java.io.IOException;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in (see OkHttpUtils): runs the request asynchronously on the helper's OkHttp client and
 * calls back onResponse(body, id) on a 2xx answer, onError(call, exception, id) otherwise.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        callback.onResponse(response.body().string(), 0);
                    } else {
                        callback.onError(call, new IOException("HTTP " + response.code()), 0);
                    }
                } catch (IOException e) {
                    callback.onError(call, e, 0);
                } finally {
                    response.close();
                }
            }
        });
    }
}
