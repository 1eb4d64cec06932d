/*
 * Drives sign-in in two network steps. cloudIn posts the company and user codes to a cloud
 * endpoint under NET_CLOUDIN; the reply gives an expiry date and a server address. login then
 * posts the hashed credentials to that server under NET_LOGIN. Both replies come back through
 * mHandler, keyed by msg.what, which fills the Company singleton, prepares per-user folders and
 * saves Configuration. It then opens activation or a base-data builder, or runs SystemSynch, whose
 * completion handler calls loginAfter to check for an app update before opening the tab screen and
 * starting services. onCreate picks one of four start modes from intent extras and the stored
 * config.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.login.FindPasswordActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.login.BuilderBaseDataOneActivity;
import com.selrador.mobile.admin.application.SpdApplication;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.selrador.mobile.bean.others.CloudData;
import com.selrador.mobile.bean.EmailAttachment;
import com.selrador.mobile.bean.LoginPostData;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.DownLoadService;
import com.selrador.mobile.service.GpsService;
import com.selrador.mobile.service.SocketConnectionService2;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyDownLoadDialog;
import com.selrador.mobile.widget.Progress_Bar;
import com.selrador.mobile.widget.SlipButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also listens to layout changes of the root view, so it can hide the bottom panel while the soft
 * keyboard takes up the screen.
 */
public class LoginActivity extends BaseActivity implements View.OnLayoutChangeListener {

	Activity context;

	ImageView index_imageView;

	Button login_btn_login;
	/**
	 * Static flag; in this class it is only ever cleared, in loginAfter, once the tab screen is
	 * opened.
	 */
	public static boolean isLogOut; // 是否退出登录
	Button login_btn_register;
	Button login_btn_guest;
	SlipButton remember_psw;

	EditText mEditUserCode;
	EditText mEditPassword;
	EditText mEditCompanyCode;
	String mUserCode;
	String mPassword;
	String mCompanyCode;
	/**
	 * Set true when the login reply has BuilderBaseData equal to 1; nothing in this class resets
	 * it.
	 */
	boolean BuilderBaseData;
	/**
	 * True once the login form views are bound; the failure branches in mHandler check it so they
	 * do not inflate and rebind the form a second time.
	 */
	boolean mInitUi;
	/**
	 * Comes from the LOGOUT extra. onDestroy ends the whole process while this is still true, so
	 * every path that moves on to another screen clears it first.
	 */
	boolean mLogout = false;

	/**
	 * Request codes passed to HttpClient and matched against msg.what in mHandler.
	 */
	final int NET_CLOUDIN = 100;
	final int NET_LOGIN = 101;
	final int NET_LOGOUT = 102;
	final int NET_CLOUDOUT = 1032;

	/**
	 * True from onCreate until onDestroy.
	 */
	public static boolean isLoginActivityShow = false;

	View myLayout;

	private View activityRootView;
	private View bottom_rl;
	private int screenHeight = 0;// 屏幕高度
	/**
	 * A quarter of the screen height, set at the end of onCreate; onLayoutChange uses it as the
	 * threshold. A 1920 px screen gives 480.
	 */
	private int keyHeight = 0;// 软件盘弹起后所占高度
	
	public LoginActivity() {
	}

