/*
 * Runs the second step of a guest sign-up. It posts the mobile number and GUID from the previous
 * screen, plus the typed SMS code, as a demo-user request. A non-empty user code in the reply
 * opens LoginActivity with a fixed company code and password. Replies tagged NET_LOGIN fill the
 * Company singleton, prepare per-user folders, save the config and start a SystemSynch. When the
 * sync reports to syncNofity, loginAfter opens the tab screen, starts push and the GPS service,
 * and closes this screen.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.admin.application.SpdApplication;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.selrador.mobile.bean.LoginPostData;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.GpsService;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;

import java.io.File;
import java.util.Locale;

public class GuestLoginTwo extends BaseActivity {
	Button guest_login;
	String mMobile;
	String mGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_two);

		guest_login = (Button) findViewById(R.id.guest_login);
		mMobile=getIntent().getStringExtra("mMobile");
		mGuid=getIntent().getStringExtra("mGuid");

	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.guest_back) {
			finish();
		} else if (id == R.id.guest_login) {
			// Disabled so a second tap cannot send a duplicate request; the handler turns it back
			// on when the reply carries no user code.
			guest_login.setEnabled(false);
			EditText edit = (EditText) findViewById(R.id.guest_sms_edit);
			String smsCode = edit.getText().toString();
			SendDemoUser demoUser = new SendDemoUser(mMobile, smsCode, mGuid);
			String str = UtilTool.parseToJson(demoUser);
			// The reply comes back to mHandler with what set to NET_DemoUser, so the UI is changed
			// there, on the main thread that created the handler.
			HttpClient.HttpType(mHandler, NET_DemoUser, ReqParam.demoUser, str);
			
		}
	}

	/**
	 * Message codes given to HttpClient and checked in mHandler to tell which request a reply
	 * belongs to.
	 */
	final int NET_IDCODE = 0;
	final int NET_SMSCODE = 1;
	final int NET_DemoUser = 2;
	final int NET_LOGIN = 3;
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == NET_DemoUser) {
				// For NET_DemoUser the reply object is taken to be a String; a null or empty
				// string counts as failure.
				String userCode = (String) msg.obj;
				if (!TextUtils.isEmpty(userCode)) {
					Intent intent=new Intent(GuestLoginTwo.this,LoginActivity.class);
					intent.putExtra("companycode", "qsb");
					// Double quotes are stripped, so a JSON-quoted reply such as "U01" is passed
					// on as U01.
					intent.putExtra("usercode", userCode.replaceAll("\"", ""));
					intent.putExtra("password", "123456");
					startActivity(intent);
				} else {
					guest_login.setEnabled(true);
				}
					
				
			} else if(msg.what == NET_LOGIN){
				HttpParse.LoginData loginData = (HttpParse.LoginData) msg.obj;
				// A null LoginData means the login failed: the button is re-enabled and the config
				// is marked as logged off.
				if (loginData == null) {
					guest_login.setEnabled(true);
					Configuration.getConfig().logoff = true;
				}else{//登录成功刷新数据配置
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

					// The data folder is keyed by user code. If that folder is missing but one
					// named after the server's DbName exists, it is renamed so earlier data is
					// kept. With root R, DbName d1 and user code u1, R/d1 becomes R/u1 and appPath
					// ends as R/u1/.
					String root_path = Company.getCompanyRootPath();
					c.appPath = root_path + c.localDBName + "/";
					String appPath = root_path + c.userCode;
					File realFile = new File(appPath);
					if (!realFile.exists()) {
						File oldFileName = new File(root_path + c.localDBName);
						if (oldFileName.exists())
							oldFileName.renameTo(realFile);
					}
					c.appPath = appPath + "/";
					// The image folder is shared under the root, while the file folder sits inside
					// this user's folder; mkdirs creates any missing parents.
					c.userImagePath = root_path + "userImagePath/";
					c.userFilePath = c.appPath + "userFilePath/";
					File file = new File(c.userImagePath);
					file.mkdirs();
					File file1 = new File(c.userFilePath);
					file1.mkdirs();
					// localDBName held the server's DbName for the folder logic above; it now
					// becomes the full database path, for example R/u1/sap360.db.
					c.localDBName = c.appPath + "sap360.db";

					// Company and the session key are written out before SystemSynch is started.
					c.saveToFile();
					Configuration.getConfig().sessionKey = loginData.SessionKey;
					Configuration.saveConfig();
					final SystemSynch sync = new SystemSynch(syncNofity);
					sync.startSync();
				}
			}
		}

	};

	// 体验账号申请的请求数据
	class SendDemoUser {
		public String MobilePhone;
		public String CheckCode;
		public String GuidCode;

		public SendDemoUser(String MobilePhone, String CheckCode,
				String GuidCode) {
			this.MobilePhone = MobilePhone;
			this.CheckCode = CheckCode;
			this.GuidCode = GuidCode;
		}
	}
	
	/**
	 * Any message from the sync closes the progress bar and moves on to loginAfter; msg.what is
	 * not checked.
	 */
	Handler syncNofity = new Handler() {
		public void handleMessage(Message msg) {
			Progress_Bar.close();
			loginAfter();
			super.handleMessage(msg);
		}
	};

	void login() {
		Configuration cfg = Configuration.getConfig();
		// The saved password is sent as its MD5 hash.
		String pwd = MD5Util.MD5Encode(cfg.password, "UTF-8");
		Locale locale = this.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String country = locale.getCountry();
		int lang_code;
		// Language code sent to the server: Chinese in China gives 15, Chinese elsewhere (such as
		// zh-TW) gives 35, and any other language gives 3.
		if (language.equals("zh")) {
			if (country.equals("CN"))
				lang_code = 15;
			else
				lang_code = 35;
		} else
			lang_code = 3;
		LoginPostData postData = new LoginPostData(cfg.clientId,
				cfg.deviceType, cfg.userCode, pwd, "@", lang_code,
				cfg.deviceName, "QSB");

		Gson gson = new Gson();
		String str = gson.toJson(postData);
		// The answer comes back to mHandler as NET_LOGIN, which fills Company and starts the sync.
		HttpClient.HttpType(mHandler, NET_LOGIN, ReqParam.login, str);
	}

	/**
	 * 登录成功后响应动作
	 */
	private void loginAfter() {
				
		// Push and the GPS service are started on a separate thread so this method returns at
		// once; finish then drops this screen from the back stack.
		UtilTool.startActivity(GuestLoginTwo.this, TabBarActivity.class);
		new Thread() {
			public void run() {
				PushManager.getInstance().turnOnPush(SpdApplication.mContext);
				Intent intent = new Intent(GuestLoginTwo.this,
						GpsService.class);
				GuestLoginTwo.this.startService(intent);
				
			}
		}.start();
		finish();
	}
}
