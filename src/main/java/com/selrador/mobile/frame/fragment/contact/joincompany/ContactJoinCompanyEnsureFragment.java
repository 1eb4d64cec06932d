/*
 * Shows the company found by code and, once the user confirms, asks that company's server to add
 * the user, handling the reply through EventBus. initUI reads the serialized lookup result passed
 * on by ContactJoinCompanyFragment, fills the two labels and keeps CompanyID. clickEnsure shows a
 * loading dialog, points NetParamUtils at the company's ServerName and sends the request.
 * receiveJoinCompany restores the base URL and closes the dialog. It then either closes the screen
 * to wait for audit or syncs the new company's data before closing.
 */
package com.selrador.mobile.frame.fragment.contact.joincompany;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.updateData.SynNewCompanyManager2;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.internet.company.CompanyInfoByCode;
import com.selrador.mobile.module.internet.company.JoinCompany;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactJoinCompanyEnsureFragment extends BaseFragment {

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_join_company_ensure;
    }

    @Bind(R.id.fragment_join_company_ensure_tv_company_short)
    TextView tvCompanyShort;
    @Bind(R.id.fragment_join_company_ensure_tv_company_all)
    TextView tvCompanyAll;

    /**
     * Filled from the bundle. If the bundle or the stored result is missing, it stays null, the
     * labels stay unset and companyID stays 0.
     */
    private CompanyInfoByCode.Result result;
    private int companyID;

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // Registration comes before the result is read. A bundle without a result still leaves
            // the fragment subscribed until reset.
            EventBus.getDefault().register(this);
            result = (CompanyInfoByCode.Result) bundle.getSerializable(ContactJoinCompanyFragment.COMPANY_INFO_BY_CODE_RESULT);
            if (result != null) {
                companyID = result.CompanyID;
                initView();
            }
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvCompanyShort.setText(result.ShortName);
        tvCompanyAll.setText(result.Name);
    }

    @OnClick(R.id.fragment_contact_home_civ_join_company_ensure_tv_ensure)
    public void clickEnsure() {
        requestJoinCompany();
    }

    private void requestJoinCompany() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // The base URL is switched before the request is built so the request goes to this
        // company's server. receiveJoinCompany restores it.
        NetParamUtils.setBaseUrl(result.ServerName, "api/company/v1/JoinCompany/");
        NetCompanyControl.GET_JOIN_COMPANY(companyID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveJoinCompany(JoinCompany.Response response) {
        // The URL is restored before any check, so a null or non-zero reply also puts the base URL
        // back.
        NetParamUtils.resetBaseUrl();
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            int result = response.Result;
            // Result 1 means the join is waiting for audit, and the screen closes. Result 2 means
            // joined and starts a data sync. Any other value, a non-zero Code or a null response
            // only closes the dialog and leaves the user on this screen.
            if (result == 1) {
                ToastUtils.showToast(getActivity(), getString(R.string.wait_for_audit));
                getActivity().finish();
            } else if (result == 2) {
                ToastUtils.showToast(getActivity(),"加入成功");
                DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_syn_data));
                new SynNewCompanyManager2().start(companyID, new SynNewCompanyManager2.UpdateListener() {
                    @Override
                    public void updateSuccess() {
                        // Both sync callbacks use runOnUiThread before touching the dialog, the
                        // event bus and the activity.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.get().closeLoadDialog();
                                // Tells other subscribers that companyID changed, passing 1 as the
                                // event's second argument, before this screen closes.
                                EventBus.getDefault().post(new CompanyInfoChangeEvent(companyID, 1));
                                getActivity().finish();
                            }
                        });

                    }

                    @Override
                    public void updateFailure(final String errorMsg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), errorMsg);
                                DialogUtils.get().closeLoadDialog();
                                getActivity().finish();
                            }
                        });
                    }
                });
            }
        }
    }
}
