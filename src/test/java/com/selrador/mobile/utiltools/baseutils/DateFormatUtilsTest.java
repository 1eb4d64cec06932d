/*
 * Checks DateFormatUtils on fixed inputs with the JVM default zone forced to Asia/Shanghai, so
 * every expected text assumes an offset of +08:00. setUp and tearDown save and restore the
 * previous default, because TimeZone.setDefault changes it for the whole process and would leak
 * into later tests. The tests cover showing server strings, splitting them into numeric parts,
 * building offset strings for requests, intervals against the current clock, and minute durations.
 */
package com.selrador.mobile.utiltools.baseutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The date texts that the screens show and the date strings that requests send, in the time
 * zone of the users (UTC+8).
 */
@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilsTest {

    /**
     * Default zone found before each test, kept so tearDown can put it back.
     */
    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void serverDatesAreShownInThePatternsOfTheScreens() {
        String utc = "2017-05-01T08:30:00+08:00";
        assertEquals("2017.05.01", DateFormatUtils.translateUTCToDate(utc, "yyyy.MM.dd"));
        assertEquals("08:30", DateFormatUtils.translateUTCToDate(utc, "HH:mm"));
        assertEquals("2017年05月01日", DateFormatUtils.translateUTCToDate(utc, "yyyy年MM月dd日"));
        // The full weekday name from EEEE is expected in Chinese, 星期一, so the formatting must run
        // with a Chinese locale.
        assertEquals("05.01 (星期一) 08:30", DateFormatUtils.translateUTCToDate(utc, "MM.dd (EEEE) HH:mm"));
        assertEquals("2017.05.01 08:30", DateFormatUtils.getYearTimeNow(utc));
        // A UTC time is shown in local time.
        assertEquals("2017.05.01 08:30", DateFormatUtils.translateUTCToDate("2017-05-01T00:30:00Z", "yyyy.MM.dd HH:mm"));
        // A time without zone, as in the server samples, is taken as local time.
        assertEquals("2017.02.28 08:36", DateFormatUtils.translateUTCToDate("2017-02-28 08:36:44", "yyyy.MM.dd HH:mm"));
        // A slash-separated form with unpadded month and day is also accepted.
        assertEquals("2017.06.22", DateFormatUtils.translateUTCToDate("2017/6/22 14:16:00", "yyyy.MM.dd"));
        // Nothing to show for an empty date.
        assertEquals("", DateFormatUtils.translateUTCToDate(null, "yyyy.MM.dd"));
        // The one-argument overload gives null for an empty string, while the two-argument one
        // gives an empty string for null.
        assertNull(DateFormatUtils.translateUTCToDate(""));
    }

    @Test
    public void datePartsFeedTheWheelsAndLabels() {
        String utc = "2017-05-01T08:30:15+08:00";
        // The int arrays hold year, month and day with the month counted from 1, unlike Calendar;
        // translateUTCToDate2 adds hour, minute and second, and the int argument 1 returns the
        // same parts as unpadded strings.
        assertArrayEquals(new int[]{2017, 5, 1}, DateFormatUtils.translateUTCToDate(utc));
        assertArrayEquals(new int[]{2017, 5, 1, 8, 30, 15}, DateFormatUtils.translateUTCToDate2(utc));
        assertArrayEquals(new String[]{"2017", "5", "1"}, DateFormatUtils.translateUTCToDate(utc, 1));
        assertEquals("2017年 04月01日", DateFormatUtils.translateUTCToQuarter("2017-04-01T00:00:00+08:00"));
        // April is the first month of its quarter, so its place in the quarter is 1.
        assertEquals(1, DateFormatUtils.getMonthInQuarter("2017-04-01T00:00:00+08:00"));
        assertEquals("2017.05.01 (星期一)", DateFormatUtils.getCalendarDate("yyyy.MM.dd (EEEE)", 2017, 5, 1));
        assertEquals("09:05", DateFormatUtils.getCalendarDate("HH:mm", 2017, 5, 1, 9, 5));
    }

    @Test
    public void requestDatesCarryTheLocalOffset() {
        // Request strings keep the local offset: local midnight is written with +08:00 rather than
        // being converted to UTC.
        assertEquals("2017-05-01T00:00:00+08:00", DateFormatUtils.getUTCDate(2017, 5, 1));
        assertEquals("2017-05-01T23:59:59+08:00", DateFormatUtils.getUTCDate(2017, 5, 1, 23, 59, 59));
        assertEquals("2024-02-01T00:00:00+08:00", DateFormatUtils.getFirstDayOfMonthUTC(2024, 2));
        // February of a leap year ends on day 29, and the month's end is given as its last second,
        // 23:59:59.
        assertEquals("2024-02-29T23:59:59+08:00", DateFormatUtils.getLastDayOfMonthUTC(2024, 2));
        // CreateTargetBaseFragment reads the day at characters 8 to 9.
        assertEquals("29", DateFormatUtils.getLastDayOfMonth(2024, 2, "yyyy.MM.dd").substring(8, 10));

        // Round trip: a built string parsed back into a Calendar keeps every field; MONTH is
        // zero-based, so December is compared with Calendar.DECEMBER.
        Calendar calendar = DateFormatUtils.translateUTCToCalendar(DateFormatUtils.getUTCDate(2017, 12, 31, 18, 45));
        assertEquals(2017, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, calendar.get(Calendar.MONTH));
        assertEquals(31, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(18, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, calendar.get(Calendar.MINUTE));
    }

    @Test
    public void timesRelativeToNow() {
        // Both sides read the real clock, so the relative text relies on the call running soon
        // after the Calendar is made.
        Calendar fiveMinutesAgo = Calendar.getInstance();
        fiveMinutesAgo.add(Calendar.MINUTE, -5);
        assertEquals("5分钟前", DateFormatUtils.getTimeSinceNow(DateFormatUtils.translateCalendarToUTC(fiveMinutesAgo)));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(1, DateFormatUtils.getTimeDay(DateFormatUtils.translateCalendarToUTC(yesterday)));

        Calendar inTwoHours = Calendar.getInstance();
        inTwoHours.add(Calendar.HOUR_OF_DAY, 2);
        // The interval is in whole minutes and can lose one to truncation as the clock moves
        // between the two calls, hence the range 119 to 120.
        int minutes = DateFormatUtils.intervalUtcTime(DateFormatUtils.translateCalendarToUTC(inTwoHours));
        assertTrue(minutes >= 119 && minutes <= 120);
        // A past date gives a negative interval (an expired company).
        assertTrue(DateFormatUtils.intervalUtcTime("2017-01-01T00:00:00+08:00") < 0);

        // A start one second after the end makes the comparison give 1, and
        // checkStartTimeEndTimeValid gives true for this start-after-end pair.
        assertEquals(1, DateFormatUtils.checkStartTimeEndTimeCompare("2017-05-02T00:00:00+08:00", "2017-05-01T23:59:59+08:00"));
        assertTrue(DateFormatUtils.checkStartTimeEndTimeValid("2017-05-02T00:00:00+08:00", "2017-05-01T00:00:00+08:00"));
    }

    @Test
    public void minutesAreDescribed() {
        // 1530 minutes is 1 day of 1440, leaving 90, which is 1 hour and 30 minutes.
        assertArrayEquals(new int[]{1, 1, 30}, DateFormatUtils.translateMinuteToDayHourMinute(1530));
        assertEquals("1小时30分钟", DateFormatUtils.translateMinute(90));
        assertEquals("1天", DateFormatUtils.translateMinute(1440));
        // 510 minutes divided by 60 is 8.5, shown with one decimal and the hour unit.
        assertEquals("8.5小时", DateFormatUtils.translateMinuteToHour(510));
    }
}
