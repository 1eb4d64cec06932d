/*
 * Builds a calendar page for one month, with months counted from zero as java.util.Calendar does.
 * getMonthData takes the number of rows from getMonthRow. It fills each row with seven DayData
 * cells: the last days of the previous month before the first weekday, then the month's own days,
 * then the first days of the next month after its last day. Each cell carries its year, month,
 * day, column, lunar date and flags for being in the shown month and for being today. The map key
 * is the zero-based row.
 */
package com.selrador.mobile.utiltools.programutils;

import com.selrador.mobile.module.entity.scheduledata.DayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthDataUtil {
    /**
     * Previous and next months wrap across the year: month 0 gives month 11 of the year before,
     * and month 11 gives month 0 of the year after.
     */
    public static Map<Integer, List<DayData>> getMonthData(int currentYear, int currentMonth) {
        Map<Integer, List<DayData>> monthData = new HashMap<>();
        int lastMonth = 0;
        int lastYear = 0;
        if (currentMonth == 0) {
            lastMonth = 11;
            lastYear = currentYear - 1;
        } else {
            lastMonth = currentMonth - 1;
            lastYear = currentYear;
        }
        int nextMonth = 0;
        int nextYear = 0;
        if (currentMonth == 11) {
            nextMonth = 0;
            nextYear = currentYear + 1;
        } else {
            nextMonth = currentMonth + 1;
            nextYear = currentYear;
        }

        int lastMonthDays = ScheduleUtil.getMonthDays(lastYear, lastMonth);
        int currentMonthDays = ScheduleUtil.getMonthDays(currentYear, currentMonth);
        int firstWeek = ScheduleUtil.getWeekDayFromDate(currentYear, currentMonth, 1);
        int lastWeek = ScheduleUtil.getWeekDayFromDate(currentYear, currentMonth, currentMonthDays);
        int dayNextIndex = 1;
        int dayCurrentIndex = 1;
        // countT is the one-based grid position of the month's last day, and nextMonthRow is that
        // day's zero-based row. For a 31-day month starting in column 3, countT is 33 and the row
        // is 4. When countT is 35, the day sits in column 7 of row 4, but 35 / 7 would give row 5,
        // hence the minus one.
        final int countT = currentMonthDays + firstWeek - 1;
        final int nextMonthRow;
        if (countT % 7 == 0) {
            nextMonthRow = countT / 7 - 1;
        } else {
            nextMonthRow = countT / 7;
        }

        int monthRow = getMonthRow(currentYear, currentMonth);
        for (int j = 0; j < monthRow; j++) {
            List<DayData> weekData = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                DayData dayData = new DayData();
                dayData.setWeek(i);
                if (j == 0 && i < firstWeek) {
                    dayData.setYear(lastYear);
                    dayData.setMonth(lastMonth);
                    // Fills the columns before the first day by counting back from the previous
                    // month's end: with 30 days and firstWeek 3, columns 1 and 2 get days 29 and
                    // 30.
                    int dayLastIndex = lastMonthDays - (firstWeek - 1) + i;
                    dayData.setDay(dayLastIndex);
                    // The lunar lookup is given month + 1, the one-based month.
                    dayData.setLunarData(LunarCalendar.getInstance().getLunarDate(lastYear, lastMonth + 1, dayLastIndex, true));
                    dayData.setCurrentMonthData(false);
                    weekData.add(dayData);
                } else if (j <= nextMonthRow && !(j == nextMonthRow && i > lastWeek)) {
                    //当前月份数据
                    dayData.setYear(currentYear);
                    // The shown month runs from column firstWeek of row 0 to row nextMonthRow, and
                    // in that last row only through column lastWeek. dayCurrentIndex grows only in
                    // this branch, so the days run on across rows.
                    dayData.setMonth(currentMonth);

                    // Only cells of the shown month can be flagged as today, by comparing the
                    // cell's timestamp with today's.
                    long unixCurrent = ScheduleUtil.getTimeUnix(currentYear, currentMonth, dayCurrentIndex);
                    if (ScheduleUtil.getTodayUnix() == unixCurrent) {
                        dayData.setToday(true);
                    } else {
                        dayData.setToday(false);
                    }
                    dayData.setDay(dayCurrentIndex);
                    dayData.setCurrentMonthData(true);
                    dayData.setLunarData(LunarCalendar.getInstance().getLunarDate(currentYear, currentMonth + 1, dayCurrentIndex, true));
                    weekData.add(dayData);
                    dayCurrentIndex++;
                } else {
                    // Every cell after the last day takes the next month's days, counting up from
                    // 1.
                    dayData.setYear(nextYear);
                    dayData.setMonth(nextMonth);
                    dayData.setCurrentMonthData(false);
                    dayData.setDay(dayNextIndex);
                    dayData.setLunarData(LunarCalendar.getInstance().getLunarDate(nextYear, nextMonth + 1, dayNextIndex, true));
                    weekData.add(dayData);
                    dayNextIndex++;
                }
            }
            monthData.put(j, weekData);
        }

        return monthData;
    }

    //获取这个月在日历中占的行数
    public static int getMonthRow(int year, int month) {
        // Counts rows using Calendar's DAY_OF_WEEK, where Sunday is 1. The first row holds 8 -
        // firstWeek days, and the rest are split into rows of seven, rounding up. For a 31-day
        // month starting on Tuesday (3), the first row holds 5 days and the 26 left need 4 more
        // rows, giving 5.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        int monthDay = calendar.getActualMaximum(Calendar.DATE);
        int firstWeek = calendar.get(Calendar.DAY_OF_WEEK);

        int i = 8 - firstWeek;
        int total = monthDay - i;
        if (total % 7 == 0) {
            return total / 7 + 1;
        } else {
            return total / 7 + 1 + 1;
        }
    }
}
