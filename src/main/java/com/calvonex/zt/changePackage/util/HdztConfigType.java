/*
 * Gathers string constants in one holder: short keys and tab or page labels, @-delimited
 * placeholder tokens with a query-string template that uses some of them, and server error codes
 * written as text. There is no logic and no state to set up. Every field is static, and all but
 * GETSTARTPAGER are final. Values are matched as exact, case-sensitive strings. Several groups
 * share a prefix or have identical values, so two constants with different names can still compare
 * equal.
 */
package com.calvonex.zt.changePackage.util;

/**
 * There are no methods and no declared constructor. Fields are read through the class name, and
 * creating an instance adds nothing.
 */
public class HdztConfigType {

    public static final String APP_LOGO_URL = "app_logo_url";//logo
    public static final String NEW_URL = "new_url";//开户
    public static final String PRICE_FONT_BIG = "priceFontBig";//行情页字体变大
    public static final String CONTACT_SERVICE_TAG = "contactService";//客服
    /**
     * Every QQ_SOURCE value from here down starts with "APP", so a startsWith check against
     * QQ_SOURCE_APP matches all of them and only equals tells them apart. The values after this
     * one contain non-ASCII text, so the source has to be read in the encoding it was saved in, or
     * these literals change without any error.
     */
    public static final String QQ_SOURCE_APP = "APP";//APP
    public static final String QQ_SOURCE_HOME = "APP首页";//APP首页
    public static final String QQ_SOURCE_REGISTER = "APP开户";//APP开户
    public static final String QQ_SOURCE_LOGIN = "APP登陆";//APP登陆
    public static final String QQ_SOURCE_DEPOSIT = "APP注资";//APP注资
    public static final String QQ_SOURCE_QUOTE = "APP行情页";//APP行情页
    public static final String QQ_SOURCE_ORDER = "APP创建订单";//APP创建订单
    public static final String QQ_SOURCE_ME = "APP我的页";//APP我的页
    public static final String QQ_SOURCE_ABOUT = "APP关于我们";//APP关于我们
    /**
     * ONLINE_SERVICES ("onlineServices") and CONTACT_SERVICE_TAG ("contactService") differ in
     * spelling and in the plural, so an equality check against one never matches the other.
     */
    public static final String ONLINE_SERVICES = "onlineServices";//客服
    public static final String GETNOTICID = "getNoticId";//公告推送id
    public static final String TAB_CLOSE_ONEKEY_TYPE = "closeOnekeyType";//一键平仓
    public static final String TAB_TRADE_TYPE_MORE = "moreType";//更多
    public static final String TAB_POSITION_TYPE = "positionType";
    public static final String TAB_POSITION_ONEKEY_TYPE = "positionOnekeyType";//一键下单
    public static final String HOT_QUOTE_TASK_TIME = "HotQuoteTime";//热门行情请求时间
    public static final String XUEYUAN_URL = "xueyuan";//学院
    public final static String HTML_NEWS_DETIAL_TAG = "newsDetail";
    public final static String EN_TAG = "en";
    public final static String VERSION_UPDATE_TAG = "versionUpdate";
    public final static String TAB_PENDING_TYPE = "pendingType";
    public final static String TAB_PROFIT_TYPE = "profitType";
    public final static String TAB_DEAL_TYPE = "dealType";
    public static final String COLOR_TAG = "colorSetting";//涨跌颜色
    public final static String INDEX_H5_URL = "index_h5_url";//首页
    public static final String EXIT_TAG = "exit";
    public static final String PUSH_MANAGER_TAG = "pushManager";
    /**
     * Each HOT_ACTIVE token is wrapped in @ on both sides. The template below contains the phone,
     * loginToken, channel, deviceId and login tokens exactly once each.
     */
    public static final String HOT_ACTIVE_DEVICEID = "@deviceId@";
    /**
     * Replacing each token gives a ready query string. For example, phone 555, token abc, channel
     * web, deviceId d1 and login 1001 give
     * phone=555&token=abc&channel=web&deviceId=d1&login=1001&platform=android&from=app. The
     * platform and from parts are fixed text. There is no leading ? or &, so appending the string
     * to an address needs a separator. Values go in as they are, so one containing & or = would
     * have to be URL-encoded first or it would split into extra parameters.
     */
    public static final String ADD_TOKEN_ADDRESS = "phone=@phone@&token=@loginToken@&channel=@channel@&deviceId=@deviceId@&login=@login@&platform=android&from=app";
    public static final String HOT_ACTIVE_LOGIN = "@login@";
    public static final String HOT_ACTIVE_CHANNEL = "@channel@";
    /**
     * This value is identical to REPLACE_LOGIN_TOKEN_TAG, so substituting through either constant
     * rewrites the same text in a string.
     */
    public static final String HOT_ACTIVE_LOGINTOKEN = "@loginToken@";
    public static final String HOT_ACTIVE_PHONE = "@phone@";
    public final static String ADS_DETAIL_TAG = "adsDetail";//活动二级列表
    public final static String QUOTE_TAB_LIST = "quoteTabList";//闪讯列表配置
    public static final String NEWS_TYPE_INDEX_LIST = "newsTypeIndexList";//头部tab切换
    public static final String NEWS_TYPE_LABEL_LIST = "labelList";
    public static final String NEWS_TYPE_LABEL_SELECTED = "isSelected";
    public static final String SYMBOL_SYNOPSIS_URL = "symbol_synopsis_url";//品种简介
    public static final String ACCOUNT_UPDATE_TAG = "accountUpdate";//更新账号
    public static final String URL_TRADEFO = "tradeFo";
    public final static String HTML_DIR_TAG = "dir";
    public static final String SHARE_FUNC_TAG = "hasShare";//分享
    public final static String HTTP_GET_TOKEN_TAG = "GetHttpToken";
    /**
     * "httpdns" is a prefix of "httpdnsurl", so only an exact comparison separates the switch key
     * from the domain key.
     */
    public final static String HTTPDNS = "httpdns";//开关
    public final static String HTTPDNSURL = "httpdnsurl";//域名
    public static final String ACCOUNT_GROUP_PRICE = "accountGroupPrice";
    public static final String QQSHARE_LINK = "qqshare_link";//细节页二维码链接
    public static final String CURRENT_VERSION = "currentVersion";//首页弹窗
    public static final String ACCOUNT_STATUS_MODULE = "accountStatusModule";//开户顶部模块
    public static final String OPEN_ACCOUNT_STATUS = "openAccountStatus";//开户顶部模块
    public static final String OPEN_ACCOUNT_IP = "openAccountIp";//开户顶部模块
    /**
     * HTML_URL_TAG has the same value as CONFIG_TYPE_TYPE_URL_TAG. HTML_TAG is capitalised as
     * "Html", and equals is case-sensitive, so "html" would not match it.
     */
    public final static String HTML_URL_TAG = "url";
    public final static String HTML_PARAM_TAG = "param";
    public final static String HTML_TAG = "Html";
    public static final String HTTP_GET_BINDCUSTOMER_TAG = "bindCustomer";//签约功能
    public static final String HTTP_GET_RELATEDCUSTOMER_TAG = "getRelatedCustomer";
    public static final String HTTP_GET_GET_CUSTOMERBYMOBILE_TAG = "getCustomerByMobileNoAndPassword";
    public static final String MIS_URL_TAG = "mis_Url";//MIS链接
    /**
     * "kycBaseUrl" is a prefix of "kycBaseUrlDemo", just as "myInfo" is of "myInfo2". Prefix or
     * contains checks cannot keep these pairs apart.
     */
    public static final String KYC_URL = "kycBaseUrl";
    public static final String KYC_URL_DEMO = "kycBaseUrlDemo";
    public static final String AD_URL_TAG = "advertising";//广告位标识
    public static final String MY_INFO_TAG2 = "myInfo2";//新个人页标识
    public static final String MY_INFO_TAG = "myInfo";//个人页标识
    public static final String MY_PAYSET_TAG = "payset";
    /**
     * TAB_NEWS_TAG and PAGE_TYPE_NEWS are both "news", and TAB_CALENDAR_TAG and PAGE_TYPE_CALENDAR
     * are both "calendar". Equal values are not allowed as two case labels in one switch, and a
     * string from either group matches both constants.
     */
    public static final String TAB_CHAT_COMMUNITY = "chat_community";//闪讯
    public static final String TAB_CHAT_TAG = "chat_news";//热聊
    public static final String TAB_FLASH_NEWS_TAG = "flash_news";//实时快讯
    public static final String TAB_NEWS_TAG = "news";//资讯
    public static final String TAB_QUOTE_TAG = "quote";//行情
    public static final String TAB_TOPIC_TAG = "topic";//话题
    public static final String TAB_TRADE_TAG = "trade";//交易
    public static final String TAB_CALENDAR_TAG = "calendar";//财经日历
    /**
     * "quoteTypeList" is a prefix of both "quoteTypeList_info" and "quoteTypeList_add". A lookup
     * by prefix on QUOTE_TYPE_LIST would therefore also pick up the suffixed variants.
     */
    public static final String QUOTE_TYPE_LIST_INFO = "quoteTypeList_info";//行情packageList标识
    public static final String QUOTE_TYPE_LIST_ADD = "quoteTypeList_add";//行情packageList标识
    public static final String QUOTE_TYPE_LIST = "quoteTypeList";//行情packageList标识
    public static final String QUOTE_MENU_TYPE_LIST = "quoteMenuTypeList";//行情packageList标识
    public static final String NEWS_TYPE_LIST = "newsTypeList";//资讯packageList标识
    public static final String BUTTOM_TAB_LIST_TAG = "buttomTabList";//首页底部bottom
    /**
     * The huawei variants extend their base values: "buttomTabListInfo" plus "_huawei", and
     * "newsTypeListIndexInfo" plus "_huawei". The base key never equals the variant, but it does
     * occur inside it.
     */
    public static final String BUTTOM_TAB_LIST_INFO_HUAWEI_TAG = "buttomTabListInfo_huawei";//首页底部bottom
    public static final String BUTTOM_TAB_LIST_INFO_TAG = "buttomTabListInfo";//首页底部bottom
    public static final String NEWS_TYPE_LIST_INDEX_HUAWEIINFO = "newsTypeListIndexInfo_huawei";//首页数据
    public static final String newsTypeListInfo_info_lhb = "newsTypeListInfo_info_lhb";//龙虎榜
    public static final String signature_msg = "signature_msg";
    public static final String NEWS_TYPE_LIST_INDEX_BTCCINFO = "newsTypeListIndexInfo";//首页数据
    public static final String NEWS_TYPE_LIST_BTCCINFO_INFO = "newsTypeListInfo_info";//首页二级数据
    /**
     * "newsTypeListInfo" is a prefix of "newsTypeListInfo_info", which is a prefix of
     * "newsTypeListInfo_info_lhb". These three nest, so only equals picks exactly one.
     */
    public static final String NEWS_TYPE_LIST_BTCCINFO = "newsTypeListInfo";
    public static final String SYSTEM_SETTING_TAG = "systemSetting";//系统设置move
    public static final String PRIVACY_CLAUSE_TAG = "privacyClause";//隐私条约
    public static final String LANGUAGE_TAG = "systemLanguage";//语言设置
    public final static String HTTP_URL_TAG = "HttpURL";//域名
    public final static String HTTP_DATA_TAG = "HttpData";//网络请求
    /**
     * SOCKET_TAG and HTTP_URL_TAG start with a capital letter, unlike most keys here, and must be
     * matched with that exact case.
     */
    public final static String SOCKET_TAG = "Socket";//socket
    public final static String SOCKET_IO_TAG = "socketIoUrl";//socket
    /**
     * Each SERVER_ERROR constant holds its own numeric suffix as text. Because these are strings,
     * a numeric code has to be turned into text before comparing, and "1002" is not equal to
     * "01002" or " 1002".
     */
    public final static String SERVER_ERROR_1002 = "1002";
    public final static String SERVER_ERROR_1003 = "1003";
    public final static String SERVER_ERROR_1004 = "1004";
    public final static String SERVER_ERROR_1005 = "1005";
    public final static String SERVER_ERROR_1000 = "1000";
    public final static String SERVER_ERROR_1001 = "1001";
    public final static String SERVER_ERROR_1006 = "1006";
    public final static String SERVER_ERROR_1007 = "1007";
    public final static String SERVER_ERROR_1008 = "1008";
    public final static String SERVER_ERROR_1009 = "1009";
    public final static String SERVER_ERROR_1010 = "1010";
    public final static String SERVER_ERROR_1011 = "1011";
    public final static String SERVER_ERROR_1012 = "1012";
    public final static String SERVER_ERROR_1013 = "1013";
    public final static String SERVER_ERROR_1014 = "1014";
    public final static String SERVER_ERROR_1015 = "1015";
    public final static String SERVER_ERROR_1016 = "1016";
    public final static String SERVER_ERROR_1017 = "1017";
    public final static String SERVER_ERROR_1018 = "1018";
    public final static String SERVER_ERROR_1019 = "1019";
    public final static String SERVER_ERROR_1020 = "1020";
    public final static String SERVER_ERROR_1021 = "1021";
    public final static String SERVER_ERROR_1022 = "1022";
    public final static String SERVER_ERROR_1023 = "1023";
    public final static String SERVER_ERROR_1024 = "1024";
    public final static String SERVER_ERROR_1025 = "1025";
    public final static String SERVER_ERROR_1026 = "1026";
    public final static String SERVER_ERROR_1027 = "1027";
    public final static String SERVER_ERROR_1028 = "1028";
    public final static String SERVER_ERROR_1029 = "1029";
    public final static String SERVER_ERROR_1030 = "1030";
    public final static String SERVER_ERROR_1031 = "1031";
    public final static String SERVER_ERROR_1032 = "1032";
    public final static String SERVER_ERROR_1033 = "1033";
    public final static String SERVER_ERROR_1034 = "1034";
    public final static String SERVER_ERROR_1035 = "1035";
    public final static String SERVER_ERROR_1036 = "1036";
    public final static String SERVER_ERROR_1037 = "1037";
    public final static String SERVER_ERROR_1038 = "1038";
    public final static String SERVER_ERROR_1039 = "1039";
    public final static String SERVER_ERROR_1040 = "1040";
    public final static String SERVER_ERROR_1041 = "1041";
    public final static String SERVER_ERROR_1042 = "1042";
    public final static String SERVER_ERROR_1043 = "1043";
    public final static String SERVER_ERROR_1044 = "1044";
    public final static String SERVER_ERROR_1045 = "1045";
    public final static String SERVER_ERROR_1046 = "1046";
    public final static String SERVER_ERROR_1047 = "1047";
    public final static String SERVER_ERROR_1048 = "1048";
    public final static String SERVER_ERROR_1049 = "1049";
    public final static String SERVER_ERROR_1050 = "1050";
    public final static String SERVER_ERROR_1051 = "1051";
    public final static String SERVER_ERROR_1052 = "1052";
    public final static String SERVER_ERROR_1053 = "1053";
    public final static String SERVER_ERROR_1054 = "1054";
    public final static String SERVER_ERROR_1055 = "1055";
    public final static String SERVER_ERROR_1056 = "1056";
    public final static String SERVER_ERROR_1057 = "1057";
    public final static String SERVER_ERROR_1058 = "1058";
    public final static String SERVER_ERROR_1059 = "1059";
    public final static String SERVER_ERROR_1060 = "1060";
    /**
     * There are no constants for 1061 to 1063, so those codes equal none of the fields in this
     * group.
     */
    public final static String SERVER_ERROR_1064 = "1064";
    public final static String SERVER_ERROR_1065 = "1065";
    public final static String SERVER_ERROR_1066 = "1066";
    public final static String SERVER_ERROR_1067 = "1067";
    public final static String SERVER_ERROR_1068 = "1068";
    public final static String SERVER_ERROR_1069 = "1069";
    public final static String SERVER_ERROR_1070 = "1070";
    public final static String SERVER_ERROR_1071 = "1071";
    public final static String SERVER_ERROR_1072 = "1072";
    public final static String SERVER_ERROR_1073 = "1073";
    public final static String SERVER_ERROR_1074 = "1074";
    public final static String SERVER_ERROR_1075 = "1075";
    public final static String SERVER_ERROR_1076 = "1076";
    public final static String SERVER_ERROR_1077 = "1077";
    public final static String SERVER_ERROR_1078 = "1078";
    public final static String SERVER_ERROR_1079 = "1079";
    public final static String SERVER_ERROR_1080 = "1080";
    /**
     * These four lie outside the run that ends at 1080, and the 1100 constant after them is lower
     * in value. The order in the file therefore follows neither numbers nor gaps, and the full set
     * is 1000 to 1060, 1064 to 1080, 1100, and 1407 to 1410.
     */
    public final static String SERVER_ERROR_1407 = "1407";
    public final static String SERVER_ERROR_1408 = "1408";
    public final static String SERVER_ERROR_1409 = "1409";
    public final static String SERVER_ERROR_1410 = "1410";
    public final static String SERVER_ERROR_1100 = "1100";

