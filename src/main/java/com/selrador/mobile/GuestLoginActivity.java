/*
 * Runs the guest sign-up and login screen. onCreate fetches an image code keyed by a random GUID.
 * The SMS button checks the mobile number and image code and posts a registration, and the login
 * button posts the SMS code to get a demo user. Every network reply reaches mHandler as a message
 * tagged with a NET_ constant, and the handler chains the steps: the demo-user reply calls
 * login(), and the login reply fills the Company singleton, prepares folders and starts a sync.
 * The sync's completion message on syncNofity opens the tab screen, starts push and GPS in the
 * background, and closes this screen.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.admin.application.SpdApplication;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.igexin.sdk.PushManager;
import com.selrador.mobile.bean.DemoRegister;
import com.selrador.mobile.bean.DemoUser;
import com.selrador.mobile.bean.LoginPostData;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.GpsService;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;

public class GuestLoginActivity extends BaseActivity {
	ImageView mIdCode;
	SpdTextView mBtnSms;
	Button guest_login; 
	String mMobile;
	Timer mTimer;
	/**
	 * Seconds left before the SMS button is enabled again; runnable counts it down.
	 */
	int mCnt;
	AnimationDrawable mAnim;
	ImageView mImage;
	/**
	 * Created once in onCreate, so every image-code refresh and both requests carry the same GUID
	 * for this screen.
	 */
	UUID mGuid;
	
	/**
	 * Message what-codes that mHandler uses to tell replies apart; each request passes its code to
	 * the sender.
	 */
	final int NET_IDCODE = 0;
	final int NET_SMSCODE = 1;
	final int NET_DemoUser = 2;
	final int NET_LOGIN = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_login);
		
		mImage=(ImageView)findViewById(R.id.guest_progress_bar);
		mAnim=(AnimationDrawable)mImage.getDrawable();
		
		mBtnSms=(SpdTextView)findViewById(R.id.guest_sms_get);
		guest_login = (Button) findViewById(R.id.guest_login);
		mIdCode=(ImageView)findViewById(R.id.guest_idcode_get);
		// The GUID must exist before getIdCode() runs, because the image URL ends with it.
		mGuid=UUID.randomUUID();
		getIdCode();
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 加载验证码的回应
			if (msg.what == NET_IDCODE) {
				Bitmap r = (Bitmap) msg.obj;
				// Both branches hide the spinner, so a failed download (null bitmap) still ends
				// the loading animation and leaves the previous image in place.
				if (r != null) {
					stopProcBar();
					mIdCode.setBackgroundDrawable(new BitmapDrawable(getResources(), r));
				} else {
					stopProcBar();
				}
			}
			// 发送验证码的回应
			else if (msg.what == NET_SMSCODE) {
				DemoRegister r = (DemoRegister) msg.obj;
				// A missing reply or a negative ErrorCode leaves the configuration unchanged; the
				// countdown started on click keeps running either way.
				if (r != null && r.ErrorCode >= 0) {
					Configuration cfg = Configuration.getConfig();
					cfg.serverAddress = "http://" + r.ServerName + ":" + r.Port;	
				}
			}
			// 验证短信验证码的回应
			else if(msg.what == NET_DemoUser){
				DemoUser r = (DemoUser) msg.obj;
				// On failure the login button, which was disabled on click, is enabled again so
				// the user can retry.
				if(r != null && r.ErrorCode >= 0){
					Configuration cfg = Configuration.getConfig();
					cfg.userCode = r.Result;
					// login() MD5-encodes this password before sending it.
					cfg.password = "123456";
					login();
				}else{
					guest_login.setEnabled(true);
				}
			}
			// 登入之回应
			else if (msg.what == NET_LOGIN) {
				// A null reply means the login request failed, so the button is enabled again and
				// the logoff flag is set.
				if (msg.obj == null) {
					guest_login.setEnabled(true);
					Configuration.getConfig().logoff = true;
					return;
				}
				HttpParse.LoginData r = (HttpParse.LoginData) msg.obj;
				String root = Company.getCompanyRootPath();
				// The check runs before any field is copied, so a reply whose UserCode or DbName
				// would resolve outside the company root leaves Company untouched.
				if (!isInsideDir(root, root + r.UserCode)
						|| !isInsideDir(root, root + r.DbName)) {
					guest_login.setEnabled(true);
					Configuration.getConfig().logoff = true;
					return;
				}
				Company c = Company.getInstance();
				c.userSign = r.UserSign;
				c.userCode = r.UserCode;
				c.userName = r.UserName;
				c.priceDec = r.PriceDec;
				c.quantityDec = r.QuantityDec;
				c.percentDec = r.PercentDec;
				c.rateDec = r.RateDec;
				c.sumDec = r.SumDec;
				c.dataFormat = r.DataFormat;
				c.localDBName = r.DbName;
				c.companyName = r.CompanyName;
				c.superUser = r.SuperUser;
				c.isSbo = r.IsSbo;
				c.docKey = r.DocKey;
				c.docURL = r.DocUrl;
				
				c.GpsTrack = r.GpsTrack;
				c.GpsTrackEndTime = r.GpsTrackEndTime;
				c.GpsTrackStartTime = r.GpsTrackStartTime;
				c.Interval = r.Interval;

				c.CanAddCustome = r.CanAddCustome;
				c.CanAddSupplier = r.CanAddSupplier;
				c.SignInCCType = r.SignInCCType;
				c.SignInCCUser = r.SignInCCUser;
				c.AddProject = r.AddProject;
				c.ShareChooseAllBP = r.ShareChooseAllBP;
				c.ShareChooseAllCntct = r.ShareChooseAllCntct;
				c.ShareChooseAllProject = r.ShareChooseAllProject;
				
				c.ImServer = r.ImServer;
				c.ImPort = r.ImPort;
				c.SecretCode = r.SecretCode;
				c.PrivateCloud = r.PrivateCloud;
				c.DownLoadUrl = r.DownLoadUrl;
				c.UploadUrl = r.UploadUrl;
				
				
				String pl = Company.getCompanyRootPath();
				c.appPath = pl + c.localDBName + "/";
				
				// 旧目录按数据库名命名，迁移到按用户编码命名的目录
				File newFileName = new File(pl + c.userCode);
				if(!newFileName.exists()){
					File oldFileName = new File(pl + c.localDBName);
					if(oldFileName.exists()){
						oldFileName.renameTo(newFileName);
					}
				}
				c.appPath = pl + c.userCode + "/";
				
				c.userImagePath = pl + "userImagePath/";
				c.userFilePath = c.appPath + "userFilePath/";
				File file = new File(c.userImagePath);
				// mkdirs creates missing parent folders and does nothing for folders that already
				// exist.
				file.mkdirs();
				file = new File(c.userFilePath);
				file.mkdirs();
				
				// localDBName changes from the bare database name to the full path of the database
				// file. For example, root "/r/" and user code "U01" give "/r/U01/sap360.db".
				c.localDBName = c.appPath + "sap360.db";
				c.saveToFile();
				
				// The session key and Company values are saved before the sync starts; syncNofity
				// receives the message that ends the sync.
				Configuration.getConfig().sessionKey = r.SessionKey;
				Configuration.saveConfig();
				new SystemSynch(syncNofity).startSync();
			}
		}
	};
	
	/**
	 * Countdown tick that reposts itself every second while mCnt is above zero. Starting from 60,
	 * the first run shows 60 at once. Sixty seconds later the run with mCnt at 0 restores the
	 * label and enables the button; mCnt then drops to -1 and nothing is reposted.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (mCnt > 0) {
				mHandler.postDelayed(this, 1000);
				String s = mCnt+ getString(R.string.guest_reget_idcode);
				mBtnSms.setText(s);
			} else {
				mBtnSms.setText(R.string.guest_get_sms);
				mBtnSms.setEnabled(true);
			}
			mCnt--;
		}
	};
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.guest_back) {
			finish();
		} else if(id == R.id.guest_idcode_get){
			getIdCode();
		} else if (id == R.id.guest_sms_get) {
			EditText mob=(EditText)findViewById(R.id.guest_mobile);
			mMobile=mob.getText().toString();
			// The mobile number must be exactly 11 characters and the image code at least 4;
			// otherwise a toast is shown and nothing is sent.
			if(mMobile==null || mMobile.length()!=11){
				Toast.makeText(this, R.string.guest_err_mobile, Toast.LENGTH_SHORT).show();
				return;
			}
			EditText et=(EditText)findViewById(R.id.guest_idcode_edit);
			String ss=et.getText().toString();
			if(ss==null || ss.length()<4){
				Toast.makeText(this, R.string.guest_err_idcode, Toast.LENGTH_SHORT).show();
				return;
			}

			DemoReg dr=new DemoReg(mMobile,ss,mGuid.toString());
			String json = UtilTool.parseToJson(dr);
			HttpClient.httpPost(mHandler, NET_SMSCODE,
					"http://cloud.service.example:36010/Register/DemoRegister",
					json, DemoRegister.class, false, false);
			// The button stays disabled until runnable finishes its countdown.
			mBtnSms.setEnabled(false);
			mCnt = 60;
			mHandler.postDelayed(runnable, 0);
		} else if(id == R.id.guest_login){
			// The button stays disabled until a failed demo-user or login reply enables it again,
			// which blocks repeated submissions.
			guest_login.setEnabled(false);
			EditText et=(EditText)findViewById(R.id.guest_sms_edit);
			String ss=et.getText().toString();
			// mMobile is set only by the SMS branch, so it holds the number from the last SMS
			// request, or null if none was made.
			SendDemoUser sdu = new SendDemoUser(mMobile, ss, mGuid.toString());
			String json = UtilTool.parseToJson(sdu);
			HttpClient.HttpType(mHandler, NET_DemoUser,ReqParam.demoUser,json);
		}

	}
    /**
     * Request body for the registration that triggers the SMS; UtilTool.parseToJson serializes it
     * to JSON.
     */
    class DemoReg{
    	public String MobilePhone;
    	public String CheckCode;
    	public String GuidCode;
    	public DemoReg(String mobilePhone,String checkCode,String guidCode){
    		MobilePhone=mobilePhone;
    		CheckCode=checkCode;
    		GuidCode=guidCode;
    	}
    }
    /**
     * Request body that exchanges the SMS code for a demo user; it carries the same three values
     * as DemoReg.
     */
    class SendDemoUser{
    	public String MobilePhone;
    	public String CheckCode;
    	public String GuidCode;
    	public SendDemoUser(String mobilePhone,String checkCode,String guidCode){
    		MobilePhone=mobilePhone;
    		CheckCode=checkCode;
    		GuidCode=guidCode;
    	}
    }
	/**
	 * Builds the login request from the stored user code and the MD5 of the password, plus a
	 * language code taken from the device locale: 15 for zh_CN, 35 for any other zh locale such as
	 * zh_TW, and 3 otherwise. The reply comes back to mHandler as NET_LOGIN.
	 */
	void login() {
		Configuration cfg = Configuration.getConfig();
		String passwordEncrypt = MD5Util.MD5Encode(cfg.password, "UTF-8");
		int language = 3;
		Locale ll = getResources().getConfiguration().locale;
		String l = ll.getLanguage();
		String c = ll.getCountry();
		if (l.equals("zh")) {
			if (c.equals("CN")) {
				language = 15;
			} else {
				language = 35;
			}
		}
		LoginPostData rd = new LoginPostData(cfg.clientId, cfg.deviceType,
				cfg.userCode, passwordEncrypt, "@", language,
				cfg.deviceName, "QSB");
		Gson gson = new Gson();
		String json = gson.toJson(rd);
		HttpClient.HttpType(mHandler, NET_LOGIN, ReqParam.login, json);
	}

	@SuppressLint("HandlerLeak")
	Handler syncNofity=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Progress_Bar.close();
			loginAfter();
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Opens the tab screen, turns on push and starts GpsService on a separate thread, then
	 * finishes this screen.
	 */
	private void loginAfter() {
		UtilTool.startActivity(this, TabBarActivity.class);
		new Thread() {
			@Override
			public void run() {
				PushManager.getInstance().turnOnPush(SpdApplication.mContext);
				Intent it = new Intent(GuestLoginActivity.this, GpsService.class);
 				startService(it);
			}
		}.start();
		finish();
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first. For
	 * example, base "/r" and path "/r/../x" give "/x", which lacks the prefix "/r/", so the method
	 * returns false. A path equal to the base, as when the appended name is empty, also returns
	 * false, and so does an IOException.
	 */
	private static boolean isInsideDir(String base, String path) {
		try {
			String b = new File(base).getCanonicalPath();
			String p = new File(path).getCanonicalPath();
			return p.startsWith(b.endsWith(File.separator) ? b : b + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	void startProcBar(){
		mImage.setVisibility(View.VISIBLE);
		mAnim.start();
	}
	void stopProcBar(){
		mAnim.stop();
		mImage.setVisibility(View.GONE);		
	}
	/**
	 * Downloads the image code for mGuid on a background thread, where any exception leaves the
	 * bitmap null. The result is always posted to mHandler as NET_IDCODE, so the view updates on
	 * the main thread and the spinner stops.
	 */
	void getIdCode(){
		startProcBar();
		new Thread() {
			@Override
			public void run() {
				Bitmap b=null;
				try {
					String url = "http://cloud2.service.example:36010/api/Register/CheckCode/"+mGuid;
					LogUtils.I("klog",url);
					URL picUrl = new URL(url);
					b=BitmapFactory.decodeStream(picUrl.openStream());
				} catch (Exception e) {
					LogUtils.E("klog",e.toString());

				}
				Message m=new Message();
				m.what=NET_IDCODE;
				m.obj=b;
				mHandler.sendMessage(m);
			}
		}.start();
	}
}
