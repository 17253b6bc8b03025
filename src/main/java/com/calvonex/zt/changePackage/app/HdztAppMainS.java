/*
 * Fixes the start-up order for subclasses: the base onCreate registers the instance, then
 * initConfig_ runs, and only then is setUseLocalConfig_'s result stored in useLocalConfig.
 */
package com.calvonex.zt.changePackage.app;

public abstract class HdztAppMainS extends HdztAppMain {

    @Override
    public void onCreate() {
        super.onCreate();
        initConfig_();
        useLocalConfig = setUseLocalConfig_();
    }

    public abstract boolean isChangePackage();

    public abstract void initConfig_();

    /**
     * @return isUseLocalConfig()的值
     */
    public abstract boolean setUseLocalConfig_();
}
