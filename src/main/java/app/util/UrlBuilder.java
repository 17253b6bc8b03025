/*
 * Builds a request URL by appending the number's decimal text to HdztApi.HDZT_BASE_URL.
 */
package app.util;

import com.calvonex.zt.model.api.HdztApi;

public class UrlBuilder {
    public static String  buildUrl(int value){
        String url = HdztApi.HDZT_BASE_URL +value;
        return url;
    }
}
