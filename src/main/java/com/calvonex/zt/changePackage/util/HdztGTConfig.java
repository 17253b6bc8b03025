/*
 * Keeps the app's settings and login state in one shared object backed by Android
 * SharedPreferences: a system file named "GTS2" and a per-user file opened on demand. instance()
 * hands out the shared object and, while its system preferences are still null, calls
 * readPreference, which opens the file, merges older login-name lists, picks the default language
 * from the device country and sets the account type to real. Most getters and setters then read or
 * write one key in the system file. Several build that key from mCurLoginPhone, mCurName or a
 * product code, so those fields must be set before the call. The directory helpers use external
 * storage when it is mounted and the app cache directory otherwise.
 */
package com.calvonex.zt.changePackage.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Environment;

import com.calvonex.zt.changePackage.app.HdztAppMain;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 对相关的参数进行读写控制。
 */
public class HdztGTConfig {
    public static final String FROM_NEEDLOGIN = "from_need_login";

    /**
     * Static and not final, so any caller can replace it at runtime, and every instance sees the
     * new value.
     */
    public static String captchaId = "YOUR_CAPTCHA_ID";


    public static final String SYSTEM_ERROR = "10036";

    /** 待结算 */
    public static final String   WAITDEAL               = "10035";

    public static final String GET_HAS_AUTH_STAUTS = "get_has_auth_stauts";

    public static final String GET_HAS_TRADE_STAUTS = "get_has_trade_stauts";

    public static final String GETQUOTETYPE = "getquotetype";
    public static final String GETUUID = "getuuid";

    public static final String KYC1 = "KYC1";
    public static final String KYC2_BANK = "KYC2_BANK";
    public static final String KYC2_IDCARD = "KYC2_IDCARD";

    public static final String NEWS_TYPE_RECOMMEND = "0";
    public static final int VERIFIED_INFO = 10;

    /** 空心K线显示 */
    public final static String PREF_HOLLOW_LINE = "keephollowklineshow";
    /** 保持屏幕开启 */
    public static final String PREF_KEEP_SCREEN = "keepscreenonopen";
    /**
     * Preference key under which a caller stores whether quotes use the larger price font; nothing
     * in this class reads it.
     */
    public static final String PREF_BIG_QUOTE = "priceFontBig";

    /**
     * Keys for first-use flags, read and written through the generic boolean accessors below.
     */
    public static final String PREF_USER_HELP = "userfirst";
    public static final String PREF_USER_FIRSTPRIVATE = "userfirstPrivate";

    /** 新价显示 */
    public final static String PREF_NEW_PRICE = "keepcurrentklineshow";

    public final static String PREF_QUOTE_GUIDE1 = "QuoteGuide1";
    public final static String PREF_QUOTE_GUIDE2 = "QuoteGuide2";
    public final static String PREF_QUOTE_GUIDE3 = "QuoteGuide3";
    public final static String PREF_CHART_MENU_GUIDE = "ChartMenuGuide";
    public final static String PREF_HOME_MENU_GUIDE = "HomeMenuGuide";
    public final static String PREF_MORE_MENU_GUIDE = "MoreMenuGuide";
    public final static String PREF_POSITION_GUIDE = "PositionLayerGuide";
    public final static String PREF_OENKEY_CLOSE_GUIDE = "OnekeyCloseGuide";
    public final static String PREF_OENKEY_CLOSE_CONFIRM = "OnekeyCloseConfirm";

    public final static String PREF_ORDER_TRADE = "pendingOrderNoticeTrade";
    public final static String PREF_ORDER_QUOTE = "pendingOrderNoticeQuote";
    public final static String PREF_ORDER_ONLIVE = "pendingOrderNoticeOnlive";
    public final static String PREF_ORDER_NOTICE_SOUND = "pendingOrderNoticeSoundOnisopen";
    public final static String PREF_ORDER_NOTICE_SHAKE = "pendingOrderNoticeVibratorOnisopen";
    public final static String PREF_ORDER_NEWS = "pendingOrderNoticeNews";
    public final static String PREF_POSITION_PRODUCT_TYPE = "positionProductType";

    /** 上涨显示 */
    public final static String PREF_RISE_QUOTE = "riseQuote";

    /** 自动登录 */
    public final static String PREF_AUTO_LOGIN = "openAutoLoginisopen2";
    public final static String PREF_NEWS_IMPORTANT_LABEL = "newsImportantLabel";
    public final static String PREF_NEWS_RECOMMEND_LABEL = "newsRecommendLabel";

    /**
     * Suffix added after a phone number to form the key that holds the login name for the real
     * account, e.g. "p1" becomes "p1PhoneRealAccount".
     */
    private static final String PREF_PHONE_REAL_ACCOUNT = "PhoneRealAccount";
    /**
     * The demo-account counterpart of the key above; getPhoneLoginInfo falls back to it for every
     * account type other than real.
     */
    private static final String PREF_PHONE_DEMO_ACCOUNT = "PhoneDemoAccount";
    public static final String PREF_REAL_ACCOUNT_LOGINED = "realAccountLogined";

