/*
 * One user's row in a journal week summary: weekly and monthly counts, each with a color code,
 * plus per-day entries in Items.
 */
package com.selrador.mobile.module.entity;

import java.util.List;

public class OAJournalWeekBean {
    public String UserName;
    public long UserSign;
    public int WeekCount;
    public int WeekColor;
    public int MonthCount;
    public int MonthColor;
    public int RowNum;
    public List<DateBean> Items;

    /**
     * One day in the row, holding its day of week, date string, count and color.
     */
    public static class DateBean {
        public int DayOfWeek;
        public String Date;
        public int Count;
        public int Color;
    }


}
