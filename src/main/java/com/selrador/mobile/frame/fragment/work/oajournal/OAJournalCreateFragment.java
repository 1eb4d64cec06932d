/*
 * Composes a work journal of order type 12, either as three free-text boxes when no template is
 * chosen, or as template custom fields plus the shared content box. initUI picks the mode from
 * templateid and presets the reviewer to the current user, then to the lead returned by
 * OAMyImportantUserGet. On submit, createOAOnClick validates with checkInput, setArguments builds
 * a BaseOABean, and requestCreatOA sends it. Drafts reuse setArguments through
 * getBaseBeanForDraft, and setDraft writes stored content back into the three log boxes.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OAMyImportantUserGet;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.BaseEditText;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.Iterator;

/**
 * 日志新建
 */
public class OAJournalCreateFragment extends OABaseCreateFragment {

    @Bind(R.id.frg_work_oa_base_create_edt_log_layout)
    LinearLayout edt_log_layout;
    @Bind(R.id.frg_work_oa_base_create_edt_log_one)
    BaseEditText edt_log_one;
    @Bind(R.id.frg_work_oa_base_create_edt_log_two)
    BaseEditText edt_log_two;
    @Bind(R.id.frg_work_oa_base_create_edt_log_three)
    BaseEditText edt_log_three;
    /**
     * Replaced by a new object on every setArguments call; it holds the payload last built for
     * submit or draft.
     */
    BaseOABean bean;
    /**
     * Set only in initUI when templateid is non-zero; checkInput uses it to choose what to
     * validate, while setArguments and the draft code read templateid or the views directly.
     */
    protected boolean haveTemplateID = false;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        edt_tag = edt_log_one;
        edt_title_layout.setVisibility(View.GONE);
        templateLayout.setVisibility(View.VISIBLE);
        // A non-zero templateid lays out the template's fields through initUIbyTemplate and keeps
        // the shared content box. Zero hides that box and shows the three log boxes.
        if (templateid != 0) {
            haveTemplateID = true;

            initUIbyTemplate();
        } else {
            titleView.setTitleStr("日志");
            edt_content.setVisibility(View.GONE);
            edt_log_layout.setVisibility(View.VISIBLE);
        }

        commonselect.setVisibility(View.VISIBLE);
        // The current user is the fallback reviewer until the lookup below answers; getExecUser
        // returns this value when nothing has been picked.
        defaultExecUser = UserConfig.getInstance().getUserSign();
        if (commonselect != null) {
            commonselect.setRightTextValueString(UserConfig.getInstance().getCompanyUserConfig().UserName);
        }
        // Runs as a callback: only a success with a non-null Lead replaces both the stored default
        // and the shown name; on failure the current user stays.
        new OAMyImportantUserGet().start(companyID, new OAMyImportantUserGet.UpdateListener() {
            @Override
            public void updateSuccess(MyImportantUser.ResultBean data) {
                if (null != data.Lead) {
                    defaultExecUser = data.Lead.UserSign;
                    if (commonselect != null) {
                        commonselect.setRightTextValueString(data.Lead.UserName);
                    }
                }
            }

            @Override
            public void updateFailure() {

            }
        });
        commonselect.setLeftTextString("点评人");
        initCommonUserResult("选择点评人", false);

