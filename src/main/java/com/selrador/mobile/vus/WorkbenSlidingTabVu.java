/*
 * Inflates the sliding-tab screen layout once in init, shows its create button and hides its
 * confirm button, then exposes the root view and lets callers change the header title text.
 */
package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

public class WorkbenSlidingTabVu implements Vu {

    View view;
    FrameLayout containerView;
    SpdTextView mStvTitle;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        // init must run before getView or setTitleName, since both use fields assigned here.
        view = inflater.inflate(R.layout.activity_workbenslidingtab, null);
        mStvTitle = (SpdTextView) view.findViewById(R.id.head_title);
        view.findViewById(R.id.ib_create).setVisibility(View.VISIBLE);
        view.findViewById(R.id.bt_confirm).setVisibility(View.GONE);

    }

    @Override
    public View getView() {
        return view;
    }

    public int getContainerId() {
        return containerView.getId();
    }

    public void setTitleName(String str){
        mStvTitle.setText(str);
    }
}
