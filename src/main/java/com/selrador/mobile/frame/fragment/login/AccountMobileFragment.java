/*
 * Collects a phone number and country code, and asks the server to send a validation code to that
 * number as the first registration step. initUI registers with EventBus and fills the country
 * label from UserConfig, and reset unregisters, so those two calls must stay paired. Next
 * validates the input and posts the request; the answer arrives later as an
 * AccountRegisterSendValidate.Response event in resultRegister, which opens the next screen.
 * Country choice is also asynchronous: clickSelectCountry opens a picker with a timestamp tag, and
 * resultSelectCountryCode accepts only a CountryInfo that carries that tag.
 */
package com.selrador.mobile.frame.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountRegisterControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.account.AccountRegisterSendValidate;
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
 * Function: 账号管理-手机号注册
 * <p>
 */
public class AccountMobileFragment extends BaseFragment {

    @Bind(R.id.fragment_account_register_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_account_register_tv_select_country)
    TextView tvCountry;
    @Bind(R.id.fragment_account_register_edt_mobile)
    EditText edtMobile;
    @Bind(R.id.fragment_account_register_img_mobile_delete)
    ImageView imgMobileDel;
    @Bind(R.id.fragment_account_register_check_agree)
    CheckBox checkAgree;
    @Bind(R.id.fragment_account_register_btn_next)
    Button btnNext;

    /**
     * Shared singleton; the country chosen here is written into it and read back when the request
     * is built and again when the response arrives.
     */
    private UserConfig userConfig;

    /**
     * Tag of the pending country-picker request; 0 means none is pending, so a CountryInfo event
     * is ignored unless it matches a tag set by clickSelectCountry.
     */
    private long eventTag;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_register;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        // Must run before any request is sent, or the response event would never reach
        // resultRegister.
        EventBus.getDefault().register(this);
        initCountry();
        initInput();
    }

    private void initCountry() {
        userConfig = UserConfig.getInstance();
        // If either the code or the name is missing, both are replaced with the defaults from
        // string resources and saved, so userConfig is left holding a complete country.
        if (TextUtils.isEmpty(userConfig.getCountryCode())
                || TextUtils.isEmpty(userConfig.getCountryName())) {
            tvCountry.setTag(getString(R.string.account_country_chinacode));
            tvCountry.setText(getString(R.string.account_country_china_and_code));
            userConfig.setCountryCode(getString(R.string.account_country_chinacode));
            userConfig.setCountryName(getString(R.string.account_country_china));
        } else {
            // The tag holds the bare code while the text shows name and code run together, e.g.
            // name "N" and code "852" display as "N852".
            tvCountry.setTag(userConfig.getCountryCode());
            tvCountry.setText(userConfig.getCountryName() + userConfig.getCountryCode());
        }
    }

    private void initInput() {
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text; clickMobile empties
                // the field, which passes back through here and hides it.
                if (s.length() > 0) {
                    imgMobileDel.setVisibility(View.VISIBLE);
                } else {
                    imgMobileDel.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void reset() {
        super.reset();
        // Without this, EventBus would keep referencing the fragment and calling its handlers
        // after teardown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求注册
     */
    private void requestRegister() {
        // Checks run in order: empty number first, then the agreement box; only when both pass is
        // the loading dialog shown and the request posted.
        String mobile = edtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_mobile_input_null_error));
        } else if (!checkAgree.isChecked()) {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_agreement));
        } else {
            // For any code other than the default resource code, the code is prefixed, e.g. code
            // "852" and input " 12345 " send "85212345"; numbers under the default code go bare.
            if (!getString(R.string.account_country_chinacode).equals(userConfig.getCountryCode())) {//如果不是中国的区号，手机号变成 区号 + 电话号码
                mobile = userConfig.getCountryCode() + mobile;
            }
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
            AccountRegisterSendValidate.Request request = new AccountRegisterSendValidate.Request(0, mobile);
            NetAccountRegisterControl.POST_SEND_VALIDATE_CODE(request);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRegister(AccountRegisterSendValidate.Response result) {
        // The dialog is closed for every response, whatever its Code, because requestRegister
        // opened it before posting.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n" + GsonUtils.getFillInstance().toJson(result));
        // Only Code 0 moves on; for any other code the form stays open and nothing is shown to the
        // user here.
        if (result.Code == 0) {
            Bundle bundle = new Bundle();
            // The number is read again from the field rather than kept from the request, so text
            // edited while the request was pending is what gets passed on; the prefix rule mirrors
            // requestRegister.
            String mobile = edtMobile.getText().toString().trim();
            if (!TextUtils.isEmpty(userConfig.getCountryCode())
                    && !getString(R.string.account_country_chinacode).equals(userConfig.getCountryCode())) {//如果有国家区号，并且不是中国的区号，手机号变成 区号 + 电话号码
                mobile = userConfig.getCountryCode() + mobile;
            }
            bundle.putString("bundle_mobile", mobile);
            // The response's Result string is handed to the next screen as its guid.
            bundle.putString("bundle_guid", result.Result);
            StartUtils.Go(getActivity(), bundle, 103);
            // Finishing the activity after starting the next screen keeps the back button from
            // returning to this form.
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectCountryCode(AccountCountry.CountryInfo result) {
        // Matching the tag keeps events meant for another or an older picker from changing the
        // country; resetting it to 0 afterwards turns a repeated event with the same tag into a
        // no-op.
        if (eventTag != 0 && result.eventTag == eventTag) {
            LogUtils.Solterel("返回数据:\n", result);
            tvCountry.setTag(result.Code);
            tvCountry.setText(result.Chinese + result.Code);
            userConfig.setCountryCode(result.Code);
            userConfig.setCountryName(result.Chinese);
            eventTag = 0;
        }
    }

    @OnClick(R.id.fragment_account_register_img_mobile_delete)
    public void clickMobile() {
        // Clearing the text triggers afterTextChanged, which hides the clear icon.
        edtMobile.setText("");
        edtMobile.requestFocus();
    }

    @OnClick(R.id.fragment_account_register_btn_next)
    public void clickNext() {
        requestRegister();
    }

    @OnClick({R.id.fragment_account_register_tv_agree, R.id.fragment_account_register_tv_agreement})
    public void clickAgreement() {
        StartUtils.Go(getActivity(), 110);
    }

    @OnClick(R.id.fragment_account_register_tv_select_country)
    public void clickSelectCountry() {
        Bundle bundle = new Bundle();
        // The current timestamp serves as the tag the picker's CountryInfo reply must carry in
        // eventTag; it travels to the picker under bundle_event_tag.
        eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", eventTag);
        StartUtils.Go(getActivity(), bundle, 149);
    }
}
