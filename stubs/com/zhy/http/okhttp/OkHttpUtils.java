package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the okhttputils library (com.zhy:okhttputils, which no registry here serves), with
 * the members HomePresenter and HdztApplication call: it holds the OkHttp client and hands out GET
 * request builders.
 */
public class OkHttpUtils {
    private static OkHttpClient client = new OkHttpClient();

    /** Sets the client every later request goes through. */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    /** A builder for a GET request. */
    public static GetBuilder get() {
        return new GetBuilder();
    }
}
