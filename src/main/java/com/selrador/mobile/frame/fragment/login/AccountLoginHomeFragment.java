/*
 * Runs the password login screen. initUI registers for EventBus events, fills a login request with
 * device data, restores the last stored phone and hashed password, and only then adds the text
 * watchers. Any edit to the phone or password clears the cached values in the request. clickLogin
 * builds the phone from the country code and input, MD5-hashes a typed password unless a stored
 * hash survives, and stamps the request with a timestamp tag. Login and country replies arrive on
 * the bus and are accepted only when their tag matches the pending one. reset unregisters from the
 * bus.
 */
package com.selrador.mobile.frame.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.JudgeUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.netutils.NetLogUtil;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 登陆页
public class AccountLoginHomeFragment extends BaseFragment implements CommonActivity.OnKeyDownListener {

    @Bind(R.id.fragment_account_login_home_ll_root)
    LinearLayout llRoot;//根布局，纯粹是为了适配输入法
    @Bind(R.id.fragment_account_login_home_scroll)
    ScrollView scrollView;//滚动view，纯粹是为了适配输入法

    @Bind(R.id.fragment_account_login_home_edt_mobile)
    EditText edtMobile;//手机号输入框
    @Bind(R.id.fragment_account_login_home_edt_pwd)
    EditText edtPwd;//密码输入框

    @Bind(R.id.fragment_account_login_home_btn_login)
    Button btnLogin;//登录

    @Bind(R.id.fragment_account_login_home_tv_country_code)
    TextView tvCountryCode;//国家代码提示
    @Bind(R.id.fragment_account_login_home_tv_select_country)
    TextView tvCountry;//选择国家
    @Bind(R.id.fragment_account_login_home_tv_code_login)
    TextView tvCodeLogin;//验证码登录

    @Bind(R.id.fragment_account_login_home_img_mobile_delete)
    ImageView imgMobileDelete;//手机号删除图标
    @Bind(R.id.fragment_account_login_home_img_pwd_delete)
    ImageView imgPwdDelete;//密码删除图标

    @Bind(R.id.fragment_account_login_home_tv_code_login_tips)
    TextView txtLoginTips;//验证码登录提示

    @Bind(R.id.fragment_account_login_home_btn_change_http)
    Button btnHttp;
    @Bind(R.id.fragment_account_login_home_tv_cur_http_base)
    TextView tvHttp;

    /**
     * Assigned in initMobileInfo and read by initLastUserInfo, initCountry and clickLogin, so
     * those must run after initUI has set it.
     */
    private UserConfig userConfig;
    /**
     * Shared request reused across attempts; MobilePhone and Password keep stored values only
     * until a text watcher clears them.
     */
    private AccountLoginUser.Request mLoginPostBean;//登陆所需实体

    /**
     * Zero means no country selection is pending; any other value is the timestamp sent to the
     * picker and expected back in its reply.
     */
    private long eventTag;//选择国家后，用来区分是从哪来的返回

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_login_home;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Registered here and unregistered in reset, so login and country replies reach this
        // fragment only while it is set up.
        EventBus.getDefault().register(this);

        LoginUtils.testHttpChange_SwitchVisible(getActivity(), tvHttp, btnHttp);

        NetLogUtil.getInstance().deleteNetLogFile();

        //注册退出监听
        ((CommonActivity) getActivity()).setOnKeyDownListener(this);

