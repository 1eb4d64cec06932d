/*
 * Reads events from the Android calendar provider into LocalCalendarT records, and writes edits
 * and deletions back to the provider. getLocalCalendar walks every event row and hands each one to
 * setLocalCalendarEvent. That method keeps only rows that pass the ScheduleUtil.isSixMonth check
 * and belong to owner-access calendars, loads their reminder minutes through queryRemind, and
 * derives a missing end time from the duration string through setEndTime and getDurationValue.
 * getLocalCalendar then passes start and end through ScheduleUtil.getUTCTime and collects the
 * records in one static list, which it clears on each call. deleteLocalSchedule and
 * updateLocalSchedule find the event from the fourth '|'-separated field of OSID.
 */
package com.selrador.mobile.utiltools.programutils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScheduleLocalCalendarUtil {

    private static final Uri EVENTS_URI = CalendarContract.Events.CONTENT_URI;
    private static final Uri REMINDERS_URI = CalendarContract.Reminders.CONTENT_URI;

    /**
     * Every getLocalCalendar call returns this same list instance, so a later call clears and
     * refills the list that an earlier caller received.
     */
    private static List<LocalCalendarT> localCalendarList = new ArrayList<>();

    /**
     * Projection used by queryRemind; only MINUTES is read from the result.
     */
    private static final String[] REMINDERS_COLUMNS = new String[]{
            CalendarContract.Reminders._ID,
            CalendarContract.Reminders.EVENT_ID,
            CalendarContract.Reminders.MINUTES,
            CalendarContract.Reminders.METHOD,
    };

    /**
     * 读取Android本地日程
     */
    public static List<LocalCalendarT> getLocalCalendar(Context context) {
        // Because the list is cleared before the context check, a null context returns an empty
        // list rather than the previous result.
        localCalendarList.clear();
        if (context != null) {
            // The null projection and null selection fetch every column of every event; filtering
            // happens row by row in setLocalCalendarEvent.
            Cursor cursor = context.getContentResolver().query(EVENTS_URI, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                LocalCalendarT localCalendar = setLocalCalendarEvent(cursor, context);
                if (localCalendar != null) {
                    //转UTC时间
                    localCalendar.StartDate =  ScheduleUtil.getUTCTime(localCalendar.StartDate);
                    localCalendar.EndDate =  ScheduleUtil.getUTCTime(localCalendar.EndDate);
                    localCalendarList.add(localCalendar);
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return localCalendarList;
    }

    /**
     * 根据游标构建本地日程数据
     *
     * @param cursor  指向当前事件的游标
     */
    private static LocalCalendarT setLocalCalendarEvent(Cursor cursor, Context context) {
        LocalCalendarT bean = null;
        if (context != null) {
            // The provider stores dtstart as epoch milliseconds; it is read here as a string and
            // later parsed with Long.valueOf.
            int accessLevel = cursor.getInt(cursor.getColumnIndex("calendar_access_level"));
            String calendarId = cursor.getString(cursor.getColumnIndex("calendar_id"));
            String startTime = cursor.getString(cursor.getColumnIndex("dtstart"));

            // Rows that fail either check return null, and getLocalCalendar skips them.
            if (ScheduleUtil.isSixMonth(startTime)) {    //  保存6个月的日程
                if (accessLevel == CalendarContract.Events.CAL_ACCESS_OWNER && !TextUtils.isEmpty(calendarId)) {
                    bean = new LocalCalendarT();
                    bean.StartDate = startTime;
                    bean.DELETED = cursor.getInt(cursor.getColumnIndex("deleted"));
                    bean.eventId = cursor.getString(cursor.getColumnIndex("_id"));
                    bean.calendarId = calendarId;
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    if (TextUtils.isEmpty(title)) {
                        // An empty or null title is replaced by a fixed placeholder, so Content is
                        // never empty.
                        title = "无题目";
                    }
                    bean.Content = title;
                    bean.EndDate = cursor.getString(cursor.getColumnIndex("dtend"));
                    bean.EventEndTimezone = cursor.getString(cursor.getColumnIndex("eventEndTimezone"));
                    bean.FullDay = cursor.getInt(cursor.getColumnIndex("allDay"));
                    bean.RepeatRule = cursor.getString(cursor.getColumnIndex("rrule"));
                    bean.RDate = cursor.getString(cursor.getColumnIndex("rdate"));
                    bean.Duration = cursor.getString(cursor.getColumnIndex("duration"));
                    bean.HasAlarm = cursor.getInt(cursor.getColumnIndex("hasAlarm"));
                    bean.TimeZone = cursor.getString(cursor.getColumnIndex("eventTimezone"));
                    // Reminders are queried only for live events that are flagged as having an
                    // alarm; for any other event, minuteList keeps its default value.
                    if (bean.HasAlarm == 1 && bean.DELETED == 0) {  //有提醒
                        queryRemind(bean, context);
                    }
                    if (TextUtils.isEmpty(bean.EndDate)) { //没有结束时间时，根据持续时间计算
                        if (TextUtils.isEmpty(bean.Duration)) {
                            // For example, a start of 1000 gives an end of 3601000.
                            bean.EndDate = String.valueOf(Long.valueOf(bean.StartDate) + 3600000L);   //默认一小时的展现时间
                        } else {
                            setEndTime(bean);   //根据duration计算endTime
                        }
                    }
                }
            }
        }
        return bean;
    }

    /**
     * 查询本地日历事件的提醒分钟数
     */
    private static void queryRemind(LocalCalendarT bean, Context context) {
        if (context != null) {
            Cursor cursor = context.getContentResolver().query(REMINDERS_URI, REMINDERS_COLUMNS,
                    CalendarContract.Reminders.EVENT_ID + "=?",
                    new String[]{bean.eventId}, null);
            // The list starts empty and is assigned even when the cursor is null or has no rows,
            // so a queried bean always gets a non-null minuteList. There is one entry per reminder
            // row; for example, reminders of 10 and 30 minutes give [10, 30].
            List<Integer> minuteList = new ArrayList<>();
            while (cursor != null && cursor.moveToNext()) {
                int minutes = cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES));
                minuteList.add(minutes);
            }
            bean.minuteList = minuteList;
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 根据duration来设置endTime
     */
    private static void setEndTime(LocalCalendarT bean) {
        // When no digits are found, getDurationValue returns ""; Long.valueOf("") then throws, and
        // the catch falls back to a one-hour end. For example, "PT45M" becomes "2700" seconds, so
        // the end is the start plus 2700000 ms.
        String textValue = getDurationValue(bean.Duration);
        try {
            bean.EndDate = String.valueOf(Long.valueOf(bean.StartDate) + Long.valueOf(textValue) * 1000); // 一秒时间戳
        } catch (Exception e) {
            bean.EndDate = String.valueOf(Long.valueOf(bean.StartDate) + 3600000L);
        }
    }

    /**
     * Converts the duration into a number of seconds, applying each unit letter (W, D, H, M, S)
     * to the digits before it, so "P1D" gives "86400".
     */
    private static String getDurationValue(String str) {
        String text = "";
        if (!TextUtils.isEmpty(str)) {
            long seconds = 0;
            String number = "";
            boolean found = false;
            // The string is read one character at a time and digits are buffered. When a non-digit
            // follows buffered digits, the number is multiplied by that letter's seconds and the
            // buffer is reset. Letters with no digits before them, such as P and T, are skipped.
            // For example, "P1DT2H" gives 1 × 86400 + 2 × 3600 = 93600.
            for (int i = 0; i < str.length(); i++) {
                String s = str.substring(i, i + 1);
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(s);
                if (isNum.matches()) {
                    number += s;
                    found = true;
                } else if (!TextUtils.isEmpty(number)) {
                    long n = Long.valueOf(number);
                    switch (s) {
                        case "W":
                            seconds += n * 604800L;
                            break;
                        case "D":
                            seconds += n * 86400L;
                            break;
                        case "H":
                            seconds += n * 3600L;
                            break;
                        case "M":
                            seconds += n * 60L;
                            break;
                        // Any other letter, S included, adds the number as plain seconds.
                        default:
                            seconds += n;
                            break;
                    }
                    number = "";
                }
            }
            // Digits left at the end with no unit letter are added as seconds, so "P90" gives 90.
            if (!TextUtils.isEmpty(number)) {
                seconds += Long.valueOf(number);
            }
            // found becomes true once any digit is seen, so a string of letters only returns ""
            // rather than "0".
            if (found) {
                text = String.valueOf(seconds);
            }
        }
        return text;
    }

    /**
     * 删除本地日历事件
     */
    public static void deleteLocalSchedule(Context context, String OSID) {
        // OSID needs at least four '|'-separated fields, and the fourth must be numeric. Otherwise
        // the exception is thrown here, outside the try, and reaches the caller.
        long eventID = Long.valueOf(OSID.split("\\|")[3]);
        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
        int rows = 0;
        try {
            // Provider exceptions are logged and swallowed, and the deleted row count is only
            // logged, so the caller cannot tell whether a row was removed.
            rows = context.getContentResolver().delete(deleteUri, null, null);
            LogUtils.I("dragon", "eventID = " + eventID + " rows = " + rows);
        }catch (Exception e){
            LogUtils.I("dragon","删除本地日程出错");
        }
    }


    public static void updateLocalSchedule(LocalCalendarT updateScheduleBean, Context context) {
        // The same OSID requirement applies as in deleteLocalSchedule.
        long eventID = Long.valueOf(updateScheduleBean.OSID.split("\\|")[3]);
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Events.TITLE, updateScheduleBean.Content);
        // StartDate and EndDate are UTC strings, turned back into epoch milliseconds through
        // DateFormatUtils.translateUTCToCalendar.
        values.put(CalendarContract.Events.DTSTART, DateFormatUtils.translateUTCToCalendar(updateScheduleBean.StartDate).getTimeInMillis());
        // DTEND is written only for events without a RepeatRule; for repeating events, the
        // provider's stored end data is left unchanged.
        if (TextUtils.isEmpty(updateScheduleBean.RepeatRule)) {
            values.put(CalendarContract.Events.DTEND, DateFormatUtils.translateUTCToCalendar(updateScheduleBean.EndDate).getTimeInMillis());
        }
        values.put(CalendarContract.Events.ALL_DAY, updateScheduleBean.FullDay);

        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
        int rows = 0;
        try {
            // A provider exception is logged with a message about repeating events, and the update
            // is dropped.
            rows = context.getContentResolver().update(updateUri, values, null, null);
            LogUtils.I("dragon", "eventID = " + eventID + " Rows updated: " + rows);
        }catch (Exception e){
            LogUtils.I("dragon","重复事件无法修改");
        }

    }
}