    public final static String NEWS_URL_TAG = "newsURL";//资讯水晶球
    public final static String NEWS_URL_LINE_TAG = "klineURL";//资讯线图
    /**
     * NEWS_URL_H5_URL is "h5url", which has no overlap with the "URL"-suffixed values above. The
     * case of each value matters, not the name.
     */
    public final static String NEWS_URL_H5_URL = "h5url";//行情线图

    public static final String NEWS_HOME_TAB_JZCF = "news_home_tab_jzcf";//资讯packageList标识

    //更多
    public static final String MORE_ENTRUST_RECORD = "entrustRecord";//委托记录
    /**
     * The MORE record keys end in "Record", so a check with endsWith("Record") matches all five
     * values.
     */
    public static final String MORE_PROFIT_LOSS_RECORD = "profitAndLossRecord";//盈亏记录
    public static final String MORE_TRADE_RECORD = "tradeRecord";//交易记录
    public static final String MORE_DELIVERY_RECORD = "deliveryRecord";//交割记录
    public static final String MORE_CREDIT_RECORD = "creditRecord";//资金记录

    public static final String ACTIVE_FRIENDS = "ActiveFriends";//活跃好友模块

    public static final String SYSTEM_LIST_INFO_TAG = "systemInfoList";//系统packageList标识
    public static final String SYSTEM_LIST_TAG = "systemList";//系统packageList标识
    /**
     * "systemBottomList" and "systemList" both start with "system", as does SYSTEM_LIST_INFO_TAG's
     * "systemInfoList". Only full equality selects one of them.
     */
    public static final String SYSTEM_BOTTOM_LIST_TAG = "systemBottomList";//底部的常用功能packageList标识
    public static final String TAB_HOME_TAG = "home";//首页
    public static final String TAB_MESSAGE_TAG = "message";//首页信息
    public static final String TAB_MYSELF_TAG = "mySelf";//我的
    public static final String TAB_BOOK_TAG = "book";//其他tab
    /**
     * TAB_MORE_TAG is "more", while TAB_TRADE_TYPE_MORE is "moreType". The shorter value is a
     * prefix of the longer.
     */
    public static final String TAB_MORE_TAG = "more";//其他tab
    public static final String TAB_DEMO_TRADE_TAG = "demoTrade";//模拟交易按钮
    public static final String ALARM_INFO_TAG = "alarmInfo";//闹钟弹窗
    public static final String CALCULATOR_INFO_TAG = "calculatorInfo";//计算器
    public static final String AUTO_LOGIN_TAG = "autoLogin";//自动登陆
    public static final String SCREEN_BRIGHT_TAG = "screenBright";//屏幕常亮
    public static final String ZONE_TAG = "systemZone";//时区
    public static final String SYSTEMMAKERSET = "systemMakerSet";//竖时K线maker
    public static final String TRADE_TYPE_LIST = "tradeTypeList";//交易packageList
    public static final String ADVERTISEMENT_PAGE_TAG = "advertisementPage";
    public static final String LAUNCH_PAGE_TAG = "launchPage";
    public static final String ORDER_NEWS_TAG = "orderNews";
    public static final String HOME_FUNCTION_TAG = "HomeFuction";
    public static final String TAB_TYPE_RECOMMEND_AWARD = "recommendAward";//首页邀请好友标识
    public static final String QUOTE_MENU_TAG = "quoteMenuFunction";
    public static final String HOME_QUOTE_FUNC_TAG = "homeQuoteFunction";
    public static final String HOME_PRODUCT_RECOMMEND = "home_product_recommend";//首页商品推荐
    public static final String USER_GUIDE_TAG = "userGuide";//用户手册
    public static final String FEEDBACK_TAG = "feedback";//意见反馈
    public static final String SOUND_SETTING_TAG = "soundSetting";//声音设置
    public static final String ABOUT_US_TAG = "aboutUs";//关于我们
    public static final String QUOTE_TYPE_FUNC_TAG = "quoteFunctionType";//行情产品分类
    public static final String USER_PROPERTY_TAG = "userProperty";//用户性质
    public static final String USER_GUIDE_FUNC_TAG = "hasUserGuide";//是否有入门指南
    public static final String MODIFY_PASS_TAG = "modifyPassword";//修改密码
    public static final String COLLECT_TAG = "collection";//行情自选功能配置
    public static final String PAGE_TYPE_NEWS = "news";
    public static final String PAGE_TYPE_CALENDAR = "calendar";
    /**
     * PAGE_TYPE_FLASH is "flash", which is a prefix of TAB_FLASH_NEWS_TAG's "flash_news" but never
     * equal to it.
     */
    public static final String PAGE_TYPE_FLASH = "flash";
    public static final String PAGE_TYPE_IMPORTANT_NEWS = "important_news";
    /**
     * Unlike every other field here, this one is not final. Any code can reassign it, and later
     * readers see whatever value was stored last.
     */
    public static String GETSTARTPAGER = "getStartPager";//获取开机动画接口
    public static final String CONFIG_GET_FILE_PATH_TAG = "getFilePath";//展示文件的地址

