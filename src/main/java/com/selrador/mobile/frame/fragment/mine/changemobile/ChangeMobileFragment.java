/*
 * Checks the user's login password before the next step of changing the bound phone number. initUI
 * shows the current number, masks the password field and registers for EventBus events.
 * clickSafeCheck sends the MD5 of the trimmed password, and receiveCheckPassword handles the
 * reply. When bundle_content is 1, it asks for a code to be sent to the current phone, and
 * resultRegister forwards the number, the returned guid and the password hash to target 248.
 * Otherwise it goes straight to target 247, and either way the host activity is finished.
 */
package com.selrador.mobile.frame.fragment.mine.changemobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountRegisterControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountRegisterSendValidate;
import com.selrador.mobile.module.internet.account.CheckPassword;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.baseutils.StringUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 设置 - 更换账号绑定的手机号(输入登录密码)
 */
public class ChangeMobileFragment extends BaseFragment {

    @Bind(R.id.fragment_change_mobile_civ_current_mobile)
    CommonItemView civCurrentMobile; // 当前手机号
    @Bind(R.id.fragment_change_mobile_civ_input_login_pwd)
    CommonItemView civInputLoginPwd; // 输入登录密码

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_change_mobile;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        String mobilePhone = UserConfig.getInstance().getMobilePhone();
        if (!TextUtils.isEmpty(mobilePhone)) {
            civCurrentMobile.setRightTextValueString(StringUtils.getPartMobilePhone(mobilePhone));
        }
        // Shows the typed login password masked, but getRightEditStr still returns the raw text.
        civInputLoginPwd.getRightEditTextView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Registration lasts until reset, so the subscribers below receive replies only while this
        // fragment is set up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.fragment_change_mobile_civ_next)
    public void clickSafeCheck() {
        // An empty field shows a toast and sends nothing. A field of only spaces passes this check
        // but is trimmed to an empty string before hashing.
        if (TextUtils.isEmpty(civInputLoginPwd.getRightEditStr())) {
            ToastUtils.showToast(getActivity(), getString(R.string.please_input_pwd));
        } else {
            requestCheckPassword();
        }
    }

    private void requestCheckPassword() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        CheckPassword.Request request = new CheckPassword.Request();
        // Only the MD5 of the trimmed password is sent. resultRegister computes the same hash
        // again from the field rather than storing it.
        request.Password = MD5Util.MD5Encode(civInputLoginPwd.getRightEditStr().trim(), "UTF-8");
        NetAccountRegisterControl.POST_CHECK_PASSWORD(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCheckPassword(CheckPassword.Response response) {
        DialogUtils.get().closeLoadDialog();
        // A null response or a nonzero Code only closes the dialog and leaves the screen as it is.
        if (response != null && response.Code == 0) {
            // 密码验证成功
            int flag = getBundle().getInt("bundle_content", 0);
            if (flag == 1) {
                // 向原手机发送验证码
                String mobilePhone = UserConfig.getInstance().getMobilePhone();
                NetAccountRegisterControl.POST_SEND_VALIDATE_CODE(new AccountRegisterSendValidate.Request(0, mobilePhone));
            } else {
                StartUtils.Go(getActivity(), 247);
                getActivity().finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRegister(AccountRegisterSendValidate.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n" + GsonUtils.getFillInstance().toJson(result));
        if (result.Code == 0) {
            // 返回Result为 guid
            Bundle bundle = new Bundle();
            String mobile = UserConfig.getInstance().getMobilePhone();
            String transPS = MD5Util.MD5Encode(civInputLoginPwd.getRightEditStr().trim(), "UTF-8");
            bundle.putString("bundle_mobile", mobile);
            bundle.putString("bundle_guid", result.Result);
            bundle.putString("bundle_doc_seckey", transPS);
            bundle.putInt("bundle_content", 1);
            StartUtils.Go(getActivity(), bundle, 248);
            getActivity().finish();
        }
    }
}
