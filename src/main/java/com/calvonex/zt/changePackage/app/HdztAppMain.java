/*
 * Keeps the running Application in a static field set in onCreate, so static helpers can reach
 * resources and the files directory; useLocalConfig is a flag that subclasses fill in.
 */
package com.calvonex.zt.changePackage.app;

import android.app.Application;

public class HdztAppMain extends Application {

    private static HdztAppMain mApp;

    public boolean useLocalConfig = false;

    public static HdztAppMain getApp() {
        return mApp;
    }

    public static String getAppString(int resId, Object... formatArgs) {
        // mApp is assigned only in onCreate, so this and getApp are usable only after the
        // Application has been created.
        return mApp.getString(resId, formatArgs);
    }

    public boolean isUseLocalConfig() {
        return useLocalConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
    }
}
