/*
 * Formats epoch milliseconds as yyyy-MM-dd with one shared formatter and a single reused Date that
 * each call resets.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    public static Date date = new Date();

    public static String formatDate(Long time) {
        date.setTime(time);
        String format = formatter.format(date);
        return format;
    }
}
