package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/** Stand-in (see OkHttpUtils): builds a GET request for the URL. */
public class GetBuilder extends OkHttpRequestBuilder {
    @Override
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