    /**
     * These use the underscore form, which equals java.util.Locale.toString() for a locale with a
     * language and country, such as "zh_TW". The hyphenated form from toLanguageTag(), "zh-TW",
     * would not match.
     */
    public static final String ZH_TW_TAG = "zh_TW";
    public static final String ZH_CN_TAG = "zh_CN";
    public static final String DRAW_TAG = "draw";
    public static final String DEPOSIT_TAG = "deposit";
    public static final String HELP_USER_TAG = "helpUser";
    public static final String DEMO_TAG = "demo";
    public static final String SERVISE_PROJECT_TAG = "serviseProjectTag";
    public static final String GUEST_TAG = "guest";
    public static final String CHANGEACCOUNT_TAG = "changeAccount";
    public static final String CLEAR_CACHE_TAG = "clearCache";
    public static final String REAL_TAG = "real";
    public static final String SECURITY_SETTINGS_TAG = "securitySettings";//设置
    public static final String BULLENTIN_TYPE_TAG = "MyMessage";
    public static final String APP_DES_TAG = "appDes";
    public static final String APP_DES_VALUE_TAG = "appDesValue";
    public static final String VERSION_INFO_TAG = "versionInfo";
    /**
     * KEY, TITLE and VALUE are plain one-word strings. "value" is a prefix of
     * CONFIG_TYPE_VALUE_TAG2's "value2", so the two are only distinguishable by exact comparison.
     */
    public static final String CONFIG_TYPE_KEY_TAG = "key";
    public static final String CONFIG_TYPE_TITLE_TAG = "title";
    public static final String CONFIG_TYPE_VALUE_TAG = "value";
    public static final String CONFIG_TYPE_VALUE_TAG2 = "value2";
    public static final String CONFIG_TYPE_AD_CHANNEL = "adChannel";
    public static final String CONFIG_TYPE_AD_CHANNEL_INFO = "adChannel_info";
    public static final String TOPIC_LIST = "Topic_List";
    public static final String CONFIG_TYPE_TYPE_TEXT_TAG = "text";

