/*
 * Lazily created single instance with one lookup: the app's own versionCode read from the
 * PackageManager, with 0 returned when the package lookup fails.
 */
package com.calvonex.zt.changePackage.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class HdztDeviceUtil {

    private static HdztDeviceUtil mInstance = null;

    public static HdztDeviceUtil instance() {
        if (mInstance == null) {
            mInstance = new HdztDeviceUtil();
        }
        return mInstance;
    }

    /**
     * @return 应用的versionCode, 取不到时返回0
     */
    public int appVersionCode(Context context) {
        try {
            // getPackageName is this app's own package, so the lookup reads the running app's
            // PackageInfo; flags 0 asks for no extra sections.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
