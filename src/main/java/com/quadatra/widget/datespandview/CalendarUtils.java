package com.quadatra.widget.datespandview;

import java.util.Calendar;

/**
 * Date helpers for the span picker.
 */
public class CalendarUtils {

    /**
     * The range as start year, month, day, then end year, month, day; months are one-based.
     */
    public static int[] getSpanDay(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        SimpleMonthAdapter.CalendarDay first = selectedDays.getFirst();
        SimpleMonthAdapter.CalendarDay last = selectedDays.getLast();
        return new int[]{first.year, first.month + 1, first.day, last.year, last.month + 1, last.day};
    }

    static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