    public static final String CONFIG_TYPE_SUB_DES_TAG = "subDes";
    public static final String CONFIG_TYPE_TW_TYPE_TAG = "twType";
    public static final String CONFIG_TYPE_TYPE_TW_DES_TAG = "twDes";
    public static final String CONFIG_TYPE_GROUP_TAG = "group";
    public static final String CONFIG_TYPE_HAS_NEED_TAG = "hasNeed";
    public static final String CONFIG_TYPE_TYPE_ICON_TAG = "iconID";
    public static final String CONFIG_TYPE_TYPE_URL_TAG = "url";
    public static final String CONFIG_TYPE_TYPE_URL_PARAMS_TAG = "params";
    public static final String CONFIG_TYPE_TYPE_DES_TAG = "des";
    /**
     * "iconID" is a prefix of "iconID_P", while ICONURL_TAG's "iconUrl" differs after "icon", so a
     * startsWith("iconID") check matches exactly two of the three.
     */
    public static final String CONFIG_TYPE_TYPE_ICON_P_TAG = "iconID_P";
    public static final String CONFIG_TYPE_TYPE_ICONURL_TAG = "iconUrl";
    public static final String CONFIG_TYPE_IS_SHOW_BTCCGLOBAL = "isShowBTCCGlobal";
    public static final String CONFIG_TYPE_TYPE_TAG = "type";
    public static final String CONFIG_TYPE_TYPE_URL_RGS_TAG = "urlRgs";
    public static final String CONFIG_TYPE_TYPE_PAGE_TAG = "page";
    public static final String CONFIG_TYPE_TYPE_PAGE_TYPE_TAG = "pageType";
    public static final String CONFIG_TYPE_TYPE_PAGE_URL_KEY_TAG = "pageUrlKey";
    public static final String CONFIG_TYPE_TYPE_FUNC_TAG = "func";
    public static final String CONFIG_TYPE_TYPE_NEW_TAG = "isNew";
    public static final String CONFIG_TYPE_TYPE_NEW_PROFILE_TAG = "profile";
    public static final String CONFIG_TYPE_TYPE_HOT_TAG = "isHot";
    public static final String CONFIG_TYPE_TYPE_NEXT_TAG = "next";
    public static final String CONFIG_TYPE_TYPE_NEXTSUB_TAG = "nextSub";
    public static final String CONFIG_TYPE_TYPE_HASLOGIN_TAG = "hasLogin";
    public static final String CONFIG_TYPE_TYPE_HASBACK_TAG = "hasBack";
    /**
     * This value is identical to SHARE_FUNC_TAG, so either constant matches the same text.
     */
    public static final String CONFIG_TYPE_TYPE_HASSHARE_TAG = "hasShare";
    public static final String CONFIG_TYPE_TYPE_LOG_TAG = "log";
    public static final String CONFIG_TYPE_TYPE_LOGO_TAG = "logo";
    public static final String CONFIG_TYPE_TYPE_SWITCH_TAG = "switch";
    public static final String CONFIG_TYPE_TYPE_CHECK_TAG = "check";
    public static final String CONFIG_TYPE_TYPE_CUSTOM_TAG = "custom";
    public static final String CONFIG_TYPE_TYPE_CENTER_TAG = "center";

