/*
 * Runs a guest sign-up and sign-in from a single screen. A captcha image is fetched for a random
 * per-screen id, then the mobile number and captcha text are posted to register, then the SMS code
 * is posted to get a guest user code. Every network reply comes back to mHandler tagged with a
 * NET_ code, and each tag triggers the next step. Register sets the server address, the guest-user
 * reply fills Configuration and calls login(), and the login reply fills the Company singleton,
 * prepares per-user folders and starts a sync whose completion opens the tabbed main screen.
 */
package com.selrador.mobile.activity.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.bean.login.LoginPostData;
import com.selrador.mobile.bean.others.DemoRegister;
import com.selrador.mobile.bean.others.DemoUser;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.SystemSync;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.PatternUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;

public class GuestLoginActivity extends BaseActivity {

	ImageView mIdCode;

	ImageView mImage;

	AnimationDrawable mAnim;

	SpdTextView mBtnSms;

	Button guest_login;

	/**
	 * Created once in onCreate; the same value goes into the captcha URL and into the GuidCode of
	 * both request bodies.
	 */
	UUID mGuid;
	/**
	 * Set only when the SMS button passes validation and reused by the login tap, so it is still
	 * null if login is pressed before any SMS request.
	 */
	String mMobile;

	// 短信重发倒计时（秒）
	int mCnt;

	Timer mTimer;

