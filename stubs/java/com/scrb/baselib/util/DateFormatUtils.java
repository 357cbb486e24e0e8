package com.scrb.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the app's base library (not served): date text. */
public class DateFormatUtils {
    /** yyyy-MM-dd HH:mm with the time, yyyy-MM-dd without. */
    public static String long2Str(long millis, boolean withTime) {
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
