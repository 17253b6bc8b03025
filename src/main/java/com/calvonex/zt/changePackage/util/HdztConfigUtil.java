/*
 * Loads and serves a single JSON configuration for the app through a lazily created singleton.
 * initConfig takes the JSON text from getFunConfig, which chooses between a previously downloaded
 * cached copy and the file bundled in assets. It parses that text and keeps the whole object, its
 * "functionChooseList" section and a language-specific error-title object. The getters then read
 * sections such as "Html", "HttpURL" and "strings". getUrlPath2 combines a base address from
 * "HttpURL" with a "dir" path from "Html", after filling placeholders from channel, language and
 * login state.
 */
package com.calvonex.zt.changePackage.util;

import android.text.TextUtils;

import com.calvonex.zt.R;
import com.calvonex.zt.changePackage.app.HdztAppMain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class HdztConfigUtil {

    /**
     * Created on the first instance() call; there is no locking around creation.
     */
    private static HdztConfigUtil mInstance = null;
    /**
     * Parsed configuration; after initConfig it is either the parsed file or an empty object,
     * never null.
     */
    public JSONObject mConfigObject;
    public String mFileName = "";
    public String urlJsonStr = "";
    private String mErrorFileName = "Error_title_zh.json";
    private String mTwErrorFileName = "Error_title_tw.json";
    public JSONObject mChooseObject;
    public JSONObject mErrorConfigObject;


    /**
     * initConfig runs again whenever mConfigObject is null. It logs the time it took in
     * milliseconds.
     */
    public static HdztConfigUtil instance() {
        if(mInstance == null) {
            mInstance = new HdztConfigUtil();
        }
        if(mInstance.mConfigObject == null) {
            long start = System.currentTimeMillis();
            mInstance.initConfig();
            HdztLogger.i("config", "init config duration = " + (System.currentTimeMillis() - start));
        }
        return mInstance;

    }

    public String getConfigFile(){

        // the environment is fixed at build time
        final String env = "prd";
        String fileName;
        switch (env){
            case "uat":
                fileName = "Func_uat_https.json";
                break;
            case "prd":
                fileName = "Func_prd_https.json";
                break;
            case "sit":
                fileName = "Func_sit_https.json";
                break;
            default:
                fileName = "Func_prd_https.json";
                break;
        }

        return fileName;

    }

    public static String getDealStrUrl(String dirUrl) {
        if (dirUrl.contains("@channelName@")) {
            HdztChannelUtil btrdChannelUtil = new HdztChannelUtil();
            String channel = btrdChannelUtil.getChannel(HdztAppMain.getApp());
            dirUrl = dirUrl.replace("@channelName@", channel);

        }
        if (dirUrl.contains("@utmContent@")) {
            String utmContent = HdztChannelUtil.getUtmContent(HdztAppMain.getApp());
            dirUrl = dirUrl.replace("@utmContent@", utmContent);

        }
        if (dirUrl.contains("@platform@")) {
            dirUrl = dirUrl.replace("@platform@", "android");

        }
        if (dirUrl.contains("@language@")) {
            dirUrl = dirUrl.replace("@language@", HdztGTConfig.instance().getLanguage());

        }
        if (dirUrl.contains("@loginName@")) {
            dirUrl = dirUrl.replace("@loginName@", HdztGTConfig.instance().mCurName);

        }
        if (dirUrl.contains("@mobilePhone@")) {
            dirUrl = dirUrl.replace("@mobilePhone@", HdztGTConfig.instance().mCurLoginPhone);

        }

        return dirUrl;
    }

    /**
     * Returns the raw JSON text of the configuration, falling back to the bundled asset whenever
     * the cached copy is unusable.
     */
    private String getFunConfig() {
        String fileContent;
        // The cached download is considered only when the build enables config updates and the app
        // is not set to use its local config.
        if (HdztENV.getUpdateConfigSwitch() && !HdztAppMain.getApp().isUseLocalConfig()) {
            HdztLogger.e("Check configuration for updates!");
            // 从本地文件读取 最新配置文件
            fileContent = HdztCacheUtils.readFile(mFileName + HdztDeviceUtil.instance().appVersionCode(HdztAppMain.getApp())).trim();
            if (null == fileContent || fileContent.length() < 1 || !HdztJsonUtil.isJsonData(fileContent)) {
                HdztLogger.e("fileContent is null");
                // 从 assets 目录下面读取默认配置文件
                fileContent = getFromAssets(mFileName);
            } else {
                // json 格式有问题
                try {
                    // This parse only validates the text; its result is discarded, and a failure
                    // swaps in the asset file.
                    new JSONObject(fileContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    HdztLogger.e("fileContent is JSONException");
                    // 从 assets 目录下面读取默认配置文件
                    fileContent = getFromAssets(mFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                    HdztLogger.e("fileContent is JSONException");
                    // 从 assets 目录下面读取默认配置文件
                    fileContent = getFromAssets(mFileName);
                }
            }
        } else {
            HdztLogger.e("Check configuration for updated switches is false!");
            // 从 assets 目录下面读取默认配置文件
            fileContent = getFromAssets(mFileName);
        }
        return fileContent;
    }


    /**
     * Reads an asset as text by concatenating its lines without newline separators, which is
     * enough for JSON. On an exception it returns whatever was read so far, possibly an empty
     * string.
     */
    public String getFromAssets(String fileName) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        StringBuilder result = new StringBuilder();
        try {
            inputReader = new InputStreamReader(HdztAppMain.getApp().getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result.append(line);
            inputReader.close();
            inputReader = null;
            bufReader.close();
            bufReader = null;
            return result.toString();
        } catch (Exception e) {
            try {
                if (inputReader != null) {
                    inputReader.close();
                    inputReader = null;
                }
                if (bufReader != null) {
                    bufReader.close();
                    bufReader = null;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();

        } finally {
            try {
                if (inputReader != null) {
                    inputReader.close();
                }
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result.toString();
    }

    /**
     * Any failure, such as a missing asset or invalid JSON, resets all three objects to empty
     * JSONObjects so the getters never see null. The error titles come from the zh file for
     * "zh_CN" and from the tw file for every other language.
     */
    public void initConfig() {
        try {
            mFileName = getConfigFile();

            urlJsonStr = getFunConfig();

            mConfigObject = new JSONObject(urlJsonStr);
            mChooseObject = mConfigObject.optJSONObject("functionChooseList");
            if (HdztGTConfig.instance().getLanguage().equals("zh_CN")) {
                mErrorConfigObject = new JSONObject(getFromAssets(mErrorFileName));
            }else{
                mErrorConfigObject = new JSONObject(getFromAssets(mTwErrorFileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mConfigObject = new JSONObject();
            mChooseObject = new JSONObject();
            mErrorConfigObject = new JSONObject();
        }
    }

    public JSONObject getErrorConfigObject(){
        return mErrorConfigObject;
    }
    /**
     * Returns null when the config has no "Html" section.
     */
    public JSONObject getHtmlUrlObject() {
        return mConfigObject.optJSONObject("Html");
    }


    public JSONObject getHttpUrlObject() {
        return mConfigObject.optJSONObject("HttpURL");
    }


    /**
     * Gives the raw string stored under urlKey in "Html", or "" when that section is absent.
     */
    public String getHttpIp(String urlKey) {
        if(mConfigObject.optJSONObject("Html") != null) {
            return mConfigObject.optJSONObject("Html").optString(urlKey);
        }
        return "";
    }

    /**
     * Returns "" for a null or empty key, or when "HttpURL" or its entry for urlKey is missing.
     * Otherwise it returns the entry's "real" or "demo" value, chosen by the current account type.
     */
    public String getHttpUrlIp(String urlKey) {
        JSONObject jsonObject;
        String preUrl = "";
        if (urlKey != null && urlKey.length() > 0) {
            jsonObject = getHttpUrlObject();
            if (jsonObject == null) {
                return "";
            }
            jsonObject = jsonObject.optJSONObject(urlKey);
            if (jsonObject == null) {
                return "";
            }
            preUrl = jsonObject.optString(HdztGTConfig.instance().getAccountType() == HdztGTConfig.ACC_TYPE_REAL ? "real" : "demo");
        }
        return preUrl;
    }

    public boolean isShowBTCCGlobal() {
        if (mConfigObject == null) {
            return false;
        }
        return mConfigObject.optBoolean("isShowBTCCGlobal");
    }

    /**
     * HdztConfigCache is checked first, and the lookup is built from the config only when the
     * cache holds nothing or an empty string.
     */
    public String getUrlPath(String key) {
        String path = "";
        path = (String) HdztConfigCache.get(key);
        if (TextUtils.isEmpty(path)) {
            path = getUrlPath2(key);
        }
        return path;
    }

    /**
     * Looks up Html[key]. Its "url" names an entry in HttpURL whose "real" or "demo" value becomes
     * the base, and its "dir" becomes the path. Any exception during the lookup is logged and the
     * method returns "".
     */
    public String getUrlPath2(String key) {
        String dirUrl;
        String urlKey;
        String paramUrl;
        JSONObject jsonObject;
        String preUrl = "";
        try {
            jsonObject = getHtmlUrlObject();
            if (jsonObject == null) {
                return "";
            }
            jsonObject = jsonObject.optJSONObject(key);
            dirUrl = "";
            urlKey = "";
            paramUrl = "";
            if (jsonObject != null) {
                urlKey = jsonObject.optString("url");
                // With no "url" key, preUrl stays "" and only the dir part carries the address.
                if (urlKey != null && urlKey.length() > 0) {
                    JSONObject object = getHttpUrlObject();
                    if (object == null) {
                        return "";
                    }
                    object = object.optJSONObject(urlKey);
                    preUrl = object.optString(HdztGTConfig.instance().getAccountType() == HdztGTConfig.ACC_TYPE_REAL ? "real" : "demo");
                }
                dirUrl = jsonObject.optString("dir");
                dirUrl = getDealStrUrl(dirUrl);

            }

            // paramUrl is always empty here. The three parts are joined by the
            // hdzt_http_url_format string resource.
            return HdztAppMain.getAppString(R.string.hdzt_http_url_format, preUrl, dirUrl, paramUrl);
        } catch (Exception e) {
            HdztLogger.i("getUrlPath=e=" + e.getMessage());
        }
        return "";
    }

    /**
     * For "zh_TW", a key present in "strings-zh-rTW" wins; otherwise the lookup falls back to
     * "strings". A missing key yields "".
     */
    public String getString(String key) {
        if ("zh_TW".equals(HdztGTConfig.instance().getLanguage())) {
            JSONObject stringJson = mConfigObject.optJSONObject("strings-zh-rTW");
            if (stringJson != null && stringJson.has(key)) {
                return stringJson.optString(key);
            }
        }
        JSONObject stringJson = mConfigObject.optJSONObject("strings");
        if (stringJson == null) {
            return "";
        }
        return stringJson.optString(key);
    }

    /**
     * Returns true when the key is absent. This differs from isShowBTCCGlobal, where optBoolean
     * gives false for a missing key.
     */
    public boolean isShowPrivate() {
        if (mConfigObject == null) {
            return false;
        }
        if (mConfigObject.has("isShowPrivate")) {
            return mConfigObject.optBoolean("isShowPrivate");
        }
        return true;
    }
    /**
     * Returns "" when the config is null or has no "agCode".
     */
    public String getAgCode() {
        if (mConfigObject == null) {
            return "";
        }
        if (mConfigObject.has("agCode")) {
            return mConfigObject.optString("agCode");
        }
        return "";
    }

}
