package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/** Stand-in (see OkHttpUtils): a request builder holding the URL; build() makes the call. */
public abstract class OkHttpRequestBuilder {
    protected String url;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public abstract RequestCall build();
}
