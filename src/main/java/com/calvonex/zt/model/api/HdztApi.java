/*
 * Gathers endpoint addresses and numeric category codes as public static fields. Each URL is built
 * once, when the class is first loaded, from HdztConfigUtil's lookup by key plus a fixed path.
 * Configuration must therefore be ready before any field here is first read.
 */
package com.calvonex.zt.model.api;

import com.calvonex.zt.changePackage.util.HdztConfigUtil;

public class HdztApi {

    //资讯 地址
    public static String HDZT_BASE_URL = HdztConfigUtil.instance().getHttpUrlIp("newsURL") + "/news/v2/more/";

    /**
     * K线地址
     */
    public static String HDZT_K_LINE_URL = HdztConfigUtil.instance().getHttpUrlIp("klineURL");


    //  获取到的资讯url
    public static String HDZT_BASE_ADVISORY_URL = HdztConfigUtil.instance().getHttpUrlIp("newsURL") + "/news/v2/more/";


    /**
     * Uses the same configured host as the list URLs, but with a different path suffix.
     */
    public static String HDZT_BASE_URL_DE = HdztConfigUtil.instance().getHttpUrlIp("newsURL") + "/news/h5/";
    /**
     * 资讯的号
     */
    public static int HDZT_ADVISORY_VALUE = 256;


    /**
     * 首页
     */
    public static int HDZT_HOME_VALUE = 286;

    /**
     * 饮食
     */
    public static int HDZT_FOOD_VALUE = 287;

    /**
     * 教育
     */
    public static int HDZT_EDUCATION_VALUE = 288;

    /**
     * 广益文章
     */
    public static int HDZT_POPULAR_ARTICLES_VALUE = 289;

    /**
     * 经验
     */
    public static int HDZT_BUSINESS_EXPERIENCE_VALUE = 290;
}
