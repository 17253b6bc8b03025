package com.umeng.analytics;

import android.content.Context;

/** Plain stand-in for the analytics SDK's page calls: it records and sends nothing. */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
