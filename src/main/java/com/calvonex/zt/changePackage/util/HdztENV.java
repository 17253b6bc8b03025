/*
 * Decides the build environment once, from HdztBuildConfig_.getENV(), when the class loads. It
 * also exposes build flags, the app id and the encryption key string for the environment.
 */
package com.calvonex.zt.changePackage.util;

import com.calvonex.zt.R;
import com.calvonex.zt.changePackage.app.HdztAppMain;
import com.calvonex.zt.changePackage.app.HdztBuildConfig_;

public class HdztENV {

    /**
     * Each flag is computed once during class initialisation; isRelease is always false.
     */
    private static final boolean isUat = ("uat").equals(HdztBuildConfig_.getENV());
    private static final boolean isRelease = false;
    private static final boolean isPrd = ("prd").equals(HdztBuildConfig_.getENV());
    private static final boolean isSit = ("sit").equals(HdztBuildConfig_.getENV());

    static {
        // Class loading fails with IllegalArgumentException unless ENV is "uat", "prd" or "sit",
        // so any first use of HdztENV throws in that case.
        if (!(isUat || isRelease || isPrd || isSit)) {
            throw new IllegalArgumentException("ENV is illegal,please verify your environment in build.gradle.. ENV = " + HdztBuildConfig_.getENV());
        }
    }

    /**
     * 测试环境
     */
    public static boolean isUat() {
        return isUat;
    }

    public static boolean isPrd() {
        return isPrd;
    }
    /**
     * 是否为发版本
     */
    public static boolean isRelease() {
        return isRelease;
    }


    public static int getAppId(){
        return HdztBuildConfig_.getAppId();
    }

    public static boolean getUpdateConfigSwitch(){
        return HdztBuildConfig_.isUpdateConfigSwitch();
    }

    /**
     * The UAT key resource is used only in UAT; SIT and PRD both get the production key.
     */
    public static String encryptKey() {
        if (isUat) {
            // 测试环境  密钥
            return HdztAppMain.getAppString(R.string.hdzt_encrypt_key_uat);
        } else {
            //正式环境  密钥
            return HdztAppMain.getAppString(R.string.hdzt_encrypt_key_prd);
        }
    }

    public static String encryptPrdKey() {
        return HdztAppMain.getAppString(R.string.hdzt_encrypt_key_prd);
    }
}
