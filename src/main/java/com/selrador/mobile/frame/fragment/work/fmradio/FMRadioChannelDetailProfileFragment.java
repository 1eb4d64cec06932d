/*
 * Profile page of the channel detail screen: it shows a blocking loading dialog as soon as its UI
 * is set up, then waits on EventBus for a GetChannelByCode response. Any such response closes the
 * dialog; the first successful one with a non-empty Description writes that text into
 * profileContent, and isload blocks later ones. reset unregisters the EventBus subscription made
 * at setup.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.internet.fm.GetChannelByCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:  电台详情页面的简介界面
 */
public class FMRadioChannelDetailProfileFragment extends BaseFragment {

    @Bind(R.id.frag_fm_chnnel_detail_profile_content)
    public TextView profileContent;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_channel_profile;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View root) {
        init();
    }

    private void init() {
        // Registration must happen before the channel response is posted, or this page misses the
        // description.
        EventBus.getDefault().register(this);
        showDialog();
    }

    /**
     * 频道详情接口返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeResult(GetChannelByCode.Response JsonResult) {
        // Closed before the code check so a failed response also removes the non-cancelable
        // dialog.
        closeDialog();
        if (JsonResult != null && JsonResult.Code == 0) {
            if (!isload) {
                isload = true;
                closeDialog();
                // An empty or missing description leaves the layout's own text unchanged.
                if (JsonResult.Result != null && !TextUtils.isEmpty(JsonResult.Result.Description)) {
                    profileContent.setText(JsonResult.Result.Description);
                }
            }
        }
    }

    boolean isload;
    MaterialDialog dialog;

    /**
     * Not cancelable, so only closeDialog can remove it.
     */
    private void showDialog() {
        dialog = new MaterialDialog.Builder(getActivity()).content(R.string.dialog_loading)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Undoes the registration made in init.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
