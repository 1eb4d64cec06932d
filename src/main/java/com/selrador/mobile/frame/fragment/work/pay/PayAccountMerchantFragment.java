/*
 * Sets up the shared account form for merchants in one of three modes: create, edit or look-up.
 * Create and modify both fill mPostBean from the form and post it, but only after checkPostValid
 * passes. Look-up disables the form and fetches the record. resultGetMerchantInfo accepts only the
 * reply whose tag matches eventTag, stores it in mPostBean and refills the fields. A save reply
 * with Code 0 finishes the activity; any other code leaves the form as it is.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.module.internet.pay.GetMerchantInfo;
import com.selrador.mobile.module.internet.pay.PostSaveMerchantInfo;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商户的创建、修改与查看
 */
public class PayAccountMerchantFragment extends PayBaseAccountCreateFragment {

    @Override protected void setMerchantCreateView() {
        btnCommit.setVisibility(View.VISIBLE);
        btnCommit.setText(getString(R.string.commit));
        titleView.setTitleStr(getString(R.string.pay_add_account));
        viewShortName.getRightEditTextView().requestFocus();
        requestRate();
    }

    @Override protected void setMerchantEditView() {
        btnCommit.setVisibility(View.VISIBLE);
        btnCommit.setText(getString(R.string.modify));
        titleView.setTitleStr(getString(R.string.pay_edit_account));
        viewShortName.getRightEditTextView().requestFocus();
    }

    @Override protected void setMerchantLookUpView() {
        btnCommit.setVisibility(View.INVISIBLE);
        titleView.setTitleStr(getString(R.string.pay_account_detail_info));
        setLookUpStatusViewEableFalse();
        requestGetMerchantInfo();
    }

    @Override protected void requestCreateMerchant() {
        setPostBeanParams();
        requestSaveMerchant();
    }

    @Override protected void requestModifyMerchant() {
        setPostBeanParams();
        requestSaveMerchant();
    }

    private void requestGetMerchantInfo() {
        // The current time stamp becomes the tag for this lookup; resultGetMerchantInfo compares
        // the reply's eventTag with it.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetPayControl.GET_MERCHANT_INFO(eventTag, companyId, targetCompanyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void resultGetMerchantInfo(GetMerchantInfo.Response result) {
        LogUtils.Solterel("返回数据:\n", result);
        // Three conditions must all hold: a lookup is pending (tag not 0), the tags match and Code
        // is 0. Resetting the tag to 0 then makes any repeat of the same reply fail the first
        // check.
        if (eventTag != 0 && eventTag == result.eventTag && result.Code == 0) {
            mPostBean = result.Result;
            setDefaultAllInfo();
            eventTag = 0;
        }
    }

    private void requestSaveMerchant() {
        // When validation fails, the method returns before the loading dialog is shown, so no
        // dialog is left waiting for a reply that was never requested.
        if (!checkPostValid()) {
            return;
        }
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetPayControl.POST_SAVE_MERCHANT_INFO(companyId, mPostBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void resultSaveMerchant(PostSaveMerchantInfo.Response result) {
        // The dialog is closed before Code is checked, so a failed save still releases the screen.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            getActivity().finish();
        }
    }
}