        edt_log_one.setOnTouchListener(new EditTextFouceChangeListeners());
        edt_log_two.setOnTouchListener(new EditTextFouceChangeListeners());
        edt_log_three.setOnTouchListener(new EditTextFouceChangeListeners());


    }

    @Override
    protected void createOAOnClick() {
        // Validation comes before super.createOAOnClick, so an invalid form returns without
        // running any of the base click work.
        if (!checkInput()) {
            return;
        }
        super.createOAOnClick();
        // The bean is rebuilt from the current view state on every click, so edits made after a
        // failed attempt are picked up.
        setArguments();
        requestCreatOA(bean);
    }

    private void setArguments() {
        bean = new BaseOABean();
        bean.DocEntry = 0;
        bean.CompanyID = companyID;
        bean.UserSign = UserConfig.getInstance().getUserSign();
        bean.UserName = UserConfig.getInstance().getUserName();
        // 12 is the same order type the journal home screen uses for its templates and launches.
        bean.OrderType = 12;
        bean.FormID = "0";
        bean.IsPublic = 0;
        bean.TemplateID = templateid;
        // TemplateData stays unset when there is no template adapter.
        if (templateAdapter != null) {
            bean.TemplateData = templateAdapter.custmoFields;
        }
        bean.ExecUser = getExecUser();
        // With a template only Content is filled, from the shared box, and Content2 and Content3
        // stay unset; without one the three log boxes map to Content, Content2 and Content3.
        if (templateid != 0 ) {
            bean.Content = edt_content.getText().toString();
        } else {
            bean.Content = edt_log_one.getText().toString();
            bean.Content2 = edt_log_two.getText().toString();
            bean.Content3 = edt_log_three.getText().toString();
        }
        // bean.At is the same list object as atUsers. Each mention is rewritten to its key: for an
        // at-user named X with AtKey K, "see @X" becomes "see K". The contains test checks the
        // bare name, so text holding X without a leading @ passes the test and stays unchanged.
        if (atUsers.size() > 0) {
            bean.At = atUsers;
            //根据At 转换
            if (bean.At.size() > 0) {
                for (OAAtUserBean at : bean.At) {
                    if (!TextUtils.isEmpty(bean.Content) && bean.Content.contains(at.Name))
                        bean.Content = bean.Content.replace(String.format("@%s", at.Name), at.AtKey);
                    if (!TextUtils.isEmpty(bean.Content2) && bean.Content2.contains(at.Name))
                        bean.Content2 = bean.Content2.replace(String.format("@%s", at.Name), at.AtKey);
                    if (!TextUtils.isEmpty(bean.Content3) && bean.Content3.contains(at.Name))
                        bean.Content3 = bean.Content3.replace(String.format("@%s", at.Name), at.AtKey);
                }
            }
        }
    }

    /**
     * Without a template, at least one log box must be non-empty by baseIsEmpty. With one, the
     * first custom field that has NotNull == 1 and an empty FieldDesc stops the submit and names
     * its caption in the toast. Template mode with no adapter or no fields passes.
     */
    private boolean checkInput() {
            if (!haveTemplateID) {
                if (baseIsEmpty(edt_log_one.getText().toString()) && baseIsEmpty(edt_log_two.getText().toString()) && baseIsEmpty(edt_log_three.getText().toString())) {
                    ToastUtils.showToast(getActivity(), "请输入日志内容");
                    return false;
                }
            } else {
                //检查自定义模板 是否为空
                if (templateAdapter != null && templateAdapter.custmoFields != null) {
                    for (WorkHomeUIBean.CustmoFieldsBean bean : templateAdapter.custmoFields) {
                        if (bean.NotNull == 1 && TextUtils.isEmpty(bean.FieldDesc)) {
                            ToastUtils.showToast(getActivity(), "字段 " + bean.FieldCaption + " 不能为空");
                            return false;
                        }
                    }
                }
            }
        return true;
    }

    /**
     * The first checked user in the common-user result wins; otherwise the default set in initUI
     * is used, which is the current user or the fetched lead.
     */
    private long getExecUser() {
        if (null != selectCommonUserResult.checkedAllUsers && selectCommonUserResult.checkedAllUsers.size() > 0) {
            return selectCommonUserResult.checkedAllUsers.get(0).UserSign;
        }
        return defaultExecUser;
    }

    /**
     * Returns true, meaning worth saving, once there is an attachment, text in the shared box, or
     * text in any log box. Otherwise only a custom field with a non-empty FieldDesc makes it true.
     * Example: no attachments and all boxes empty, with one filled custom field, gives true; with
     * none filled, it gives false.
     */
    private boolean checkDraftInput() {
        if ((mAttachmentBeans== null || mAttachmentBeans.size() <= 0) && TextUtils.isEmpty(edt_content.getText().toString())) {
            if (baseIsEmpty(edt_log_one.getText().toString()) && baseIsEmpty(edt_log_two.getText().toString()) && baseIsEmpty(edt_log_three.getText().toString())) {
                {
                    if (templateAdapter != null && templateAdapter.custmoFields != null) {
                        for (WorkHomeUIBean.CustmoFieldsBean custmo : templateAdapter.custmoFields) {
                            if (!TextUtils.isEmpty(custmo.FieldDesc)) {
                                return true;
                            }

                        }
                    }
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean ignoreCheck) {
        // setArguments runs before the check, so bean is rebuilt even when the draft is then
        // rejected and null is returned.
        setArguments();
        // With ignoreCheck true, the bean comes back even when every input is empty.
        if (!ignoreCheck) {
            if (!checkDraftInput()) {
                return null;
            }
        }
        return bean;
    }

    @Override
    protected void setDraft(BaseOABean bean) {
        // Content, Content2 and Content3 go back into the three log boxes, with their at-users,
        // whatever the templateid; empty parts leave their box untouched.
        if (!TextUtils.isEmpty(bean.Content))
            ReplyCommonUtils.spannableEmoticonFilter(edt_log_one,bean.At, bean.Content,true);
        if (!TextUtils.isEmpty(bean.Content2))
            ReplyCommonUtils.spannableEmoticonFilter(edt_log_two,bean.At, bean.Content2,true);
        if (!TextUtils.isEmpty(bean.Content3))
            ReplyCommonUtils.spannableEmoticonFilter(edt_log_three,bean.At, bean.Content3,true);
        // ExecUser 0 means no stored reviewer. Otherwise pocessExecUser2 resolves the user, and
        // the name is shown only when a user is found.
        if (bean.ExecUser != 0) {
            UserT result = BeanToBean.pocessExecUser2(companyID,bean,selectCommonUserResult);
            if (result != null) {
                commonselect.setRightTextValueString(result.UserName);
            }
        }
    }






}
