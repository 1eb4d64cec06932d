/*
 * Submits the check code entered on the inherited AccountCodeFragment screen. When bundle_content
 * is 1, requestCheckCode sends the mobile, guid and password hash from the bundle to the
 * logout-account call and calls LoginUtils.loginOut on success. Otherwise it sends a phone change
 * built from UserConfig and the inherited mobile and guid fields, then updates every stored
 * company record and the saved number. Both calls use Retrofit callbacks, and the loading dialog
 * is closed on every reply or failure.
 */
package com.selrador.mobile.frame.fragment.mine.changemobile;

import android.os.Bundle;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountRegisterControl;
import com.selrador.mobile.frame.fragment.login.AccountCodeFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.ChangeMobilePhone;
import com.selrador.mobile.module.internet.account.UserUnRegistedAccount;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Description : 设置 - 更换账号绑定的手机号(输入验证码)
 */
public class CheckNewMobileFragment extends AccountCodeFragment {

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        setTvTitle(getString(R.string.safe_check_new_phone_num));
        setButtonText(getString(R.string.finish));
        // Flag 1 replaces the title set just above with a fixed one. Any other value keeps the
        // new-phone title, and the finish button text stays either way.
        int flag = getBundle().getInt("bundle_content", 0);
        if (flag == 1) {
            setTvTitle("验证码");
        }
    }

    @Override
    public void requestCheckCode() {
        Bundle bundle = getBundle();
        // 1表示注销账号
        int flag = bundle.getInt("bundle_content", 0);
        if (flag == 1) {
            setTvTitle("验证码");
            String mPhone = bundle.getString("bundle_mobile");
            String checkKey = bundle.getString("bundle_guid");
            // In the bundle that ChangeMobileFragment.resultRegister builds, this key holds the
            // MD5 of the trimmed login password, not the plain text.
            String password = bundle.getString("bundle_doc_seckey");
            UserUnRegistedAccount.Request unRegistedAccount = new UserUnRegistedAccount.Request();
            unRegistedAccount.MobilePhone = mPhone;
            unRegistedAccount.Password = password;
            unRegistedAccount.CheckCode = getCheckCode();
            unRegistedAccount.CheckKey = checkKey;
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
            NetAccountRegisterControl.POST__UserLogin_LogoutAccount(unRegistedAccount, new Callback<UserUnRegistedAccount.Response>() {
                @Override
                public void onResponse(Call<UserUnRegistedAccount.Response> call, retrofit2.Response<UserUnRegistedAccount.Response> response) {
                    DialogUtils.get().closeLoadDialog();
                    // Success needs HTTP 200, a body and Code 0. A reply with a body that fails
                    // any of these shows the body's Msg, while a missing body shows nothing.
                    if (response != null && response.code() == 200 && response.body() != null && response.body().Code == 0) {
                        ToastUtils.showToast(getActivity(), "注销成功");
                        LoginUtils.loginOut(getActivity());
                    } else if (response != null && response.body() != null) {
                        ToastUtils.showToast(getActivity(), response.body().Msg);
                    }
                }

                @Override
                public void onFailure(Call<UserUnRegistedAccount.Response> call, Throwable t) {
                    // A network failure only closes the dialog, leaving the user on this screen to
                    // submit again.
                    DialogUtils.get().closeLoadDialog();
                }
            });
        } else {
            ChangeMobilePhone.Request request = new ChangeMobilePhone.Request();
            request.OldMobilePhone = UserConfig.getInstance().getMobilePhone();
            // mobile and guid are inherited fields, not values read from this fragment's bundle.
            request.NewMobilePhone = mobile;
            // The password here is whatever UserConfig stores, unlike the flag-1 path, which takes
            // it from the bundle.
            request.Password = UserConfig.getInstance().getPassword();
            request.CheckCode = getCheckCode();
            request.CheckKey = guid;
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));

            NetAccountRegisterControl.POST_CHANGE_MOBILE_PHONE(request, new Callback<ChangeMobilePhone.Response>() {
                @Override
                public void onResponse(Call<ChangeMobilePhone.Response> call, retrofit2.Response<ChangeMobilePhone.Response> response) {
                    DialogUtils.get().closeLoadDialog();
                    // Non-200 replies and empty bodies close the dialog without any message.
                    if (response != null && response.code() == 200) {
                        ChangeMobilePhone.Response body = response.body();
                        if (body != null) {
                            LogUtils.I("SAP", body.toString());
                            if (body.Code == 0) {
                                // Company records are updated first, then the new number is saved
                                // in UserConfig.
                                modifyAllPhoneNum();
                                UserConfig.getInstance().setMobilePhone(mobile);
                                // The activity can be gone by the time the reply arrives, so the
                                // toast and finish run only while it is still attached.
                                if (getActivity() != null) {
                                    ToastUtils.showToast(getActivity(), getString(R.string.safe_check_change_new_mobile_success));
                                    getActivity().finish();
                                }
                            } else {
                                ToastUtils.showToast(getActivity(), body.Msg);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangeMobilePhone.Response> call, Throwable t) {
                    DialogUtils.get().closeLoadDialog();
                }
            });
        }
    }

    /**
     * 修改所有账套绑定手机号
     */
    private void modifyAllPhoneNum() {
        // Sends one request per company row stored for the current user sign, each setting
        // MobilePhone to the new number. An empty list sends nothing, and each reply and failure
        // is ignored.
        List<CompanyT> companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        for (CompanyT companyT : companyList) {
            HashMap<String, String> pDIc = new HashMap<>();
            pDIc.put("MobilePhone", mobile);
            NetAccountRegisterControl.POST_MODIFY_USER_MOBILEPHONE(companyT.CompanyID, pDIc, new Callback<ChangeMobilePhone.Response>() {
                @Override
                public void onResponse(Call<ChangeMobilePhone.Response> call, retrofit2.Response<ChangeMobilePhone.Response> response) {

                }

                @Override
                public void onFailure(Call<ChangeMobilePhone.Response> call, Throwable t) {

                }
            });
        }
    }
}
