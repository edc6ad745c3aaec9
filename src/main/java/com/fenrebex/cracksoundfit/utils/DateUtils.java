/*
 * Formats millis with a given pattern and parses second-precision timestamps, both in the default
 * time zone.
 */
package com.fenrebex.cracksoundfit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";

    public static String getTime(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(timeInMillis));
    }

    public static long getTimeStamp(String time) {
        try {
            // Text that cannot be parsed returns 0, which cannot be told apart from the epoch
            // itself.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
