package com.selrador.mobile.zoo.im.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats IM times, given in seconds, against today's date.
 */
public class SapTimeUtil {

    /**
     * For the conversation list: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, "yy-MM-dd"
     * before; "" for no time (0).
     */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp <= 0) {
            return "";
        }
        Date date = new Date(timeStamp * 1000);
        switch (dayDiff(date)) {
            case 0:
                return format("HH:mm", date);
            case 1:
                return "昨天";
            default:
                return isThisYear(date) ? format("MM-dd", date) : format("yy-MM-dd", date);
        }
    }

    /**
     * For the time line between chat messages: "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" this year, "yyyy-MM-dd HH:mm" before.
     */
    public static String getChatTimeDesc(long timeStamp) {
        Date date = new Date(timeStamp * 1000);
        switch (dayDiff(date)) {
            case 0:
                return format("HH:mm", date);
            case 1:
                return "昨天 " + format("HH:mm", date);
            default:
                return isThisYear(date) ? format("MM-dd HH:mm", date) : format("yyyy-MM-dd HH:mm", date);
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINESE).format(date);
    }

    /** Whole days from the date's day to today; negative for a later day. */
    private static int dayDiff(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        clearTime(day);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (24 * 3600 * 1000.0));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private static boolean isThisYear(Date date) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        return c.get(Calendar.YEAR) == year;
    }
}