    /**
     * Static and in memory only, so it is shared by all instances and is false again whenever the
     * process starts.
     */
    public static boolean USER_CLICK_SUSPENSION = false; //是否已点击，默认没有点击

    /** 保持资金记录 */
    public final static String PREF_ASSET_SHOW = "KeepAssetsshow";

    /** 是否第一次使用 */
    public final static String PREF_LOCAL_FIRST_LOGIN = "_localFirstLogin";

    /**
     * Holds either COLOR_RED_RISE or COLOR_GREEN_RISE, as written by savePrefColorConfig.
     */
    private final static String PREF_COLOR_CONFIG = "ColorConfig";

    /** 配置文件版本 */
    public final static String PREF_CONFIG_VERSION = "ConfigVersion";

    /**
     * Keys for counters and flags that callers pass to the generic accessors such as
     * getNotifiCount or setIntValue.
     */
    public final static String KF5COUNT = "KF5UnReadNum";
    public final static String COLLECTION_TIME = "collectionTime";
    public final static String COLLECTION_TYPE = "collectionType";
    public final static String DEVICES_ID_TYPE = "devicesIdType";
    /**
     * Keys for the token, client id and phone number of the phone-number login, each stored as a
     * string in the system file.
     */
    private final static String GET_MOBI_TOKEN = "mobitoken";
    private final static String GET_MOBI_C_ID = "mobi_cid";
    private final static String GET_MOBI_PHONE = "mobiPhone";
    private final static String GET_SAVE_LOGIN_PHONE = "get_save_login_phone";
    private final static String GET_USER_PROTOCOL_STATUS = "userProtocolStatus";
    private final static String GET_CLICK_DEPOSIT_WITHDRAW = "userClickDepositOrWithdraw";
    /* 跳转到qq */
    public static final String INTENT_QQ = "mqqwpa://im/chat?chat_type=wpa&uin=00000000&version=1";
    public static final String IS_SHOW_MAKER_OPPO = "is_show_maker_oppo";
    public final static String PERSONALCOUNT = "personalcount";
    public final static String TOTALCOUNT = "totalCount";
    public final static String QUOTE_FRAGMENT_POSITION = "Quote_Fragment_Position";
    public static final String USER_EXIT_LOGIN = "user_exit_login";
    public static final int MAX_LOGIN_LIST_SIZE = 10;
    public static final String USER_HAS_LOGIN = "userLogin";

    public static final String USER_ADD_SELF = "userAddSelf";
    /**
     * Login-session flags and fields below are plain instance fields that are never written to
     * preferences, so they start at their defaults in each new process.
     */
    public boolean isFromLogin = false;
    /** false 登录，true 切换帐号登录 */
    public boolean isChangeAccountLogin = false;

    public boolean isPhoneLogin = false;
    /**
     * 当前登录的手机号
     */
    public String mCurLoginPhone = "";
    /**
     * Selects the per-user file in readUserPreference and prefixes the donate key, so it must be
     * set before those calls.
     */
    public String mCurName = "";
    public String mUserPwd = "";
    /** 当前登录的真实姓名 */
    public String mCurRealName = "";
    /** 上次登录成功时的账户类型 0游客,1实盘账户 ,2模拟账户 */
    public int mLastAccountType = ACC_TYPE_GUEST;
    /** 是否需要被踢掉线(去掉重复出现的提示) */
    public boolean mHasKickOut = false;

    /** 通知是否已经展示过 */
    public boolean hasNotify = false;
    public boolean hasShowMain = false;
    /** 是否有新版 */
    public boolean hasNewVersion = false;
    /** 是否加载过首页弹窗广告 */
    public boolean loadedAdsPop = false;
    /** 是否加载过行情弹窗广告 */
    public boolean loadedQuoteAdsPop = false;
    /** 是否加载过交易弹窗广告 */
    public boolean loadedTradeAdsPop = false;
    /** 是否加载过我的弹窗广告 */
    public boolean loadedMeAdsPop = false;

    public static String mCurGroupName = "";

    public boolean isSubscribed = false;

    /**
     * Empty until getRootDirectory or getRootDirectoryFirst resolves it. After that the cached
     * path is reused even if the storage state changes.
     */
    private String mRootDirectory = "";
    /**
     * The constructor sets guest, but readPreference sets real, so an object from instance()
     * reports real until setAccountType is called. saveLoginType, savePhoneLoginInfo and
     * getLoginName all depend on it.
     */
    private int mAccountType = ACC_TYPE_GUEST;
    public static final int ACC_TYPE_GUEST = 0;
    public static final int ACC_TYPE_REAL = 1;
    public static final int ACC_TYPE_DEMO = 2;
    /**
     * ACC_TYPE_PHONE and ACC_TYPE_INFO_SUCCESS both equal 3, so a stored 3 cannot tell the two
     * apart.
     */
    public static final int ACC_TYPE_PHONE = 3;
    public static final int ACC_TYPE_INFO_SUCCESS = 3;

