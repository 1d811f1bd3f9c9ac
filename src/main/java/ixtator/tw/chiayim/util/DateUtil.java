/*
 * Returns today's date in the device's time zone as yyyy-MM-dd, with Latin digits because of
 * Locale.US.
 */
package ixtator.tw.chiayim.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