    public static final String CONFIG_AGCODE = "agCode";
    public static final String CONFIG_ISSHOW_PRIVATE = "isShowPrivate";

    // placeholders replaced in configured urls
    public static final String REPLACE_APP_VERSION_CODE_TAG = "@appVersionCode@";
    public static final String REPLACE_CHANNEL_TAG = "@channelName@";
    public static final String REPLACE_ENCRYP_NAME_TAG = "@encrypName@";
    public static final String REPLACE_LANGUAGE_TAG = "@language@";
    public static final String REPLACE_LOGIG_NAME_TAG = "@loginName@";
    /**
     * Same value as HOT_ACTIVE_LOGINTOKEN, so one substitution serves both.
     */
    public static final String REPLACE_LOGIN_TOKEN_TAG = "@loginToken@";
    public static final String REPLACE_MOBILE_PHONE_TAG = "@mobilePhone@";
    public static final String REPLACE_PLATFORM_TAG = "@platform@";
    public static final String REPLACE_UTM_CONTENT_TAG = "@utmContent@";
    public static final String REPLACE_VERSION_CODE_TAG = "@versionCode@";

    public final static String GET_QUERY_POSTS = "getQueryPosts";//社区最近发生话题
    public final static String GET_ISSUE_NEW_HOT = "getIssueNewHot";//热门或者最新话题
    public final static String GET_HOME_TITLE_LIST = "getHomeIssueTitle";//社区首页链接列表
    public final static String GET_HOME_ISSUE_LIST = "getHomeIssueList";//社区最近发生话题
    /**
     * "chatTopicIP_Base" and "chatTopicId" share the "chatTopicI" prefix but are never equal.
     */
    public final static String FTHQ_HTTP_BASE = "chatTopicIP_Base";//分时互动BASE
    public final static String FTHQ_TOPIC_PID = "chatTopicId";//分时互动ID

