/*
 * Feeds a list of three rows, each bound to the same fixed date, amount and text through an
 * AdapterSlidingTabVu; getTitle returns the item string, which is the same for every position.
 */
package com.selrador.mobile.adapter;

import com.selrador.mobile.base.BasePresenterAdapter;
import com.selrador.mobile.vus.AdapterSlidingTabVu;

/**
 * 费用分配
 */
public class ExpenseAllcationAdapter extends BasePresenterAdapter<AdapterSlidingTabVu> {

    @Override
    protected Class<AdapterSlidingTabVu> getVuClass() {
        return AdapterSlidingTabVu.class;
    }

    @Override
    protected void onBindListItemVu(int position) {
        vu.setTitle("2015-04-09","5000","广东是副主席");
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return "position1";
    }

    public String getTitle(int position) {
        return (String) getItem(position);
    }
}