        initParams();//初始化界面参数
        initLoginTips();//验证码登录提示
        // Must run before initLastUserInfo, which writes into mLoginPostBean and reads userConfig.
        initMobileInfo();//初始化手机信息
        initLastUserInfo();//检查本地是否有上一次的用户信息
        // Watchers are added last, so the setText calls in initLastUserInfo do not fire them and
        // wipe the restored phone and password.
        initInputListener();//输入框的监听
    }

    @Override
    public void onResume() {
        super.onResume();
        initCountry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the host activity's result to OK whenever this fragment is destroyed, whether or
        // not a login succeeded.
        getActivity().setResult(Activity.RESULT_OK);
    }

    /**
     * 验证码登录提示（仅限于第一次登录软件时显示）
     */
    private void initLoginTips() {
        SharedPreferences preferences = getActivity().getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
        // Defaults to true, so the tip stays visible until the flag is stored as false.
        boolean isFirstLogin = preferences.getBoolean("key_first_login", true);
        txtLoginTips.setVisibility(isFirstLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化界面参数
     */
    private void initParams() {
        OADesignSingleBean.setNull();
    }

    /**
     * 初始化手机信息
     */
    private void initMobileInfo() {
        mLoginPostBean = new AccountLoginUser.Request();
        userConfig = UserConfig.getInstance();
        mLoginPostBean.DeviceID = userConfig.getGuide(getActivity());//设备Id
        mLoginPostBean.DeviceName = userConfig.getDeviceName();//设备名称
        mLoginPostBean.DeviceType = userConfig.getDeviceType(getActivity());//设备类型
        mLoginPostBean.ClientVersion = userConfig.getClientVersion();//App、及Client客户端版本号

        mLoginPostBean.Language = userConfig.getLanguage();//语言代码
    }

    /**
     * 检查是否本地已有用户信息了
     */
    private void initLastUserInfo() {
        LogUtils.Solterel("登陆首页，先检查一次本地是否有上一次用户信息：\n", userConfig);
        if (!TextUtils.isEmpty(userConfig.getMobilePhone())) {
            // The field shows the number without its country code, while the request keeps the
            // full stored number.
            edtMobile.setText(userConfig.getNoCountryMobilePhone());//默认展示不带国家代码的手机号
            mLoginPostBean.MobilePhone = userConfig.getMobilePhone();//但是请求的时候，还是要带的
            edtMobile.setSelection(edtMobile.length());//光标移到最后面

            //兼容验证码登陆（密码留空）
            if (!TextUtils.isEmpty(userConfig.getPassword())) {
                edtPwd.setText(userConfig.getMobilePhone());//密码默认回填
                mLoginPostBean.Password = userConfig.getPassword();//密码
            } else {
                edtPwd.setText("");
                edtPwd.requestFocus();
            }
        } else {
            edtMobile.setText("");
            edtMobile.requestFocus();

            edtPwd.setText("");
        }

        // Icons follow the request values, not the field text, so with no stored password the
        // password icon starts hidden.
        setDeleteImgVisible(imgMobileDelete, mLoginPostBean.MobilePhone);
        setDeleteImgVisible(imgPwdDelete, mLoginPostBean.Password);
    }

    /**
     * 输入框的监听
     */
    private void initInputListener() {
        //输入框获取焦点后，用于Android输入法弹出后，自适应高度
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当输入法弹出后，500ms后执行一次滚动
                new Handler().postDelayed(new Runnable() {    //使用handler的postDelayed实现延时或定时
                    public void run() {
                        // The scroll target is the content height minus the visible height. For
                        // example, with a root of 1200 px and a scroll view of 800 px, it scrolls
                        // to 400 px and reveals the bottom of the form above the keyboard; shorter
                        // content gives a negative value, which is clamped to 0.
                        int height = llRoot.getMeasuredHeight() - scrollView.getHeight();
                        if (height < 0) height = 0;
                        scrollView.scrollTo(0, height);
                    }
                }, 500);      //500为毫秒

                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                return false;
            }
        };
        edtMobile.setOnTouchListener(onTouchListener);
        edtPwd.setOnTouchListener(onTouchListener);

        edtMobile.addTextChangedListener(mobileChangeListener);
        edtPwd.addTextChangedListener(pwdChangeListener);

    }

    /**
     * 显示当前的国家
     */
    private void initCountry() {
        // If either the code or the name is missing, both fall back to the China resources and are
        // written into userConfig. clickLogin compares against that same code, so the fallback
        // adds no prefix. Running from onResume refreshes the label each time the fragment returns
        // to the foreground.
        if (TextUtils.isEmpty(userConfig.getCountryCode()) || TextUtils.isEmpty(userConfig.getCountryName())) {
            tvCountry.setTag(getString(R.string.account_country_chinacode));
            tvCountry.setText(getString(R.string.account_country_china_and_code));

            userConfig.setCountryCode(getString(R.string.account_country_chinacode));
            userConfig.setCountryName(getString(R.string.account_country_china));
        } else {
            tvCountry.setTag(userConfig.getCountryCode());
            tvCountry.setText(userConfig.getCountryName() + userConfig.getCountryCode());
        }
    }

    /**
     * 检查手机号
     *
     * @return 手机号是否通过验证
     */
    private boolean isPhoneValid() {
        boolean phoneValid;
        // Checks the request's phone, not the field, so it only works after clickLogin has copied
        // and prefixed the input.
        if (TextUtils.isEmpty(mLoginPostBean.MobilePhone)) {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_mobile_input_null_error));
            phoneValid = false;
            return phoneValid;
        }
        phoneValid = true;
        return phoneValid;
    }

    /**
     * 检查密码
     *
     * @return 密码是否通过验证
     */
    private boolean isPwdValid() {
        boolean pwdValid;
        //密码-输入验证
        String strDeviceNumCompare = JudgeUtils.comparePwdValid(edtPwd.getText().toString(), edtPwd.getText().toString());
        if ("".equals(strDeviceNumCompare)) {
            pwdValid = true;
        } else {
            ToastUtils.showToast(getActivity(), strDeviceNumCompare);
            pwdValid = false;
        }
        return pwdValid;
    }


    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登陆
     */
    private void requestLogin() {
        // SessionKey is cleared on every attempt so no key from an earlier one is sent.
        mLoginPostBean.SessionKey = "";
        // Each attempt gets a fresh timestamp tag, and resultLogin ignores any reply that does not
        // carry it.
        mLoginPostBean.eventTag = DateFormatUtils.getSysTimeStamp();//标记时间

        LoginUtils.login(getActivity(), mLoginPostBean);
    }

    /**
     * 登陆返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLogin(AccountLoginUser.Response result) {
        LogUtils.Solterel("登陆返回:\n", result);
        // Other screens' login replies come through the same bus; a tag of zero or a mismatch
        // means the reply is not for this request.
        if (result.eventTag == 0 || result.eventTag != mLoginPostBean.eventTag) return;

        LoginUtils.loginResult(getActivity(), result, null);
    }

    /**
     * 选择国家的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectCountryCode(AccountCountry.CountryInfo result) {
        // Drops replies when no selection is pending or the tag differs. Resetting eventTag to
        // zero below makes a repeated delivery of the same reply do nothing.
        if (eventTag == 0 || result.eventTag != eventTag) return;
        LogUtils.Solterel("返回数据:\n", result);
        tvCountry.setTag(result.Code);
        tvCountry.setText(result.Chinese + result.Code);
        userConfig.setCountryCode(result.Code);
        userConfig.setCountryName(result.Chinese);
        eventTag = 0;
    }

    /**
     * 点击登陆
     */
    @OnClick(R.id.fragment_account_login_home_btn_login)
    public void clickLogin() {
        // When the trimmed phone input equals that literal and the openHttpSwitch resource is
        // "true", the tap only reveals the HTTP base controls and sends no login.
        if ("1024".equals(edtMobile.getText().toString().trim()) && "true".equals(getActivity().getString(R.string.openHttpSwitch))) {
            tvHttp.setVisibility(View.VISIBLE);
            btnHttp.setVisibility(View.VISIBLE);
        } else {

            // Stops the login when LoginUtils.checkAndroidID returns false.
            if (!LoginUtils.checkAndroidID(getActivity())) return;

            mLoginPostBean.MobilePhone = edtMobile.getText().toString().trim();

            //设定了国家，且不是中国大陆
            if (!TextUtils.isEmpty(userConfig.getCountryCode()) && !getString(R.string.account_country_chinacode).equals(userConfig.getCountryCode())) {
                //中国地区，不加！，其他国家地区，手机号+国家地区代码
                mLoginPostBean.MobilePhone = userConfig.getCountryCode() + mLoginPostBean.MobilePhone;
            }

            if (!isPhoneValid()) return;

            // A non-empty password here can only be the stored hash restored in initLastUserInfo,
            // because either watcher clears it on any edit; otherwise the trimmed input is hashed,
            // and empty input sends "".
            if (!TextUtils.isEmpty(mLoginPostBean.Password)) {
                //已有MD5的密码，直接使用
            } else {
                if (!TextUtils.isEmpty(edtPwd.getText().toString().trim())) {
                    mLoginPostBean.Password = MD5Util.MD5Encode(edtPwd.getText().toString().trim(), "UTF-8");
                } else {
                    //密码设为空
                    mLoginPostBean.Password = "";
                }
            }
            requestLogin();
        }
    }


    /* ...... 点击事件 ...... */

    /**
     * 点击手机号删除图标
     */
    @OnClick(R.id.fragment_account_login_home_img_mobile_delete)
    public void clickMobileDel() {
        edtMobile.setText("");
        edtMobile.requestFocus();
    }

    /**
     * 点击密码删除图标
     */
    @OnClick(R.id.fragment_account_login_home_img_pwd_delete)
    public void clickPasswordDel() {
        edtPwd.setText("");
        edtPwd.requestFocus();
    }

    @OnClick(R.id.fragment_account_login_home_btn_change_http)
    public void clickChangeHttp() {
        // The choices come from a string array resource; choosing one stores it through
        // LoginUtils.testHttpChange_Set, updates tvHttp, then asks for a restart.
        DialogUtils.get().showListMenuDialog(getActivity(), true, getString(R.string.please_select), getResources().getStringArray(R.array.test_app_http_base_url_item_list), new DialogUtils.DialogItemBack() {
            @Override
            public void clickItem(int position, String item) {
                LoginUtils.testHttpChange_Set(getActivity(), item, tvHttp);
                closeApp();
            }
        });
    }

    private void closeApp() {
        DialogUtils.get().showPositiveDialog(getActivity(), "切换地址需要重启App", "我知道了", new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // The activity is finished before exitApp is called, and only after the user
                // confirms the dialog.
                getActivity().finish();
                LoginUtils.exitApp();
            }
        });
    }

    /**
     * 点击验证码登录
     */
    @OnClick(R.id.fragment_account_login_home_tv_code_login)
    public void clickRegister() {
        if (LoginUtils.checkAndroidID(getActivity())) {
            // Navigation is gated by the same Android ID check as password login.
            StartUtils.Go(getActivity(), 102);
        }
    }

    /**
     * 选择国家
     */
    @OnClick(R.id.fragment_account_login_home_tv_select_country)
    public void clickSelectCountry() {
        Bundle bundle = new Bundle();
        // The new timestamp goes to the country picker under "bundle_event_tag" and must come back
        // in CountryInfo.eventTag for resultSelectCountryCode to accept it.
        eventTag = DateFormatUtils.getSysTimeStamp();//标记时间，用于区分选择国家的返回
        bundle.putLong("bundle_event_tag", eventTag);
        StartUtils.Go(getActivity(), bundle, 149);
    }


    /* ...... 设置删除图标显隐 ...... */

    /**
     * 设置删除图标显隐
     *
     * @param img   删除图标
     * @param value 当前内容
     */
    private void setDeleteImgVisible(ImageView img, String value) {
        // A null or empty value hides the icon, and any other value shows it; the length check
        // adds nothing beyond isEmpty.
        if (TextUtils.isEmpty(value) || value.length() <= 0) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
        }
    }

    TextWatcher mobileChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change, including a single character, drops both the phone and the stored hash,
            // so clickLogin rebuilds the phone and hashes whatever password is typed.
            mLoginPostBean.MobilePhone = "";
            mLoginPostBean.Password = "";
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Clearing the phone, including to only spaces, also empties the password field, which
            // in turn fires pwdChangeListener.
            if (TextUtils.isEmpty(s.toString().trim())) {
                edtPwd.setText("");
            }
            //手机号删除图标
            setDeleteImgVisible(imgMobileDelete, s.toString().trim());
        }
    };

    TextWatcher pwdChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Editing the password discards the stored hash so the typed text is hashed on login.
            mLoginPostBean.Password = "";
        }

        @Override
        public void afterTextChanged(Editable s) {

            //密码删除图标
            setDeleteImgVisible(imgPwdDelete, s.toString().trim());
        }
    };

    @Override
    public void keyDown() {
        // Exits the whole app through LoginUtils rather than going back to an earlier screen.
        LoginUtils.exitApp();
    }
}
