/*
 * Holds the views of one contact row: init inflates the layout, finds the text views and phone
 * icon, and hooks the icon's click to the callback. The setters fill the texts later. init must
 * come before any other call.
 */
package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;

/**
 * One contact row: its letter head, name, position, card and the phone icon (a click on the icon
 * goes to the callback with the icon).
 */
public class AdapterContactsVu implements Vu {

    View view;
    TextView mTvLetter;
    TextView mTvName;
    TextView mTvPosition;
    TextView mTvCard;
    ImageView mIvPhone;
    VuCallBack<Object> mVuCallBack;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_contacts, container, false);
        mTvLetter = (TextView) view.findViewById(R.id.tv_row_letter);
        mTvName = (TextView) view.findViewById(R.id.tv_row_text1);
        mTvPosition = (TextView) view.findViewById(R.id.tv_row_text2);
        mTvCard = (TextView) view.findViewById(R.id.tv_row_text3);
        mIvPhone = (ImageView) view.findViewById(R.id.iv_row_phone);
        // The callback field is read when the click happens, so setVuCallBack may come before or
        // after init; with none set, the click does nothing.
        mIvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVuCallBack != null) {
                    // The clicked icon view itself is passed on, the same object getPhoneView
                    // returns.
                    mVuCallBack.execute(v);
                }
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    public ImageView getPhoneView() {
        return mIvPhone;
    }

    public void setTextViewContent(String name, String position, String card) {
        mTvName.setText(name);
        mTvPosition.setText(position);
        mTvCard.setText(card);
    }

    public void setLetterVisibility(boolean visible) {
        // GONE frees the letter's space, so rows without a letter head close up.
        mTvLetter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLetterContent(String letter) {
        mTvLetter.setText(letter);
    }

    public void setVuCallBack(VuCallBack<Object> vuCallBack) {
        this.mVuCallBack = vuCallBack;
    }
}