	/**
	 * Tags that handleMessage branches on; NET_IDCODE is set by the captcha thread itself, and the
	 * others are handed to HttpClient with each request.
	 */
	final int NET_IDCODE = 0;
	final int NET_SMSCODE = 1;
	final int NET_DemoUser = 2;
	final int NET_LOGIN = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_login);

		mImage = (ImageView) findViewById(R.id.guest_progress_bar);
		mAnim = (AnimationDrawable) mImage.getDrawable();

		mBtnSms = (SpdTextView) findViewById(R.id.guest_sms_get);
		guest_login = (Button) findViewById(R.id.guest_login);
		mIdCode = (ImageView) findViewById(R.id.guest_idcode_get);

		mGuid = UUID.randomUUID();

		// The captcha is requested as soon as the screen opens, so the image is usually showing
		// before the user starts typing.
		getIdCode();
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.guest_back) {
			finish();
		} else if (id == R.id.guest_idcode_get) {
			getIdCode();
		} else if (id == R.id.guest_sms_get) {
			EditText edit = (EditText) findViewById(R.id.guest_mobile);
			mMobile = edit.getText().toString();
			if (!PatternUtils.isMobileNumber2(mMobile)) {
				Toast.makeText(this, R.string.guest_err_mobile, Toast.LENGTH_SHORT).show();
				return;
			}
			edit = (EditText) findViewById(R.id.guest_idcode_edit);
			String code = edit.getText().toString();
			// Any captcha text shorter than four characters is rejected locally and no request is
			// sent.
			if (code == null || code.length() < 4) {
				Toast.makeText(this, R.string.guest_err_idcode, Toast.LENGTH_SHORT).show();
				return;
			}
			DemoReg send = new DemoReg(mMobile, code, mGuid.toString());
			String send_json = UtilTool.parseToJson(send);
			String url = "http://cloud.demo-service.example:36010/Register/DemoRegister";
			// The register reply is expected back on mHandler under NET_SMSCODE, where a
			// non-negative ErrorCode sets the server address.
			HttpClient.httpPost(mHandler, NET_SMSCODE, url, send_json, DemoRegister.class, false, false);

			// The button stays disabled while the countdown runs; the first tick is posted with no
			// delay, so it shows 60 at once.
			mBtnSms.setEnabled(false);
			mCnt = 60;
			mHandler.postDelayed(runnable, 0);

		} else if (id == R.id.guest_login) {
			// The button is re-enabled only on a failed or empty reply; on success it stays off
			// while login and sync proceed.
			guest_login.setEnabled(false);
			EditText edit = (EditText) findViewById(R.id.guest_sms_edit);
			String sms_code = edit.getText().toString();
			SendDemoUser sendDemoUser = new SendDemoUser(mMobile, sms_code, mGuid.toString());
			String send_json = UtilTool.parseToJson(sendDemoUser);
			HttpClient.HttpType(mHandler, NET_DemoUser, ReqParam.demoUser, send_json);
		}
	}

	/**
	 * Created on the thread that constructs the activity, so its messages, including those sent
	 * from the captcha thread, are handled on the main thread and may update views.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == NET_IDCODE) {
				Bitmap bmp = (Bitmap) msg.obj;

				// The spinner stops whether or not a bitmap arrived; a failed fetch just leaves
				// the old image in place.
				if (bmp != null) {
					stopProcBar();
					mIdCode.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
				} else
					stopProcBar();
			} else if (msg.what == NET_SMSCODE) {
				DemoRegister demoReg = (DemoRegister) msg.obj;
				if (demoReg != null) {
					if (demoReg.ErrorCode >= 0) {
						// 手机号已经注册成功
						Configuration cfg = Configuration.getConfig();
						cfg.serverAddress = "http://" + demoReg.ServerName + ":" + demoReg.Port;
					}
				}
			} else if (msg.what == NET_DemoUser) {
				DemoUser demoUser = (DemoUser) msg.obj;
				if (demoUser != null) {
					if (demoUser.ErrorCode >= 0) {
						Configuration cfg = Configuration.getConfig();
						cfg.userCode = demoUser.Result;
						// The plain password set here is MD5-hashed by login() before it is sent.
						cfg.password = "123456";

						login();
					} else {
						guest_login.setEnabled(true);
					}
				} else
					guest_login.setEnabled(true);
			} else if (msg.what == NET_LOGIN) {

				HttpParse.LoginData loginData = (HttpParse.LoginData) msg.obj;
				// A missing login reply marks the config as logged off and lets the user press
				// login again.
				if (loginData == null) {
					guest_login.setEnabled(true);
					Configuration.getConfig().logoff = true;
					return;
				}
				String company_root = Company.getCompanyRootPath();
				// Both names are used below as folder names under the company root, so a value
				// that resolves outside that root, such as "../x", stops the login here.
				if (!isInsideRoot(company_root, loginData.DbName) || !isInsideRoot(company_root, loginData.UserCode)) {
					guest_login.setEnabled(true);
					Configuration.getConfig().logoff = true;
					return;
				}
				Company c = Company.getInstance();

				c.userSign = loginData.UserSign;
				c.userCode = loginData.UserCode;
				c.userName = loginData.UserName;

				c.priceDec = loginData.PriceDec;
				c.quantityDec = loginData.QuantityDec;
				c.percentDec = loginData.PercentDec;
				c.rateDec = loginData.RateDec;
				c.sumDec = loginData.SumDec;
				c.dataFormat = loginData.DataFormat;
				c.localDBName = loginData.DbName;
				c.companyName = loginData.CompanyName;
				c.superUser = loginData.SuperUser;
				c.isSbo = loginData.IsSbo;
				c.docKey = loginData.DocKey;
				c.docURL = loginData.DocUrl;

				c.GpsTrack = loginData.GpsTrack;
				c.GpsTrackEndTime = loginData.GpsTrackEndTime;
				c.GpsTrackStartTime = loginData.GpsTrackStartTime;
				c.Interval = loginData.Interval;

				c.CanAddCustome = loginData.CanAddCustome;
				c.CanAddSupplier = loginData.CanAddSupplier;
				c.SignInCCType = loginData.SignInCCType;
				c.SignInCCUser = loginData.SignInCCUser;
				c.AddProject = loginData.AddProject;

				c.ShareChooseAllBP = loginData.ShareChooseAllBP;
				c.ShareChooseAllCntct = loginData.ShareChooseAllCntct;
				c.ShareChooseAllProject = loginData.ShareChooseAllProject;

				c.ImServer = loginData.ImServer;
				c.ImPort = loginData.ImPort;

				c.SecretCode = loginData.SecretCode;
				c.PrivateCloud = loginData.PrivateCloud;
				c.DownLoadUrl = loginData.DownLoadUrl;
				c.UploadUrl = loginData.UploadUrl;

				String root_path = Company.getCompanyRootPath();
				// This first path is overwritten a few lines below by the userCode-based path.
				c.appPath = root_path + c.localDBName + "/";

				String appPath = root_path + c.userCode;

				// If no folder exists yet for the user code but one named after DbName does, that
				// folder is renamed, so data kept under the older name is carried over.
				File realFile = new File(appPath);
				if (!realFile.exists()) {
					File oldFileName = new File(root_path + c.localDBName);

					if (oldFileName.exists()) {
						oldFileName.renameTo(realFile);
					}
				}

				// 根据登录的用户来建立文件夹
				c.appPath = appPath + "/";

				// The image folder is shared under the root, while the file folder sits inside the
				// per-user folder.
				c.userImagePath = root_path + "userImagePath/";
				c.userFilePath = c.appPath + "userFilePath/";

				File file = new File(c.userImagePath);
				file.mkdirs();
				file = new File(c.userFilePath);
				file.mkdirs();

				// localDBName changes from the bare DbName to a full database file path, which is
				// why the rename above must use the bare name first.
				c.localDBName = c.appPath + "sap360.db";
				c.saveToFile();

				Configuration.getConfig().sessionKey = loginData.SessionKey;
				// The session key and any server address set earlier are saved together here,
				// before sync starts.
				Configuration.saveConfig();
				// 登录成功，同步数据
				new SystemSync(syncNofity).startSync();
			}
		}
	};

	/**
	 * With mCnt starting at 60, the label shows 60 down to 1 one second apart; on the next tick
	 * the button is reset and enabled, and no further tick is posted.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (mCnt > 0) {
				mHandler.postDelayed(this, 1000);
				String text = mCnt + getString(R.string.guest_reget_idcode);
				mBtnSms.setText(text);
			} else {
				mBtnSms.setText(R.string.guest_get_sms);
				mBtnSms.setEnabled(true);
			}
			// The decrement runs after the check, so mCnt ends at -1 once the countdown stops.
			mCnt--;
		}
	};

	void login() {
		// 组装数据请求
		Configuration cfg = Configuration.getConfig();
		// Only the hash of the configured password is placed in the request.
		String password = MD5Util.MD5Encode(cfg.password, "UTF-8");
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String country = locale.getCountry();

		// The code depends only on the locale: zh_CN gives 15, zh_TW gives 35, and en_US gives 3.
		int lang_code;
		if (language.equals("zh")) {
			if (country.equals("CN"))
				lang_code = 15;
			else
				lang_code = 35;
		} else
			lang_code = 3;
		LoginPostData postData = new LoginPostData(cfg.clientId, cfg.deviceType, cfg.userCode, password, "@", lang_code, cfg.deviceName,
				"QSB");

		Gson gson = new Gson();
		String sendDataJson = gson.toJson(postData);

		// The reply is handled under NET_LOGIN, which fills Company or, on null, re-enables the
		// button.
		HttpClient.HttpType(mHandler, NET_LOGIN, ReqParam.login, sendDataJson);
	}

	// 同步完成后进入主界面
	Handler syncNofity = new Handler() {
		// Any message counts as sync completion: the progress dialog is closed and the main screen
		// opens.
		public void handleMessage(android.os.Message msg) {
			ProgressDialog.close();
			loginAfter();
			super.handleMessage(msg);
		}
	};

	private void loginAfter() {
		UtilTool.startActivity(this, TabBarActivity.class);
		finish();
	}

	/**
	 * Both paths are canonicalized, so ".." segments and symbolic links are resolved before
	 * comparing.
	 */
	private static boolean isInsideRoot(String root, String name) {
		try {
			String base = new File(root).getCanonicalPath();
			String target = new File(root + name).getCanonicalPath();
			// Matching on base plus a separator keeps a sibling such as "/r/ab" from passing for
			// root "/r/a"; an empty name resolves to the root itself and passes, and any
			// IOException rejects the name.
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	void startProcBar() {
		mImage.setVisibility(View.VISIBLE);
		mAnim.start();
	}

	void stopProcBar() {
		mAnim.stop();
		mImage.setVisibility(View.GONE);
	}

	/**
	 * Runs the download off the main thread and always posts a NET_IDCODE message, carrying null
	 * on any failure.
	 */
	void getIdCode() {
		startProcBar();
		(new Thread() {
			public void run() {
				Bitmap img = null;
				String urlPath = null;
				try {
					urlPath = "http://cloud2.demo-service.example:36010/api/Register/CheckCode/" + mGuid;

					LogUtils.I("klog", urlPath);

					URL url = new URL(urlPath);
					// decodeStream yields null when the bytes are not an image, which the handler
					// treats the same as a network error.
					img = BitmapFactory.decodeStream(url.openStream());
				} catch (Exception e) {
					LogUtils.E("klog", e.toString());
				}

				Message msg = new Message();
				msg.what = NET_IDCODE;
				msg.obj = img;

				mHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Request body for the SMS-code step, carrying the mobile number captured at SMS time and the
	 * screen's id.
	 */
	class SendDemoUser {
		public String MobilePhone;

		public String CheckCode;

		public String GuidCode;

		public SendDemoUser(String MobilePhone, String CheckCode, String GuidCode) {
			this.MobilePhone = MobilePhone;
			this.CheckCode = CheckCode;
			this.GuidCode = GuidCode;
		}
	}

	/**
	 * Request body for registration, pairing the mobile number and captcha text with the id used
	 * to fetch the captcha.
	 */
	class DemoReg {
		public String MobilePhone;

		public String CheckCode;

		public String GuidCode;

		public DemoReg(String MobilePhone, String CheckCode, String GuidCode) {
			this.MobilePhone = MobilePhone;
			this.CheckCode = CheckCode;
			this.GuidCode = GuidCode;
		}
	}
}
