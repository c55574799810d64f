/*
 * Sorts file ages in milliseconds into nested ranges. Months count as 30 days, half years as 182
 * days and years as 365 days.
 */
package com.special.picturerecovery.scan;

/**
 * 文件年龄（毫秒）的分段
 */
public class AgeBuckets {

    private static final long HOUR = 60L * 60 * 1000;
    private static final long DAY = 24 * HOUR;
    private static final long WEEK = 7 * DAY;
    private static final long MONTH = 30 * DAY;
    private static final long HALF_YEAR = 182 * DAY;
    private static final long YEAR = 365 * DAY;
    private static final long TWO_YEARS = 2 * YEAR;

    /**
     * 最近（一个月内）的文件需要监控
     */
    public static boolean isRecent(long age) {
        // Uses the month range: an age of exactly 30 days is recent, one millisecond more is not.
        return isWithinMonth(age);
    }

    public static boolean isWithinHour(long age) {
        // Bounds are inclusive, and a negative age, as with a future timestamp, falls in no range.
        // The ranges nest, so a one-hour age also passes every wider check.
        return age >= 0 && age <= HOUR;
    }

    public static boolean isWithinDay(long age) {
        return age >= 0 && age <= DAY;
    }

    public static boolean isWithinWeek(long age) {
        return age >= 0 && age <= WEEK;
    }

    public static boolean isWithinMonth(long age) {
        return age >= 0 && age <= MONTH;
    }

    public static boolean isWithinHalfYear(long age) {
        return age >= 0 && age <= HALF_YEAR;
    }

    public static boolean isWithinYear(long age) {
        return age >= 0 && age <= YEAR;
    }

    public static boolean isWithinTwoYears(long age) {
        return age >= 0 && age <= TWO_YEARS;
    }

    public static boolean isOlderThanTwoYears(long age) {
        // Has no lower check: any age above 730 days counts, and a negative age never does.
        return age > TWO_YEARS;
    }
}
