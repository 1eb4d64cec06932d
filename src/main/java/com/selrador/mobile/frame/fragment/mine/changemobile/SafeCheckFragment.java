/*
 * Collects and checks a new phone number before a verification code is sent to it. The user may
 * pick a country on another screen, whose answer comes back as an EventBus event matched by a
 * timestamp tag, and the chosen code is stored in UserConfig. Confirming sends an existence check,
 * and on Code 0 it requests a code for the same number. On success it passes the typed number and
 * the returned guid to target 248 and finishes the activity. Every request opens the loading
 * dialog, and each reply handler closes it.
 */
package com.selrador.mobile.frame.fragment.mine.changemobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountRegisterControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.account.AccountRegisterSendValidate;
import com.selrador.mobile.module.internet.account.MobilePhoneExists;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 设置 - 验证输入新手机号
 */
public class SafeCheckFragment extends BaseFragment {

    @Bind(R.id.fragment_safe_check_tv_select_country)
    TextView tvCountry;
    @Bind(R.id.fragment_safe_check_edt_input_new_mobile)
    EditText etMobile;
    @Bind(R.id.fragment_safe_check_iv_mobile_delete)
    ImageView imgMobileDel;     // 手机号删除图标

    private UserConfig userConfig;
    private String mobile;      // 用户输入手机号
    /**
     * Timestamp of the open country request. 0 means no request is pending, and country events are
     * then ignored.
     */
    private long eventTag;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_safe_check;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);

        // 视图初始化
        userConfig = UserConfig.getInstance();
        // Each setup starts at the China code and name, overwriting any country stored earlier in
        // UserConfig.
        tvCountry.setTag(getString(R.string.account_country_chinacode));
        tvCountry.setText(getString(R.string.account_country_china_and_code));
        userConfig.setCountryCode(getString(R.string.account_country_chinacode));
        userConfig.setCountryName(getString(R.string.account_country_china));
        initInput();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initInput() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is shown only while the field has text.
                if (s.length() > 0) {
                    imgMobileDel.setVisibility(View.VISIBLE);
                } else {
                    imgMobileDel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 选择国家- 以列表形式展现，用户点击列表后选择
     */
    @OnClick(R.id.fragment_safe_check_tv_select_country)
    public void clickSelectCountry() {
        Bundle bundle = new Bundle();
        // A fresh timestamp identifies this request. It is passed under bundle_event_tag with
        // target 149, and receiveSelectCountryCode accepts only an event carrying the same value.
        eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", eventTag);
        StartUtils.Go(getActivity(), bundle, 149);
    }

    /**
     * 安全验证 确定按钮点击事件
     */
    @OnClick(R.id.fragment_safe_check_obtain_check_code)
    public void clickSafeCheck() {
        requestMobilePhoneExists();

    }

    /**
     * 手机号删除点击
     */
    @OnClick(R.id.fragment_safe_check_iv_mobile_delete)
    public void clickDelete() {
        etMobile.setText("");
        etMobile.requestFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectCountryCode(AccountCountry.CountryInfo result) {
        // Ignores country events when no pick is pending or the tag belongs to another request.
        // Resetting eventTag to 0 after a match turns duplicate events into no-ops.
        if (eventTag == 0) return;
        if (result.eventTag == eventTag) {
            LogUtils.I("dragon", "返回数据:\n" + GsonUtils.getFillInstance().toJson(result));
            tvCountry.setTag(result.Code);
            tvCountry.setText(result.Chinese + result.Code);
            userConfig.setCountryCode(result.Code);
            userConfig.setCountryName(result.Chinese);
            eventTag = 0;
        }
    }

    /* 请求Http */
    private void requestMobilePhoneExists() {
        // mobile is kept in a field because requestCheckCode, called later from
        // receiveMobilePhoneExists, sends the same value.
        mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_mobile_input_null_error));
        } else {
            // A code other than the China code is prepended, e.g. code "+44" and input
            // "7700900123" send "+447700900123". A China code or an empty code sends the digits
            // alone.
            if (!TextUtils.isEmpty(userConfig.getCountryCode()))
                if (!getString(R.string.account_country_chinacode).equals(userConfig.getCountryCode()))
                    mobile = userConfig.getCountryCode() + mobile;

            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
            MobilePhoneExists.Request request = new MobilePhoneExists.Request();
            request.NewMobilePhone = mobile;
            NetAccountRegisterControl.POST_MOBILE_PHONE_EXISTS(request);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMobilePhoneExists(MobilePhoneExists.Response result) {
        DialogUtils.get().closeLoadDialog();
        // A null result or a nonzero Code stops the flow with the dialog closed and no message.
        if (result != null && result.Code == 0) {
            // 手机号校验成功
            requestCheckCode();
        }
    }

    private void requestCheckCode() {
        // Reopens the dialog that receiveMobilePhoneExists closed just before, now for the second
        // request.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetAccountRegisterControl.POST_SEND_VALIDATE_CODE(new AccountRegisterSendValidate.Request(0, mobile));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRegister(AccountRegisterSendValidate.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result != null && result.Code == 0) {
            // 返回Result为 guid
            Bundle bundle = new Bundle();
            // The bundle holds the typed number without the country prefix, so it can differ from
            // the number the code was sent to.
            bundle.putString("bundle_mobile", etMobile.getText().toString().trim());
            bundle.putString("bundle_guid", result.Result);
            StartUtils.Go(getActivity(), bundle, 248);
            getActivity().finish();
        }
    }
}
