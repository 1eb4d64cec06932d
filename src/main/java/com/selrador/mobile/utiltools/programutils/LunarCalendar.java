/*
 * Turns a Gregorian date into a Chinese lunar label using android.icu ChineseCalendar. It returns
 * the lunar day as text or, on the first day of a lunar month when requested, the lunar month name
 * with a leap prefix. The singleton holds no state.
 */
package com.selrador.mobile.utiltools.programutils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 公历日期转农历的显示文字（农历计算用系统的 ChineseCalendar）
 */
public class LunarCalendar {
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] DAY_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static LunarCalendar instance;

    public static LunarCalendar getInstance() {
        if (instance == null) {
            instance = new LunarCalendar();
        }
        return instance;
    }

    /**
     * @param month          公历月 1~12
     * @param showMonthOnFirst 农历初一时显示月份名（如 "正月"、"闰四月"）
     * @return 农历日，如 "初八"、"廿三"
     */
    public String getLunarDate(int year, int month, int day, boolean showMonthOnFirst) {
        Calendar solar = Calendar.getInstance();
        solar.clear();
        // Month is made 0-based for Calendar. The time is set to noon, not midnight, keeping the
        // instant away from day boundaries.
        solar.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (showMonthOnFirst && lunarDay == 1) {
            // ChineseCalendar.MONTH is 0-based, so it indexes MONTH_NAMES directly. IS_LEAP_MONTH
            // equal to 1 marks a leap month.
            String name = MONTH_NAMES[lunar.get(ChineseCalendar.MONTH)];
            return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        return getDayName(lunarDay);
    }

    private String getDayName(int day) {
        // Multiples of ten are special-cased, since the formula below would give 十十 for 10.
        if (day == 10) {
            return "初十";
        } else if (day == 20) {
            return "二十";
        } else if (day == 30) {
            return "三十";
        }
        // The prefix comes from day/10 and the digit from (day-1)%10. For example, 8 gives 初 + 八,
        // 15 gives 十 + 五, and 23 gives 廿 + 三.
        return DAY_PREFIX[day / 10] + DAY_NUMBERS[(day - 1) % 10];
    }
}
