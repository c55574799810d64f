/*
 * Tests a timestamp against today in the default calendar and time zone.
 */
package com.special.utils;

import java.util.Calendar;

public class TimeUtils {

    /** 时间戳是否落在今天 */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Compares year and day of year, so the same calendar day in different years does not
        // match.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
