/*
 * Tells whether a string is JSON by trying org.json's object parser first and then its array
 * parser; the method returns true as soon as either parser accepts the text.
 */
package com.calvonex.zt.changePackage.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HdztJsonUtil {

    /**
     * @return 内容能解析为json对象或json数组时返回true
     */
    public static boolean isJsonData(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
        }
        // Reached only when the object parse failed; e.g. "[1,2]" fails as an object and passes
        // here.
        try {
            new JSONArray(text);
            return true;
        } catch (JSONException e) {
        }
        return false;
    }
}
