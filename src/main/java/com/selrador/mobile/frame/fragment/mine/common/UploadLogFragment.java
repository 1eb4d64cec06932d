/*
 * Offers a screen whose single button uploads logs on demand. The layout needs no setup, so initUI
 * is empty.
 */
package com.selrador.mobile.frame.fragment.mine.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.utiltools.netutils.NetLog;
import com.selrador.mobile.utiltools.programutils.ErrorLogUtils;

/**
 * 职责：
 * 点击手动上传日志以及线上闪退日志上传
 */

public class UploadLogFragment extends BaseFragment {
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_upload_log;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

    }

    @OnClick(R.id.fragment_upload_log_at_once)
    public void clickUploadLog() {

        // Sends the network log through NetLog, then the error log through ErrorLogUtils with the
        // current activity; both run on every tap.
        NetLog.updwonNetLog();
        ErrorLogUtils.upLoadError(getActivity());

    }
}
