/*
 * Checks a server for a newer configuration file and installs it. getFilePath posts device and
 * channel parameters and compares the returned version with the stored one. When they differ, it
 * calls getFileContent to download the file, which checks its companyId, caches it and reloads
 * HdztConfigUtil. Outcomes reach mMvp as successShow(1) or failShow(1), but only when isBlocking
 * is true.
 */
package com.calvonex.zt.changePackage.util;

import android.app.Activity;
import android.util.Log;

import com.calvonex.zt.changePackage.HdztGetFilePathBean;
import com.calvonex.zt.changePackage.app.HdztAppMain;
import com.calvonex.zt.changePackage.app.HdztBuildConfig_;

import java.util.HashMap;

import org.json.JSONObject;

public class HdztHttpPresenterBtrd extends HdztBasePresenter {


    private HdztGetFilePathBean btrdGetFilePathBean;
    private String TAG = "HttpPresenter";
    /**
     * Filled by getFilePath and sent again unchanged as the query parameters of getFileContent, so
     * the two calls share the same values.
     */
    private HashMap paramaters = new HashMap();
    public HdztMvpRequestStatus mMvp;

    public HdztHttpPresenterBtrd(HdztMvpRequestStatus mBtrdMvpRequestStatus) {
        mMvp = mBtrdMvpRequestStatus;
    }

    public HdztHttpPresenterBtrd() {
    }


    public void getFilePath(final Activity activity, final boolean isBlocking) {
        final String url = HdztConfigUtil.instance().getUrlPath("getFilePath");
        HdztChannelUtil btrdChannelUtil = new HdztChannelUtil();
        String methodChannel = btrdChannelUtil.getChannel(HdztAppMain.getApp());
        Log.d(TAG, "getFilePath渠道: " + methodChannel);
        btrdChannelUtil.getChannelInfo(methodChannel);
        int companyType = HdztENV.getAppId();
        // An app id of 10 is reported as "main"; any other id is reported as "vest".
        paramaters.put("type", companyType == 10 ? "main" : "vest");
        paramaters.put("methodChannel", methodChannel);
        paramaters.put("clientType", "android");
        paramaters.put("versionApp", HdztBuildConfig_.getVersionCode());
        // For example, app id 10 gives "btcc10_android".
        paramaters.put("vestName", "btcc" + companyType + "_android");
        paramaters.put("companyId", HdztConfigUtil.instance().mConfigObject.optString("companyId"));
        paramaters.put("telphone", HdztGTConfig.instance().getLoginPhone());
        // gson is not declared in this class, so it comes from HdztBasePresenter.
        final String mParamer = gson.toJson(paramaters);
        Log.i(TAG, "paramaters=" + mParamer);
        Log.i(TAG, "paramaters=" + url);
        HdztRequestManager.getInstance(activity).requestPostByAsynJson(url, mParamer, "", new HdztReqCallBack() {
            @Override
            public void onReqSuccess(Object result) {
                try {
                    Log.i(TAG, "是否有新的配置文件--" + "paramaters=" + result.toString());
                    btrdGetFilePathBean = gson.fromJson(result.toString(), HdztGetFilePathBean.class);
                    HdztGetFilePathBean.Data data = btrdGetFilePathBean.getData();
                    String version = data.getVersion();
                    String filePath = data.getFilePath();
                    HdztLogger.d("Version", HdztGTConfig.instance().getConfigVersion() + "=版本对比= " + version);
                    // A different version string in either direction triggers the download, so
                    // this is an inequality test, not a newer-than test.
                    if (!HdztGTConfig.instance().getConfigVersion().equals(version)) {
                        getFileContent(activity, version, filePath, isBlocking);
                    } else {
                        // The version already matches, yet a blocking caller still receives
                        // failShow(1), meaning no new config was applied.
                        if (isBlocking) {
                            mMvp.failShow(1);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (isBlocking) {
                        mMvp.failShow(1);
                    }
                    Log.d("Versionaaaaaaaaaa", "e=" + e.getMessage());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (isBlocking) {
                    mMvp.failShow(1);
                }
                HdztLogger.d("Version", "GetFilePathBean onReqFailed = " + errorMsg);
            }
        });
    }

    /**
     * Downloads the file at url and applies it only if its "companyId" equals the one in the
     * current config. A missing companyId reads as 0 through optInt.
     */
    public void getFileContent(final Activity context, final String version, String url, final boolean isBlocking) {
        HdztLogger.i(TAG, "getFileContent");
        HdztRequestManager.getInstance(context).requestGetByAsyn(url, paramaters, "", new HdztReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String jsonStr = result.toString().trim();
                HdztLogger.i("Version", isBlocking + "配置文件下发成功");
                HdztLogger.i("Version", isBlocking + "getFileContent jsonStr =" + jsonStr);
                try {
                    JSONObject mDownJson = new JSONObject(jsonStr);
                    int mConfigId = mDownJson.optInt("companyId");
                    if ((HdztConfigUtil.instance().mConfigObject.optInt("companyId")) == mConfigId) {
                        // The version is saved before the file is written, and the write uses the
                        // same name that getFunConfig reads.
                        HdztGTConfig.instance().saveConfigVersion(version);
                        HdztCacheUtils.writeFile(HdztConfigUtil.instance().mFileName + HdztDeviceUtil.instance().appVersionCode(HdztAppMain.getApp()), jsonStr);
                        // Reparses immediately, so the downloaded content is used on this call
                        // only if getFunConfig's switches allow the cached copy.
                        HdztConfigUtil.instance().initConfig();
                        Log.i("Version", "配置文件成功");
                        if (isBlocking) {
                            mMvp.successShow(1);
                        }
                    } else {
                        if (isBlocking) {
                            mMvp.failShow(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("Version", "eeee=" + e.getMessage());
                    if (isBlocking) {
                        mMvp.failShow(1);
                    }
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (isBlocking) {
                    mMvp.failShow(1);
                }
                HdztLogger.d("Version", "getFileContent onReqFailed = " + errorMsg);
            }
        });
    }

}