    public static final String HOT_ACTIVE_TAG = "hotActive";//热门活动配置
    public static final String COMPANY_ID_TAG = "companyId";
    public static final String SELF_CODE_LIST = "selfCodeList";//行情自选
    public static final String IMEIREQUEST = "imeiRequest";//保存imei给服务器
    public static final String REPORT_TAG = "fundDetail";
    public static final String LOG_SUBMIT_TAG = "logSubmit";
    public static final String FUNCTION_CHOOSE_TAG = "functionChooseList";
    public static final String ORDER_TRADE_TAG = "orderTrade";
    /**
     * GREEN_UP_TAG and RED_UP_TAG are distinct values. A stored choice can be tested with equals
     * against either one to tell which was picked.
     */
    public static final String GREEN_UP_TAG = "greenUp";
    public static final String RED_UP_TAG = "redUp";
    public static final String ORDER_ONLIVE_TAG = "orderOnLive";
    public static final String ORDER_QUOTE_TAG = "orderQuote";
    public static final String SHAKE_TAG = "orderShake";
    public static final String SOUND_TAG = "orderSound";
    /**
     * Unlike the camel-case keys elsewhere, these two values are upper-case with underscores and
     * repeat their own field names, so "log_upload_url" would not match.
     */
    public final static String LOG_UPLOAD_URL = "LOG_UPLOAD_URL";
    public final static String LOG_CHECK_URL = "LOG_CHECK_URL";

}
