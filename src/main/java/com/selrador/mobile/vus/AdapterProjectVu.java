/*
 * Builds one project list row: init inflates the row layout without attaching it to the parent and
 * finds four text views, getView hands that root to the caller, and setTextViewContent fills the
 * texts. Call init first, because every field is null until then.
 */
package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;

/**
 * One project row: its name, card, manager and director.
 */
public class AdapterProjectVu implements Vu {

    View view;
    TextView mTvName;
    TextView mTvUser;
    TextView mTvAddress;
    TextView mTvGroup;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_project, container, false);
        mTvName = (TextView) view.findViewById(R.id.tv_row_text1);
        mTvUser = (TextView) view.findViewById(R.id.tv_row_text2);
        mTvAddress = (TextView) view.findViewById(R.id.tv_row_text3);
        mTvGroup = (TextView) view.findViewById(R.id.tv_row_text4);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * The arguments go to the views in order: card into mTvUser, manager into mTvAddress and
     * director into mTvGroup.
     */
    public void setTextViewContent(String name, String card, String manager, String director) {
        mTvName.setText(name);
        mTvUser.setText(card);
        mTvAddress.setText(manager);
        mTvGroup.setText(director);
    }
}