    public String popTitle="";
    public String popContent="";
    public String popUrl="";

    /**
     * Created when the class loads. instance() still checks for null and rebuilds it if needed.
     */
    private static HdztGTConfig mOwnConfig = new HdztGTConfig();

    private String TAG = "GTConfig";
    public Gson gson = new Gson();

    /**
     * Null until readPreference runs. Most accessors dereference it directly and so need
     * instance() to have been used first; only getLanguage, getPrefColorConfig and
     * getConfigVersion check it for null.
     */
    private SharedPreferences mSysPreferences = null;
    /**
     * Null until readUserPreference runs; the product-range methods check it and fall back or do
     * nothing.
     */
    private SharedPreferences mUsrPreferences = null;

    /**
     * Base file name. The per-user file appends mCurName, e.g. "u1" gives "GTS2u1".
     */
    private static final String PREF_NAME = "GTS2";

    private static final String PREF_LAST_LOGIN_NAME = "LoginName";
    private static final String PREF_LAST_LOGIN_TYPE = "AccType";
    private static final String PREF_REMEMBER_PASSWORD = "RememberPw";
    /**
     * Holds the recent login names joined by commas. The older "NameListreal" and "NameListdemo"
     * variants are folded into it by setLoginList.
     */
    private static final String PREF_LOGIN_NAME_LIST = "NameList";
    private static final String PREF_ONCE_LIST = "Once_List";
    private static final String PREF_LANGUAGE = "Language";

    /**
     * Language codes are split on "_" by configureLanguage into language and country parts.
     */
    public static final String LANG_ZH_CN = "zh_CN";
    public static final String LANG_ZH_TW = "zh_TW";
    public static final String LANG_EN = "en";
    /**
     * These key parts come after mCurLoginPhone; the two lot keys also end with a product code id.
     */
    private static final String DEFAULT_TRADE_CODEID = "defaultTradeCodeId";
    private static final String DEFAULT_TRADE_LOT_MARKER = "defaultTradeLotMarket";
    private static final String DEFAULT_TRADE_LOT_LIMIT = "defaultTradeLotLimit";

    public static final String GET_SAVE_DEPOSIT_STAUTS = "get_save_deposit_stauts";

    /**
     * Not final: readPreference overwrites it with LANG_ZH_TW or LANG_ZH_CN from the device
     * country.
     */
    public static String DEFAULT_LANGUAGE = LANG_ZH_CN;
    /**
     * Stored values for the rise and fall color scheme; red-rise is the default wherever none is
     * saved.
     */
    public static final String COLOR_RED_RISE = "redGreen";
    public static final String COLOR_GREEN_RISE = "greenRed";


    /**
     * Public, so a directly constructed object is separate from the shared one and has null
     * preferences until readPreference is called on it.
     */
    public HdztGTConfig() {
        mAccountType = ACC_TYPE_GUEST;
    }

    /**
     * Returns the shared object. The null check on mSysPreferences means the first call loads
     * preferences and resets the account type to real, while later calls return the object
     * unchanged.
     */
    public static HdztGTConfig instance() {
        if (null == mOwnConfig) {

            mOwnConfig = new HdztGTConfig();

            HdztLogger.i("新建GTConfig对象！");
        }

        if (null == mOwnConfig.mSysPreferences) {
            mOwnConfig.readPreference(HdztAppMain.getApp());

        }

        return mOwnConfig;
    }

    /**
     * Deletes the children first, recursing into subdirectories, then the file itself. The result
     * reports only that final delete. A plain file skips the loop because listFiles gives null for
     * it. A path that does not exist returns false, and a directory whose children could not be
     * deleted also fails to delete.
     */
    public static boolean deleteExternalDirectory(File file) {
        //判断文件是否存在
        if (file.exists()) {
            //取得这个目录下的所有子文件对象
            File[] files = file.listFiles();
            //遍历该目录下的文件对象
            for (int i = 0; files != null && i < files.length; i++) {
                //如果是文件夹或者目录就递归删除目录里面的内容
                if (files[i].isDirectory()) {
                    deleteExternalDirectory(files[i]);
                } else {
                    //删除子文件
                    files[i].delete();
                }
            }
        }
        //删除目录本身
        boolean flag = file.delete();
        return flag;
    }

    /**
     * Goes through getRootDirectory, so the root is created if missing, but the "log" subdirectory
     * itself is not created here.
     */
    public String getRootLogDirectory() {
        return getRootDirectory() + File.separator + "log";
    }

