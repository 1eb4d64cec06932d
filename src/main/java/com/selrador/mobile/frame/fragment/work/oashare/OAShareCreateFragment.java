/*
 * Builds a share-type OA entry from the base create screen's content text, attachments and copy-to
 * users. A click validates the input, lets the base class run its create step, fills a fresh bean
 * and sends it. Draft saving reuses the same bean filling and returns null when nothing worth
 * saving was entered.
 */
package com.selrador.mobile.frame.fragment.work.oashare;

import android.text.TextUtils;

import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

public class OAShareCreateFragment extends  OABaseCreateFragment {
    BaseOABean bean;

    protected void createOAOnClick() {
        if (checkInput()) {
            super.createOAOnClick();
            setArguments();
            requestCreatOA(bean);
        }
    }

    private void setArguments() {
        bean = new BaseOABean();
        bean.DocEntry = 0;
        bean.CompanyID = companyID;
        bean.UserSign = UserConfig.getInstance().getUserSign();
        bean.UserName = UserConfig.getInstance().getUserName();
        bean.OrderType = 11;
        bean.FormID = "0";
        bean.Content = edt_content.getText().toString();
    }

    private boolean checkInput() {
        if (ccUsers.size() == 0) {
            ToastUtils.showToast(getActivity(), "请选择抄送范围");
            return false;
        }
        // An attachment with MediaType 1 or 2 is enough on its own, so the empty-content check
        // below is skipped; other attachment types still need text.
        for (OAAttachmentBean att : mAttachmentBeans) {
            if (att.MediaType == 1 || att.MediaType == 2) {
                return true;
            }
        }
        if (TextUtils.isEmpty(edt_content.getText().toString())) {
            ToastUtils.showToast(getActivity(), "请输入发送内容");
            return false;
        }

        return true;
    }

    private boolean checkDraftInput() {
        return (mAttachmentBeans != null && mAttachmentBeans.size() > 0) || !TextUtils.isEmpty(edt_content.getText().toString());
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean isCheked) {
        setArguments();

        // isCheked forces the bean back even when it is empty; otherwise null tells the caller
        // there is nothing to keep.
        if(isCheked||checkDraftInput())
            return bean;
        return null;

    }

    @Override
    protected void setDraft(BaseOABean bean)
    {

    }
}
