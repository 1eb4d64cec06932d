/*
 * Shows an invitation page with a title bar, a QR-code image and four share entries. initUI
 * registers one shared listener on the four entries, initTitle puts the given title on the title
 * bar, and loadData, an override from LazyLoadFragment, hands off to createQrCode.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * 邀请
 */
public class InvitationFragment extends LazyLoadFragment{


    @Bind(R.id.fragment_invitation_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_invitation_iv_qr_code)
    ImageView ivQrCode;
    @Bind(R.id.fragment_invitation_wechat)
    CommonItemView wechat;
    @Bind(R.id.fragment_invitation_message)
    CommonItemView message;
    @Bind(R.id.fragment_invitation_mailbox)
    CommonItemView mailbox;
    @Bind(R.id.fragment_invitation_link)
    CommonItemView link;


    @Override
    protected void loadData() {
        createQrCode();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_invitation;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initView();
    }

    @Override
    protected void initTitle(String title) {
        // Sets the text directly instead of calling super.initTitle, unlike DraftBoxFragment.
        tvTitle.setTitleStr(title);
    }

    private void initView(){

        // All four items share clickListener, which switches on the int id the item passes.
        wechat.setOnItemClickListener(clickListener);
        message.setOnItemClickListener(clickListener);
        mailbox.setOnItemClickListener(clickListener);
        link.setOnItemClickListener(clickListener);
    }

    CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int id) {
            // The switch has only a default branch, so each id, whichever item sent it, ends in
            // break with nothing done.
            switch (id) {
                default:
                    break;
            }
        }
    };

    private void createQrCode(){
    }

}
