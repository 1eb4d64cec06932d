/*
 * Adds countersigners to an approval. The approval ID, document entry and a user sign come from
 * the fragment arguments. The title bar's right button first runs checkInput, which needs at least
 * one chosen colleague and copies their user signs into users. Only then does complete send a
 * request with those signs, the content text and the attachments. Success returns RESULT_OK and
 * closes the activity; failure only dismisses the loading dialog and may show a message.
 */
package com.selrador.mobile.frame.fragment.work.oaapprove;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * oa添加加签
 */
public class OAAddCountersignFragment extends OABaseCreateFragment {

    public static String KEY_APPROVEID = "key_approveid";
    public static String KEY_DOCENTRY = "key_docentry";

    public int approveID;
    public long UserSign;
    public long docEntry;
    /**
     * The same list object is placed into the request bean, so it holds exactly what the latest
     * checkInput collected.
     */
    List<Long> users = new ArrayList<>();

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setRightTextStr(getResources().getString(R.string.finish));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean noDoubleClick) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean noDoubleClick) {
                // Sending is gated on validation, because validation is also the step that fills
                // users.
                if (checkInput())
                    complete();
            }

            @Override
            public void clickTitle(boolean noDoubleClick) {
            }
        });
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        // A missing argument leaves every value at 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            approveID = bundle.getInt(KEY_APPROVEID, 0);
            docEntry = bundle.getLong(KEY_DOCENTRY, 0);
            UserSign = bundle.getLong("bundle_user_sign", 0);
        }
        edt_title_layout.setVisibility(View.GONE);
        txt_location.setVisibility(View.VISIBLE);

        item_sent_to.setLeftTextString(getResources().getString(R.string.countersign_man));
        initSelectSendUser(getResources().getString(R.string.chioce_countersign_man));
        setItemVisableCheckable(View.INVISIBLE, View.GONE, false);

        // A UserT built from the argument's user sign, marked with the logged-in user's sign, is
        // appended to filterUsers. The list is created when it is still null, so no earlier
        // entries are lost.
        List<UserT> filterUser = new ArrayList<>();
        UserT userT = new UserT(UserSign);
        userT.CurrentUserSign = UserConfig.getInstance().getUserSign();
        filterUser.add(userT);
        if(selectSendUserResult.filterUsers == null)

        {
            selectSendUserResult.filterUsers = filterUser;
        }else

        {
            selectSendUserResult.filterUsers.add(userT);
        }

    }

    @Override
    protected void setSelectSendUserResult() {
        // Overrides the base selection setup with a colleague-only selection scoped to this
        // company.
        selectSendUserResult = new CommonSelectResult(companyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
    }

    /**
     * This must run after a successful checkInput, because it sends whatever users currently
     * holds. The workflow type is fixed at 2 and the request kind at 5.
     */
    protected void complete() {
        DialogUtils.get().showLoadDialog(getActivity(),getResources().getString(R.string.adding_tip));
        OACommentBean bean = new OACommentBean();
        bean.Content = edt_content.getText().toString();
        bean.OrderType = 2;
        bean.DocEntry = docEntry;
        bean.ApproveID = approveID;
        bean.Countersign = users;
        contol = new OARequestControl().setCompanyID(companyID).startRequest(5, bean, mAttachmentBeans);
        contol.setRequestListener(new OARequestControl.RequestListener() {
            @Override
            public void success() {
                // On success the loading dialog closes, and RESULT_OK tells the launching activity
                // the countersign was added.
                DialogUtils.get().closeLoadDialog();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void fail(final boolean isShow, final String msg) {
                // The failure handling runs on the UI thread, and only while the fragment is still
                // attached. The message appears only when isShow is true.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.get().closeLoadDialog();
                            if (isShow)
                                ToastUtils.showToast(getActivity(), msg);
                        }
                    });
            }
        });
    }

    protected boolean checkInput() {
        if (selectSendUserResult.checkedAllUsers == null || selectSendUserResult.checkedAllUsers.size() <= 0) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.chioce_countersign_man_please));
            return false;
        }
        // Clearing first keeps repeated taps from piling up duplicate signs. Each checked user
        // adds one UserSign, in the selection's order.
        users.clear();
        for (UserT userT : selectSendUserResult.checkedAllUsers) {
            users.add(userT.UserSign);
        }
        return true;
    }

}
