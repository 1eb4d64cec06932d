/*
 * Shows the user agreement: initUI reads one of two protocol text files from the app's assets,
 * chosen by ApplicationUtils.isICApp, and renders it as HTML into the content view.
 */
package com.selrador.mobile.frame.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;

/**
 * Function: 账号管理-用户协议
 * <p>
 */
public class AccountProtocolFragment extends BaseFragment {

    @Bind(R.id.fragment_account_protocol_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_account_protocol_tv_content)
    TextView tvContent;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_protocol;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        init();
    }

    private void init() {
        String content;
        if (ApplicationUtils.isICApp(getActivity()))
            content = FileUtils.getFromAssetsTextFile("protocol/icfriend_protocol.txt");
        else
            content = FileUtils.getFromAssetsTextFile("protocol/spdprotocol.txt");
        // When the read gives null or empty text, the view keeps the text it already had from the
        // layout.
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml turns markup in the file into styled text, so tags in the asset are
            // rendered rather than shown literally.
            tvContent.setText(Html.fromHtml(content));
        }
    }

}
