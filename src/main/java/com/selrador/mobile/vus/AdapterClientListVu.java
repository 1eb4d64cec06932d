/*
 * Holds the views of one client list row: init inflates the row layout and finds its five text
 * views, and the setters then fill them. init must come before getView or any setter.
 */
package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;

/**
 * One client row: its letter head, short name, user, address and group.
 */
public class AdapterClientListVu implements Vu {

    View view;
    TextView mTvLetter;
    TextView mTvName;
    TextView mTvUser;
    TextView mTvAddress;
    TextView mTvGroup;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the row comes back unattached for the list to add, while
        // container still supplies its layout params.
        view = inflater.inflate(R.layout.adapter_clientlist, container, false);
        mTvLetter = (TextView) view.findViewById(R.id.tv_row_letter);
        mTvName = (TextView) view.findViewById(R.id.tv_row_text1);
        mTvUser = (TextView) view.findViewById(R.id.tv_row_text2);
        mTvAddress = (TextView) view.findViewById(R.id.tv_row_text3);
        mTvGroup = (TextView) view.findViewById(R.id.tv_row_text4);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setTextViewContent(String name, String user, String address, String group) {
        mTvName.setText(name);
        mTvUser.setText(user);
        mTvAddress.setText(address);
        mTvGroup.setText(group);
    }

    public void setLetterVisibility(boolean visible) {
        // GONE frees the letter's space, so rows without a letter head close up.
        mTvLetter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLetterContent(String letter) {
        mTvLetter.setText(letter);
    }
}
