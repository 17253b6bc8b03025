/*
 * Application start-up: stores a static context, installs MultiDex, sets up the shared OkHttp
 * client used by OkHttpUtils, and starts Umeng analytics with automatic page tracking. The
 * remaining overrides give the base class fixed answers for its config hooks.
 */
package com.calvonex.zt.base;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.calvonex.zt.changePackage.app.HdztAppMainS;
import com.calvonex.zt.changePackage.app.HdztBuildConfig_;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HdztApplication extends HdztAppMainS {
    /**
     * Null until onCreate runs, so getAppContext must not be used before the application is
     * created.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getBaseContext();
        MultiDex.install(this);
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Connect and read each give up after 10 seconds; every OkHttpUtils request uses this
        // client.
        okHttpBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        okHttpBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = okHttpBuilder.build();
        OkHttpUtils.initClient(okHttpClient);
        // The fifth argument is the push secret, left null.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "?utm_source=hdzt_meizu&utm_medium=hdzt_meizu&utm_campaign=hdzt_meizu&utm_content=hdzt_meizu&utm_term=hdzt_meizu&page=p2", UMConfigure.DEVICE_TYPE_PHONE, null);
        // AUTO makes Umeng record page views from Activity lifecycle without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    @Override
    public boolean isChangePackage() { return true; }
    @Override
    public void initConfig_() { HdztBuildConfig_.initConfig_(100, "1.0.0", "com.calvonex.zt", 109); }
    @Override
    public boolean setUseLocalConfig_() { return false; }
}
