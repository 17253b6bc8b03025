/*
 * Static holder for build values: initConfig_ stores appId and versionCode for the getters, which
 * return 0 until it runs. getENV and isUpdateConfigSwitch return constants.
 */
package com.calvonex.zt.changePackage.app;

public class HdztBuildConfig_ {

    private static int appId;
    private static int versionCode;

    public static void initConfig_(int appId, String versionName, String packageName, int versionCode) {
        HdztBuildConfig_.appId = appId;
        HdztBuildConfig_.versionCode = versionCode;
    }

    public static String getENV() {
        return "prd";
    }

    public static int getAppId() {
        return appId;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static boolean isUpdateConfigSwitch() {
        return true;
    }
}
