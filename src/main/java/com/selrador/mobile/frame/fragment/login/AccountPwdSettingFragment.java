/*
 * Screen where a phone-verified user enters a name and a password twice, then either registers or
 * sets a new password, and is logged in afterwards. initUI subscribes to EventBus, builds the
 * request beans from the fragment arguments, and asks the server for the name tied to the phone.
 * resultGetUserName then picks the mode in curStatus and wires the name and password listeners.
 * clickNext validates the input and sends a register or password request. Each reply arrives on
 * the main thread through an @Subscribe method, which chains into requestLogin. When the force
 * flag is set, the mode is always SET_PWD, a separate endpoint is used, and key events forwarded
 * by the activity re-show a reminder dialog.
 */
package com.selrador.mobile.frame.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetAccountLoginControl;
import com.selrador.mobile.admin.control.NetAccountRegisterControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountForceChangePwd;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.account.AccountRegisterAddUser;
import com.selrador.mobile.module.internet.account.AccountRegisterChangPassword;
import com.selrador.mobile.module.internet.account.AccountRegisterChangerUserName;
import com.selrador.mobile.module.internet.account.AccountRegisterGetUserName;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.JudgeUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 账号登陆-设置密码
 */
public class AccountPwdSettingFragment extends BaseFragment implements CommonActivity.OnKeyDownListener {

    /**
     * The two modes clickNext chooses between. curStatus starts at SET_REGISTER (0) until
     * getBundleData or resultGetUserName sets it.
     */
    private final static int SET_REGISTER = 0, SET_PWD = 1;
    private int curStatus;
    /**
     * Read from the "bundle_is_set_pwd_force" argument. When true, it pins curStatus to SET_PWD,
     * switches the endpoint in requestSettingPwd, and changes the title and button text.
     */
    private boolean isPwdForce;

    private UserConfig userConfig;
    @Bind(R.id.fragment_account_pwd_setting_title)
    CommonTitleView tvTitle;
    @Bind(R.id.fragment_account_pwd_setting_btn_next)
    Button btnNext;
    @Bind(R.id.fragment_account_pwd_setting_edt_name)
    EditText edtName;
    @Bind(R.id.fragment_account_pwd_setting_edt_pwd)
    EditText edtPwd;
    @Bind(R.id.fragment_account_pwd_setting_edt_pwd_agree)
    EditText edtPwdAgree;
    @Bind(R.id.fragment_account_pwd_setting_img_name_delete)
    ImageView imgNameDel;
    @Bind(R.id.fragment_account_pwd_setting_img_pwd_delete)
    ImageView imgPwdDel;
    @Bind(R.id.fragment_account_pwd_setting_img_pwdargee_delete)
    ImageView imgPwdAgreeDel;

