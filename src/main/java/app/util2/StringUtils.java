/*
 * Decodes URL-encoded text.
 */
package app.util2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 字符串处理类
 */
public class StringUtils {

    public static String decodeUrl(String url) {
        // Null or empty input returns "".
        if (url != null && !url.equals("")) {
            try {
                // Round-trips the bytes through the platform default charset, read back as UTF-8.
                String newUrl = new String(url.getBytes(), "UTF-8");
                // Turns "+" into a space and %XX sequences into characters.
                String decode = URLDecoder.decode(newUrl, "UTF-8");
                return decode;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
