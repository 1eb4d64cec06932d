/*
 * Builds a visit-record form on top of the approval-creation screen: the title field is hidden and
 * the user picks one reviewer instead. onCreate reads a preset reviewer and an order type from the
 * arguments bundle. initApproveUI either preselects that reviewer or calls getImportantUser.
 * createOAOnClick writes the order type and the first chosen reviewer into the shared bean and
 * submits it, either as a group request or through OARequestControl, whose callbacks switch to the
 * UI thread to close the loading dialog. Draft saving and restoring read and write the same two
 * bean fields, so the order type and reviewer survive a draft round trip.
 */
package com.selrador.mobile.frame.fragment.work.oavisitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.fragment.work.oaapprove.OAApproveCreateFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.event.OAVisitCreateEvent;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OAVisitorCreateFragment extends OAApproveCreateFragment {
    /**
     * Reviewer preset from the arguments or restored from a draft; when it is null, initApproveUI
     * calls getImportantUser instead.
     */
    private UserT userT;
    private int orderType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getBundle();
        if (mBundle != null) {
            // A missing bundle or missing keys leave userT null and orderType 0.
            userT = (UserT) mBundle.getSerializable("bundle_oa_design_comment_leader");
            orderType = mBundle.getInt("key_ordertype");
        }
    }

    @Override
    protected void initApproveUI() {
        edt_title.setVisibility(View.GONE);
        initCommonUserResult("选择点评人", true);
        if (userT != null) {
            commonselect.setRightTextValueString(userT.UserName);
            List<UserT> checkedUsers = new ArrayList<>();
            checkedUsers.add(userT);
            // Both lists are filled because getExecUser reads checkedAllUsers; the copy makes
            // checkedAllUsers a separate list object from checkedUsers.
            selectCommonUserResult.checkedUsers = checkedUsers;
            selectCommonUserResult.checkedAllUsers = new ArrayList<>(checkedUsers);
        } else {
            getImportantUser();
        }
        commonselect.setVisibility(View.VISIBLE);
        commonselect.setLeftTextString("点评人");
        item_is_group.setVisibility(View.VISIBLE);
    }

    @Override
    protected void createOAOnClick() {
        if (checkInput()) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_request), false);
            setArguments();
            // The shared bean gets this screen's order type and the first chosen reviewer before
            // it is submitted.
            bean.OrderType = orderType;
            bean.ExecUser = getExecUser();
            if (!TextUtils.isEmpty(dataSource))
                //有数据来源时，移除 MediaType 为 100 的附件
                for (int i = mAttachmentBeans.size() - 1; i >= 0; i--) {
                    if (mAttachmentBeans.get(i).MediaType == 100) {
                        mAttachmentBeans.remove(i);
                    }
                }
            requestCreatOA(bean);
        }
    }

    @Override
    protected void requestCreatOA(BaseOABean bean) {
        // Attachments are processed before the branch, so both the group and the single request
        // see the same list.
        preocessAttachmentBeans(bean);
        if (isSentToGroup) {
            // IsWorkGrp 1 marks the bean as a group submission before it goes to
            // requestCreatGroupOA.
            bean.IsWorkGrp = 1;
            requestCreatGroupOA(bean);
        } else {
            // Request type 13 is sent with the company ID, the bean and the current attachment
            // list; the listener is attached to the returned control afterwards.
            contol = new OARequestControl().setCompanyID(companyID).startRequest(13, bean, mAttachmentBeans);
            contol.setRequestListener(new OARequestControl.RequestListener() {
                @Override
                public void success() {
                    // Nothing is done once the fragment is destroyed; the UI work runs through
                    // runOnUiThread. The posted OAVisitCreateEvent is handled by
                    // OAVisitorFragment, which opens the full list.
                    if (!isDestroy) {
                        contol.reset();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.get().closeLoadDialog();
                                handlerCreateSuccess();
                                EventBus.getDefault().post(new OAVisitCreateEvent());
                            }
                        });
                    }
                }

                @Override
                public void fail(final boolean isShow, final String msg) {
                    // On failure only the dialog is closed, and a toast is shown only when isShow
                    // is true.
                    if (!isDestroy && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.get().closeLoadDialog();
                                if (isShow) ToastUtils.showToast(getActivity(), msg);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected boolean checkInput() {
        // Always returns true, so createOAOnClick never stops for missing input.
        return true;
    }

    /**
     * Only the first entry of checkedAllUsers counts; with two reviewers chosen, only the first
     * one's UserSign is sent. A null or empty list falls back to defaultExecUser.
     */
    private long getExecUser() {
        long execUser = 0;
        if (selectCommonUserResult.checkedAllUsers != null && selectCommonUserResult.checkedAllUsers.size() > 0) {
            execUser = selectCommonUserResult.checkedAllUsers.get(0).UserSign;
        } else {
            execUser = defaultExecUser;
        }
        return execUser;
    }

    private boolean checkDraftInput() {
        // A draft is worth keeping when there is at least one attachment or the content text is
        // non-empty.
        return (mAttachmentBeans != null && mAttachmentBeans.size() > 0) || !TextUtils.isEmpty(edt_content.getText().toString());
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean ignoreCheck) {
        BaseOABean bean1 = null;
        if (userT == null) {
            getExecUser();
        }
        setArguments();
        bean.OrderType = orderType;
        bean.ExecUser = getExecUser();
        if (ignoreCheck || checkDraftInput()) {
            bean1 = bean;
        }
        return bean1;
    }

    @Override
    protected void setDraft(BaseOABean dbean) {
        // The order type is always restored. An ExecUser of 0 or less keeps the current reviewer.
        orderType = dbean.OrderType;
        if (dbean.ExecUser > 0) {
            // The stored ID is wrapped in a UserT and resolved through BeanToBean together with
            // the selection result; the name is shown only when a user comes back.
            userT = BeanToBean.pocessSingleUser(companyID, new UserT(dbean.ExecUser), selectCommonUserResult);
            if (userT != null)
                commonselect.setRightTextValueString(userT.UserName);
        }
    }
}
