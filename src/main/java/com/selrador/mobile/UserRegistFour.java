/*
 * The last registration step shows the company code, user code and password carried from the
 * previous step. When the commit button is pressed, it stores them in the shared Configuration and
 * moves on to the login screen. For phone registration it first posts a login request to the cloud
 * service. It continues only when mHandler gets a reply with a non-negative ErrorCode, and it then
 * saves the reply's expiry date and server address. Otherwise it goes straight to login. Before
 * opening a new login screen, it finishes any LoginActivity still held in
 * BaseActivity.mActivityArray.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selrador.mobile.bean.others.CloudData;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.utils.UtilTool;

public class UserRegistFour extends BaseActivity{
	LinearLayout phone_regist_linear;
	SpdTextView login_edt_companycode, login_edt_usercode, login_edt_psw , login_tip;
	Button commit_data;
	String companycode, usercode, password;
	final int NET_CLOUDIN = 100;
	/**
	 * True when the user came through the phone flow; false hides the phone section and makes the
	 * button lead back to login.
	 */
	boolean phone_regist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_regist_four);
		login_edt_companycode = (SpdTextView) findViewById(R.id.login_edt_companycode);
		login_edt_usercode = (SpdTextView) findViewById(R.id.login_edt_usercode);
		login_edt_psw = (SpdTextView) findViewById(R.id.login_edt_psw);
		login_tip = (SpdTextView) findViewById(R.id.login_tip);
		phone_regist_linear = (LinearLayout) findViewById(R.id.phone_regist_linear);
		commit_data = (Button) findViewById(R.id.commit_data);
		Intent intent = getIntent();
		// After recreation the credentials come from the saved state, while phone_regist is always
		// read from the intent.
		if (savedInstanceState == null) {
			companycode = intent.getStringExtra("companycode");
			usercode = intent.getStringExtra("usercode");
			password = intent.getStringExtra("password");
			phone_regist = getIntent().getBooleanExtra("phone_regist", false);
		} else {
			companycode = savedInstanceState.getString("companycode");
			usercode = savedInstanceState.getString("usercode");
			password = savedInstanceState.getString("password");
			phone_regist = getIntent().getBooleanExtra("phone_regist", false);
		}
		login_edt_companycode.setText(companycode);
		login_edt_usercode.setText(usercode);
		login_edt_psw.setText(password);
		if(!phone_regist){
			commit_data.setText(getString(R.string.back_to_login));
			phone_regist_linear.setVisibility(View.GONE);
			login_tip.setText(getString(R.string.email_regist_success));
		}
	}
	
	public void back(View view) {
		finish();
	}
	
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.commit_data:
			// Disabled to stop repeat submits; only a failed cloud reply in mHandler turns it back
			// on.
			commit_data.setEnabled(false);
			Configuration cf = Configuration.getConfig();
			cf.companyCode = companycode;
			cf.userCode = usercode;
			cf.password = password;
			// The credentials are written to the shared config before validation, so they stay
			// there even if cloudIn rejects them.
			cf.logoff = false;
			cloudIn();
			break;
		}
	}
	
	void cloudIn() {
		Configuration cfg = Configuration.getConfig();
		// The checks run in order and only the first failure picks the toast; a password is
		// required only for phone registration.
		int strid = 0;
		if (TextUtils.isEmpty(cfg.clientId)) {
			strid = R.string.invalid_cid;
		} else if (TextUtils.isEmpty(usercode)) {
			strid = R.string.please_usercode;
		} else if (phone_regist && TextUtils.isEmpty(password)) {
			strid = R.string.please_password;
		} else if (TextUtils.isEmpty(companycode)) {
			strid = R.string.invalid_companycode;
		}
		if(strid != 0) {
			Toast.makeText(this, strid, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(cfg.clientId)) {
			Toast.makeText(this, R.string.invalid_cid, Toast.LENGTH_SHORT).show();
		} else {
			if(phone_regist){
				// The request carries the client id plus the company and user codes, with two
				// empty strings; the reply is parsed as LoginVerify and delivered to mHandler as
				// NET_CLOUDIN.
				CloudData log = new CloudData(cfg.clientId, companycode, usercode, "", "");
				String str = UtilTool.parseToJson(log);
				HttpClient.httpPost(mHandler, NET_CLOUDIN, "http://cloud.example:36010/api/User/Login", str, HttpParse.LoginVerify.class,true,false);
			}else{
				// Finishes any earlier login screen so the one started below is the only one left.
				if (BaseActivity.mActivityArray != null) {
					for(int i = 0; i < BaseActivity.mActivityArray.size(); ++i) {
						Activity act = BaseActivity.mActivityArray.get(i);
						if(act != null && act instanceof LoginActivity) {
							act.finish();
						}
					}
				}
				Intent intent = new Intent(UserRegistFour.this, LoginActivity.class);
				intent.putExtra("companycode", companycode);
				intent.putExtra("usercode", usercode);
				intent.putExtra("password", password);
				startActivity(intent);
				finish();
			}
			
		}
	}
	
	@SuppressLint("HandlerLeak")
	MyHandler mHandler = new MyHandler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == NET_CLOUDIN) {
				HttpParse.LoginVerify resp = (HttpParse.LoginVerify)msg.obj;
				if(resp != null && resp.ErrorCode >= 0) {
					Configuration cfg = Configuration.getConfig();
					cfg.expiredDate = resp.ExpiredDate;
					// The address for later requests is built from the host name and port in the
					// reply.
					cfg.serverAddress = "http://" + resp.ServerName + ":" + resp.Port;
					// Persists the updated config before leaving this screen.
					Configuration.saveConfig();
					if (BaseActivity.mActivityArray != null) {
						for(int i = 0; i < BaseActivity.mActivityArray.size(); ++i) {
							Activity act = BaseActivity.mActivityArray.get(i);
							if(act != null && act instanceof LoginActivity) {
								act.finish();
							}
						}
					}
					Intent intent = new Intent(UserRegistFour.this, LoginActivity.class);
					intent.putExtra("companycode", companycode);
					intent.putExtra("usercode", usercode);
					intent.putExtra("password", password);
					if (!phone_regist) {
						intent.putExtra("LOGOUT", true);
					}
					startActivity(intent);
					finish();
				} else {
					commit_data.setEnabled(true);
				}
			}
		}
	};
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// phone_regist is saved as well, although onCreate reads it from the intent.
		outState.putString("companycode", companycode);
		outState.putString("usercode", usercode);
		outState.putString("password", password);
		outState.putBoolean("phone_regist", phone_regist);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Adds nothing to Handler; it gives the anonymous handler above a named type.
	 */
	static class MyHandler extends Handler {
	}

}
