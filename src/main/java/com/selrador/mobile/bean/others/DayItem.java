/*
 * Holds an order type and its list of daily counts.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

public class DayItem {
    public int OrderType;
    private List<Integer> DayCount;

    public DayItem() {
    }

    public List<Integer> getDayCount() {
        // Replaces a missing list with an empty one on read, so callers can iterate or add without
        // a null check.
        if (DayCount == null) {
            DayCount = new ArrayList<Integer>();
        }
        return DayCount;
    }

    public void setDayCount(List<Integer> dayCount) {
        DayCount = dayCount;
    }


}
