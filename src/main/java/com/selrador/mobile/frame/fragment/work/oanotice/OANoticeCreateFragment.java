/*
 * Creates a notice from the shared OA create screen, adding a title field limited to 30
 * characters. On submit the input is checked, the base class's click step runs, and a BaseOABean
 * is built from the fields and sent. The same bean-building serves drafts, and restoring a draft
 * refills only the title.
 */
package com.selrador.mobile.frame.fragment.work.oanotice;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

public class OANoticeCreateFragment extends OABaseCreateFragment {
    BaseOABean bean;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        edt_title_layout.setVisibility(View.VISIBLE);
        edt_title.setHint("请填写公告标题（最多30个字符）");
        // setFilters replaces any earlier filters on the title with a single 30-character cap.
        edt_title.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
        edt_content.setHint("请填写公告内容");
    }

    @Override
    protected void createOAOnClick() {
        if (checkInput()) {
            // The base step runs before the bean is built, and requestCreatOA needs setArguments
            // to have filled bean first.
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
        bean.OrderType = 21;
        bean.FormID = "0";
        bean.IsPublic = 0;
        bean.Title = edt_title.getText().toString();
        bean.Content = edt_content.getText().toString();
        // Each mention typed as "@Name" in the title is swapped for that user's AtKey; for
        // example, "Meeting @Name" becomes "Meeting " followed by the key. The content is left as
        // typed.
        if (atUsers.size() > 0) {
            bean.At = atUsers;
            if (bean.At.size() > 0) {
                for (OAAtUserBean atUserBean : bean.At) {
                    if (!TextUtils.isEmpty(bean.Title))
                        bean.Title = bean.Title.replace(String.format("@%s", atUserBean.Name), atUserBean.AtKey);
                }
            }
        }
    }

    private boolean checkInput() {
        // Checks run in order and only the first failure is shown: copy recipients, then title,
        // then content.
        if(ccUsers.size() == 0){
            ToastUtils.showToast(getActivity(), "请选择抄送范围");
        }else if (TextUtils.isEmpty(edt_title.getText().toString())) {
            ToastUtils.showToast(getActivity(), "请输入公告标题");
        } else if (TextUtils.isEmpty(edt_content.getText().toString())) {
            ToastUtils.showToast(getActivity(), "请输入公告内容");
        } else {
            return true;
        }
        return false;
    }

    private boolean checkDraftInput() {
        // Any attachment, content or title text makes the draft worth keeping; copy recipients
        // alone do not.
        if (mAttachmentBeans != null && mAttachmentBeans.size() > 0) {
            return true;
        }
        if (!TextUtils.isEmpty(edt_content.getText().toString())) {
            return true;
        }
        if (!TextUtils.isEmpty(edt_title.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean ignoreCheck) {
        // The bean is rebuilt from the current fields on every call; with ignoreCheck set it is
        // returned even when every field is empty.
        setArguments();
        return ignoreCheck || checkDraftInput() ? bean : null;
    }

    @Override
    protected void setDraft(BaseOABean bean) {
        if (!TextUtils.isEmpty(bean.Title)){
            ReplyCommonUtils.spannableEmoticonFilter(edt_title, bean.At, bean.Title, true);
        }
    }
}
