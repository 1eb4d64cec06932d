/*
 * Converts between the server's time strings and Calendars, builds day, week and month boundary
 * strings, and produces readable descriptions and percentages of elapsed time. Every string read
 * goes through parse, which matches DATE_PATTERN, builds the time in the string's own offset (or
 * the device zone if it has none) and returns it in the device zone. Every string written goes
 * through translateCalendarToUTC, which adds the offset, or through format. Months are 1-based at
 * the public API, so getCalendar subtracts 1 and readers add 1 back. The static fields hold the
 * server clock correction and the last unique timestamp.
 */
package com.selrador.mobile.utiltools.baseutils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间工具类。
 * <p>
 * 与服务器交换的时间（UTC串）为 ISO 8601 格式，带时区偏移，如 "2017-05-01T08:30:00+08:00"；
 * 读取时也接受 "2017-05-01 08:30:00"、"2017/5/1 8:30:00"、"2017-05-01" 等（没有时区的按本地时间）。
 * 月份参数和返回的月份都是 1~12。
 */
public class DateFormatUtils {

    /**
     * Has no zone field; getZoneOffset appends the offset as "+08:00".
     */
    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SHOW_DATE_PATTERN = "yyyy.MM.dd";

    /**
     * Groups: 1 is the year, 2 the month and 3 the day, separated by -, / or a dot. After T or
     * whitespace come an optional 4 hour and 5 minute, an optional 6 seconds and 7 fraction of up
     * to 9 digits, and 8 a zone, either Z or ±hhmm with an optional colon. Ranges are not checked
     * here, and the lenient Calendar rolls overflow forward: "2017-13-40" becomes 2018-02-09.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile(
            "^\\s*(\\d{1,4})[-/.](\\d{1,2})[-/.](\\d{1,2})"
                    + "(?:[T\\s]+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,9}))?)?)?"
                    + "\\s*(Z|[+-]\\d{2}:?\\d{2})?\\s*$");

    /**
     * 服务器时间与本机时间之差（毫秒）
     */
    private static long timeStampDiff = 0;

    /*********************************** 时间戳 ***********************************/

    /**
     * 本机当前时间（毫秒），用作事件的唯一标识
     */
    public static long getSysTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Written and read only inside the synchronized getUniqueSysTimeStamp.
     */
    private static long lastUniqueSysTimeStamp;

    /**
     * 本机当前时间（毫秒），每次都比上一次大，同一毫秒内发出的请求也有各自的标识
     */
    public static synchronized long getUniqueSysTimeStamp() {
        // If two calls land in millisecond 1000, they return 1000 and 1001. If the clock steps
        // back, the values keep counting up from the last one.
        lastUniqueSysTimeStamp = Math.max(getSysTimeStamp(), lastUniqueSysTimeStamp + 1);
        return lastUniqueSysTimeStamp;
    }

    /**
     * 按服务器时间校正后的当前时间（毫秒）
     */
    public static long getTimeStamp() {
        // The correction is 0 until setTimeStampDiff has parsed a server time.
        return System.currentTimeMillis() + timeStampDiff;
    }

    /**
     * 根据服务器时间计算与本机的时间差
     */
    public static void setTimeStampDiff(String systemTime) {
        Calendar calendar = parse(systemTime);
        // An empty or unparsable server time resets the correction to 0 instead of keeping the
        // previous one.
        timeStampDiff = calendar != null ? calendar.getTimeInMillis() - System.currentTimeMillis() : 0;
    }

    /**
     * UTC串对应的毫秒数
     */
    public static long getUtcTimeStamp(String utc) {
        // An unparsable string gives 0, because translateUTCToCalendar falls back to the epoch.
        return translateUTCToCalendar(utc).getTimeInMillis();
    }

    public static long getLongTimeValue(int year, int month, int day, int hour, int minute) {
        return getCalendar(year, month, day, hour, minute).getTimeInMillis();
    }

