/*
 * Builds one row of a sliding tab's list: init inflates the row without attaching it and finds the
 * date, amount and content views, and setTitle writes all three at once. init must run before
 * setTitle or getView, which see null fields until then.
 */
package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;

/**
 * One row of a sliding tab's list: date, amount and text.
 */
public class AdapterSlidingTabVu implements Vu {

    View view;
    TextView mTvDate;
    TextView mTvAmount;
    TextView mTvContent;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_slidingtab, container, false);
        mTvDate = (TextView) view.findViewById(R.id.tv_slidingtab_date);
        mTvAmount = (TextView) view.findViewById(R.id.tv_slidingtab_amount);
        mTvContent = (TextView) view.findViewById(R.id.tv_slidingtab_content);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Each call replaces all three texts, so a reused row keeps none of its old values.
     */
    public void setTitle(String date, String amount, String content) {
        mTvDate.setText(date);
        mTvAmount.setText(amount);
        mTvContent.setText(content);
    }
}
