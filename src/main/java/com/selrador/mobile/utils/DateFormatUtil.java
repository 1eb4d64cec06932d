/*
 * Converts between the server's timestamp strings and display strings. Every reading goes through
 * UTCtimeTranslateDate, which normalises the text and tries a list of patterns; the format helper
 * then writes the Date in the default time zone and gives an empty string when parsing fails,
 * while the writers build dates with Calendar and format them in the default time zone with its
 * offset. A fresh SimpleDateFormat is made for every call, so no formatter instance is shared
 * between threads.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.bean.chat.ImMsgbean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器的时间是 UTC 格式(如 2016-05-06T08:30:00+08:00), 这里转成页面显示的格式, 或把页面上的时间转成 UTC
 */
public class DateFormatUtil {
    /**
     * XXX writes the offset with a colon, or Z for a zero offset.
     */
    private static final String UTC = "yyyy-MM-dd'T'HH:mm:ssXXX";
    /**
     * Indexed from Sunday at 0, which is Calendar.DAY_OF_WEEK minus 1.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat fmt(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * 解析 UTC 时间(也接受不带时区、带毫秒或用空格分隔日期与时间的写法), 失败为 null
     */
    public static Date UTCtimeTranslateDate(String utc) {
        if (utc == null) return null;
        // A dotted leading date becomes dashed, and every space becomes T, so a value written as
        // date, space, time reaches the same patterns as one written with T.
        String s = utc.trim().replaceFirst("^(\\d{4})\\.(\\d{1,2})\\.(\\d{1,2})", "$1-$2-$3").replace(' ', 'T');
        // The first dot left is taken as a fraction of a second, and it and its digits are cut, so
        // ss.SSS+08:00 becomes ss+08:00.
        int dot = s.indexOf('.');
        if (dot > 0) {
            int end = dot + 1;
            while (end < s.length() && Character.isDigit(s.charAt(end))) end++;
            s = s.substring(0, dot) + s.substring(end);
        }
        // parse reads only a prefix and ignores the rest, so the longest pattern must come first;
        // with yyyy-MM-dd first, a full timestamp would lose its time. Text without an offset is
        // read in the default time zone.
        String[] patterns = {UTC, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return fmt(p).parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(String utc, String pattern) {
        Date d = UTCtimeTranslateDate(utc);
        return d == null ? "" : fmt(pattern).format(d);
    }

    public static Calendar UTCtimeTranslateDateGetCalenda(String utc) {
        Calendar c = Calendar.getInstance();
        Date d = UTCtimeTranslateDate(utc);
        // An unparseable string leaves the calendar at the current time, so methods built on this
        // return today's values for bad input.
        if (d != null) c.setTime(d);
        return c;
    }

    private static String toUTC(Date date) {
        return fmt(UTC).format(date);
    }

    // ////////////////////////////// UTC -> 显示 ////////////////////////////////

    /** yyyy-MM-dd HH:mm:ss */
    public static String UTCtimeTranslate(String utc) {
        return format(utc, "yyyy-MM-dd HH:mm:ss");
    }

    /** 消息的发送时间 */
    public static String UTCtimeTranslate(ImMsgbean msg) {
        // CreateDate is used only when SendDate is null.
        return UTCtimeTranslate(msg.SendDate != null ? msg.SendDate : msg.CreateDate);
    }

    /** yyyy-MM-dd HH:mm */
    public static String UTCDateTimeTranslate(String utc) {
        return format(utc, "yyyy-MM-dd HH:mm");
    }

    public static String UTCDateTimeTranslate(String utc, String pattern) {
        return format(utc, pattern);
    }

    /** MM-dd HH:mm */
    public static String UTCtimeTranslate3(String utc) {
        return format(utc, "MM-dd HH:mm");
    }

    /** 聊天时间 yyyy-MM-dd HH:mm:ss */
    public static String UTCtimeTranslateIMChat(String utc) {
        return UTCtimeTranslate(utc);
    }

    /** MM.dd */
    public static String UTCtimeTranslateMONTH_DAY(String utc) {
        return format(utc, "MM.dd");
    }

    /** yyyy-MM-dd HH:mm */
    public static String UTCtimeTranslateNoneMill(String utc) {
        return format(utc, "yyyy-MM-dd HH:mm");
    }

    public static String UTCtimeTranslateNoneMill(Date date) {
        return date == null ? "" : fmt("yyyy-MM-dd HH:mm").format(date);
    }

    /** yyyy-MM-dd */
    public static String UTCtimeTranslateNoneMin(String utc) {
        return format(utc, "yyyy-MM-dd");
    }

    /** {日期 MM-dd, 时间 HH:mm} */
    public static String[] UTC_HILO(String utc) {
        Date d = UTCtimeTranslateDate(utc);
        if (d == null) return new String[]{"", ""};
        return new String[]{fmt("MM-dd").format(d), fmt("HH:mm").format(d)};
    }

    /** {年, 月, 日} */
    public static int[] UTC_TranslateYearMonthDay(String utc) {
        Calendar c = UTCtimeTranslateDateGetCalenda(utc);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 今天的只有时间 {HH:mm}, 其他日子为 {MM月, dd日}
     */
    public static String[] UTC_TranslateTimeStamp(String utc) {
        Date d = UTCtimeTranslateDate(utc);
        if (d == null) return new String[]{""};
        // The array has one element for today and for bad input, and two for other days, so
        // callers must check its length.
        if (isToday(utc)) return new String[]{fmt("HH:mm").format(d)};
        return new String[]{fmt("MM月").format(d), fmt("dd日").format(d)};
    }

    /** yyyy年第n季度 */
    public static String UTC_TranslateQuater(String utc) {
        Calendar c = UTCtimeTranslateDateGetCalenda(utc);
        return c.get(Calendar.YEAR) + "年第" + getMonthInQuater(utc) + "季度";
    }

    /** 所在季度 1-4 */
    public static int getMonthInQuater(String utc) {
        Calendar c = UTCtimeTranslateDateGetCalenda(utc);
        // MONTH runs from 0, so May (4) gives 4/3 + 1 = 2.
        return c.get(Calendar.MONTH) / 3 + 1;
    }

    /**
     * 聊天中的时间: 1 分钟内为"刚刚", 1 小时内为"n分钟前", 今天为时间, 昨天为"昨天 时间", 更早为日期时间
     */
    public static String friendlyTimeToChat(String utc) {
        Date d = UTCtimeTranslateDate(utc);
        if (d == null) return "";
        long diff = System.currentTimeMillis() - d.getTime();
        // A future time gives a negative diff, which skips both relative branches; a time 150000
        // ms ago gives 150000/60000 = 2 minutes.
        if (diff >= 0 && diff < 60 * 1000L) return "刚刚";
        if (diff >= 0 && diff < 3600 * 1000L) return diff / 60000 + "分钟前";
        if (isToday(utc)) return fmt("HH:mm").format(d);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is matched by comparing the yyyyMMdd strings of now minus one day and of the
        // parsed date.
        if (fmt("yyyyMMdd").format(yesterday.getTime()).equals(fmt("yyyyMMdd").format(d))) {
            return "昨天 " + fmt("HH:mm").format(d);
        }
        return fmt("yyyy-MM-dd HH:mm").format(d);
    }

    public static boolean isToday(String utc) {
        Date d = UTCtimeTranslateDate(utc);
        return d != null && fmt("yyyyMMdd").format(d).equals(fmt("yyyyMMdd").format(new Date()));
    }

    /** 离今天的天数(之前为正) */
    public static int getCountFromCurrentDay(String utc) {
        Calendar c = UTCtimeTranslateDateGetCalenda(utc);
        clearTime(c);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        // Both sides are cut to midnight first, so yesterday at any hour gives 1 and tomorrow
        // gives -1.
        return (int) ((today.getTimeInMillis() - c.getTimeInMillis()) / (24L * 3600 * 1000));
    }

    /** 时间还没有到 */
    public static boolean judgeTime(String utc) {
        Date d = UTCtimeTranslateDate(utc);
        // Unparseable input counts as not in the future.
        return d != null && d.after(new Date());
    }

    /** 下一次时间还没有到 */
    public static boolean nextFinishDateLessThan(String utc) {
        return judgeTime(utc);
    }

    // ////////////////////////////// 显示 -> UTC ////////////////////////////////

    public static String UTCtimeNow() {
        return toUTC(new Date());
    }

    /** 页面上的时间(yyyy-MM-dd HH:mm 等)转成 UTC */
    public static String UTCtimeTranslateToString(String time) {
        Date d = UTCtimeTranslateDate(time);
        // Input that does not parse is returned unchanged rather than as an empty string.
        return d == null ? time : toUTC(d);
    }

    public static String getCurrentDateByUTC(int year, int month, int day) {
        return getCurrentDateByUTC(year, month, day, 0, 0, 0);
    }

    /** month 为 1-12 */
    public static String getCurrentDateByUTC(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so only the given parts set the time.
        c.clear();
        // Calendar months run from 0, hence month - 1; Calendar is lenient by default, so
        // out-of-range parts such as day 32 roll into the next month.
        c.set(year, month - 1, day, hour, minute, second);
        return toUTC(c.getTime());
    }

    /** month 为 0-11, 返回该月第一天 yyyy-MM-dd */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // month is passed straight through because it is already 0-based here.
        c.set(year, month, 1);
        return fmt("yyyy-MM-dd").format(c.getTime());
    }

    /** month 为 0-11, 返回该月最后一天 yyyy-MM-dd */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // getActualMaximum accounts for month length and leap years, giving 29 for February of a
        // leap year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return fmt("yyyy-MM-dd").format(c.getTime());
    }

    /** month 为 1-12, 该月第一天 0 点的 UTC */
    public static String getFirstDayOfMonthByUTC(int year, int month) {
        return getCurrentDateByUTC(year, month, 1, 0, 0, 0);
    }

    /** month 为 1-12, 该月最后一天 23:59:59 的 UTC */
    public static String getLastDayOfMonthByUTC(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // A separate calendar finds the month's length before the 23:59:59 time is built.
        c.set(year, month - 1, 1);
        return getCurrentDateByUTC(year, month, c.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
    }

    /** 现在之后 hours 小时的 UTC */
    public static String getRemindDate(int hours) {
        Calendar c = Calendar.getInstance();
        // A negative hours value gives a time in the past.
        c.add(Calendar.HOUR_OF_DAY, hours);
        return toUTC(c.getTime());
    }

    // ////////////////////////////// 本地时间 ////////////////////////////////

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDate(Date date) {
        return fmt("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** 把时间字符串(本地或 UTC 写法)按 pattern 重新格式化; 解析不了时原样返回 */
    public static String formatDate(String pattern, String date) {
        Date d = UTCtimeTranslateDate(date);
        // Null input gives an empty string; other unparseable input comes back unchanged.
        return d == null ? (date == null ? "" : date) : fmt(pattern).format(d);
    }

    /** yyyy-MM-dd HH:mm:ss 转成 Date */
    public static Date toDate(String time) {
        try {
            // Only this exact pattern is accepted; any failure, null included, returns the current
            // time.
            return fmt("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** 时间(yyyy-MM-dd HH:mm:ss)只显示到分钟: yyyy-MM-dd HH:mm */
    public static String getStandTimeStr(String time) {
        Date d = UTCtimeTranslateDate(time);
        return d == null ? (time == null ? "" : time) : fmt("yyyy-MM-dd HH:mm").format(d);
    }

    /** yyyy-MM-dd */
    public static String getNowDate() {
        return fmt("yyyy-MM-dd").format(new Date());
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getNowTime() {
        return formatDate(new Date());
    }

    /** 1 星期一 ... 7 星期日 */
    public static String getDateOfWeek(int day) {
        // The double modulo keeps negative input in range: 7 and 0 map to WEEK[0], and -1 to
        // WEEK[6].
        return WEEK[((day % 7) + 7) % 7];
    }

    /** 本周一 yyyy.MM.dd */
    public static String getMondayOfWeek() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d + 5) % 7 counts days since Monday:
        // Monday 2 gives 0 and Sunday 1 gives 6, so Sunday belongs to the week that began six days
        // earlier.
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        return fmt("yyyy.MM.dd").format(c.getTime());
    }

    /** 本周日 yyyy.MM.dd */
    public static String getSundayOfWeek() {
        Calendar c = Calendar.getInstance();
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // On Sunday offset is 6, so no days are added.
        c.add(Calendar.DAY_OF_MONTH, 6 - offset);
        return fmt("yyyy.MM.dd").format(c.getTime());
    }

    /**
     * 日期(以 split 分隔的 年 月 日)加 days 天, 结果用 "." 分隔
     */
    public static String getNextTempDay(int days, String date, String split) {
        Calendar c = parseParts(date, split);
        c.add(Calendar.DAY_OF_MONTH, days);
        // The result always uses dots whatever split was, and a negative days value moves back.
        return fmt("yyyy.MM.dd").format(c.getTime());
    }

    /** 日期所在月的第一天(用 "." 分隔) */
    public static String getMonthStart(String date, String split) {
        Calendar c = parseParts(date, split);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return fmt("yyyy.MM.dd").format(c.getTime());
    }

    /** 日期所在月的最后一天(用 "." 分隔) */
    public static String getMonthEnd(String date, String split) {
        Calendar c = parseParts(date, split);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return fmt("yyyy.MM.dd").format(c.getTime());
    }

    private static Calendar parseParts(String date, String split) {
        Calendar c = Calendar.getInstance();
        clearTime(c);
        try {
            // split is a regular expression, so a dot separator must be passed as \\. ; on any
            // failure the calendar stays at today's midnight.
            String[] p = date.split(split);
            c.set(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()) - 1, Integer.parseInt(p[2].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    private static void clearTime(Calendar c) {
        // HOUR_OF_DAY is used so afternoon times are cleared too, not only the 12-hour field.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
