/*
 * Shows the account and security screen with a title and two rows, and one shared listener routes
 * taps by row ID. Changing the mobile number first asks for confirmation in a tips dialog, while
 * changing the password opens its screen directly.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

/**
 * 描述：账号与安全界面
 */
public class AccountSafeFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_account_safe_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_account_safe_change_mobile)
    CommonItemView changeMobile;
    @Bind(R.id.fragment_account_safe_change_pwd)
    CommonItemView changePwd;

    /**
     * Nothing is loaded lazily here; all setup happens in initUI.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_safe;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initView();
    }

    @Override
    protected void initTitle(String title) {
        tvTitle.setTitleStr(title);
    }

    private void initView() {
        changeMobile.setOnItemClickListener(clickListener);
        changePwd.setOnItemClickListener(clickListener);
    }

    /**
     * Set on both rows in initView and switched on the tapped row's resource ID; any other ID does
     * nothing.
     */
    CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int id) {
            switch (id) {
                case R.id.fragment_account_safe_change_mobile:
                    // Only positiveClick is implemented, so only that button leads on to
                    // StartUtils.Go.
                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.common_change_mobile_tip), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            StartUtils.Go(getActivity(), 205);
                        }
                    });
                    break;
                case R.id.fragment_account_safe_change_pwd:
                    // The password change needs no confirmation and starts at once.
                    StartUtils.Go(getActivity(), 150);
                    break;
                default:
                    break;
            }
        }
    };
}
