/*
 * Launch screen that runs a chain of permission checks, fills the shared UserConfig with device
 * and screen data, starts the app's libraries on a background thread and then decides where to go.
 * A first launch goes to the screen opened with code 101. Otherwise stored credentials decide
 * between the login screen and an automatic login. The login request is sent through LoginUtils,
 * and its reply comes back over EventBus to resultLogin. Only a reply whose eventTag matches the
 * request is acted on. initUI must register with EventBus before a reply can arrive, and onDestroy
 * removes that registration.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity implements BaseActivity.OnPermissionListener {

    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered here so that resultLogin can receive the login reply; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        setOnPermissionListener(this);
        // Starts the chain at step 0; onHavePermission moves it to step 4 and then into initInfo.
        curPermission = 0;
        checkPermission(false, 0);
    }

    /**
     * Records which permission step is waiting for an answer, so onHavePermission knows whether to
     * ask for the next one or to continue startup.
     */
    private int curPermission;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one intoLoginHome uses, so the splash closes once the login
        // screen returns with any result.
        if (requestCode == 100) {
            //登陆界面
            finish();
        }
    }

    @Override
    public void onShowPermissionRationale() {
    }

    @Override
    public void onHavePermission() {
        // For example, a grant at step 0 sets the step to 4 and checks permission 4. A grant at
        // step 4 runs initInfo. Any other value is ignored.
        switch (curPermission) {
            case 0:
                curPermission = 4;
                checkPermission(false, 4);
                break;
            case 4:
                initInfo();
                break;

            default:
                break;
        }
    }

    /**
     * Left empty, so a refusal stops the chain and the splash stays open without going on.
     */
    @Override
    public void onRefusePermission() {

    }

    public void initInfo() {
        initPhoneInfo();
        init();
    }

    /**
     * Filled in by initPhoneInfo, which must run before initUserInfo reads it.
     */
    private UserConfig userConfig;

    public void initPhoneInfo() {
        userConfig = UserConfig.getInstance();

        // The device ID stored here is later sent as DeviceID in the automatic login request.
        userConfig.setGuide(AndroidUtils.getPhoneID(this));
        userConfig.setDeviceType(this);
        userConfig.setVersionName(AndroidUtils.getVersionName(this));
        userConfig.setVersionCode(String.valueOf(AndroidUtils.getVersionCode(this)));
        userConfig.setDeviceName(AndroidUtils.getDeviceName());
        userConfig.setClientVersion(AndroidUtils.getVersionName(this));
        // 15 is the value the log below reports as Chinese; the same value is later sent as
        // Language in the login request.
        userConfig.setLanguage(15);


        LogUtils.I("SAP", "设备ID：" + userConfig.getGuide(this));
        LogUtils.I("SAP", "设备类型：" + (userConfig.getDeviceType(getActivity()) == 2 ? "平板" : "手机"));
        LogUtils.I("SAP", "设备名称：" + UserConfig.getInstance().getDeviceName());
        LogUtils.I("SAP", "设备安装APK版本名称：" + userConfig.getClientVersion());
        LogUtils.I("SAP", "APK使用的语言：" + (UserConfig.getInstance().getLanguage() == 15 ? "中文" : "其它"));

        LogUtils.I("SAP", "包名：" + AndroidUtils.getPackageName(this));
        LogUtils.I("SAP", "VersionName：" + userConfig.getVersionName());
        LogUtils.I("SAP", "VersionCode：" + userConfig.getVersionCode());



        // Screen size and pixel ratio are saved on the shared config so that other screens can
        // read them.
        userConfig.setScreenWidth(ScreenUtils.screenWidth(this));
        userConfig.setScreenHeight(ScreenUtils.screenHeight(this));
        userConfig.setScreenDpiPercent(ScreenUtils.getPixelPercent(this));

        ScreenUtils.getDpi(context);

        LogUtils.I("SAP", "手机屏幕 宽 = " + ScreenUtils.screenWidth(this) + "; 高 = " + ScreenUtils.screenHeight(this));
        LogUtils.I("SAP", "1dp = "+ ScreenUtils.dp2px(context,1.0F)+"px");
        LogUtils.I("SAP", "1sp = "+ ScreenUtils.sp2px(context,1.0F)+"px");
        LogUtils.I("SAP", "100px = "+ ScreenUtils.px2dp(context,100.0F)+"dp");
        LogUtils.I("SAP", "100px = "+ ScreenUtils.px2sp(context,100.0F)+"sp");

    }

    private void init() {
        /**
         * 判断是不是第一次启动
         */
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("100_mubiao", MODE_PRIVATE);
        // A missing key counts as true, so a fresh install is treated as a first launch.
        boolean isWelcome = sharedPreferences.getBoolean("key_welcome", true);

        // Library setup is queued on a background thread and does not block the navigation
        // decision below.
        initApplicationInfo();
        // An IC build, or any launch after the first, skips the start-screen route and goes
        // straight to the account checks.
        if (ApplicationUtils.isICApp(this) || !isWelcome) {
            initUserInfo();
        } else {
            // Code 101 picks the screen shown on a first launch; the splash then closes itself.
            StartUtils.Go(getActivity(), 101);
            finish();
        }


    }

    private void initApplicationInfo() {

        // The single-thread executor runs these setup calls one at a time, in the order written,
        // off the main thread.
        ThreadPoolUtils.getSingleton().getSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
        /* 初始化Bugly */
                ApplicationUtils.initBugly(context);
           /*初始化全局捕获异常日志写入文件和上传情况*/
                ApplicationUtils.initCatchLog(context);
           /* 初始化Stetho*/
                ApplicationUtils.initStetho(context);
        /* 初始化图片加载引擎*/
                ApplicationUtils.initGlide(context);
        /* 初始化语音引擎*/
                ApplicationUtils.initXFlyVoice(context);
        /*初始化Emoji表情适配器*/
                ApplicationUtils.initEmojiInputAdapter();
        /* 初始化友盟分享*/
                ApplicationUtils.initUMengShare(context);
        /* 初始化二维码扫描模块 */
                ApplicationUtils.initZXing(context);
            }
        });
    }

    /**
     * Chooses one of three paths: with no phone number or no password it opens the login screen;
     * with both and auto login on it sends a login request; with auto login off it opens the login
     * screen.
     */
    private void initUserInfo() {
        if (TextUtils.isEmpty(userConfig.getMobilePhone())) {//没有账户信息
            LogUtils.Solterel("没有账户信息，直接进入登陆首页");
            intoLoginHome();
            return;
        } else {
            if (TextUtils.isEmpty(userConfig.getPassword())) {
                LogUtils.Solterel("有账户信息，但没有密码，不开启自动登陆，传递账号到登陆首页");
                intoLoginHome();
                return;
            } else {//组装自动登陆的请求参数
                // The request is built even when auto login is off; resultLogin ignores replies
                // while this field is still null.
                mLoginPostBean = new AccountLoginUser.Request();
                mLoginPostBean.DeviceID = userConfig.getGuide(getActivity());
                mLoginPostBean.DeviceType = userConfig.getDeviceType(getActivity());
                mLoginPostBean.DeviceName = userConfig.getDeviceName();
                mLoginPostBean.ClientVersion = userConfig.getClientVersion();
                mLoginPostBean.Language = userConfig.getLanguage();
                mLoginPostBean.MobilePhone = userConfig.getMobilePhone();
                mLoginPostBean.Password = userConfig.getPassword();
                mLoginPostBean.LastModifyTime = userConfig.getLastModifyTime();
                if (userConfig.isAutoLogin()) {
                    LogUtils.Solterel("有账户信息，开启自动登陆");
                    requestLogin();
                } else {
                    LogUtils.Solterel("有账户信息，但不开启自动登陆，传递账号密码到登陆首页");
                    intoLoginHome();
                }
            }
        }
    }

    private void intoLoginHome() {
        StartUtils.GoForResult(this, null, 100, 100);
    }

    /**
     * Null until initUserInfo finds both a phone number and a password.
     */
    private AccountLoginUser.Request mLoginPostBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initUI.
        EventBus.getDefault().unregister(this);
    }
    /*******************************************EventBus ************************************/

    /**
     * 请求登录
     */
    private void requestLogin() {
        // When this check fails, no request is sent and the splash stays as it is.
        if (LoginUtils.checkAndroidID(this)) {
            // A timestamp tag lets resultLogin pick out the reply to this request among other
            // login replies on the bus.
            mLoginPostBean.eventTag = DateFormatUtils.getSysTimeStamp();

            //带上已有的SessionKey
            if (!TextUtils.isEmpty(UserConfig.getInstance().getSessionKey())) {
                // Sent only when a session key is already stored; otherwise the field is left
                // unset.
                mLoginPostBean.SessionKey = UserConfig.getInstance().getSessionKey();
            }
            // The reply comes back later through resultLogin instead of being returned here.
            LoginUtils.login(this, mLoginPostBean);
        }
    }

    /**
     * 登录反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void resultLogin(final AccountLoginUser.Response result) {
        // Acts only on a nonzero tag equal to the one set in requestLogin. Replies from other
        // senders, or replies that arrive before a request is built, are skipped.
        if (mLoginPostBean != null && result.eventTag != 0 && result.eventTag == mLoginPostBean.eventTag) {
            LogUtils.Solterel("自动登陆成功，则进入主页......");
            //开始保存用户信息
            LoginUtils.loginResult(this, result, new LoginUtils.LoginErrorListener() {
                // Called by LoginUtils when it treats the reply as a failure. It shows the server
                // message and falls back to the login screen.
                @Override
                public void loginError() {
                    LogUtils.Solterel("自动登陆失败，传递账号密码到登陆首页");
                    ToastUtils.showToast(getActivity(), result.Msg);
                    intoLoginHome();
                }
            });

            /**
             * 直接进入主界面
             * */
            List<CompanyT> qyDBList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
            // When the query returns null, nothing further happens and the splash stays open.
            if (null != qyDBList) {
                boolean isHadPrivate = false;//是否有可直接进入的私有云企业
                Iterator<CompanyT> qyIteM = qyDBList.iterator();
                while (qyIteM.hasNext()) {
                    CompanyT qyM = qyIteM.next();
                    // A company counts only when PrivateCloud equals 1 and its private cloud login
                    // data is present; the main activity is opened for every such company in the
                    // loop.
                    if (qyM.PrivateCloud == 1 && qyM.isPrivateCloudInfoNotNull()) {
                                    /* 私有云，而且有私有云登陆的信息，才能直接访问私有云首页*/
                        isHadPrivate = true;
                        LoginUtils.loginCompleteOpenMainActivity(getActivity());
                    }
                }
                // When no company matched, the user is sent back to the login screen with the
                // reply message shown.
                if(!isHadPrivate){
                    LogUtils.Solterel("自动登陆失败，传递账号密码到登陆首页");
                    ToastUtils.showToast(getActivity(), result.Msg);
                    intoLoginHome();
                }

            }
        }
    }
    /********************************************************************************************/

}
