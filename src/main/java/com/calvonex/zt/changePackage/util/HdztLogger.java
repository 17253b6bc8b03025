/*
 * Thin wrapper over android.util.Log at debug, info and error level. The one-argument forms log
 * under the fixed tag "Hdzt", and the two-argument forms log under the caller's tag.
 */
package com.calvonex.zt.changePackage.util;

import android.util.Log;

/**
 * 日志输出
 */
public class HdztLogger {

    private static final String TAG = "Hdzt";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