    /**
     * Resolves the root once and caches it: external storage plus "/BT_Global" when the state is
     * MEDIA_MOUNTED, otherwise the absolute path of the app cache directory. The directory is
     * recreated on any call that finds it missing, and the result of mkdirs is not checked.
     */
    public String getRootDirectory() {
        //判断mRootDirectory 是否为空或者""，
        if (mRootDirectory == null || "".equals(mRootDirectory)) {
            String state = Environment.getExternalStorageState();
            HdztLogger.i(TAG, "externalStorageState=" + state);
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mRootDirectory = Environment.getExternalStorageDirectory() + "/BT_Global";
            } else {
                mRootDirectory = HdztAppMain.getApp().getCacheDir().getAbsolutePath();
            }
        }
        //创建当前文件夹
        File file = new File(mRootDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        //将mRootDirectory 测试输出打印
        HdztLogger.i("mRootDirectory = " + mRootDirectory + ";" + new File(mRootDirectory).exists());
        return mRootDirectory.toString();
    }

    /**
     * 删除原先的本地ParamConfig数据库
     */
    public void getRootDirectoryFirst() {
        //判断mRootDirectory 是否为空或者""，
        if (mRootDirectory == null || "".equals(mRootDirectory)) {
            // Resolves and caches the root the same way as getRootDirectory, without creating the
            // directory, so a later getRootDirectory reuses this choice.
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mRootDirectory = Environment.getExternalStorageDirectory() + "/BT_Global";
            } else {
                mRootDirectory = HdztAppMain.getApp().getCacheDir().getAbsolutePath();
            }
        }
        //删除旧版本的ParamConfig数据库
        String filePath = mRootDirectory + "/ParamConfig.db";
        File root = new File(mRootDirectory);
        File willDeleteFile = new File(filePath);
        if (root.exists()) {
            if (willDeleteFile.delete()) {
                HdztLogger.d("willDeleteFile", "ParamConfig.db 删除成功");
            }
        }
    }

    public SharedPreferences readPreference(Context mainCtx) {
        // Order matters: the file must be open before setLoginList merges the older lists, and
        // that merge runs before getLoginList reads the combined list, whose result is not used
        // here.
        mSysPreferences = mainCtx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        setLoginList();
        getLoginList();
        // Only the country is checked, e.g. a zh_TW or en_TW device gets zh_TW, while en_US gets
        // zh_CN.
        if (mainCtx.getResources().getConfiguration().locale.getCountry().equals("TW")) {
            DEFAULT_LANGUAGE = LANG_ZH_TW;
        } else {
            DEFAULT_LANGUAGE = LANG_ZH_CN;
        }
        // Runs on every readPreference call and overrides any account type set earlier.
        setAccountType(ACC_TYPE_REAL);
        return mSysPreferences;
    }


    /**
     * @return 最近登录用户UId列表
     */
    public ArrayList<String> getLoginList() {
        // Null or empty gives an empty list. String.split drops trailing empty strings, and the
        // filter below drops inner ones, e.g. "a,,b," yields [a, b].
        String listString = mSysPreferences.getString(PREF_LOGIN_NAME_LIST, null);
        String[] mLoginnameList = null;
        if (listString != null && !"".equals(listString)) {
            mLoginnameList = listString.split(",");
        }
        ArrayList<String> lists = removeNullStrInStrArr(mLoginnameList);
        return lists;
    }

    /**
     * 移除字符串数组中空，或null值
     */
    public static ArrayList<String> removeNullStrInStrArr(String[] strArr) {
        // A null or empty array gives an empty list. Order is kept and duplicates are not removed.
        ArrayList<String> newStrArr = new ArrayList<String>();
        if (strArr != null && strArr.length > 0) {
            int len = strArr.length;
            for (int i = 0; i < len; i++) {
                if (strArr[i] != null && !"".equals(strArr[i])) {
                    newStrArr.add(strArr[i]);
                }
            }
        }
        return newStrArr;
    }


    /**
     * 刷新登录列表至新的组装方式
     */
    public void setLoginList() {
        // Merges the older demo list, then the real list, then the current list, e.g. "d1", "r1"
        // and "c1" give "d1,r1,c1". If only the older lists exist, a trailing comma is left, which
        // getLoginList ignores.
        String nameListNew = null;
        StringBuilder sb = new StringBuilder();
        String listStringreal = mSysPreferences.getString(PREF_LOGIN_NAME_LIST + "real", null);
        String listStringdemo = mSysPreferences.getString(PREF_LOGIN_NAME_LIST + "demo", null);
        if (listStringdemo != null && !"".equals(listStringdemo)) {
            sb.append(listStringdemo);
            sb.append(",");
        }
        if (listStringreal != null && !"".equals(listStringreal)) {
            sb.append(listStringreal);
            sb.append(",");
        }
        String listString = mSysPreferences.getString(PREF_LOGIN_NAME_LIST, null);
        if (listString != null && !"".equals(listString)) {
            sb.append(listString);
        }
        nameListNew = sb.toString();
        // With no list stored anywhere nothing is written. After the first merge the older keys
        // are "", so later runs only rewrite the current list with itself.
        if (nameListNew == null || "".equals(nameListNew)) {
            return;
        }
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(PREF_LOGIN_NAME_LIST + "real", "");
        editor.putString(PREF_LOGIN_NAME_LIST + "demo", "");
        editor.putString(PREF_LOGIN_NAME_LIST, nameListNew);
        editor.apply();
    }

    /**
     * 删除保存的登录用户名
     *
     */
    public void updateLoginList(String loginName, ArrayList<String> loginlist) {
        // loginName must not be null because equals is called on it. When it is the last-used
        // name, saveLoginName("", "") blanks the last login name first. The stored list then
        // becomes exactly loginlist joined by commas, and the password saved under loginName is
        // blanked.
        if (loginlist != null) {
            if (loginName.equals(getLoginName())) {
                saveLoginName("", "");
            }
            String ll = "";
            for (int i = 0; i < loginlist.size(); i++) {
                String temp = loginlist.get(i).toString();
                if (temp == null || "".equals(temp)) {
                    return;
                }
                if (i == 0) {
                    ll = temp;
                } else {
                    ll = ll + "," + temp;
                }
            }
            SharedPreferences.Editor editor = mSysPreferences.edit();
            editor.putString(PREF_LOGIN_NAME_LIST, ll);// 删除登录列表信息
            editor.putString(loginName, "");
            editor.apply();
        }
    }

    /**
     * 最近登录个股手机号
     */

    public String getPhoneLoginInfo(String loginPhoneNo, int accountType) {
        // Only ACC_TYPE_REAL reads the real key; guest, demo and value 3 all read the demo key.
        // Returns "" when nothing is saved.
        if (accountType == ACC_TYPE_REAL) {
            return mSysPreferences.getString(loginPhoneNo + PREF_PHONE_REAL_ACCOUNT, "");
        } else {
            return mSysPreferences.getString(loginPhoneNo + PREF_PHONE_DEMO_ACCOUNT, "");

        }
    }

    /**
     * Picks the key from the current mAccountType rather than a parameter, so setAccountType must
     * be right before saving for getPhoneLoginInfo to find the entry.
     */
    public void savePhoneLoginInfo(String loginPhoneNo, String loginname) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        if (getAccountType() == ACC_TYPE_REAL) {
            editor.putString(loginPhoneNo + PREF_PHONE_REAL_ACCOUNT, loginname);
        } else {
            editor.putString(loginPhoneNo + PREF_PHONE_DEMO_ACCOUNT, loginname);
        }
        editor.apply();

    }


    /**
     * @return 当前登录的用户名
     */
    public String getLoginName() {
        // Prefers the current "LoginName" key. Only when it is empty does it fall back to the
        // older "LoginNamereal" or "LoginNamedemo" key chosen by the current account type.
        String loginName = mSysPreferences.getString(PREF_LAST_LOGIN_NAME, "");
        if ("".equals(loginName)) {
            if (getAccountType() == ACC_TYPE_REAL) {
                return mSysPreferences.getString(PREF_LAST_LOGIN_NAME + "real", "");
            } else {
                return mSysPreferences.getString(PREF_LAST_LOGIN_NAME + "demo", "");
            }
        } else {
            return loginName;
        }
    }

    public String getMobiLoginToken() {
        // Returns "" when no token was saved; the cid and phone getters below follow the same
        // rule.
        String mToken = mSysPreferences.getString(GET_MOBI_TOKEN, "");
        return mToken;
    }

    public void setMobiLoginToken(String mToken) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(GET_MOBI_TOKEN, mToken);
        editor.apply();
    }

    public String getMobiLoginCid() {
        String mToken = mSysPreferences.getString(GET_MOBI_C_ID, "");
        return mToken;
    }

    public void setMobiLoginCid(String mCid) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(GET_MOBI_C_ID, mCid);
        editor.apply();
    }

    public void setUserProtocolStatus(String protocolStatus) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(GET_USER_PROTOCOL_STATUS, protocolStatus);
        editor.apply();
    }

    public void setClickDepositOrWithdraw(String clickDepositOrWithdraw) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(GET_CLICK_DEPOSIT_WITHDRAW, clickDepositOrWithdraw);
        editor.apply();
    }

    public String getMobiLoginPhone() {
        String mPhone = mSysPreferences.getString(GET_MOBI_PHONE, "");
        return mPhone;
    }

    public void setMobiLoginPhone(String phone) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(GET_MOBI_PHONE, phone);
        editor.apply();
    }

    public void saveLoginName(String loginName, String pass) {
        SharedPreferences.Editor editor = mSysPreferences.edit();

        // The password is stored under a key equal to the login name itself, and stored as "" when
        // remember-password is off.
        editor.putString(PREF_LAST_LOGIN_NAME, loginName);
        if (isRememberPassword()) {
            editor.putString(loginName, pass);
        } else {
            editor.putString(loginName, "");
        }
        editor.apply();
        // saveLoginType commits through its own editor, so the name and its type are applied as
        // two separate edits.
        saveLoginType(loginName);
    }

    /**
     * Unlike the two-argument version, this leaves any password stored under loginName untouched.
     */
    public void saveLoginName(String loginName) {
        SharedPreferences.Editor editor = mSysPreferences.edit();

        editor.putString(PREF_LAST_LOGIN_NAME, loginName);
        editor.apply();
        saveLoginType(loginName);
    }


    public String getLoginPass(int accountType, String loginname) {
        // Tries the plain login-name key, then name+"real", then name+"demo", and returns the
        // first non-empty value or "". The one-argument overload below follows the same order.
        String loginPass = mSysPreferences.getString(loginname, "");
        if ("".equals(loginPass)) {
            loginPass = mSysPreferences.getString(loginname + "real", "");
        }
        if ("".equals(loginPass)) {
            loginPass = mSysPreferences.getString(loginname + "demo", "");
        }
        return loginPass;

    }


    public String getLoginPass(String loginname) {
        String loginPass = mSysPreferences.getString(loginname, "");
        if ("".equals(loginPass)) {
            loginPass = mSysPreferences.getString(loginname + "real", "");
        }
        if ("".equals(loginPass)) {
            loginPass = mSysPreferences.getString(loginname + "demo", "");
        }
        return loginPass;

    }

    /**
     * @return 是否记住上次用户密码。默认记住
     */
    public boolean isRememberPassword() {
        // Defaults to true when no flag has been saved.
        return mSysPreferences.getBoolean(PREF_REMEMBER_PASSWORD, true);
    }

    /**
     * 保存记住密码标记
     *
     */
    public void savePasswordFlag(boolean rememberPassword) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putBoolean(PREF_REMEMBER_PASSWORD, rememberPassword);
        editor.apply();
    }

    /**
     * With isPhoneLogin set, the type goes under loginName+"AccType", which getLastPhoneLoginType
     * reads back. Otherwise it goes under the single "AccType" key.
     */
    public void saveLoginType(String loginName) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        if (isPhoneLogin) {
            editor.putInt(loginName + PREF_LAST_LOGIN_TYPE, mAccountType);

        } else {
            editor.putInt(PREF_LAST_LOGIN_TYPE, mAccountType);
        }
        editor.apply();
    }

    public void savaloginUploadErrinfo(String loginInfo) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        // The string is kept under the fixed key "LoginInfo" until removeloginInfo removes it.
        editor.putString("LoginInfo", loginInfo);
        editor.apply();
    }

    public void removeloginInfo() {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.remove("LoginInfo");
        editor.apply();
    }

    /**
     * The key is the product code plus "CurRangePoint", e.g. 5 gives "5CurRangePoint". It returns
     * defaultRange when the per-user file is not open or the saved value is empty.
     */
    public String getProductRange(int prdCode, String defaultRange) {
        if (null != mUsrPreferences) {
            String savedValue = mUsrPreferences.getString(prdCode + "CurRangePoint", defaultRange);
            if (savedValue.length() < 1) {
                return defaultRange;
            }
            return savedValue;
        }
        return defaultRange;
    }

    public void saveProductOrderRange(int prdCode, String curSubmittedRange) {
        // Does nothing until readUserPreference has opened the per-user file.
        if (null != mUsrPreferences) {
            SharedPreferences.Editor editor = mUsrPreferences.edit();
            editor.putString(prdCode + "CurRangePoint", curSubmittedRange);
            editor.apply();
        }
    }

    public int getAccountType() {
        return mAccountType;
    }

    public void setAccountType(int newAccType) {
        HdztLogger.i(TAG, "setAccountType=" + newAccType);
        mAccountType = newAccType;
    }

    public int getLastPhoneLoginType(String loginPhoneNo) {
        // Defaults to ACC_TYPE_REAL when no type was saved for that phone number.
        return mSysPreferences.getInt(loginPhoneNo + PREF_LAST_LOGIN_TYPE, ACC_TYPE_REAL);
    }

    public SharedPreferences readUserPreference() {
        // A null or empty mCurName opens the base "GTS2" file, the same one the system preferences
        // use. It must be called again after mCurName changes for the per-user file to follow.
        if (null == mCurName || mCurName.isEmpty()) {
            mUsrPreferences =  HdztAppMain.getApp().getSharedPreferences(PREF_NAME  , Context.MODE_PRIVATE);
        } else {
            mUsrPreferences =  HdztAppMain.getApp().getSharedPreferences(PREF_NAME + mCurName, Context.MODE_PRIVATE);
        }
        return mUsrPreferences;
    }

    public String getLanguage() {
        // Falls back to DEFAULT_LANGUAGE when preferences are not loaded or no language was saved.
        return mSysPreferences == null ? DEFAULT_LANGUAGE : mSysPreferences.getString(
                PREF_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public void saveLanguage(String language) {
        // A null or empty value stores DEFAULT_LANGUAGE, which depends on the device country seen
        // by readPreference.
        if(null == language || language.isEmpty()) {
            language = DEFAULT_LANGUAGE;
        }
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(PREF_LANGUAGE, language);
        editor.apply();

    }

    /**
     * 切换语言资源
     *
     * @param baseCtx
     */
    public void configureLanguage(Context baseCtx) {
        // Splits the saved code on "_": "zh_TW" becomes Locale("zh", "TW") and "en" becomes
        // Locale("en"). It sets the JVM default and updates the given context's resources with a
        // fresh Configuration that carries only the locale.
        String languge = getLanguage();
        HdztLogger.e("configureLanguage languge :: " + languge);
        if (null != languge && !languge.isEmpty()) {
            String[] ruleArray = languge.split("_");
            Locale loc = null;
            if (ruleArray.length >= 2) {
                loc = new Locale(ruleArray[0], ruleArray[1]);

            } else {
                loc = new Locale(ruleArray[0]);
            }
            Locale.setDefault(loc);
            Configuration cfg = new Configuration();
            cfg.locale = loc;
            baseCtx.getResources().updateConfiguration(cfg, null);
        }
    }

    public void savePrefColorConfig(String mColor) {
        // A null or empty value stores COLOR_RED_RISE, so the key is never saved blank.
        if(null == mColor || mColor.isEmpty()) {
            mColor = COLOR_RED_RISE;
        }
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(PREF_COLOR_CONFIG, mColor);
        editor.apply();
    }

    /**
     * 获取涨跌显示颜色配置
     *
     */
    public String getPrefColorConfig() {
        // Falls back to red-rise both before preferences are loaded and when no scheme was saved.
        return mSysPreferences == null ? COLOR_RED_RISE : mSysPreferences.getString(
                PREF_COLOR_CONFIG, COLOR_RED_RISE);
    }

    public int getDefualtTradeId() {
        // The key starts with the current phone, e.g. "p1" gives "p1defaultTradeCodeId". The
        // default is 0, and an empty phone shares one key across all users.
        int mToken = mSysPreferences.getInt(mCurLoginPhone + DEFAULT_TRADE_CODEID, 0);
        return mToken;
    }

    public void setDefualtTradeId(int mCodeId) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putInt(mCurLoginPhone + DEFAULT_TRADE_CODEID, mCodeId);
        editor.apply();
    }

    public String getDefualtTradeLotMarket(int mCodeId, String defLot) {
        // The key is phone + part + code id, e.g. phone "p1" and code 7 give
        // "p1defaultTradeLotMarket7"; defLot is returned when it is absent.
        String lot = mSysPreferences.getString(mCurLoginPhone + DEFAULT_TRADE_LOT_MARKER
                + mCodeId, defLot);
        return lot;
    }

    public void setDefualtTradeLotMarket(int mCodeId, String lot) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(mCurLoginPhone + DEFAULT_TRADE_LOT_MARKER + mCodeId, lot);
        editor.apply();
    }

    public String getDefualtTradeLotLimit(int mCodeId, String defLot) {
        // Same key scheme as the market lot, using the limit key part instead.
        String lot = mSysPreferences.getString(mCurLoginPhone + DEFAULT_TRADE_LOT_LIMIT
                + mCodeId, defLot);
        return lot;
    }

    public void setDefualtTradeLotLimit(int mCodeId, String lot) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(mCurLoginPhone + DEFAULT_TRADE_LOT_LIMIT + mCodeId, lot);
        editor.apply();
    }

    public void saveConfigVersion(String mColor) {
        // Converts null to "", so a null version is never passed to putString.
        if(null == mColor || mColor.isEmpty()) {
            mColor = "";
        }
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(PREF_CONFIG_VERSION, mColor);
        editor.apply();
    }

    /**
     * 该接口为取得配置文件的版本号
     */
    public String getConfigVersion() {
        // Returns "" when preferences are loaded and no version was saved.
        return mSysPreferences == null ? COLOR_RED_RISE : mSysPreferences.getString(
                PREF_CONFIG_VERSION, "");
    }
    /**
     * 该接口为取得boolean值
     */
    public boolean getBooleanValue(String type) {
        // Generic boolean read that defaults to false; the overload below lets the caller choose
        // the default.
        return mSysPreferences.getBoolean(type, false);
    }
    /**
     * 该接口为取得boolean值
     */
    public boolean getBooleanValue(String type, boolean value) {
        return mSysPreferences.getBoolean(type, value);
    }

    public long getLongValue(String key, long defaultValue) {
        // Generic typed accessors for any key in the system file; each setter applies
        // asynchronously through its own editor.
        return mSysPreferences.getLong(key, defaultValue);
    }
    public void setLongValue(String key, long value) {
        mSysPreferences.edit().putLong(key, value).apply();
    }

    public int getIntValue(String key, int defaultValue) {
        return mSysPreferences.getInt(key, defaultValue);
    }
    public void setIntValue(String key, int value) {
        mSysPreferences.edit().putInt(key, value).apply();
    }

    public String getStringValue(String key) {
            // Returns null when the key is absent, while getStringIsToday returns "" for the same
            // case.
            return mSysPreferences.getString(key, null);
    }

    public void setStringValue(String key, String value) {
        mSysPreferences.edit().putString(key, value).apply();
    }

    public void setStringIsToday(String type, String today) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(type, today);
        editor.apply();
    }
    public String getStringIsToday(String type) {
        return mSysPreferences.getString(type, "");
    }

    public void setBooleanValue(String type, boolean value) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putBoolean(type, value);
        editor.apply();
    }

    /**
     * The phone is added after the type here, e.g. "X" and "p1" give "Xp1", the opposite order
     * from the default-trade keys.
     */
    public void setBooleanByPhoneValue(String type, boolean value) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putBoolean(type + mCurLoginPhone, value);
        editor.apply();
    }

    public boolean getBooleanByPhoneValue(String type, boolean defaultValue) {
        return mSysPreferences.getBoolean(type + mCurLoginPhone, defaultValue);
    }
    /**
     * 该接口为获取提醒的个数
     */
    public int getNotifiCount(String type) {
        // Returns 0 for a type that has never been saved.
        return mSysPreferences.getInt(type, 0);
    }

    /**
     * 该接口为保存提醒的个数
     */
    public void saveNotifiCount(String type, int data) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putInt(type, data);
        editor.apply();
    }

    public String getNewsImportantLabel() {
        // Both news-label getters return "" when nothing has been saved.
        return mSysPreferences.getString(PREF_NEWS_IMPORTANT_LABEL, "");
    }

    public void saveNewsImportantLabel(String unreadImportantNews) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(PREF_NEWS_IMPORTANT_LABEL, unreadImportantNews);
        editor.apply();
    }

    public String getNewsRecommendLabel() {
        return mSysPreferences.getString(PREF_NEWS_RECOMMEND_LABEL, "");
    }

    public void saveNewsRecommendLabel(String unreadRecommendNews) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(PREF_NEWS_RECOMMEND_LABEL, unreadRecommendNews);
        editor.apply();
    }

    private void clearUserSharedPreferences(String valName) {
        // Clears the file "GTS2"+valName; an empty valName would name the base system file.
        SharedPreferences pref = HdztAppMain.getApp().getSharedPreferences(PREF_NAME + valName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    public String getDonateDateCount() {
        // Stored in the system file, not the per-user file, under mCurName +
        // "_donate_date_and_count". It returns null when absent.
        String key = mCurName + "_donate_date_and_count";
        return mSysPreferences.getString(key, null);
    }

    public void setDonateDateCount(String value) {
        String key = mCurName + "_donate_date_and_count";
        mSysPreferences.edit().putString(key, value).apply();
    }

    /**
     * 获取devicesIdType 标志
     *
     */
    public String getDevicesIdFlag() {
        return mSysPreferences.getString(DEVICES_ID_TYPE, "");
    }

    public void saveDevicesIdFlag(String devicesIdType) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(DEVICES_ID_TYPE, devicesIdType);
        editor.apply();
    }

    public void saveLoginPhone(String mSaveLoginPhone) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(GET_SAVE_LOGIN_PHONE, mSaveLoginPhone);
        editor.apply();
    }
    public String getLoginPhone() {
        return mSysPreferences.getString(GET_SAVE_LOGIN_PHONE, "");
    }

    /**
     * Reads the saved-phone key from whichever preferences the caller passes, so it works without
     * this object's system file.
     */
    public String getLoginPhone(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(GET_SAVE_LOGIN_PHONE, "");
    }

    public void saveMyMessage(String keyTime, int count) {
        // keyTime is used directly as the key, and getMyMessage returns 0 for a key never saved.
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putInt(keyTime, count);
        editor.apply();
    }

    public int getMyMessage(String keyTime) {
        return mSysPreferences.getInt(keyTime, 0);
    }

    public void saveHistoryData(String historyData) {
        SharedPreferences.Editor editor = mSysPreferences.edit();
        // The history is kept as one string under the fixed key "history_data"; getHistoryData
        // returns "" when none is saved.
        editor.putString("history_data", historyData);
        editor.apply();
    }

    public String getHistoryData() { return mSysPreferences.getString("history_data", ""); }
}
