/*
 * Pairs an order type with a list of per-month counts.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

public class DataItem {
    private int OrderType;
    private List<Integer> MonthCount;

    public void setMonthCount(List<Integer> MonthCount) {
        this.MonthCount = MonthCount;
    }

    public List<Integer> getMonthCount() {
        // Returns a new empty list when none is set, including after setMonthCount(null), so
        // callers never see null.
        if (MonthCount == null) {
            MonthCount = new ArrayList<Integer>();
        }
        return MonthCount;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public int getOrderType() {
        return OrderType;
    }

    public DataItem() {
    }


}
