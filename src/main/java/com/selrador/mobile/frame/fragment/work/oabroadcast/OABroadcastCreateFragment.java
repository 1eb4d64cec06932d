/*
 * Builds the broadcast-creation screen on top of `OABaseCreateFragment`, reusing its title,
 * content, attachment and recipient views. `initUI` shows and labels these views and opens a
 * company picker; the chosen company IDs come back through a `SelectCompanyResultEvent` and are
 * kept in `selectCompanyID`. On submit, `createOAOnClick` validates with `checkInput`, calls the
 * base handler, fills `bean` with `setArguments`, and sends it through `requestCreatOA`. That
 * method's listener closes the loading dialog on the UI thread. Drafts go both ways:
 * `getBaseBeanForDraft` saves the same `bean`, and `setDraft` restores the title, the open flag
 * and the company list.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.AddLinkActivity;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyLinkListener;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyGridViewUtils;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyNoSendUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.SelectCompanyResultEvent;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广播模块
 */


public class OABroadcastCreateFragment extends OABaseCreateFragment {

    /**
     * Request code sent with the company picker in `clickItem` and matched again in
     * `onActivityResult`, so both places must use this same value.
     */
    private final static int RESULT_CHOOSE_COMPANY = 0x709;
    @Bind(R.id.frg_work_oa_base_create_tips)
    TextView txt_tips;
    /**
     * Rebuilt from the current inputs by every `setArguments` call; both submitting and draft
     * saving read it.
     */
    BaseOABean bean;
    /**
     * Stays null until a picker event or a restored draft sets it; `checkInput` blocks submission
     * while it is null or empty.
     */
    private List<Integer> selectCompanyID;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for the company picker returns before `super`, so the base class never
        // handles it; the selection itself arrives through `changeSelect`. Any other request code,
        // or a non-OK result, goes on to the base class.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case RESULT_CHOOSE_COMPANY:
                    return;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread because it writes to a view. For example, three IDs give the label
     * "已选择3家公司". The event's list is stored by reference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSelect(SelectCompanyResultEvent event) {
        commonItemView.setRightTextValueString(String.format("已选择%d家公司",event.companyIDs.size()));
        selectCompanyID=event.companyIDs;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        // Adds the plus-grid items; the link item's click goes to `RReplyLinkListener`, which
        // opens `AddLinkActivity`.
        ReplyNoSendUtils.setPlusGridViewItemNew(this, ReplyGridViewUtils.GRIDVIEW_TYPE_ONE, new ReplyGridViewUtils(), new RReplyLinkListener());

        //标题部分
        edt_title_layout.setVisibility(View.VISIBLE);
        edt_title.setHint(getResources().getString(R.string.oa_input_titile_warnning));
        edt_content.setHint(getResources().getString(R.string.oa_input_content_warnning));

        commonItemView.setVisibility(View.VISIBLE);
        commonItemView.initView(5);
        commonItemView.setLeftTextString(getResources().getString(R.string.order_track_send));
        commonItemView.setRightTextValueString(getResources().getString(R.string.oa_direct_company));

        selectSendUserResult.setOnlyShowUserNum(true);

        commonselect.setVisibility(View.VISIBLE);
        commonselect.initView(7);
        commonselect.setLeftTextString(getResources().getString(R.string.oa_only_manager_access));

        txt_tips.setText(getResources().getString(R.string.oa_send_broadcast_tip));
        txt_tips.setVisibility(View.VISIBLE);

        item_sent_to.setLeftTextString(getResources().getString(R.string.oa_send_tip));
        item_sent_to.setRightTextValueString(getResources().getString(R.string.oa_mycompany_crew));