	/**
	 * Set true only when loginAfter reaches the tab screen.
	 */
	public static boolean isLoginAfter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		isLoginActivityShow = true;
		Intent intent = getIntent();
		UtilTool.initImageLoaderForHeader();
		mLogout = intent.getBooleanExtra("LOGOUT", false);
		mCompanyCode = intent.getStringExtra("companycode");
		mUserCode = intent.getStringExtra("usercode");
		mPassword = intent.getStringExtra("password");
		// Read before any views are bound, because remember_psw.setCheck and initUI depend on it.
		isRememberPassword = Configuration.getConfig().isRememberPassword;
		DbfEngine.close();
		// Mode 1: all three extras are present, so the form is filled from them and a cloud check
		// starts at once if the network is up.
		if (!TextUtils.isEmpty(mCompanyCode) && !TextUtils.isEmpty(mPassword) && !TextUtils.isEmpty(mUserCode)) { // 使用已帐户密码登录
			setContentView(R.layout.activity_login);
			initFindPassword();
			activityRootView = findViewById(R.id.rootView);
			activityRootView.addOnLayoutChangeListener(this);
			bottom_rl = findViewById(R.id.bottom_rl);

			login_btn_login = (Button) findViewById(R.id.login_btn_login);
			login_btn_register = (Button) findViewById(R.id.login_btn_register);
			login_btn_guest = (Button) findViewById(R.id.login_btn_guest);
			remember_psw = (SlipButton) findViewById(R.id.remember_psw);
			remember_psw.SetOnChangedListener(toggleListener);
			remember_psw.setCheck(isRememberPassword);

			mEditUserCode = (EditText) findViewById(R.id.login_edt_usercode);
			// AllCaps turns any user code typed here into capitals.
			mEditUserCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
			mEditUserCode.setText(mUserCode);

			mEditPassword = (EditText) findViewById(R.id.login_edt_psw);
			mEditCompanyCode = (EditText) findViewById(R.id.login_edt_companycode);
			mEditCompanyCode.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if ("qsb".equalsIgnoreCase(mEditCompanyCode.getText().toString())) {
						mEditCompanyCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						mEditUserCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					} else {
						mEditCompanyCode.setInputType(InputType.TYPE_CLASS_TEXT);
						mEditUserCode.setInputType(InputType.TYPE_CLASS_TEXT);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			mEditCompanyCode.setText(mCompanyCode);
			mEditPassword.setText(mPassword);
			mInitUi = true;
			// With no network the form stays on screen with a toast and no request is sent. This
			// return also skips the screen-height setup at the end of onCreate.
			if (!HttpClient.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.net_error0, Toast.LENGTH_SHORT).show();
				return;
			}
			cloudIn();
		} else if (!TextUtils.isEmpty(mCompanyCode) && !TextUtils.isEmpty(mUserCode)) {
			Configuration config = Configuration.getConfig();
			config.logoff = true;
			setContentView(R.layout.activity_login);
			initFindPassword();
			activityRootView = findViewById(R.id.rootView);
			activityRootView.addOnLayoutChangeListener(this);
			bottom_rl = findViewById(R.id.bottom_rl);

			login_btn_login = (Button) findViewById(R.id.login_btn_login);
			login_btn_register = (Button) findViewById(R.id.login_btn_register);
			login_btn_guest = (Button) findViewById(R.id.login_btn_guest);
			remember_psw = (SlipButton) findViewById(R.id.remember_psw);
			remember_psw.SetOnChangedListener(toggleListener);

			mEditUserCode = (EditText) findViewById(R.id.login_edt_usercode);
			mEditUserCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
			mEditUserCode.setText(mUserCode);

			mEditPassword = (EditText) findViewById(R.id.login_edt_psw);
			mEditCompanyCode = (EditText) findViewById(R.id.login_edt_companycode);

			mEditCompanyCode.setText(mCompanyCode);
			mEditPassword.setText(mPassword);
			mInitUi = true;
		} else if (mLogout) {// 退出
			UtilTool.setNull();
			initUI(isRememberPassword);
			Configuration config = Configuration.getConfig();
			config.logoff = true;
			Configuration.saveConfig();
			PushManager.getInstance().turnOffPush(SpdApplication.mContext);
			Intent it = new Intent(LoginActivity.this, GpsService.class);
			stopService(it);
			DbfEngine.close();
			// The logoff body uses the stored client, company and user codes; the last two fields
			// are empty strings.
			CloudData log = new CloudData(config.clientId, config.companyCode, Configuration.getConfig().userCode, "", "");
			String json = UtilTool.parseToJson(log);
			String url = "http://cloud.example:36010/api/User/logoff";
			HttpClient.httpPost(mHandler, NET_CLOUDOUT, url, json, null, true, false);
		} else {
			// Mode 4, a normal launch: a logged-off or expired session gets a splash animation and
			// then the form; any other session signs in again with the stored credentials.
			Configuration config = Configuration.getConfig();
			if (config.logoff || UtilTool.isExpired(config.expiredDate)) {
				setContentView(R.layout.activity_start);
				ImageView imageView = (ImageView) findViewById(R.id.index_imageView);
				Animation animation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.alpha);
				imageView.startAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Passing the remember flag means the stored password is filled in only
						// when remembering is on.
						initUI(isRememberPassword);
						myLayout = findViewById(R.id.login_mainlayout);
						// The gap between the root height and the visible frame is taken as the
						// keyboard height. With a 1920 px root and a visible frame 1100 px tall,
						// 820 is stored; a gap of 100 px or less is logged but not stored.
						myLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

							public void onGlobalLayout() {
								Rect r = new Rect();
								myLayout.getWindowVisibleDisplayFrame(r);
								int screenHeight = myLayout.getRootView().getHeight();
								int heightDifference = screenHeight - (r.bottom - r.top);
								if (heightDifference > 100) {
									Configuration.getConfig().keyBoardHeight = heightDifference;
								}
								LogUtils.I("klog", "keyboard_height: " + heightDifference);
							}
						});
					}
				});
			} else {
				if (!HttpClient.isNetworkConnected(this)) {
					Toast.makeText(this, R.string.net_error0, Toast.LENGTH_SHORT).show();
					// Both branches prefill the stored password, because here the stored session
					// is neither logged off nor expired.
					initUI(true);
				} else {
					initUI(true);
					// The image stays as an overlay while the cloud check runs; each failure path
					// hides it again.
					index_imageView.setVisibility(View.VISIBLE);
					cloudIn();
				}
			}
		}
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();// 获取屏幕高度
		keyHeight = screenHeight / 4;// 弹起高度为屏幕高度的1/4
	}

	/**
	 * Clears the download dialog's progress and receiver, and drops every pending handler message
	 * so that late network replies do not reach a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		MyDownLoadDialog.currentProgress = 0;
		if (MyDownLoadDialog.dialogInstance != null) {
			MyDownLoadDialog.dialogInstance.unRegirstReceiver();
		}
		isLoginActivityShow = false;
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
		// Still true only if no later path cleared it, as in logout mode; push is stopped and the
		// process exits. The image cache below is cleared only when this branch is not taken.
		if (mLogout) {
			PushManager.getInstance().stopService(getApplicationContext());
			appExit();
			System.exit(0);
		}
		UtilTool.AnimateFirstDisplayListener.displayedImages.clear();
	}

	/**
	 * Inflates the login layout again and rebinds every view field, so earlier references to the
	 * views go stale.
	 */
	public void initUI(boolean setpass) {
		setContentView(R.layout.activity_login);
		initFindPassword();
		activityRootView = findViewById(R.id.rootView);
		activityRootView.addOnLayoutChangeListener(this);
		bottom_rl = findViewById(R.id.bottom_rl);
		index_imageView = (ImageView) findViewById(R.id.index_imageView);
		login_btn_login = (Button) findViewById(R.id.login_btn_login);
		login_btn_register = (Button) findViewById(R.id.login_btn_register);
		login_btn_guest = (Button) findViewById(R.id.login_btn_guest);
		remember_psw = (SlipButton) findViewById(R.id.remember_psw);
		remember_psw.SetOnChangedListener(toggleListener);
		remember_psw.setCheck(isRememberPassword);

		mEditUserCode = (EditText) findViewById(R.id.login_edt_usercode);

		mEditUserCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
		Configuration config = Configuration.getConfig();
		String userCode = config.userCode;
		String companyCode = config.companyCode;
		// The temporary codes saved when a qsb login replaced the regular account win over the
		// saved codes. This way the form shows the regular account again.
		if (!TextUtils.isEmpty(config.tempCompanyCode)) {
			companyCode = config.tempCompanyCode;
		}
		if (!TextUtils.isEmpty(config.tempUserCode)) {
			userCode = config.tempUserCode;
		}
		mEditUserCode.setText(userCode);
		mEditPassword = (EditText) findViewById(R.id.login_edt_psw);
		mEditCompanyCode = (EditText) findViewById(R.id.login_edt_companycode);

		mEditCompanyCode.setText(companyCode);
		// When setpass is false the password box is left as the fresh layout provides it.
		if (setpass) {
			mEditPassword.setText(Configuration.getConfig().password);
		}
		mInitUi = true;
	}

	/**
	 * Each change flips isRememberPassword and saves it at once. The NET_LOGIN success path reads
	 * it to decide whether to wipe the stored password.
	 */
	SlipButton.OnChangedListener toggleListener = new SlipButton.OnChangedListener() {

		public void OnChanged(boolean CheckState) {
			isRememberPassword = !isRememberPassword;
			Configuration.getConfig().isRememberPassword = isRememberPassword;
			Configuration.saveConfig();
		}

	};

	/**
	 * Binds the find-password link; it has to run after every setContentView, because each
	 * inflation creates a new TextView.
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

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn_login: {
			if (!HttpClient.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.net_error0, Toast.LENGTH_SHORT).show();
			} else {
				// Clearing the temporary codes makes later calls to initUI show the saved account
				// instead of one kept aside by a qsb login.
				Configuration.getConfig().tempCompanyCode = "";
				Configuration.getConfig().tempUserCode = "";
				cloudIn();
			}
			break;
		}
		case R.id.login_btn_guest: {
			Intent intent = new Intent(this, GuestLoginOne.class);
			startActivity(intent);
			break;
		}
		case R.id.login_btn_register: {
			Intent intent = new Intent(this, UserRegistOne.class);
			startActivity(intent);
			break;
		}
		}
	}

	static class MyHandler extends Handler {
	}

	/**
	 * Loaded from Configuration in onCreate and flipped by toggleListener.
	 */
	boolean isRememberPassword = false;

	/**
	 * Reads the form fields straight from the views, so it must run only after they are bound. The
	 * checks run in the order client id, user, password, company, and only the first missing one
	 * is reported; an empty user and password together show please_usercode. If all are present it
	 * posts the codes and asks for a LoginVerify result under NET_CLOUDIN.
	 */
	void cloudIn() {
		Configuration config = Configuration.getConfig();
		mUserCode = mEditUserCode.getText().toString();
		mPassword = mEditPassword.getText().toString();
		mCompanyCode = mEditCompanyCode.getText().toString();

		int strid = 0;
		// check input
		if (TextUtils.isEmpty(config.clientId)) {
			strid = R.string.invalid_cid;
		} else if (TextUtils.isEmpty(mUserCode)) {
			strid = R.string.please_usercode;
		} else if (TextUtils.isEmpty(mPassword)) {
			strid = R.string.please_password;
		} else if (TextUtils.isEmpty(mCompanyCode)) {
			strid = R.string.invalid_companycode;
		}
		if (strid != 0) {
			if (index_imageView != null) {
				index_imageView.setVisibility(View.GONE);
			}
			Toast.makeText(this, strid, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(config.clientId)) {
			Toast.makeText(this, R.string.invalid_cid, Toast.LENGTH_SHORT).show();
		} else {
			CloudData log = new CloudData(config.clientId, mCompanyCode, mUserCode, "", "");
			String json = UtilTool.parseToJson(log);
			String url = "http://cloud.example:36010/api/User/Login";
			Progress_Bar.show(this);
			Progress_Bar.setText("checking...");
			HttpClient.httpPost(mHandler, NET_CLOUDIN, url, json, HttpParse.LoginVerify.class, true, false);
		}
	}

	/**
	 * The three form values are used only if all of them are non-empty; otherwise all three come
	 * from Configuration, which the NET_CLOUDIN reply has just updated. The same check order as
	 * cloudIn applies.
	 */
	void login() {
		Configuration config = Configuration.getConfig();
		String userCode = config.userCode;
		String password = config.password;
		String companyCode = config.companyCode;
		if (!TextUtils.isEmpty(mCompanyCode) && !TextUtils.isEmpty(mUserCode) && !TextUtils.isEmpty(mPassword)) {
			userCode = mUserCode;
			password = mPassword;
			companyCode = mCompanyCode;
		}
		int strid = 0;
		// check input
		if (TextUtils.isEmpty(config.clientId)) {
			strid = R.string.invalid_cid;
		} else if (TextUtils.isEmpty(userCode)) {
			strid = R.string.please_usercode;
		} else if (TextUtils.isEmpty(password)) {
			strid = R.string.please_password;
		} else if (TextUtils.isEmpty(companyCode)) {
			strid = R.string.invalid_companycode;
		}
		if (strid != 0) {
			if (index_imageView != null) {
				index_imageView.setVisibility(View.GONE);
			}
			Toast.makeText(this, strid, Toast.LENGTH_SHORT).show();
		} else {
			// Only the MD5 of the password, taken over its UTF-8 bytes, is sent. A locale language
			// of zh sends code 15, and any other language sends 3.
			String passwordEncrypt = MD5Util.MD5Encode(password, "UTF-8");
			int lang_code;
			Locale locale = getResources().getConfiguration().locale; // zh-rCN
			String language = locale.getLanguage();
			locale.getCountry();
			if (language.equals("zh")) {
				lang_code = 15;
			} else {
				lang_code = 3;
			}
			// User and company codes are trimmed here; the copies stored in Configuration keep any
			// spaces.
			LoginPostData postData = new LoginPostData(config.clientId, config.deviceType, userCode.trim(), passwordEncrypt, "@", lang_code, config.deviceName, companyCode.trim());
			String json = UtilTool.parseToJson(postData);
			Progress_Bar.show(this);
			Progress_Bar.setText("login...");
			HttpClient.HttpType(mHandler, NET_LOGIN, ReqParam.login, json);
		}
	}

	/**
	 * SystemSynch reports completion through this handler; any message, whatever its what,
	 * continues with loginAfter.
	 */
	@SuppressLint("HandlerLeak")
	Handler syncNofity = new Handler() {
		public void handleMessage(Message msg) {
			LogUtils.E("klog", "2" + new Date().getTime());
			loginAfter();
			super.handleMessage(msg);
		}

	};

	/**
	 * Returns early while the activity is finishing, so replies that arrive after finish() do not
	 * start screens or write config.
	 */
	MyHandler mHandler = new MyHandler() {
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				return;
			}
			if (msg.what == NET_CLOUDIN) {
				HttpParse.LoginVerify data = (HttpParse.LoginVerify) msg.obj;
				// Failure means an empty parse result or an HTTP status other than 200. The form
				// is shown without a password if it is not bound yet.
				if (data == null || msg.arg1 != 200) {
					if (index_imageView != null) {
						index_imageView.setVisibility(View.GONE);
					}
					Progress_Bar.close();
					if (!mInitUi) {
						initUI(false);
					}
				} else {
					Configuration config = Configuration.getConfig();
					config.expiredDate = data.ExpiredDate;
					config.serverAddress = "http://" + data.ServerName + ":" + data.Port;
					Configuration.saveConfig();
					// A regular company code replaces all three stored credentials. A qsb login
					// keeps any previous non-qsb codes in the temp fields and does not store the
					// password; login still sends it because all three form values are set.
					if (!"qsb".equalsIgnoreCase(mCompanyCode)) {
						config.userCode = mUserCode;
						config.companyCode = mCompanyCode;
						config.password = mPassword;
					} else {
						if (!"qsb".equalsIgnoreCase(config.companyCode)) {
							config.tempCompanyCode = config.companyCode;
							config.tempUserCode = config.userCode;
						}
						config.userCode = mUserCode;
						config.companyCode = mCompanyCode;
					}
					login();
				}
			} else if (msg.what == NET_LOGIN) {
				HttpParse.LoginData data = (HttpParse.LoginData) msg.obj;
				// A failed login marks the session logged off, so the next launch shows the form
				// instead of signing in again.
				if (data == null || msg.arg1 != 200) {
					if (index_imageView != null) {
						index_imageView.setVisibility(View.GONE);
					}
					Progress_Bar.close();
					Configuration.getConfig().logoff = true;
					if (!mInitUi) {
						initUI(true);
					}
				} else {
					// Copies the server's per-user settings into the Company singleton before
					// folders and paths are worked out.
					Company company = Company.getInstance();
					company.userSign = data.UserSign;
					company.userCode = data.UserCode;
					company.userName = data.UserName;
					company.priceDec = data.PriceDec;
					company.quantityDec = data.QuantityDec;
					company.percentDec = data.PercentDec;
					company.rateDec = data.RateDec;
					company.sumDec = data.SumDec;
					company.dataFormat = data.DataFormat;
					company.localDBName = data.DbName;
					company.companyName = data.CompanyName;
					company.superUser = data.SuperUser;
					company.isSbo = data.IsSbo;
					company.docKey = data.DocKey;
					company.docURL = data.DocUrl;
					company.GpsTrack = data.GpsTrack;
					company.GpsTrackEndTime = data.GpsTrackEndTime;
					company.GpsTrackStartTime = data.GpsTrackStartTime;
					company.Interval = data.Interval;
					company.CanAddCustome = data.CanAddCustome;
					company.CanAddSupplier = data.CanAddSupplier;
					company.SignInCCType = data.SignInCCType;
					company.SignInCCUser = data.SignInCCUser;
					company.AddProject = data.AddProject;
					company.ShareChooseAllBP = data.ShareChooseAllBP;
					company.ShareChooseAllCntct = data.ShareChooseAllCntct;
					company.ShareChooseAllProject = data.ShareChooseAllProject;
					company.ImServer = data.ImServer;
					company.ImPort = data.ImPort;
					company.SecretCode = data.SecretCode;
					company.PrivateCloud = data.PrivateCloud;
					company.DownLoadUrl = data.DownLoadUrl;
					company.UploadUrl = data.UploadUrl;
					if (data.BuilderBaseData == 1) {
						BuilderBaseData = true;
					}
					String root_path = Company.getCompanyRootPath();

					company.appPath = root_path + company.localDBName + "/";

					// move a folder named after the database to the one named after the user
					String appPath = root_path + company.userCode;
					File realFile = new File(appPath);
					if (!realFile.exists()) {
						File oldFileName = new File(root_path + company.localDBName);
						if (oldFileName.exists()) {
							oldFileName.renameTo(realFile);
						}
					}

					company.appPath = appPath + "/";
					// The image folder is shared by all users under the root, while the file
					// folder sits inside each user's appPath; mkdirs does nothing if a folder
					// already exists.
					company.userImagePath = root_path + "userImagePath/";
					company.userFilePath = company.appPath + "userFilePath/";
					File file = new File(company.userImagePath);
					file.mkdirs();
					file = new File(company.userFilePath);
					file.mkdirs();

					// localDBName changes from the server's database name to a full file path
					// inside appPath, for example /r/U1/sap360.db.
					company.localDBName = company.appPath + "sap360.db";

					company.ApiVersion = data.ApiVersion;
					company.MyDept = data.MyDept;
					company.MyRole = data.MyRole;

					// Saved only after appPath, the folders and the database path are final.
					company.saveToFile();

					Configuration.getConfig().sessionKey = data.SessionKey;
					Configuration.getConfig().logoff = false;
					// Without remember-password the stored password is wiped and logoff is set, so
					// the next launch goes to the form.
					if (!isRememberPassword) {
						Configuration.getConfig().password = "";
						Configuration.getConfig().logoff = true;
					}
					Configuration.saveConfig();

					boolean isActive = true;
					// The account counts as inactive only when it is not a private cloud and
					// Active is 0; the activation screen then replaces this one.
					if (company.PrivateCloud == 0 && data.Active == 0) {
						isActive = false;
					}
					if (!isActive) {
						Intent actIntent = new Intent(context, ActiveActivity.class);
						startActivity(actIntent);
						mLogout = false;
						finish();
					} else {
						if (!BuilderBaseData) {
							// The progress dialog is shown on the first load, or for qsb, and
							// starts at 5. Either way SystemSynch runs and later calls back
							// through syncNofity.
							if (IniFile.getBoolean("isFirstTimeLoad", true) || "qsb".equalsIgnoreCase(Configuration.getConfig().companyCode)) {
								MyDownLoadDialog dialog = new MyDownLoadDialog(context, context.getString(R.string.syn_data), "正在初始化", 2);
								MyDownLoadDialog.setCancelable(true);
								sendProgressBrocast(5);
							}
							new SystemSynch(syncNofity).startSync();
						} else {
							Intent intent = new Intent(LoginActivity.this, BuilderBaseDataOneActivity.class);
							intent.putExtra("companycode", Configuration.getConfig().companyCode);
							startActivity(intent);
							mLogout = false;
							finish();
						}
					}
				}
			}
		}
	};

	/**
	 * Passes the three buttons to the update check so they are disabled while a download runs. If
	 * an update download starts, this screen stays open.
	 */
	private void loginAfter() {
		Company company = Company.getInstance();
		List<View> viewList = new ArrayList<View>();
		viewList.add(login_btn_guest);
		viewList.add(login_btn_login);
		viewList.add(login_btn_register);
		if (!isUpdateNewApp(context, company.ApiVersion, viewList)) {
			// A missing department or role opens the builder screen with both values. mLogout is
			// cleared but this activity is not finished.
			if (TextUtils.isEmpty(company.MyDept) || TextUtils.isEmpty(company.MyRole)) {
				Intent intent = new Intent(context, BuilderBaseDataMy.class);
				intent.putExtra("MyDept", company.MyDept);
				intent.putExtra("MyRole", company.MyRole);
				startActivity(intent);
				mLogout = false;
			} else {
				UtilTool.startActivity(this, TabBarActivity.class);
				isLogOut = false;
				// The socket service is started from a background thread. After that, push, GPS
				// and the flags are set before this screen finishes.
				new Thread() {
					public void run() {
						Intent socketService = new Intent(LoginActivity.this, SocketConnectionService2.class);
						startService(socketService);
					}
				}.start();
				PushManager.getInstance().turnOnPush(SpdApplication.mContext);
				Intent intent = new Intent(this, GpsService.class);
				startService(intent);
				isLoginAfter = true;
				mLogout = false;
				finish();
			}
		}
	}

	/**
	 * An empty ApiVersion returns false without any request. Otherwise the path adds /1/, the
	 * installed version and ApiVersion, for example /1/2.1/5.
	 */
	public static boolean isUpdateNewApp(Context context, String ApiVersion, List<View> viewList) {
		boolean updated = false;
		if (!TextUtils.isEmpty(ApiVersion)) {
			StringBuffer url = new StringBuffer("http://cloud.example:36010/api/Register/MobileUpdate");
			url.append("/").append("1").append("/").append(UtilTool.getVersion()).append("/").append(ApiVersion);
			HttpParse.UpdateAppResult result = (HttpParse.UpdateAppResult) HttpClient.httpGet(url.toString(), HttpParse.UpdateAppResult.class, false);
			// An update is offered only when ErrorCode is 0, Item is present and MobileVer is
			// non-empty and differs from the installed version.
			if (result != null && result.ErrorCode == 0 && result.Item != null && !TextUtils.isEmpty(result.Item.MobileVer) && !(result.Item.MobileVer.equals(UtilTool.getVersion()))) {
				if (result.Item.ForceUpdate == 1) {
					// A forced update on network type 1 downloads without asking. Every other case
					// asks first, and only a dialog result of 1 starts the download.
					if (HttpClient.getNetWorkType() == 1) {
						downLoadNewVersion(context, viewList, result);
						updated = true;
					} else {
						if (MyDialog.showDialog(context, context.getString(R.string.found_new_version), result.Item.Desc, 1) == 1) {
							downLoadNewVersion(context, viewList, result);
							updated = true;
						}
					}
				} else {
					if (MyDialog.showDialog(context, context.getString(R.string.found_new_version), result.Item.Desc, 1) == 1) {
						downLoadNewVersion(context, viewList, result);
						updated = true;
					}
				}
			}
		}
		// True only when a download was started.
		return updated;
	}

	/**
	 * The apk name gets the current milliseconds appended, for example 123 gives sap360123.apk, so
	 * each download writes a new file.
	 */
	private static void downLoadNewVersion(Context context, List<View> viewList, HttpParse.UpdateAppResult result) {
		EmailAttachment newAPP = new EmailAttachment();
		newAPP.FileName = "企商宝";
		newAPP.ObjFileName = "sap360" + Calendar.getInstance().getTimeInMillis() + ".apk";
		MyDownLoadDialog dialog = new MyDownLoadDialog(context, context.getString(R.string.new_version_tip), result.Item.Desc, 2);
		// Null entries are skipped; this covers buttons that were never bound.
		if (viewList != null) {
			for (int i = 0; i < viewList.size(); i++) {
				if (viewList.get(i) != null) {
					viewList.get(i).setEnabled(false);
				}
			}
		}
		String updateLoadUrl = result.Item.AppPath;
		Intent updateIntent = new Intent(context, DownLoadService.class);
		updateIntent.putExtra("url", updateLoadUrl);
		updateIntent.putExtra("attach", newAPP);
		context.startService(updateIntent);
	}

	/**
	 * Sends an absolute value: with currentProgress at 0 and progress 5 the broadcast carries 5.
	 * onDestroy resets currentProgress to 0.
	 */
	public static void sendProgressBrocast(int progress) {
		Intent intent = new Intent("com.selrador.mobile.MyProgressBarDialog");
		intent.putExtra("progress", MyDownLoadDialog.currentProgress + progress);
		SpdApplication.mContext.sendBroadcast(intent);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
		// 现在认为只要控件将Activity向上推的高度超过了1/4屏幕高，就认为软键盘弹起
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
			bottom_rl.setVisibility(View.INVISIBLE);
		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
			bottom_rl.setVisibility(View.VISIBLE);
		}
	}

}
