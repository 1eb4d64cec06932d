/*
 * Groups per-day count items for a period given by start and end date strings.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

public class DayCountItem {
    public String StartDate;
    public String EndDate;
    private List<DayItem> Items;

    public void setItems(List<DayItem> Items) {
        this.Items = Items;
    }

    public List<DayItem> getItems() {
        // Creates the list lazily, so callers never get null.
        if (Items == null) {
            Items = new ArrayList<DayItem>();
        }
        return Items;
    }

}
