/*
 * Runs the login screen as a two-stage sign-in followed by an IM login, then routes the user
 * onward. cloudIn posts the entered codes to the cloud service, and the reply goes through
 * mHandler to cloudCheckResult, which stores the server address and expiry in Configuration.
 * login() then posts the MD5-hashed password to that server. requestloginResult copies the reply
 * into the Company singleton, sets up per-user folders and the database path, and calls
 * loginYwServers. The IM callback onYWLoginState leads to loginResultStatus, which opens the
 * activation screen, starts a first-time sync, or opens the main screen. setCurViewShow picks the
 * starting path from the intent extras and the saved Configuration flags.
 */
package com.selrador.mobile.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.bean.MyDreamConstants;
import com.selrador.mobile.bean.chat.UserPushSettingBean;
import com.selrador.mobile.bean.login.LoginPostData;
import com.selrador.mobile.bean.others.CloudData;
import com.selrador.mobile.bean.uisetting.SendRangeButton;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.bean.DbConfig;
import com.selrador.mobile.db.table.T_EmailAttachment;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.DownLoadService;
import com.selrador.mobile.synchronize.SystemSync;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.LuancherUtil;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.LoadingDialog;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyDownLoadDialog;
import com.selrador.mobile.widget.SlipButton;
import com.selrador.mobile.ywim.config.NotificationHelperConfig;
import com.selrador.mobile.ywim.imListener.YWLoginStateListener;
import com.selrador.mobile.ywim.imListener.YWMessageListenerConfig;
import com.selrador.mobile.ywim.imManager.IMYMCacheManager;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Also listens to layout changes to detect the soft keyboard, and to IM login state through
 * onYWLoginState.
 */
public class LoginActivity extends BaseActivity implements View.OnLayoutChangeListener, YWLoginStateListener {
    /**
     * Set to false in onCreate and back to true in onDestroy.
     */
    public static boolean isLoginActivityShow;
    /**
     * Cleared to false when gotoMainAcitivty opens the tab screen.
     */
    public static boolean isLogOut;

    /**
     * Message codes for mHandler: cloud check reply, company server login reply, and logoff reply.
     * DREAM_BACK is the request code used when starting MyDreamShowActivity.
     */
    private static final int NET_CLOUDIN = 100;
    private static final int NET_LOGIN = 101;
    private static final int NET_CLOUDOUT = 102;
    private static final int DREAM_BACK = 103;

    private ScrollView mScrollView;
    private EditText mEditCompanyCode;
    private EditText mEditUserCode;
    private EditText mEditPassword;
    private View activityRootView;
    private View bottom_rl;
    private SlipButton remember_psw;
    private LoadingDialog loadingDialog;
    private ImageView index_imageView;

    /**
     * Last reply from the company server. loginResultStatus reads its Active flag after the IM
     * login finishes.
     */
    private HttpParse.LoginData mloginResultData;
    /**
     * Hold the intent extras until cloudIn overwrites them with the trimmed field text. login()
     * prefers them over the saved configuration.
     */
    private String mCompanyCode;
    private String mUserCode;
    private String mPassword;
    private Button login_btn_login, login_btn_register, login_btn_guest;
    private int screenHeight = 0; //屏幕高度
    private int keyHeight = 0; //键盘高度
    /**
     * Becomes true only when the login reply carries 1, and nothing here sets it back to false.
     * syncNofity reads it after the first-time sync.
     */
    private boolean BuilderBaseData; // 是否构造期初数据（0不构造，1构造）
    private Activity context;
    private boolean isRememberPassword = false;
    /**
     * Stays false until the fields have been filled from extras or configuration. A failed cloud
     * check refills them only while it is still false.
     */
    private boolean mInitUi; // 输入框是否已填入初始数据
    /**
     * True when the intent asked for a logout. onDestroy then exits the whole app, so every path
     * that opens another screen clears it first.
     */
    private boolean mLogout = false; // 是否 手动注销帐号

    /**
     * Empty static subclass; the field below extends it anonymously so it can reach the activity's
     * methods.
     */
    static class MyHandler extends Handler {
    }

