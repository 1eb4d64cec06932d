/*
 * Handles the second guest sign-up step. It takes the mobile number and id passed in by the first
 * screen and posts them with the typed SMS code. A non-empty reply is treated as the guest user
 * code and opens LoginActivity, which receives a company code, that user code and a password.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

public class GuestLoginTwoActivity extends BaseActivity {

	private Button guest_login;

	private String mMobile;
	private String mGuid;
	private final int NET_DemoUser = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_two);

		guest_login = (Button) findViewById(R.id.guest_login);
		// Both values come only from the intent extras and are null if the screen is started
		// without them.
		mMobile = getIntent().getStringExtra("mMobile");
		mGuid = getIntent().getStringExtra("mGuid");
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.guest_back) { // 返回
			finish();
		}  else if (id == R.id.guest_login) {
			// Disabled until a reply arrives; it is re-enabled only on an empty reply.
			guest_login.setEnabled(false);
			EditText edit = (EditText) findViewById(R.id.guest_sms_edit);
			String sms_code = edit.getText().toString();
			SendDemoUser sendDemoUser = new SendDemoUser(mMobile, sms_code, mGuid);
			String send_json = UtilTool.parseToJson(sendDemoUser);
			// The reply is handled under NET_DemoUser and is read as a String.
			HttpClient.HttpType(mHandler, NET_DemoUser, ReqParam.demoUser, send_json);
		}
	}

	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == NET_DemoUser) {
				String guest_id = (String) msg.obj;
				// TextUtils.isEmpty covers both null and "", so a failed request re-enables the
				// button.
				if(!TextUtils.isEmpty(guest_id)){
					Intent it = new Intent(GuestLoginTwoActivity.this,LoginActivity.class);
					it.putExtra("companycode", "qsb");
					// Every double quote is removed, so a reply of "\"G1\"" becomes G1.
					it.putExtra("usercode", guest_id.replaceAll("\"", ""));
					it.putExtra("password", "123456");
					startActivity(it);
				}else{
					guest_login.setEnabled(true);
				}
			}
		}
	};

	/**
	 * Request body pairing the SMS code with the mobile number and id received from the first
	 * screen.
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
}
