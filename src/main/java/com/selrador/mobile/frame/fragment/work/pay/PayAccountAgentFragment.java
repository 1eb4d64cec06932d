/*
 * Sets up the shared account form for agents in one of three modes: create, edit or look-up.
 * Create and modify both copy the form into mPostBean and post it, and the reply is handled in
 * resultSaveAgent. Look-up makes the form read-only and requests the stored record, tagged with
 * eventTag. resultGetAgentInfo accepts only a reply carrying that tag, loads it into mPostBean and
 * refills the form. A save that returns Code 0 finishes the hosting activity.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.module.internet.pay.GetAgentInfo;
import com.selrador.mobile.module.internet.pay.PostSaveAgentInfo;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理商的创建、修改与查看
 */
@Deprecated
public class PayAccountAgentFragment extends PayBaseAccountCreateFragment {

    @Override protected void setAgentCreateView() {
        titleView.setTitleStr(getString(R.string.pay_add_agent));
        btnCommit.setVisibility(View.VISIBLE);
        viewShortName.getRightEditTextView().requestFocus();
        btnCommit.setText(getString(R.string.commit));
        requestRate();
    }

    @Override protected void setAgentEditView() {
        btnCommit.setVisibility(View.VISIBLE);
        btnCommit.setText(getString(R.string.modify));
        titleView.setTitleStr(getString(R.string.pay_eidt_agent));
    }

    @Override protected void setAgentLookUp() {
        btnCommit.setVisibility(View.INVISIBLE);
        titleView.setTitleStr(getString(R.string.pay_agent_detail_info));
        setLookUpStatusViewEableFalse();
        requestGetAgentInfo();
    }

    @Override protected void requestCreateAgent() {
        setPostBeanParams();
        requestSaveAgent();
    }

    @Override protected void requestModifyAgent() {
        setPostBeanParams();
        requestSaveAgent();
    }

    private void requestGetAgentInfo() {
        // A fresh time stamp tags this request, so resultGetAgentInfo can tell its own reply from
        // any other GetAgentInfo.Response on the bus.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetPayControl.GET_AGENTINFO(eventTag, companyId, targetCompanyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void resultGetAgentInfo(GetAgentInfo.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // The reply is used only while a request is pending (tag not 0), its tag matches and Code
        // is 0. Clearing the tag afterwards makes a second delivery with the same tag fail the
        // first test.
        if (eventTag != 0 && eventTag == result.eventTag && result.Code == 0) {
            mPostBean = result.Result;
            setDefaultAllInfo();
            eventTag = 0l;
        }
    }

    private void requestSaveAgent() {
        // The dialog opened here is closed in resultSaveAgent whatever Code comes back.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetPayControl.POST_SAVE_AGENTINFO(companyId, mPostBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void resultSaveAgent(PostSaveAgentInfo.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // Only Code 0 leaves the screen; on any other code the form stays open with its current
        // input.
        if (result.Code == 0) {
            getActivity().finish();
        }
    }
}