    @SuppressLint("HandlerLeak")
    MyHandler mHandler = new MyHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null){
                loadingDialogDismiss();
            }
            if (isFinishing()) {
                loadingDialogDismiss();
            } else {
                switch (msg.what) {
                    case NET_CLOUDIN:
                        cloudCheckResult(msg);
                        break;
                    case NET_LOGIN:
                        requestloginResult(msg);
                        break;
                    case NET_CLOUDOUT:
                        // A logoff reply of any kind just unlocks the inputs, so the user can type
                        // new credentials.
                        setInputEnable(true);
                        break;
                    default:
                        break;
                }
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler syncNofity = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            // Copies button texts into global defaults. Type 2 fills the default department string
            // and type 3 the default role string; other types are ignored.
            List<SendRangeButton> SendRangeButtons = CompanyUI_Utils.getSendRangeButtons();
            if (SendRangeButtons != null && SendRangeButtons.size() > 0) {
                for (int i = 0; i < SendRangeButtons.size(); i++) {
                    SendRangeButton button = SendRangeButtons.get(i);
                    if (button.ButtonType == 2) {
                        Constants.DEFAULT_DEPT_STRING = button.Text;
                    } else if (button.ButtonType == 3) {
                        Constants.DEFAULT_ROLE_STRING = button.Text;
                    }
                }
            }
            // With no base-data build requested, the normal main-screen routing runs. Otherwise
            // BuilderBaseDataOneActivity opens with the saved company code, and mLogout is cleared
            // first so onDestroy does not exit the app.
            if (!BuilderBaseData) {
                LogUtils.E("klog", "时间戳：" + new Date().getTime());
                gotoMainAcitivty();
                super.handleMessage(msg);
            } else {
                Intent intent = new Intent(LoginActivity.this, BuilderBaseDataOneActivity.class);
                intent.putExtra("companycode", Configuration.getConfig().companyCode);
                startActivity(intent);
                mLogout = false;
                finish();
            }
        }
    };

    /**
     * Flips the stored flag rather than reading CheckState, so the switch and isRememberPassword
     * must start in step. initViews sets the switch from the flag for this reason.
     */
    SlipButton.OnChangedListener toggleListener = new SlipButton.OnChangedListener() {

        @Override
        public void OnChanged(boolean CheckState) {
            isRememberPassword = !isRememberPassword;
            Configuration.getConfig().isRememberPassword = isRememberPassword;
            Configuration.saveConfig();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because many helpers and anonymous listeners need an Activity reference.
        context = this;
        setContentView(R.layout.activity_login);

        // Order matters. The client id must be set before any cloudIn call, extras must be read
        // before the views are filled, and setCurViewShow runs last because it uses both the views
        // and the extras.
        checkPhonePermission();
        // Calling finish here does not stop onCreate. The remaining setup, including
        // setCurViewShow, still runs on this instance.
        isShowWelcomeViews();
        registerMyDreamBroad();
        initBundleData();
        initViews();
        initFindPassword();
        isLoginActivityShow = false;
        UtilTool.initImageLoaderForHeader();
        setCurViewShow();
    }

    //检查是否需要打开引导
    private static final String spFileName = "sap360.welcome";

    /**
     * 显示引导页面
     */
    private void isShowWelcomeViews() {
        // The flag defaults to true, so the welcome screen shows until something else stores false
        // under this key.
        SharedPreferences shared = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        boolean isShowWelcome = shared.getBoolean("isShowWelcome", true);

        if (isShowWelcome) {
            UtilTool.startActivity(this, WelcomeActivity.class);
            finish();
        }
    }

    /**
     * 加载初始化数据
     */
    private void initBundleData() {
        Intent intent = getIntent();
        // Each extra is optional. A missing string stays null, and setCurViewShow treats null as
        // empty.
        mLogout = intent.getBooleanExtra("LOGOUT", false);
        mCompanyCode = intent.getStringExtra("companycode");
        mUserCode = intent.getStringExtra("usercode");
        mPassword = intent.getStringExtra("password");
        // Read before initViews, which uses it to set the remember-password switch.
        isRememberPassword = Configuration.getConfig().isRememberPassword;
    }

    /**
     * 初始化 Views
     */
    private void initViews() {
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        activityRootView = findViewById(R.id.rootView);
        // Root layout changes drive the keyboard detection in onLayoutChange.
        activityRootView.addOnLayoutChangeListener(this);
        bottom_rl = findViewById(R.id.bottom_rl);

        login_btn_login = (Button) findViewById(R.id.login_btn_login);
        login_btn_register = (Button) findViewById(R.id.login_btn_register);
        login_btn_guest = (Button) findViewById(R.id.login_btn_guest);
        remember_psw = (SlipButton) findViewById(R.id.remember_psw);
        remember_psw.SetOnChangedListener(toggleListener);
        remember_psw.setCheck(isRememberPassword);

        mEditCompanyCode = (EditText) findViewById(R.id.login_edt_companycode);
        mEditUserCode = (EditText) findViewById(R.id.login_edt_usercode);
        // Forces the user code to upper case as it is typed.
        mEditUserCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mEditPassword = (EditText) findViewById(R.id.login_edt_psw);
        // Scrolls 250 px up when the password field gains focus and the same amount back when it
        // loses focus, so the two moves cancel out.
        mEditPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mScrollView.smoothScrollBy(0, 250);
                } else {
                    mScrollView.smoothScrollBy(0, -250);
                }
            }
        });
        index_imageView = (ImageView) findViewById(R.id.index_imageView);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Threshold for onLayoutChange. For a 1920 px screen this is 480 px, and only a height
        // change larger than that counts as the keyboard opening or closing.
        keyHeight = screenHeight / 4; //设置软键盘高度

        // Set by whoever launched this screen after the account was signed in elsewhere; it shows
        // a notice dialog.
        if (getIntent().getBooleanExtra("isOtherOnline", false)) {
            MyDialog.showDialog02(this, "通知", getResources().getString(R.string.logout_msg), null);
        }
    }

    /**
     * 初始化 忘记密码
     */
    private void initFindPassword() {
        TextView find = (TextView) findViewById(R.id.findpassword);
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.startActivity(context, FindPasswordActivity.class);
            }
        });
    }

    /**
     * Looks up any view field that is still null first, so it works even if the view fields were
     * never set.
     */
    private void setInputEnable(boolean b) {
        if (login_btn_guest == null) login_btn_guest = (Button) findViewById(R.id.login_btn_guest);
        if (login_btn_login == null) login_btn_login = (Button) findViewById(R.id.login_btn_login);
        if (login_btn_register == null) login_btn_register = (Button) findViewById(R.id.login_btn_register);
        if (mEditCompanyCode == null) mEditCompanyCode = (EditText) findViewById(R.id.login_edt_companycode);
        if (mEditUserCode == null) mEditUserCode = (EditText) findViewById(R.id.login_edt_usercode);
        if (mEditPassword == null) mEditPassword = (EditText) findViewById(R.id.login_edt_psw);

        login_btn_guest.setEnabled(b);
        login_btn_login.setEnabled(b);
        login_btn_register.setEnabled(b);
        mEditCompanyCode.setEnabled(b);
        mEditUserCode.setEnabled(b);
        mEditPassword.setEnabled(b);
    }

    private void checkPhonePermission() {
        // Phones use the device id, which needs READ_PHONE_STATE. Tablets use the Android id with
        // no permission. Request code 8 must match onRequestPermissionsResult.
        if (!UtilTool.isTablet2(context)) { //如果是平板就不用执行了
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        8);
            } else {
                // When permission is already granted, the id is set right away. Otherwise it is
                // set in onRequestPermissionsResult, and cloudIn refuses to proceed while it is
                // empty.
                Configuration.getConfig().clientId = UtilTool.getPhoneID(context);
            }
        } else {
            Configuration.getConfig().clientId = UtilTool.getAndroidID(context);
        }
    }

    private void registerMyDreamBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrador.mobile.gomain");
        // The receiver is unregistered in onDestroy, but only on the path where the app is not
        // exited first.
        registerReceiver(myDreamResultBroad, intentFilter);
    }

    /**
     * Set when the login runs behind MyDreamShowActivity. In that case loginResultStatus does not
     * navigate on its own and waits for the "gomain" broadcast.
     */
    private boolean isWakeupLogin; // 这个标志位 用来 当 启动页 刷完 到 检查page

    /**
     * Set by loginResultStatus once a wake-up login has finished. The broadcast receiver then goes
     * straight to the main screen instead of logging in again.
     */
    private boolean isWakeupOk; // 这个标志位 用来 当 启动页 刷完 到 检查page

    private void setCurViewShow() {

        Configuration cfg = Configuration.getConfig();
        // Branch order decides the start path. All three extras mean auto-login; company and user
        // without a password mean prefill only; a logout request comes next; then a logged-off or
        // expired state; otherwise auto-login from saved data.
        if (!TextUtils.isEmpty(mCompanyCode) && !TextUtils.isEmpty(mPassword) && !TextUtils.isEmpty(mUserCode)) {
            LogUtils.I("LoginLog", "登录1"); // 修改密码时 自动登录
            // The watcher is only attached in this branch. Whenever the company field equals "qsb"
            // in any letter case, both code fields switch to masked password input, and any other
            // text switches them back.
            mEditCompanyCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if ("qsb".equalsIgnoreCase(mEditCompanyCode.getText().toString()))
                    {
                        mEditCompanyCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mEditUserCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }else
                    {
                        mEditCompanyCode.setInputType(InputType.TYPE_CLASS_TEXT);
                        mEditUserCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mEditCompanyCode.setText(mCompanyCode);
            mEditUserCode.setText(mUserCode);
            mEditPassword.setText(mPassword);
            mInitUi = true;
            // With no network, the fields stay filled and nothing is sent, so the user can retry
            // with the login button.
            if (!HttpClient.isNetworkConnected(LoginActivity.this)) {
                Toast.makeText(LoginActivity.this, R.string.net_error0, Toast.LENGTH_SHORT).show();
                return;
            } else {
                loadingDialog = new LoadingDialog(this, "登录中...");
                loadingDialog.show();
                // The dialog cannot be cancelled. It is closed by loadingDialogDismiss on error,
                // on leaving for the main screen, or in onDestroy.
                loadingDialog.setCancelable(false);
                cloudIn();
            }
        } else if (!TextUtils.isEmpty(mCompanyCode) && !TextUtils.isEmpty(mUserCode)) {
            LogUtils.I("LoginLog", "登录2");
            // Marks the session as logged off, so the next start does not auto-login.
            cfg.logoff = true;
            mEditCompanyCode.setText(mCompanyCode);
            mEditUserCode.setText(mUserCode);
            mEditPassword.setText(mPassword);
            mInitUi = true;
        } else if (mLogout) {    // 全局 注销 操作
            LogUtils.I("LoginLog", "登录3");
            // Logout clears the user data, fills the fields (with the password only if
            // remember-password is on), and saves the logged-off state before telling the cloud
            // service. The reply only unlocks the inputs.
            DbUserUtils.setNull();
            setCompanyData(isRememberPassword);
            cfg.logoff = true;
            Configuration.saveConfig();
            CloudData log = new CloudData(cfg.clientId, cfg.companyCode, Configuration.getConfig().userCode, "", "");
            final String str = UtilTool.parseToJson(log);
            HttpClient.httpPost(mHandler, NET_CLOUDOUT, "http://cloud.example:36010/api/User/logoff", str, null, true, false);

        } else if (cfg.logoff || UtilTool.isExpired(cfg.expiredDate)) {
            LogUtils.I("LoginLog", "登录6");
            setCompanyData(isRememberPassword);
        } else {
            if (!HttpClient.isNetworkConnected(LoginActivity.this)) {
                Toast.makeText(LoginActivity.this, R.string.net_error0, Toast.LENGTH_SHORT).show();
                // The password is always filled here, because this branch is reached only while
                // the saved session is still active.
                setCompanyData(true);
                LogUtils.I("LoginLog", "登录4");
            } else {
                // Inputs stay locked during the automatic login; loginErrorChangeView or
                // loginYwServers unlocks them.
                setInputEnable(false);
                setCompanyData(true);
                LogUtils.I("LoginLog", "登录5");
                // The login starts at once while the dream screen shows, and the "gomain"
                // broadcast joins the two paths when that screen finishes.
                if (MyDreamConstants.hasDreamImage()) {
                    isWakeupLogin = true;
                    cloudIn();
                    Intent dreamIntent = new Intent(LoginActivity.this,
                            MyDreamShowActivity.class);
                    startActivityForResult(dreamIntent,
                            DREAM_BACK);
                } else {
                    index_imageView.setVisibility(View.VISIBLE);
                    // The splash image is shown and the cloud check is delayed 200 ms. Because the
                    // runnable is posted on mHandler, clearing mHandler's queue in onDestroy also
                    // cancels it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cloudIn();
                        }
                    }, 200);
                }
            }
        }
        // Puts the cursor at the end of the company code in every branch except the two that
        // return early.
        mEditCompanyCode.setSelection(mEditCompanyCode.getText().length());
    }

    BroadcastReceiver myDreamResultBroad = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.selrador.mobile.gomain")) {
                // If the login already finished, it goes to the main screen. Otherwise the full
                // login starts again from the current fields. Both flags are then cleared, so one
                // broadcast handles one wake-up.
                if (isWakeupOk) {
                    gotoMainAcitivty();
                } else
                    cloudIn();
                isWakeupOk = false;
                isWakeupLogin = false;
            }
        }
    };

    @Deprecated
    private void getTopActivity(Activity context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            for (ActivityManager.RunningTaskInfo amrt : runningTaskInfos){

            }
        }
    }

    /**
     * 保存 登录相关 信息
     */
    public void setCompanyData(boolean setpass) {
        // Temporary codes, stored while a "qsb" login replaced the saved ones, take priority. This
        // shows the user's previous codes again.
        Configuration cfg = Configuration.getConfig();
        String userCode = cfg.userCode;
        String companyCode = cfg.companyCode;

        if (!TextUtils.isEmpty(cfg.tempCompanyCode)) {
            companyCode = cfg.tempCompanyCode;
        }
        if (!TextUtils.isEmpty(cfg.tempUserCode)) {
            userCode = cfg.tempUserCode;
        }

        mEditUserCode.setText(userCode);
        mEditCompanyCode.setText(companyCode);

        // With setpass false the password field is cleared, so the user must type it.
        if (setpass) {
            mEditPassword.setText(Configuration.getConfig().password);
        } else {
            mEditPassword.setText("");
        }

        mInitUi = true;
        mEditCompanyCode.setSelection(mEditCompanyCode.getText().length());
    }

    /**
     * Hides the keyboard for the tapped view before handling the click.
     */
    public void onClick(final View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()) {

            case R.id.login_btn_login:
                if (!HttpClient.isNetworkConnected(LoginActivity.this)) {
                    Toast.makeText(LoginActivity.this, R.string.net_error0, Toast.LENGTH_SHORT).show();
                } else {
                    // Typing new credentials drops any stored temporary codes, so setCompanyData
                    // shows the saved codes again.
                    Configuration.getConfig().tempCompanyCode = ""; // 重新输入 游客身份 恢复正常
                    Configuration.getConfig().tempUserCode = ""; // 重新输入 游客身份 恢复正常
                    // A new dialog is made and shown only when isLogined is false. The cloud check
                    // runs either way.
                    if (!isLogined) loadingDialog = new LoadingDialog(this, "登录中...");
                    if (!isLogined) {
                        loadingDialog.show();
                        loadingDialog.setCancelable(false);
                    }
                    cloudIn();
                }
                break;
            case R.id.login_btn_guest:
                Intent intent = new Intent(this, GuestLoginOneActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn_register:

                Toast.makeText(LoginActivity.this,
                        getString(R.string.toast_register_with_service), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 第一次 连接云端服务器 校验帐号
     */
    private void cloudIn() {
        Configuration cfg = Configuration.getConfig();
        // Reads the fields again on each call, so auto-login and the broadcast retry both use
        // whatever is currently shown. Codes are trimmed but the password is not.
        mCompanyCode = mEditCompanyCode.getText().toString().trim();
        mUserCode = mEditUserCode.getText().toString().trim();
        mPassword = mEditPassword.getText().toString();
        int strid = 0;

        // Checks run in a fixed order and only the first failure is shown. For example, an empty
        // user code and an empty password show only the user-code message.
        if (TextUtils.isEmpty(cfg.clientId)) {
            strid = R.string.invalid_cid;
        } else if (TextUtils.isEmpty(mUserCode)) {
            strid = R.string.please_usercode;
        } else if (TextUtils.isEmpty(mPassword)) {
            strid = R.string.please_input_password;
        } else if (TextUtils.isEmpty(mCompanyCode)) {
            strid = R.string.invalid_companycode;
        }
        if (strid != 0) {
            loginErrorChangeView();
            Toast.makeText(this, strid, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cfg.clientId)) {
            loginErrorChangeView();
            Toast.makeText(this, R.string.invalid_cid, Toast.LENGTH_SHORT).show();
        } else {
            CloudData log = new CloudData(cfg.clientId, mCompanyCode, mUserCode, "", "");
            final String str = UtilTool.parseToJson(log);
            LogUtils.E("CloudLog", "old = " + cfg.companyCode + "; new = " + mCompanyCode);
            LogUtils.E("CloudLog", "old = " + cfg.userCode + "; new = " + mUserCode);
            // Runs while cfg still holds the previous codes, before cloudCheckResult overwrites
            // them, so the old and new account can be compared.
            IMYMCacheManager.isIsClearYMCacheConfig(cfg, mCompanyCode, mUserCode);
            HttpClient.httpPost(mHandler, NET_CLOUDIN, "http://cloud.example:36010/api/User/Login", str,
                    HttpParse.LoginVerify.class, true, false);
        }
    }

    /**
     * 第一次 连接云端服务器 反馈结果
     */
    private void cloudCheckResult(final Message msg) {
        HttpParse.LoginVerify v = (HttpParse.LoginVerify) msg.obj;

        // Success needs both a parsed reply and HTTP status 200. Any other result unlocks the
        // form.
        if (v != null && msg.arg1 == 200) {
            Configuration cfg = Configuration.getConfig();
            cfg.expiredDate = v.ExpiredDate;
            cfg.serverAddress = "http://" + v.ServerName + ":" + v.Port;
            Configuration.saveConfig();
            // A normal company replaces the saved codes and password. For "qsb", the first switch
            // away from a normal company copies its codes into the temp fields, the password is
            // left unchanged, and a second "qsb" login keeps the earlier temp values.
            if (!"qsb".equalsIgnoreCase(mCompanyCode)) {
                cfg.userCode = mUserCode;
                cfg.companyCode = mCompanyCode;
                cfg.password = mPassword;
            } else {
                if (!"qsb".equalsIgnoreCase(cfg.companyCode)) {
                    cfg.tempCompanyCode = cfg.companyCode;
                    cfg.tempUserCode = cfg.userCode;
                }
                cfg.userCode = mUserCode;
                cfg.companyCode = mCompanyCode;
            }

            login();
        } else {
            loginErrorChangeView();
            // Fills the fields from configuration without a password, but only if nothing had
            // filled them yet.
            if (!mInitUi) {
                setCompanyData(false);
            }
        }
    }

    /**
     * 第二次 链接当前公司 服务器 获取信息
     */
    private void login() {
        Configuration cfg = Configuration.getConfig();
        String userCode = cfg.userCode;
        String password = cfg.password;
        String companyCode = cfg.companyCode;

        // The values from the fields win only when all three are non-empty; otherwise the saved
        // configuration is used as a whole.
        if (!TextUtils.isEmpty(mCompanyCode) && !TextUtils.isEmpty(mUserCode)
                && !TextUtils.isEmpty(mPassword)) {
            userCode = mUserCode;
            password = mPassword;
            companyCode = mCompanyCode;
        }
        int strid = 0;

        if (TextUtils.isEmpty(cfg.clientId)) {
            strid = R.string.invalid_cid;
        } else if (TextUtils.isEmpty(userCode)) {
            strid = R.string.please_usercode;
        } else if (TextUtils.isEmpty(password)) {
            strid = R.string.please_input_password;
        } else if (TextUtils.isEmpty(companyCode)) {
            strid = R.string.invalid_companycode;
        }
        if (strid != 0) {
            loginErrorChangeView();
            Toast.makeText(this, strid, Toast.LENGTH_SHORT).show();
        } else {
            // Only the MD5 hash of the UTF-8 password is sent.
            String passwordEncrypt = MD5Util.MD5Encode(password, "UTF-8");
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String country = locale.getCountry();
            int lang_code;
            // Any Chinese locale sends 15 and every other language sends 3; the country is read
            // but not used.
            if (language.equals("zh")) {
                lang_code = 15;
            } else {
                lang_code = 3;
            }

            LoginPostData postData = new LoginPostData(cfg.clientId, cfg.deviceType,
                    userCode.trim(), passwordEncrypt, "@", lang_code, cfg.deviceName,
                    companyCode.trim());
            final String str = UtilTool.parseToJson(postData);
            HttpClient.HttpType(mHandler, NET_LOGIN, ReqParam.login, str);
        }
    }

    /**
     * 第二次 链接当前公司 服务器 获取信息 反馈结果
     */
    private void requestloginResult(Message msg) {
        // Stores a company_user key built from the fields before the result is checked. For
        // example, "ACME" and "JOHN" give "ACME_JOHN".
        IniFile.putString("myDream_sp_path",
                mEditCompanyCode.getText() + "_" + mEditUserCode.getText()).commit();

        // Kept in a field because loginResultStatus later checks its Active value.
        mloginResultData = (HttpParse.LoginData) msg.obj;

        if (mloginResultData != null && msg.arg1 == 200) {
            Company c = Company.getInstance();
            c.userSign = mloginResultData.UserSign;
            c.userCode = mloginResultData.UserCode;
            c.userName = mloginResultData.UserName;
            c.priceDec = mloginResultData.PriceDec;
            c.quantityDec = mloginResultData.QuantityDec;
            c.percentDec = mloginResultData.PercentDec;
            c.rateDec = mloginResultData.RateDec;
            c.sumDec = mloginResultData.SumDec;
            c.dataFormat = mloginResultData.DataFormat;

            c.localDBName = mloginResultData.DbName;
            c.companyName = mloginResultData.CompanyName;
            c.superUser = mloginResultData.SuperUser;
            c.isSbo = mloginResultData.IsSbo;
            c.docKey = mloginResultData.DocKey;
            c.docURL = mloginResultData.DocUrl;

            c.GpsTrack = mloginResultData.GpsTrack;
            c.GpsTrackEndTime = mloginResultData.GpsTrackEndTime;
            c.GpsTrackStartTime = mloginResultData.GpsTrackStartTime;
            c.Interval = mloginResultData.Interval;
            c.CanAddCustome = mloginResultData.CanAddCustome;
            c.CanAddSupplier = mloginResultData.CanAddSupplier;
            c.SignInCCType = mloginResultData.SignInCCType;
            c.SignInCCUser = mloginResultData.SignInCCUser;
            c.AddProject = mloginResultData.AddProject;
            c.ShareChooseAllBP = mloginResultData.ShareChooseAllBP;
            c.ShareChooseAllCntct = mloginResultData.ShareChooseAllCntct;
            c.ShareChooseAllProject = mloginResultData.ShareChooseAllProject;

            c.ImServer = mloginResultData.ImServer;
            c.ImPort = mloginResultData.ImPort;
            c.SecretCode = mloginResultData.SecretCode;
            c.PrivateCloud = mloginResultData.PrivateCloud;

            c.DownLoadUrl = mloginResultData.DownLoadUrl;
            c.UploadUrl = mloginResultData.UploadUrl;

            c.LogHint1 = mloginResultData.LogHint1;
            c.LogHint2 = mloginResultData.LogHint2;
            c.LogHint3 = mloginResultData.LogHint3;

            c.SignBPartnerNotNull = mloginResultData.SignBPartnerNotNull;
            c.IMAppKey = mloginResultData.IMAppKey;
            c.ImUserId = mloginResultData.ImUserId;
            c.ImPwd = mloginResultData.ImPwd;
            c.OprAuths = mloginResultData.OprAuths;
            c.IndustryType = mloginResultData.IndustryType;
            // Only the value 1 requests the base-data build, and the flag is not reset for other
            // values.
            if (mloginResultData.BuilderBaseData == 1) {
                BuilderBaseData = true;
            }
            // The user folder is named after the user code. If it does not exist yet but an older
            // folder named after DbName does, that folder is renamed. For example, root "/r/",
            // DbName "D1" and user "U1" give appPath "/r/U1/".
            String root_path = Company.getCompanyRootPath();
            c.appPath = root_path + mloginResultData.DbName + "/";
            String appPath = root_path + c.userCode;
            File realFile = new File(appPath);
            if (!realFile.exists()) {
                File oldFileName = new File(root_path + mloginResultData.DbName);
                if (oldFileName.exists())
                    oldFileName.renameTo(realFile);
            }
            c.appPath = appPath + "/";
            // Images go to a folder under the root shared by all users, while files go under the
            // user's own folder.
            c.userImagePath = root_path + "userImagePath/";
            c.userFilePath = c.appPath + "userFilePath/";
            File file = new File(c.userImagePath);
            file.mkdirs();
            File file1 = new File(c.userFilePath);
            file1.mkdirs();

            // The database path becomes the user folder. The engine instance is cleared before
            // DbConfig is switched to the new path.
            c.localDBName = c.appPath;
            DbfEngine.setDbManagerNull();
            DbConfig mDbConfig = DbConfig.getInstance();// 切换此标识
            mDbConfig.setLocalDbPath(c.localDBName);

            c.ApiVersion = mloginResultData.ApiVersion;

            // 系统配置
            c.MyDept = mloginResultData.MyDept;
            c.MyRole = mloginResultData.MyRole;
            // Company is written to file only after the folders and database path are set, so the
            // saved copy holds the final paths.
            c.saveToFile();

            //保存登录返回的 sessionKey
            Configuration.getConfig().sessionKey = mloginResultData.SessionKey;
            // Keeping the session active lets the next start auto-login. Without
            // remember-password, the password is wiped and logoff set, so the next start only
            // prefills the fields.
            Configuration.getConfig().logoff = false;
            if (!isRememberPassword) {
                Configuration.getConfig().password = "";
                Configuration.getConfig().logoff = true;
            }
            Configuration.saveConfig();

            // Push settings are copied only when the request returns an object; otherwise the
            // previous Company values stay.
            UserPushSettingBean userPushBean = (UserPushSettingBean) HttpClient.httpGet(
                            HttpClient.getHttpUrl(ReqParam.UserPushSettingGet), UserPushSettingBean.class, false);
            if (null != userPushBean) {
                Company.getInstance().PushMsg = userPushBean.PushMsg;// 开关
                Company.getInstance().Voice = userPushBean.Voice;// 声音
                Company.getInstance().Vibration = userPushBean.Vibration; // 震动
                Company.getInstance().NightNotPush = userPushBean.NightNotPush; // 夜间不推送
            }

            // A second copy of Company is kept as JSON in shared preferences under the current
            // IniFile path.
            UtilTool.saveJsonStringBySp(Company.getInstance(), IniFile.getSpPath() + ".company"); // 公司信息 存一份Company用于 万一挂在 存储空间
            //登录旺旺
            loginYwServers();
        } else {
            loginErrorChangeView();
            Configuration.getConfig().logoff = true;
        }
    }

    private void loginResultStatus() {
        Company c = Company.getInstance();
        boolean isActive = true;
        // Only the public cloud (PrivateCloud 0) with a reply whose Active is 0 counts as
        // inactive. A null reply is treated as active.
        if (c.PrivateCloud == 0 && mloginResultData != null && mloginResultData.Active == 0) {
            isActive = false;
        }

        if (!isActive) {
            loadingDialogDismiss();
            // The activation screen replaces this one; mLogout is cleared so onDestroy does not
            // exit the app.
            Intent actIntent = new Intent(context, ActiveActivity.class);
            startActivity(actIntent);
            mLogout = false;
            finish();
        } else {
            // 如果是第一次登录或者是游客登录，需要做同步返回结果处理等等，就不做直接进入MainActivity
            if (IniFile.getBoolean("isFirstTimeLoad", true) || "qsb".equalsIgnoreCase(Configuration.getConfig().companyCode)) {
                c.isFirstLogin = true;
                new MyDownLoadDialog(context, context.getString(R.string.syn_data), "正在初始化", 2);
                MyDownLoadDialog.setCancelable(true);
                sendProgressBrocast(5);
                new SystemSync(syncNofity).startSync();
            } else if (!isWakeupLogin) {
                gotoMainAcitivty();
            }
            if (isWakeupLogin) {
                isWakeupOk = true;
            }
        }
    }

    /**
     * 同步完成后进行跳转
     */
    private void gotoMainAcitivty() {
        // Closes the loading dialog before leaving. On the second path below this activity stays
        // open.
        loadingDialogDismiss();

        Company company = Company.getInstance();

        //获取所有需要DISABLE的VIew
        List<View> viewList = new ArrayList<>();
        viewList.add(login_btn_guest);
        viewList.add(login_btn_login);
        viewList.add(login_btn_register);
        // Both department and role must be set to reach the tab screen. If either is empty, the
        // user goes to BuilderBaseDataMyActivity with the current values, and this screen is not
        // finished.
        if (!TextUtils.isEmpty(company.MyDept) && !TextUtils.isEmpty(company.MyRole)) {
            UtilTool.startActivity(this, TabBarActivity.class);
            isLogOut = false;
            mLogout = false;
            finish();
        } else {
            Intent intent = new Intent(context, BuilderBaseDataMyActivity.class);
            intent.putExtra("MyDept", company.MyDept);
            intent.putExtra("MyRole", company.MyRole);
            startActivity(intent);

            mLogout = false;
        }

    }


    /**
     *
     * 登陆前判断是否需要更新新的APP
     * @param context
     * @param ApiVersion
     * @return
     */
    public static boolean isUpdateNewApp(final Context context, String ApiVersion, final List<View> viewList) {
        // Returns true only when a download or external open was started.
        boolean isShowUpdateDialog = false;
        if (!TextUtils.isEmpty(ApiVersion)) {
            StringBuffer Url = new StringBuffer("http://cloud.example:36010/api/Register/MobileUpdate");
            JSONObject jsonObject = new JSONObject();
            String packageName = context.getPackageName();
            try {
                // MobileType 1 is sent with the app version, the API version from login, and the
                // package name. A failure while building the JSON is only printed, and the request
                // is still sent.
                jsonObject.put("MobileType", 1);
                jsonObject.put("MobileVersion", UtilTool.getVersion());
                jsonObject.put("ApiVersion", ApiVersion);
                jsonObject.put("PackageName", packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpParse.UpdateAppResult.UpdateItem result = (HttpParse.UpdateAppResult.UpdateItem) HttpClient.httpPost(Url.toString(),
                    jsonObject.toString(), HttpParse.UpdateAppResult.UpdateItem.class, true, false);
            // An update applies only when the reply has a non-empty version that differs from the
            // installed one; any difference counts, not just a newer version.
            if (result != null && !TextUtils.isEmpty(result.MobileVer) && !result.MobileVer.equals(UtilTool.getVersion())) {
                if (result.ForceUpdate == 1) { // 强制更新 0 推荐更新 1 强制更新
                    // For a forced update on network type 1 the download starts with no prompt.
                    // Otherwise a dialog asks, and only result 1 starts it.
                    if (HttpClient.getNetWorkType() == 1) { //如果是wifi直接下载更新
                        downLoadNewVersion(context, viewList, result);
                        isShowUpdateDialog = true;
                    } else {
                        if (MyDialog.showDialog(context, context.getString(R.string.found_new_version), result.Desc, 1) == 1) {
                            downLoadNewVersion(context, viewList, result);
                            isShowUpdateDialog = true;
                        }
                    }
                } else {
                    if (MyDialog.showDialog(context, context.getString(R.string.found_new_version), result.Desc, 1) == 1) {
                        downLoadNewVersion(context, viewList, result);
                        isShowUpdateDialog = true;
                    }
                }
            }
        }
        return isShowUpdateDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private static void downLoadNewVersion(final Context context, List<View> viewList, HttpParse.UpdateAppResult.UpdateItem result) {
        // Disables the given views, skipping null entries, so the user cannot log in while
        // updating.
        if (viewList != null) {
            for (int i = 0; i < viewList.size(); i++) {
                if (viewList.get(i) != null)
                    viewList.get(i).setEnabled(false);
            }
        }

        String updateLoadUrl = result.AppPath;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateLoadUrl));
            // Opens the link in another app when one can handle it. Otherwise the built-in
            // DownLoadService fetches the file, named with the current millisecond time so each
            // attempt gets a new name.
            if (UtilTool.isExterProgramResponse(intent, context)) {
                context.startActivity(intent);
            } else {
                T_EmailAttachment newAPP = new T_EmailAttachment();
                newAPP.FileName = "100%目标";
                newAPP.ObjFileName = "sap360" + Calendar.getInstance().getTimeInMillis() + ".apk";
                new MyDownLoadDialog(context, context.getString(R.string.new_version_tip), result.Desc, 2);
                Intent updateIntent = new Intent(context, DownLoadService.class);
                updateIntent.putExtra("url", updateLoadUrl);
                updateIntent.putExtra("attach", newAPP);
                context.startService(updateIntent);
            }
        } catch (Exception e) {
            // Any failure is rethrown as an unchecked exception with the original text plus a
            // download error note.
            throw new RuntimeException(e.toString() + "\n" + "下载出错");
        } finally {
        }
    }

    /**
     * 关闭全屏等待框
     */
    private void loadingDialogDismiss() {
        // Safe to call at any time: it does nothing when no dialog was made or it is already
        // closed.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }


    /**
     * 下载进度条
     */
    public static void sendProgressBrocast(int progress) {
        // Sends the new total, not the step. For example, with currentProgress 20, a call with 5
        // sends 25.
        Intent intent = new Intent("com.selrador.mobile.MyProgressBarDialog");
        intent.putExtra("progress", (MyDownLoadDialog.currentProgress + progress));
        SpdApplication.mContext.sendBroadcast(intent);
    }

    public static void sendDownLoadProgress(int progress) {
        // Sends the given value as is, for callers that already know the absolute progress.
        Intent intent = new Intent("com.selrador.mobile.MyProgressBarDialog");
        intent.putExtra("progress", progress);
        SpdApplication.mContext.sendBroadcast(intent);
    }


    /**
     * The shared error path closes the dialog, hides the splash image, and unlocks the inputs.
     */
    private void loginErrorChangeView() {
        loadingDialogDismiss();
        if (index_imageView != null && index_imageView.isShown()) {
            index_imageView.setVisibility(View.GONE);
        }
        setInputEnable(true);
    }

    @Override
    protected void onDestroy() {
        loadingDialogDismiss();
        // Resets shared progress state so the next sync starts from zero.
        MyDownLoadDialog.currentProgress = 0;// 进度条归零
        if (MyDownLoadDialog.dialogInstance != null)
            MyDownLoadDialog.dialogInstance.unRegirstReceiver();
        isLogined = false;
        isLoginActivityShow = true;
        // Clears pending messages and runnables, including the delayed cloudIn, so no reply
        // reaches this activity after it is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (syncNofity != null) {
            syncNofity.removeCallbacksAndMessages(null);
            syncNofity = null;
        }
        // After a logout request that was never cleared by a navigation, the whole process ends
        // here, and the lines below do not run.
        if (mLogout) {
            BaseActivity.appExit();
            System.exit(0);
        }
        if (myDreamResultBroad != null) {
            unregisterReceiver(myDreamResultBroad);
            myDreamResultBroad = null;
        }
        super.onDestroy();
    }

    /**
     * 返回时退出应用程序
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // exit() runs after the default back handling.
        exit();
    }

    /**
     * 检测键盘弹出
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        //现在认为，只要控件将Activity向上推的高度超过了1/4屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            bottom_rl.setVisibility(View.INVISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            bottom_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, for example from a cancelled request, is ignored.
        if (grantResults.length >= 1) {
            if (requestCode == 8) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限申请成功
                    Configuration.getConfig().clientId = UtilTool.getPhoneID(context);
                } else {
                    // In the dialog, choice 0 closes this screen and choice 1 asks for the
                    // permission again.
                    MyDialog.showDialog5(context, "", "100%目标需要您授权获取手机的设备ID以保证用户帐号安全,否则无法登录", 0, new MyDialog.MenuItemClickListener() {
                        @Override
                        public void confirm(int idx) {
                            if (idx == 0) finish();
                            else if (idx == 1) checkPhonePermission();
                        }
                    });
                }
            }
        }
    }

    /**========================================================用户登录旺旺服务器========================================================*/
    /**
     * 用户登录旺旺服务器
     */
    public void loginYwServers() {
        // Unlocks the inputs before the IM login, so a later IM failure leaves the form usable.
        setInputEnable(true); // 设置输入框可用
        //初始化监听
        YWMessageListenerConfig.getInstance().initMessageListener();
        YWMessageListenerConfig.getInstance().addTribeChangeListener();

        //使能消息通知，保证已经初始化，才可以停止！
        NotificationHelperConfig.setEnableNotificationByCompany();

        String imAppKey = Company.getInstance().IMAppKey;
        // An empty key from the server is replaced with a fixed default.
        if (TextUtils.isEmpty(imAppKey)) {
            imAppKey = "YOUR_IM_APP_KEY";
        }

        String imUserId = Company.getInstance().ImUserId;
        String imPwd = Company.getInstance().ImPwd;
        // Both the IM user id and password are needed. Otherwise an error shows and the login
        // stops before any navigation.
        if (!TextUtils.isEmpty(imUserId) && !TextUtils.isEmpty(imPwd)) {
            ImYWLoginUtils.getInstance().loginYW(imUserId, imPwd, imAppKey, this);
        } else {
            Toast.makeText(this, "无法获取服务器数据，请重试！", Toast.LENGTH_SHORT).show();
            loginErrorChangeView();
        }
    }

    @Override
    public void onYWLoginState(boolean isSuccess, int code, String msg) {
        // Success clears the app badge and continues to loginResultStatus. Failure shows the
        // service message and unlocks the form.
        if (isSuccess) {
            YWIMKit ywimKit = ImYWLoginUtils.getInstance().getYWIMKit();
            if (ywimKit != null)
                ywimKit.setShortcutBadger(0);

            //隐藏登陆等待框，显示主页界面
            loginResultStatus();
        } else {
            loginErrorChangeView();
            Toast.makeText(this, msg + ", 登录失败请重试!", Toast.LENGTH_SHORT).show();
        }

        // The launcher badge is reset for matching manufacturers whatever the login outcome.
        if (Build.MANUFACTURER.toLowerCase().contains("samsung"))
            LuancherUtil.getInstance().setBadgeOfSumsung(context, 0);
    }
}