    /**
     * The beans are built once in getBundleData and filled in step by step. The name comes from
     * checkUserNameValid and the hashed password from the request methods, so result handlers can
     * read them back later, for example resultRegister logs in with mRegisterPostBean.Password.
     */
    private AccountRegisterAddUser.Request mRegisterPostBean;//注册
    private AccountRegisterChangerUserName.Request mChangeNamePostBean;//修改姓名
    private AccountRegisterChangPassword.Request mSettingPostBean;//找回密码-设置新密码
    private AccountLoginUser.Request mLoginPostBean;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_pwd_setting;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Subscribing before requestUserName is sent lets its reply reach resultGetUserName; reset
        // removes the subscription.
        EventBus.getDefault().register(this);
        btnNext.setText(getString(R.string.account_into_home) + getString(R.string.spd_app_name));
        // Must run before requestUserName, which reads the phone number that getBundleData stores
        // in mRegisterPostBean.
        getBundleData();
        initInput();
        requestUserName();
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示键盘
        KeyBoardUtils.inputShow(getActivity(), edtPwd, 800);
    }

    @Override
    public void onPause() {
        super.onPause();
        //取消焦点
        edtPwd.clearFocus();
        edtPwdAgree.clearFocus();
    }

    @Override
    protected void reset() {
        super.reset();
        // After this no reply events reach the fragment, so requests still in flight produce no
        // callbacks here.
        EventBus.getDefault().unregister(this);
        mSettingPostBean = null;
        mRegisterPostBean = null;
    }

    /**
     * 获取页面传递数据
     */
    private void getBundleData() {
        // Arguments are required; without them getBoolean is called on null and throws.
        Bundle bundle = getArguments();
        isPwdForce = bundle.getBoolean("bundle_is_set_pwd_force");
        if (isPwdForce) {
            // In force mode the reminder dialog appears once on entry, and registering as the key
            // listener makes keyDown show it again. curStatus is set before the name lookup
            // answers, and resultGetUserName applies it once more.
            DialogUtils.get().showPositiveDialog(getActivity(), getString(R.string.toast_pwd_set_pwd_force), getString(R.string.i_know), null);
            ((CommonActivity) getActivity()).setOnKeyDownListener(this);
            btnNext.setText(getString(R.string.account_into_home));
            curStatus = SET_PWD;
        }
        userConfig = UserConfig.getInstance();
        mRegisterPostBean = new AccountRegisterAddUser.Request();
        mRegisterPostBean.MobilePhone = bundle.getString("bundle_mobile");
        mRegisterPostBean.SourceType = "1";
        mRegisterPostBean.InviteUser = "0";

        mChangeNamePostBean = new AccountRegisterChangerUserName.Request();

        mSettingPostBean = new AccountRegisterChangPassword.Request();
        // ValidateCode and Guid are only sent by the non-force password request; the force
        // endpoint gets just the hash.
        mSettingPostBean.ValidateCode = bundle.getString("bundle_validate_code");
        mSettingPostBean.Guid = bundle.getString("bundle_guid");
        //账户
        mLoginPostBean = new AccountLoginUser.Request();
        // The login bean shares the phone number with the register bean and takes device details
        // from UserConfig; only Password, eventTag and SessionKey are filled in later by
        // requestLogin.
        mLoginPostBean.MobilePhone = mRegisterPostBean.MobilePhone;
        mLoginPostBean.DeviceID = userConfig.getGuide(getActivity());
        mLoginPostBean.DeviceName = userConfig.getDeviceName();
        mLoginPostBean.DeviceType = userConfig.getDeviceType(getActivity());
        mLoginPostBean.ClientVersion = userConfig.getClientVersion();
        mLoginPostBean.Language = userConfig.getLanguage();
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        if (isPwdForce) {
            tvTitle.setTitleStr(getString(R.string.change_password));
            tvTitle.initView(11);
        }
    }

    public void initInput() {
        // Each password field shows its clear icon only while it has text: typing "a" shows
        // imgPwdDel, and deleting back to "" hides it again.
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    imgPwdDel.setVisibility(View.VISIBLE);
                } else {
                    imgPwdDel.setVisibility(View.GONE);
                }
            }
        });

        edtPwdAgree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    imgPwdAgreeDel.setVisibility(View.VISIBLE);
                } else {
                    imgPwdAgreeDel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 检查输入密码
     */
    private boolean checkPwdValid() {
        boolean flag = false;
        // comparePwdValid returns an empty string when the pair passes. Any other string is taken
        // as the error text, shown as a toast, and the method returns false.
        String strMessage = JudgeUtils.comparePwdValid(edtPwd.getText().toString(), edtPwdAgree.getText().toString());
        if ("".equals(strMessage)) {
            flag = true;
        } else {
            ToastUtils.showToast(getActivity(), strMessage);
        }
        return flag;
    }

    /**
     * 检查用户名
     * 1-参数赋值
     */
    private boolean checkUserNameValid() {
        boolean isNameValid = false;
        String name = edtName.getText().toString();
        // A name of only whitespace, such as "   ", is rejected here with the empty-name toast.
        if (name.trim().equals("")) {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_username_null_error));
        } else {
            // Only the first space is removed, and only when the name begins with one. "  Tom"
            // becomes " Tom", and trailing spaces are kept.
            name = name.startsWith(" ") ? name.replaceFirst(" ", "") : name;
            if (!TextUtils.isEmpty(name)) {
                isNameValid = true;
                // The accepted name goes into both beans, so whichever request is sent next
                // carries it. resultForcePwd later copies mChangeNamePostBean.UserName into the
                // login info.
                mRegisterPostBean.UserName = name;
                mChangeNamePostBean.UserName = name;
            } else
                ToastUtils.showToast(getActivity(), getString(R.string.toast_username_null_error));
        }
        return isNameValid;
    }

    /**
     * 请求用户名信息
     */
    private void requestUserName() {
        //加载菊花
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // The loading dialog opened above is closed in resultGetUserName when the
        // AccountRegisterGetUserName.Response event arrives.
        NetAccountRegisterControl.POST_GET_USER_NAME_BYPHON(new AccountRegisterGetUserName.Request(mRegisterPostBean.MobilePhone));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetUserName(AccountRegisterGetUserName.Response result) {
        DialogUtils.get().closeLoadDialog();
        // On a non-zero Code no name or password listeners are attached and curStatus keeps its
        // earlier value; only the keyboard is shown.
        if (result.Code == 0) {
            // Status 1 means registered. With a stored name, the field is filled and locked.
            // Without one, the user types a name and the rename request is keyed by the returned
            // UserSign. Any other status falls into register mode.
            if (result.Result != null && result.Result.Status == 1) {//已注册

                if (!TextUtils.isEmpty(result.Result.Name)) {

                    edtName.setText(result.Result.Name);
                    edtName.setEnabled(false);
                    edtPwd.requestFocus();
                } else {
                    edtName.setText("");
                    edtName.requestFocus();
                    edtName.addTextChangedListener(nameChangeListener);
                    edtName.setOnFocusChangeListener(nameFocusListener);
                    mChangeNamePostBean.UserSign = result.Result.UserSign;
                }
                curStatus = SET_PWD;
            } else {//未注册
                edtName.setText("");
                edtName.requestFocus();
                edtName.addTextChangedListener(nameChangeListener);
                edtName.setOnFocusChangeListener(nameFocusListener);
                curStatus = SET_REGISTER;
            }
            // Force mode overrides the server's answer, so even an unregistered status ends in
            // SET_PWD.
            if (isPwdForce)
                curStatus = SET_PWD;
            // Password focus checks are wired only after a successful lookup, so the name is
            // validated before a password can be typed.
            edtPwd.setOnFocusChangeListener(pwdFocusListener);
            edtPwdAgree.setOnFocusChangeListener(pwdFocusListener);
        }
        KeyBoardUtils.inputShow(getActivity());
    }

    /**
     * Each time the editable name field loses focus with a valid name, a rename request is sent;
     * there is no check for an unchanged name.
     */
    View.OnFocusChangeListener nameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus)
                if (checkUserNameValid())
                    requestChangeUserName();
        }
    };

    /**
     * Focusing either password field with an invalid name shows the toast from checkUserNameValid
     * and moves focus back to the name field.
     */
    View.OnFocusChangeListener pwdFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (!checkUserNameValid()) {
                    v.clearFocus();
                    edtName.requestFocus();
                }
            }
        }
    };

    TextWatcher nameChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0)
                imgNameDel.setVisibility(View.VISIBLE);
            else
                imgNameDel.setVisibility(View.GONE);
        }
    };

    /**
     * 注册
     */
    private void requestRegister() {
        //加载菊花
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));

        //参数赋值
        mRegisterPostBean.Password = MD5Util.MD5Encode(edtPwd.getText().toString().trim(), "UTF-8");
        LogUtils.Solterel("注册：");
        NetAccountRegisterControl.POST_USER_REGISTER_ADD_USER(mRegisterPostBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRegister(AccountRegisterAddUser.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            LogUtils.Solterel("注册结果：", result);
            // The new account is logged in with the same hash that was sent at registration.
            requestLogin(mRegisterPostBean.Password);
        }
    }

    /**
     * 修改姓名
     */
    private void requestChangeUserName() {
        // No loading dialog is shown; the reply is handled only by resultChangeUserName, which
        // just logs it.
        NetAccountRegisterControl.POST_CHANGE_USER_NAME(mChangeNamePostBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultChangeUserName(AccountRegisterChangerUserName.Response result) {
        // Replies that arrive after isDestroy is set are ignored.
        if (!isDestroy)
            if (result.Code == 0) {
                LogUtils.Solterel("修改名字结果：", result);
            }
    }

    /**
     * 找回密码，设置新密码
     */
    private void requestSettingPwd() {
        //加载菊花
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));

        //MD5密码
        mSettingPostBean.Password = MD5Util.MD5Encode(edtPwd.getText().toString().trim(), "UTF-8");
        LogUtils.Solterel("设置密码：");

        // The force endpoint receives only the hash and replies with
        // AccountForceChangePwd.Response, handled by resultForcePwd. The other path sends the code
        // and guid and is answered in resultSettingPwd.
        if (isPwdForce)
            NetAccountLoginControl.POST_FIRST_LOGIN_CHANGE_PWD(new AccountForceChangePwd.Request(mSettingPostBean.Password));
        else
            NetAccountRegisterControl.POST_CHANGE_PASSS_WORD(mSettingPostBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSettingPwd(AccountRegisterChangPassword.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            LogUtils.Solterel("设置密码返回数据：\n", result);
            // Login follows only when checkAndroidID passes; otherwise the flow stops here with
            // the dialog already closed.
            if (LoginUtils.checkAndroidID(getActivity())) {
                requestLogin(mSettingPostBean.Password);
            }
        }
    }

    /**
     * 强制修改密码返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultForcePwd(AccountForceChangePwd.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("强制修改密码返回数据:\n", result);
        if (result.Code == 0) {
            // The new hash is saved, then the login info passed in the arguments is updated:
            // ForceModifyPwd is cleared, the entered name is set, and loginSucceed is called. If
            // that info is missing, nothing follows the save.
            UserConfig.getInstance().setPassword(getActivity(), mSettingPostBean.Password, "强制修改密码成功 保存用户信息");
            AccountLoginUser.Response loginInfo = (AccountLoginUser.Response) getArguments().getSerializable("bundle_login_succeed_userinfo");
            if (loginInfo != null && loginInfo.Login != null) {
                loginInfo.Login.ForceModifyPwd = 0;
                loginInfo.Login.UserName = mChangeNamePostBean.UserName;
                LoginUtils.loginSucceed(getActivity(), loginInfo);
            }
        } else
            ToastUtils.showToast(getActivity(), getString(R.string.toast_pwd_change_try_again));
    }

    /**
     * 账户登陆
     */
    private void requestLogin(String password) {
        mLoginPostBean.Password = password;
        // The current timestamp tags this request. Every subscriber to AccountLoginUser.Response
        // gets each login reply, so resultLogin acts only on a reply carrying this tag.
        mLoginPostBean.eventTag = DateFormatUtils.getSysTimeStamp();
        mLoginPostBean.SessionKey = "";
        LoginUtils.login(getActivity(), mLoginPostBean);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLogin(AccountLoginUser.Response result) {
        LogUtils.Solterel("登陆返回:\n", result);
        // Replies tagged 0 or with a different tag belong to other login calls and are skipped.
        if (result.eventTag == 0 || result.eventTag != mLoginPostBean.eventTag)
            return;
        LoginUtils.loginResult(getActivity(), result, null);
    }

    @OnClick(R.id.fragment_account_pwd_setting_img_name_delete)
    public void clickNameDel() {
        // Setting "" triggers the field's watcher, which hides the clear icon again.
        edtName.setText("");
        edtName.requestFocus();
    }

    @OnClick(R.id.fragment_account_pwd_setting_img_pwd_delete)
    public void clickPwdDel() {
        edtPwd.setText("");
        edtPwd.requestFocus();
    }

    @OnClick(R.id.fragment_account_pwd_setting_img_pwdargee_delete)
    public void clickPwdAgreeDel() {
        edtPwdAgree.setText("");
        edtPwdAgree.requestFocus();
    }

    @OnClick(R.id.fragment_account_pwd_setting_btn_next)
    public void clickNext() {
        //密码校验
        if (!checkUserNameValid())
            return;
        if (!checkPwdValid())
            return;
        // curStatus decides the request: SET_REGISTER sends a registration, and SET_PWD (always
        // the case in force mode) sends a password change.
        switch (curStatus) {
            case SET_REGISTER:
                LogUtils.Solterel("注册");
                requestRegister();
                break;
            case SET_PWD:
                LogUtils.Solterel("改密码");
                //设置新密码
                requestSettingPwd();
                break;
        }
    }

    @Override
    public void keyDown() {
        // Called by CommonActivity for key events it forwards after setOnKeyDownListener; it shows
        // the same reminder dialog as on entry.
        DialogUtils.get().showPositiveDialog(getActivity(), getString(R.string.toast_pwd_set_pwd_force), getString(R.string.i_know), null);
    }
}