        // Passes the current company ID and the previous selection so the picker can start from
        // them. The cast is needed because `putIntegerArrayList` only accepts an `ArrayList`.
        commonItemView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_company_id", companyID);
                bundle.putIntegerArrayList("result_company_select", (ArrayList<Integer>) selectCompanyID);
                StartUtils.GoForResult(OABroadcastCreateFragment.this, bundle, 548, RESULT_CHOOSE_COMPANY);
            }
        });
        edt_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    @Override
    protected void createOAOnClick() {
        // Nothing is sent unless every check passes. The base handler runs before the bean is
        // built.
        if (checkInput()) {
            super.createOAOnClick();
            setArguments();
            requestCreatOA(bean);
        }
    }

    /**
     * Replaces the base recipient setup with a single `SELECT_COLLEAGUE` option scoped to
     * `companyID`.
     */
    @Override
    protected void setSelectSendUserResult() {
        selectSendUserResult = new CommonSelectResult(companyID, false, new String[][]{
                {"SELECT_COLLEAGUE"}
        });
    }

    private void setArguments() {
        bean = new BaseOABean();
        bean.DocEntry = 0L;
        bean.UserSign = UserConfig.getInstance().getUserSign();
        bean.UserName = UserConfig.getInstance().getUserName();
        bean.OrderType = 26;
        bean.Title = edt_title.getText().toString();
        bean.Content = edt_content.getText().toString();
        bean.CompanyID = companyID;
        bean.OpenDegree = (commonselect.getToggleCheck() ? 1 : 0);

        if (selectCompanyID != null) {
            bean.ChooseCompanys = selectCompanyID;
        }
        if (atUsers.size() > 0) {
            bean.At = atUsers;
            if (bean.At.size() > 0) {
                for (OAAtUserBean atBean : bean.At) {
                    if(!TextUtils.isEmpty(bean.Title)){
                        bean.Title = bean.Title.replace(String.format("@%s", atBean.Name), atBean.AtKey);
                    }
                }
            }
        }
    }

    @Override
    protected void requestCreatOA(BaseOABean bean) {
        // The bean returned by `preocessAttachmentBeans`, not the argument itself, is what gets
        // sent.
        BaseOABean processedBean = preocessAttachmentBeans(bean);
        // When the fragment's company ID is 0, every attachment's `SrcCompanyID` is also set to 0
        // before sending.
        if (companyID == 0) {
            for (OAAttachmentBean oaAttachmentBean : mAttachmentBeans) {
                oaAttachmentBean.SrcCompanyID = 0;
            }
        }

        // The control is always given company ID 0, whatever `companyID` holds.
        contol = new OARequestControl().setCompanyID(0)
                .startRequest(11, processedBean, mAttachmentBeans);
        // UI work inside each callback is posted with `runOnUiThread`, and it is skipped when the
        // fragment no longer has an activity.
        contol.setRequestListener(new OARequestControl.RequestListener() {
            @Override
            public void success() {
                // The draft is deleted before the activity check, so it is removed even if the
                // fragment has already detached.
                if (isFromDraft) {
                    DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.get().closeLoadDialog();
                            handlerCreateSuccess();
                        }
                    });
                }
            }

            @Override
            public void fail(final boolean isShow, final String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.get().closeLoadDialog();
                            // The message is shown only when the control asks for it; otherwise
                            // the failure is silent apart from the dialog closing.
                            if (isShow) {
                                ToastUtils.showToast(getActivity(), msg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 校验输入
     */

    private boolean checkInput() {
        // The checks run in order: companies, then title, then content. The first failure shows
        // its toast and the method returns false.
        boolean flag = false;
        if (selectCompanyID == null || selectCompanyID.size() == 0) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.oa_send_company_tip));
        } else {
            if (TextUtils.isEmpty(edt_title.getText().toString())) {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.oa_send_broadcast_title_tip));
            } else if (TextUtils.isEmpty(edt_content.getText().toString())) {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.oa_send_broadcast_content_tip));
            } else {
                flag = true;
            }
        }

        return flag;
    }


    /**
     * Returns true when there is at least one attachment or any non-empty title or content.
     */
    private boolean checkDraftInput() {
        if ((mAttachmentBeans != null && mAttachmentBeans.size() > 0) || !TextUtils.isEmpty(edt_content.getText().toString()) || !TextUtils.isEmpty(edt_title.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected BaseOABean getBaseBeanForDraft(boolean ignoreCheck) {
        // `setArguments` runs before the check, so `bean` is refreshed even when this method
        // returns null. When `ignoreCheck` is true, even an empty bean is returned.
        setArguments();
        if (ignoreCheck || checkDraftInput()) {
            return bean;
        }
        return null;
    }

    /**
     * 主要是复杂布局的设置数据 公共布局在父类设置
     * @param bean
     */
    @Override
    protected void setDraft(BaseOABean bean) {
        // The title is put back through the emoticon filter together with the saved mention list.
        if (!TextUtils.isEmpty(bean.Title)) {
            ReplyCommonUtils.spannableEmoticonFilter(edt_title, bean.At, bean.Title,true);
        }
        commonselect.setToggleCheck(bean.OpenDegree == 1);
        if (bean.ChooseCompanys != null) {
            commonItemView.setRightTextValueString(String.format("已选择%d家公司", bean.ChooseCompanys.size()));
            // The list is copied into a new `ArrayList`, which keeps the `ArrayList` cast in the
            // picker click listener valid.
            selectCompanyID = new ArrayList<>(bean.ChooseCompanys);
        }
    }

    /**
     * Opens the add-link screen with request code 666 when the link item in the plus grid is
     * clicked.
     */
    class RReplyLinkListener implements ReplyLinkListener {

        @Override
        public void onClick() {
            startActivityForResult(new Intent(getActivity(), AddLinkActivity.class), 666);
        }
    }

}
