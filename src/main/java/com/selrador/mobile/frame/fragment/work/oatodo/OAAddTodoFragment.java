/*
 * Screen for creating a to-do entry, optionally linked to an existing order passed in the
 * arguments. initUI reads that order, turns the recipient row into a participant picker and tracks
 * the importance toggle. createOAOnClick validates the content, builds a fresh request bean
 * through setArguments, then either hands it to the base create request or sends it with its own
 * OARequestControl and handles success and failure. Draft saving reuses setArguments through
 * getBaseBeanForDraft.
 */
package com.selrador.mobile.frame.fragment.work.oatodo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyGridViewUtils;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyNoSendUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * 增加代办工作创建页面
 */

public class OAAddTodoFragment extends OABaseCreateFragment {
    @Bind(R.id.frg_work_oa_base_create_important)
    CommonItemView importantItemView;

    /**
     * Argument key under which a serializable BaseOABean for the linked order is passed in.
     */
    public static final String OA_ORDER_COMMON_BEAN = "oa_order_common_bean";

    /**
     * Linked source order read from the arguments. It is null when the screen is opened without
     * one.
     */
    BaseOABean baseOABean;
    /**
     * Request bean, replaced with a new instance on every setArguments call.
     */
    BaseOABean bean;
    /**
     * True only when baseOABean was found in the arguments, so code that checks it can dereference
     * baseOABean.
     */
    private boolean is_oa_todo;
    /**
     * Mirrors the importance toggle and becomes bean.Important as 1 or 0.
     */
    boolean isImportant;

    /**
     * Enables multi-at reply only when companyID is 0.
     */
    @Override
    protected boolean multiAtReply() {
        if (companyID == 0)
            return true;
        return false;
    }