    /*********************************** 生成UTC串 ***********************************/

    public static String translateCalendarToUTC(Calendar calendar) {
        // A fresh formatter on each call, so concurrent callers share no formatter state. It uses
        // the calendar's own zone so the printed wall time matches the appended offset.
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        // For a calendar in UTC+8 this gives "2017-05-01T08:30:00+08:00".
        return format.format(calendar.getTime()) + getZoneOffset(calendar);
    }

    /**
     * 当前时间的UTC串
     */
    public static String getCurUTCDate() {
        return translateCalendarToUTC(Calendar.getInstance());
    }

    public static String getUTCDate() {
        return getCurUTCDate();
    }

    /**
     * 某天 00:00:00
     */
    public static String getUTCDate(int year, int month, int day) {
        // getCalendar clears every field first, so the time is midnight with zero milliseconds.
        return translateCalendarToUTC(getCalendar(year, month, day));
    }

    public static String getUTCDate(int year, int month, int day, int hour) {
        return getUTCDate(year, month, day, hour, 0, 0);
    }

    public static String getUTCDate(int year, int month, int day, int hour, int minute) {
        return getUTCDate(year, month, day, hour, minute, 0);
    }

    public static String getUTCDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = getCalendar(year, month, day, hour, minute);
        // Overrides the zero seconds that getCalendar sets.
        calendar.set(Calendar.SECOND, second);
        return translateCalendarToUTC(calendar);
    }

    /**
     * 某月第一天 00:00:00
     */
    public static String getFirstDayOfMonthUTC(int year, int month) {
        return getUTCDate(year, month, 1, 0, 0, 0);
    }

    /**
     * 某月最后一天 23:59:59
     */
    public static String getLastDayOfMonthUTC(int year, int month) {
        Calendar calendar = getCalendar(year, month, 1);
        // The day of the month comes from the calendar's actual maximum. For February 2016 that is
        // 29, giving "2016-02-29T23:59:59" plus the offset.
        return getUTCDate(year, month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
    }

    /**
     * 某月最后一天，按 pattern 格式化
     */
    public static String getLastDayOfMonth(int year, int month, String pattern) {
        Calendar calendar = getCalendar(year, month, 1);
        // Moves to the last day so the pattern can print it; the time stays at midnight.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar, pattern);
    }

    /**
     * 明天 00:00:00
     */
    public static String getTomorrowByUTC() {
        Calendar calendar = getTomorrowCalendar();
        return translateCalendarToUTC(calendar);
    }

    /**
     * 明天，如 "2017.05.02 (星期二)"
     */
    public static String getTomorrow() {
        return format(getTomorrowCalendar(), "yyyy.MM.dd (EEEE)");
    }

    private static Calendar getTomorrowCalendar() {
        // getStartOfDay changes and returns the same instance, so adding a day here moves the
        // result to tomorrow at midnight.
        Calendar calendar = getStartOfDay(Calendar.getInstance());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /*********************************** 周、月的偏移 ***********************************/

    /**
     * 本周（offset 为相对本周的周数）星期一 00:00:00
     */
    public static String getMondayUTC(int offset) {
        return translateCalendarToUTC(getMondayCalendar(offset));
    }

    /**
     * 本周（offset 为相对本周的周数）星期日 23:59:59
     */
    public static String getSundayUTC(int offset) {
        return translateCalendarToUTC(getEndOfDay(getSundayCalendar(offset)));
    }

    public static String getMonday(int offset) {
        return format(getMondayCalendar(offset), SHOW_DATE_PATTERN);
    }

    public static String getSunday(int offset) {
        return format(getSundayCalendar(offset), SHOW_DATE_PATTERN);
    }

    /**
     * 偏移周中的第 dayIndex 天（0 为星期一）00:00:00
     */
    public static String getWeekOffetUTCByStart(int offset, int dayIndex) {
        Calendar calendar = getMondayCalendar(offset);
        // A dayIndex of 6 is Sunday; larger or negative values spill into neighbouring weeks.
        calendar.add(Calendar.DAY_OF_MONTH, dayIndex);
        return translateCalendarToUTC(calendar);
    }

    /**
     * 偏移周中的第 dayIndex 天（0 为星期一）23:59:59
     */
    public static String getWeekOffetUTCByEnd(int offset, int dayIndex) {
        Calendar calendar = getMondayCalendar(offset);
        calendar.add(Calendar.DAY_OF_MONTH, dayIndex);
        return translateCalendarToUTC(getEndOfDay(calendar));
    }

    /**
     * 偏移周的星期一所在月的第一天 00:00:00
     */
    public static String getFirstOfMonth(int offset) {
        Calendar monday = getMondayCalendar(offset);
        // The month is converted back to 1-12 because getFirstDayOfMonthUTC subtracts 1 again.
        return getFirstDayOfMonthUTC(monday.get(Calendar.YEAR), monday.get(Calendar.MONTH) + 1);
    }

    /**
     * 偏移周的星期一所在月的最后一天 23:59:59
     */
    public static String getLastOfMonth(int offset) {
        Calendar monday = getMondayCalendar(offset);
        return getLastDayOfMonthUTC(monday.get(Calendar.YEAR), monday.get(Calendar.MONTH) + 1);
    }

    /**
     * Starts from today at midnight and steps back to this week's Monday, then moves offset whole
     * weeks; for example, offset -1 gives last week's Monday.
     */
    private static Calendar getMondayCalendar(int offset) {
        Calendar calendar = getStartOfDay(Calendar.getInstance());
        // 星期一为一周的第一天
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 maps Monday to 0,
        // Saturday to 5 and Sunday to 6. This does not depend on the locale's first day of the
        // week.
        int fromMonday = (dayOfWeek + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday + offset * 7);
        return calendar;
    }

    private static Calendar getSundayCalendar(int offset) {
        Calendar calendar = getMondayCalendar(offset);
        // Sunday is taken as the Monday of the same week plus 6 days, so the week runs Monday to
        // Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar;
    }

    /*********************************** 季度 ***********************************/

    /**
     * 当前季度 1~4
     */
    public static int getCurQuarter() {
        // MONTH runs from 0 to 11, so May (4) gives 4 / 3 + 1 = 2.
        return Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    }

    /**
     * UTC串所在的季度序号 0~3
     */
    public static int getMonthInQuarter(String utc) {
        // For "2017-05-01", MONTH is 4, which gives 1. An unparsable string gives the quarter of
        // the epoch's local date.
        return translateUTCToCalendar(utc).get(Calendar.MONTH) / 3;
    }

    /**
     * 季度的起止日期的显示，如 "2017年 04月01日"
     */
    public static String translateUTCToQuarter(String utc) {
        return translateUTCToDate(utc, "yyyy年 MM月dd日");
    }

    /*********************************** UTC串的读取 ***********************************/

    /**
     * UTC串转为本地时间；不能识别时为 1970-01-01 00:00:00 UTC
     */
    public static Calendar translateUTCToCalendar(String utc) {
        Calendar calendar = parse(utc);
        if (calendar == null) {
            // The fallback is the epoch, so callers never get null, but bad input reads as 1970
            // (or 1969 in zones west of UTC).
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(0);
        }
        return calendar;
    }

    /**
     * UTC串按 pattern 格式化为本地时间；为空或不能识别时返回 ""
     */
    public static String translateUTCToDate(String utc, String pattern) {
        Calendar calendar = parse(utc);
        return calendar != null ? format(calendar, pattern) : "";
    }

    /**
     * 年、月、日；为空或不能识别时返回 null
     */
    public static int[] translateUTCToDate(String utc) {
        Calendar calendar = parse(utc);
        if (calendar == null) {
            return null;
        }
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * type 1：年、月、日的字符串；其它：年、月、日、时、分、秒的字符串。为空或不能识别时返回 null
     */
    public static String[] translateUTCToDate(String utc, int type) {
        int[] values = translateUTCToDate2(utc);
        if (values == null) {
            return null;
        }
        // Type 1 keeps only year, month and day; any other type keeps all six values.
        int length = type == 1 ? 3 : values.length;
        String[] result = new String[length];
        for (int i = 0; i < length; i++) {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    /**
     * 年、月、日、时、分、秒；为空或不能识别时返回 null
     */
    public static int[] translateUTCToDate2(String utc) {
        Calendar calendar = parse(utc);
        if (calendar == null) {
            return null;
        }
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    /**
     * 分组标题：今天为 {"今天"}，昨天为 {"昨天"}，其它为 {年, 月, 日}
     */
    public static String[] translateUTCTo_Stamp2(String utc) {
        // An unparsable string becomes the epoch here, so its title is the epoch's local date.
        Calendar calendar = translateUTCToCalendar(utc);
        int day = getTimeDay(calendar);
        if (day == 0) {
            return new String[]{"今天"};
        } else if (day == 1) {
            return new String[]{"昨天"};
        }
        return new String[]{String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))};
    }

    /**
     * 离今天的天数：0 今天，1 昨天，2 前天……；以后的日期为负数
     */
    public static int getTimeDay(String utc) {
        return getTimeDay(translateUTCToCalendar(utc));
    }

    private static int getTimeDay(Calendar calendar) {
        Calendar today = getStartOfDay(Calendar.getInstance());
        // A clone is used so that the caller's calendar keeps its time of day.
        Calendar day = getStartOfDay((Calendar) calendar.clone());
        long diff = today.getTimeInMillis() - day.getTimeInMillis();
        // 夏令时的一小时差用四舍五入消除
        return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
    }

    /**
     * 从现在到该时间的分钟数；已过去为负数
     */
    public static int intervalUtcTime(String utc) {
        long diff = translateUTCToCalendar(utc).getTimeInMillis() - System.currentTimeMillis();
        // Integer division truncates toward zero: 90 seconds ahead gives 1, and 90 seconds ago
        // gives -1.
        return (int) (diff / (60 * 1000));
    }

    public static boolean checkIsToday(String utc) {
        Calendar calendar = parse(utc);
        // Unlike getTimeDay(String), an unparsable string gives false instead of being compared as
        // the epoch.
        return calendar != null && getTimeDay(calendar) == 0;
    }

    /**
     * 开始时间晚于结束时间时返回 true（不合法）
     */
    public static boolean checkStartTimeEndTimeValid(String startUtc, String endUtc) {
        // Equal times give false.
        return checkStartTimeEndTimeCompare(startUtc, endUtc) == 1;
    }

    /**
     * 比较两个时间：前者晚返回 1，相同返回 0，前者早返回 -1
     */
    public static int checkStartTimeEndTimeCompare(String firstUtc, String secondUtc) {
        // Unparsable strings are compared as the epoch.
        long first = translateUTCToCalendar(firstUtc).getTimeInMillis();
        long second = translateUTCToCalendar(secondUtc).getTimeInMillis();
        return first > second ? 1 : (first == second ? 0 : -1);
    }

    /**
     * 当前时间在 开始~结束 之间的比例（0~1）
     */
    public static float getCalculateDatePercent(String startUtc, String endUtc) {
        long start = translateUTCToCalendar(startUtc).getTimeInMillis();
        long end = translateUTCToCalendar(endUtc).getTimeInMillis();
        // Elapsed time since start, divided by the whole span.
        return getPercent(System.currentTimeMillis() - start, end - start);
    }

    /**
     * 展期：原完成时间在 开始~新完成时间 之间的比例（0~1）
     */
    public static float getCalculateDatePercentHasNext(String startUtc, String finishUtc, String nextFinishUtc) {
        long start = translateUTCToCalendar(startUtc).getTimeInMillis();
        long finish = translateUTCToCalendar(finishUtc).getTimeInMillis();
        long nextFinish = translateUTCToCalendar(nextFinishUtc).getTimeInMillis();
        return getPercent(finish - start, nextFinish - start);
    }

    private static float getPercent(long part, long total) {
        if (total <= 0) {
            // When end is not after start, there is no span to divide by: the result is 1 once the
            // part is non-negative, otherwise 0.
            return part >= 0 ? 1f : 0f;
        }
        float percent = (float) part / total;
        // Clamped to the range 0 to 1; for example, part 150 with total 100 gives 1.5, which
        // becomes 1.
        return Math.max(0f, Math.min(1f, percent));
    }

    /**
     * 相对现在的时间描述，如 "刚刚"、"5分钟前"、"3小时前"、"昨天 09:30"、"05.01 09:30"、"2016.05.01"
     */
    public static String getTimeSinceNow(String utc) {
        Calendar calendar = parse(utc);
        if (calendar == null) {
            return "";
        }
        // A time in the future has a negative diff and so also falls into the "刚刚" branch.
        long diff = System.currentTimeMillis() - calendar.getTimeInMillis();
        int day = getTimeDay(calendar);
        if (diff < 60 * 1000) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000) {
            return diff / (60 * 1000) + "分钟前";
        } else if (day == 0) {
            return diff / (60 * 60 * 1000) + "小时前";
        }
        return describeDay(calendar, day);
    }

    /**
     * 时间描述，如 "今天 09:30"、"昨天 09:30"、"05.01 09:30"、"2016.05.01"
     */
    public static String translateUTC_TimeDescription(String utc) {
        Calendar calendar = parse(utc);
        if (calendar == null) {
            return "";
        }
        int day = getTimeDay(calendar);
        if (day == 0) {
            return "今天 " + format(calendar, "HH:mm");
        }
        return describeDay(calendar, day);
    }

    private static String describeDay(Calendar calendar, int day) {
        if (day == 1) {
            return "昨天 " + format(calendar, "HH:mm");
        } else if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format(calendar, "MM.dd HH:mm");
        }
        return format(calendar, SHOW_DATE_PATTERN);
    }

    /**
     * 完整的日期时间，如 "2017.05.01 09:30"
     */
    public static String getYearTimeNow(String utc) {
        return translateUTCToDate(utc, "yyyy.MM.dd HH:mm");
    }

    /*********************************** 当前时间 ***********************************/

    /**
     * 年、月、日、时、分
     */
    public static int[] getCurCalendar() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    public static String getCurrentTime(String pattern) {
        return format(Calendar.getInstance(), pattern);
    }

    /**
     * 当前时间加上 offsetMillis 毫秒后按 pattern 格式化
     */
    public static String getCurrentTimeByOffset(String pattern, long offsetMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis() + offsetMillis);
        return format(calendar, pattern);
    }

    /**
     * 如 "2017-05-01 09:30:00.123"
     */
    public static String getCurrentTime_YearMonthDayHourMinuteSecondMill() {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * 星期几，如 "星期一"
     */
    public static String getWeekOfDate(Date date) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    /*********************************** Calendar ***********************************/

    /**
     * 某天 00:00:00
     */
    public static Calendar getCalendar(int year, int month, int day) {
        return getCalendar(year, month, day, 0, 0);
    }

    public static Calendar getCalendar(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear also zeroes the milliseconds, so only the given fields are set and the month is
        // converted to a 0-based index.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar;
    }

    public static String getCalendarDate(String pattern, int year, int month, int day) {
        return format(getCalendar(year, month, day), pattern);
    }

    public static String getCalendarDate(String pattern, int year, int month, int day, int hour, int minute) {
        return format(getCalendar(year, month, day, hour, minute), pattern);
    }

    /*********************************** 分钟 ***********************************/

    /**
     * 分钟数的描述，如 30 → "30分钟"，90 → "1小时30分钟"，1440 → "1天"
     */
    public static String translateMinute(int minute) {
        // For example, 1530 gives "1天1小时30分钟". For 0, the minute part is still written because the
        // builder is empty, giving "0分钟".
        int[] values = translateMinuteToDayHourMinute(minute);
        StringBuilder builder = new StringBuilder();
        if (values[0] > 0)
            builder.append(values[0]).append("天");
        if (values[1] > 0)
            builder.append(values[1]).append("小时");
        if (values[2] > 0 || builder.length() == 0)
            builder.append(values[2]).append("分钟");
        return builder.toString();
    }

    /**
     * 分钟数转为小时，如 510 → "8.5小时"
     */
    public static String translateMinuteToHour(int minute) {
        // "0.##" prints at most two decimals and drops trailing zeros: 100 minutes gives "1.67小时"
        // and 120 gives "2小时".
        return new DecimalFormat("0.##").format(minute / 60.0) + "小时";
    }

    /**
     * 分钟数拆为 天、时、分，如 1530 → {1, 1, 30}
     */
    public static int[] translateMinuteToDayHourMinute(int minute) {
        return new int[]{minute / 1440, minute % 1440 / 60, minute % 60};
    }

    /*********************************** 内部 ***********************************/

    private static String format(Calendar calendar, String pattern) {
        // Locale.CHINA makes EEEE print Chinese weekday names. Using the calendar's zone keeps the
        // printed fields equal to the calendar's own.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    private static Calendar getStartOfDay(Calendar calendar) {
        // Changes the given calendar in place and returns it, so callers that need the original
        // pass a clone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar getEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The end of the day is 23:59:59.000, not the last millisecond.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 时区偏移，如 "+08:00"
     */
    private static String getZoneOffset(Calendar calendar) {
        // getOffset at that instant includes daylight saving time. For UTC-05:30 the offset is
        // -330 minutes, which gives '-' and "05:30".
        int offsetMinutes = calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / (60 * 1000);
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * 读取时间串，转为本地时区的 Calendar；为空或不能识别时返回 null
     */
    private static Calendar parse(String time) {
        // Covers both null and "".
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Matcher matcher = DATE_PATTERN.matcher(time);
        if (!matcher.matches()) {
            return null;
        }
        String zone = matcher.group(8);
        // With a zone, the fields are read as the wall time at that offset; without one, as the
        // device's local time.
        Calendar calendar = Calendar.getInstance(zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(toZoneId(zone)));
        // Drops the current time's fields, including milliseconds, so missing parts read as zero.
        calendar.clear();
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1, Integer.parseInt(matcher.group(3)),
                toInt(matcher.group(4)), toInt(matcher.group(5)), toInt(matcher.group(6)));
        if (matcher.group(7) != null) {
            // Pads to at least 3 digits and keeps the first 3: ".5" becomes 500 ms and ".123456"
            // becomes 123 ms.
            String fraction = (matcher.group(7) + "00").substring(0, 3);
            calendar.set(Calendar.MILLISECOND, Integer.parseInt(fraction));
        }
        // The same instant is re-expressed in the device zone, so get() on the result returns
        // local fields.
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(calendar.getTimeInMillis());
        return local;
    }

    private static String toZoneId(String zone) {
        if ("Z".equals(zone)) {
            return "UTC";
        }
        String digits = zone.replace(":", "");
        // "+08:00" and "+0800" both become "GMT+08:00", a custom zone ID that TimeZone accepts.
        return "GMT" + digits.substring(0, 3) + ":" + digits.substring(3);
    }

    private static int toInt(String value) {
        // Optional time groups that did not match count as 0.
        return value == null ? 0 : Integer.parseInt(value);
    }
}
