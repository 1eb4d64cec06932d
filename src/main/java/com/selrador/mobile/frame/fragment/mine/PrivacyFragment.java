/*
 * Shows a lazy-loaded page whose only bound view is the title bar, and initTitle puts the given
 * text into it.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class PrivacyFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_privacy_title)
    CommonTitleView tvTitle;

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_privacy;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initView();
    }

    /**
     * Unlike MyQRFragment, this override does not call super.initTitle. Only the text is set, and
     * whatever the base initTitle does is skipped.
     */
    @Override
    protected void initTitle(String title) {
        tvTitle.setTitleStr(title);
    }

    private void initView(){

    }
}
