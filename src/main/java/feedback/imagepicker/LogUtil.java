/*
 * Wraps android.util.Log so that error and info lines go out under one fixed tag, and adds a
 * throwable logger that prints stack traces.
 */
package feedback.imagepicker;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "gw.com.android";


    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }


    public static void logThrowable(Throwable throwable) {
        // Output goes through printStackTrace, not through TAG.
        if (null != throwable) {
            throwable.printStackTrace();
        }
    }


    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Same as logThrowable. LoadingDialog uses it when dismiss() fails.
     */
    public static void logException(Throwable throwable) {
        logThrowable(throwable);
    }

    public static void errorMessage(String msg) {
        logError(TAG, msg);
    }

    public static void infoMessage(String msg) {
        logInfo(TAG, msg);
    }
}
