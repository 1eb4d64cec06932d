/*
 * Plain holder for one calendar day's date and flags, set field by field through setters; nothing
 * checks that the fields form a real date. getCalendar turns year, month and day into a fresh
 * Calendar, and toString prints the month one-based for reading.
 */
package com.selrador.mobile.module.entity.scheduledata;

import java.util.Calendar;

/**
 * 日历中的一天。month 与 java.util.Calendar 相同，为 0~11；week 为 Calendar.DAY_OF_WEEK（1 星期日 ~ 7 星期六）
 */
public class DayData {
    private int year;
    private int month;
    private int day;
    private int week;
    /**
     * Stored as given and only passed back by the getter and toString.
     */
    private String lunarData;
    private boolean isToday;
    private boolean isCurrentMonthData;
    private boolean isHoliday;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getLunarData() {
        return lunarData;
    }

    public void setLunarData(String lunarData) {
        this.lunarData = lunarData;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isCurrentMonthData() {
        return isCurrentMonthData;
    }

    public void setCurrentMonthData(boolean currentMonthData) {
        isCurrentMonthData = currentMonthData;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    /**
     * 这一天的 00:00:00，每次返回新的对象
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and every other field, so the result sits at midnight
        // instead of at the moment of the call.
        calendar.clear();
        // Calendar is lenient by default, so out-of-range values roll over: month 12, day 1
        // becomes month 0, day 1 of the next year.
        calendar.set(year, month, day);
        return calendar;
    }

    @Override
    public String toString() {
        // month + 1 turns the 0-based field into the usual 1 to 12, so month 0 prints as 1.
        return "DayData{" + year + "-" + (month + 1) + "-" + day + ", week=" + week + ", lunar=" + lunarData
                + ", today=" + isToday + ", currentMonth=" + isCurrentMonthData + ", holiday=" + isHoliday + "}";
    }
}