    @Override
    protected void initTitle(String title) {
        // With companyID 0 the title and reply grid are set up here. The early return skips the
        // base initTitle entirely.
        if (companyID == 0) {
            titleView.initView(2);
            titleView.setRightTextStr(getResources().getString(R.string.send));
            titleView.setTitleStr(title);
            ReplyNoSendUtils.setPlusGridViewItemNew(this, 4, new ReplyGridViewUtils(), new RReplyLinkListener());
            ReplyNoSendUtils.getReplyGridViewUtils().setFagBundle(getReplyFagBundle());
            return;
        }
        // A linked order of type 16 gets a fixed title string instead of the passed title. Any
        // other case falls back to the base title.
        if (baseOABean != null && baseOABean.OrderType == 16) {
            titleView.initView(2);
            titleView.setTitleStr(getResources().getString(R.string.todo_person));
            titleView.setRightTextStr(getResources().getString(R.string.send));
        } else super.initTitle(title);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Base setup runs first; the widgets it prepares are reconfigured below.
        super.initUI(savedInstanceState, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves baseOABean null, which keeps is_oa_todo false.
            baseOABean = (BaseOABean) bundle.getSerializable(OA_ORDER_COMMON_BEAN);
        }
        if (baseOABean != null) {
            is_oa_todo = true;
        }

        importantItemView.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton togbtn, boolean checkd) {
                isImportant = checkd;
            }
        });

        // Hides the title input, since to-dos carry only content, and turns the recipient row into
        // a participant row.
        edt_title_layout.setVisibility(View.GONE);
        item_sent_to.initView(8);
        item_sent_to.setLeftTextString(getResources().getString(R.string.participant));
        item_sent_to.setIconRes(R.mipmap.icon_participants);
        // With companyID 0 the selector gets explicit parameters and no second title. Otherwise
        // the company name is used as the second title.
        if (companyID == 0) {
            selectSendUserResult.setParam(0, false, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"},
                    new String[]{}, new String[]{"FRIEND", "COMPANY", "COMMON"});
            selectSendUserResult.isHideFlockCheck = true;
            selectSendUserResult.setTitle(getResources().getString(R.string.choose_partake_person)).clearSecondTitle();
        }else
            selectSendUserResult.setTitleAndSecondTitle(getResources().getString(R.string.choose_partake_person), getCompanyName());

        item_sent_to.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int i) {
                // Opens the common selector for a result with request code 100, passing the shared
                // selectSendUserResult.
                StartUtils.GoForCommonSelectResult(getActivity(), OAAddTodoFragment.this, selectSendUserResult, 100);
            }
        });
        importantItemView.setVisibility(View.VISIBLE);
    }

    /**
     * Flow: validate, run the base click handling, rebuild bean, then choose the request path.
     */
    @Override
    protected void createOAOnClick() {
        if (!checkInput())
            return;
        super.createOAOnClick();
        setArguments();
        // The short-circuit stops baseOABean.OrderType from being read when no linked order
        // exists. A linked order of type 16 takes the local request path.
        if (is_oa_todo && baseOABean.OrderType != 16) {
            super.requestCreatOA(bean);
        } else {
            if (companyID == 0) {
                // With companyID 0, every attachment's SrcCompanyID is reset to 0 before sending.
                for (OAAttachmentBean oaAttachmentBean : mAttachmentBeans) {
                    oaAttachmentBean.SrcCompanyID = 0;
                }
            }
            // This path always sends with company ID 0, whatever companyID holds.
            contol = new OARequestControl().setCompanyID(0).startRequest(9, bean, mAttachmentBeans);
            contol.setRequestListener(new OARequestControl.RequestListener() {
                @Override
                public void success() {
                    // A to-do opened from a draft deletes that draft by its timestamp once
                    // creation succeeds.
                    if (isFromDraft) {
                        DbUtils.delete_DraftBoxT_By_UserSign_Stamp(draftTimeStamp);
                    }
                    DialogUtils.get().closeLoadDialog();
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

                @Override
                public void fail(final boolean isShow, final String msg) {
                    // Skips the UI work if the fragment is detached. Otherwise it closes the
                    // loading dialog on the UI thread and shows msg only when isShow is set.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.get().closeLoadDialog();
                                if (isShow) {
                                    ToastUtils.showToast(getActivity(), msg);
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Builds a new bean from the linked order and the current inputs.
     */
    private void setArguments() {
        bean = new BaseOABean();
        if (baseOABean != null) {
            bean.BaseEntry = baseOABean.DocEntry;
            bean.BaseType = baseOABean.OrderType;
            bean.BaseTemplateID = baseOABean.TemplateID;
            bean.BaseName = baseOABean.FormName;
            // Expands each at-key in the source content to "@Name", writing back into
            // baseOABean.Content itself, so later calls see the expanded text.
            for (OAAtUserBean atUserBean : baseOABean.At) {
                if (baseOABean.Content.contains(atUserBean.AtKey)) {
                    baseOABean.Content = baseOABean.Content.replace(atUserBean.AtKey, "@" + atUserBean.Name);
                }
            }
            // Keeps at most the first 100 characters, so 150 characters of content become
            // characters 0 to 99.
            bean.BaseContent = baseOABean.Content.length() > 100 ? baseOABean.Content.substring(0, 100) : baseOABean.Content;
        }

        // Tags are set only when non-empty; otherwise the bean keeps its default.
        if (tags.size() > 0)
            bean.Tags = tags;

        bean.CompanyID = companyID;
        // Every bean built here is sent as order type 17.
        bean.OrderType = 17;
        bean.Important = isImportant ? 1 : 0;
        bean.CCUsers = ccUsers;
        bean.Content = edt_content.getText().toString();
        if (atUsers.size() > 0) {
            bean.At = atUsers;
            if (bean.At.size() > 0) {
                // Reverses the expansion for the user's own content. For example, "call @Ann" with
                // Ann's AtKey "k1" becomes "call k1".
                for (OAAtUserBean atUserBean : bean.At) {
                    if (!TextUtils.isEmpty(bean.Content)) {
                        bean.Content = bean.Content.replace(String.format("@%s", atUserBean.Name), atUserBean.AtKey);
                    }
                }
            }
        }
        // If the row still shows the literal default text, RangeDesc is empty; otherwise it holds
        // the selected participants' text.
        bean.RangeDesc = TextUtils.equals(item_sent_to.getRightTextStr(), "请选择") ? "" : item_sent_to.getRightTextStr();
    }

    /**
     * Requires non-empty content and shows a toast when it is missing.
     */
    protected boolean checkInput() {
        if (TextUtils.isEmpty(edt_content.getText().toString())) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.warnning_todo_content_please));
            return false;
        }

        return true;
    }

    /**
     * A draft is worth keeping if it has any attachment or any content text.
     */
    private boolean checkDraftInput() {
        boolean content = (mAttachmentBeans != null && mAttachmentBeans.size() > 0) || !TextUtils.isEmpty(edt_content.getText().toString());

        return content;
    }

    @Override
    protected void setDraft(BaseOABean bean) {

    }

    /**
     * Always rebuilds bean. It returns the bean when isSave is set or there is draft content, and
     * null otherwise.
     */
    @Override
    protected BaseOABean getBaseBeanForDraft(boolean isSave) {
        setArguments();
        if (isSave || checkDraftInput()) {
            return bean;
        } else {
            return null;
        }
    }
}
