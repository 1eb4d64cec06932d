/*
 * Handles the first step of a two-screen guest sign-up. It shows a captcha fetched for a random
 * id, checks the mobile number and captcha text, and posts them to register. Replies come back to
 * mHandler on the main thread. On success it stores the returned server address in Configuration
 * and opens the second screen, passing on the mobile number and the id. It does not finish itself,
 * so going back returns here.
 */
package com.selrador.mobile.activity.login;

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

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.others.DemoRegister;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.PatternUtils;
import com.selrador.mobile.utils.UtilTool;

import java.net.URL;
import java.util.Timer;
import java.util.UUID;

public class GuestLoginOneActivity extends BaseActivity {

	private ImageView mIdCode;

	private ImageView mImage;

	private AnimationDrawable mAnim;

	private Button guest_login;

	/**
	 * Generated once per screen; the captcha URL and the registration body both carry it, and it
	 * is passed to the next screen.
	 */
	private UUID mGuid;
	private String mMobile;

	private Timer mTimer;

	private final int NET_IDCODE = 0;
	private final int NET_SMSCODE = 1;
	private final int NET_DemoUser = 2;
	private final int NET_LOGIN = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_one);

		mImage = (ImageView) findViewById(R.id.guest_progress_bar);
		mAnim = (AnimationDrawable) mImage.getDrawable();

		guest_login = (Button) findViewById(R.id.guest_login);
		mIdCode = (ImageView) findViewById(R.id.guest_idcode_get);

		mGuid = UUID.randomUUID();

		// The captcha request starts at once so the image can appear before the user types.
		getIdCode();
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.guest_back) { // 返回
			finish();
		} else if (id == R.id.guest_idcode_get) { // 重新获取验证码
			// Refetching uses the same id, so only the image changes.
			getIdCode();
		}else if (id == R.id.guest_login) {
			EditText edit = (EditText) findViewById(R.id.guest_mobile);
			mMobile = edit.getText().toString();
			if (!PatternUtils.isMobileNumber2(mMobile)) {
				Toast.makeText(this, R.string.guest_err_mobile, Toast.LENGTH_SHORT).show();
				return;
			}
			edit = (EditText) findViewById(R.id.guest_idcode_edit);
			String code = edit.getText().toString();
			// Fewer than four captcha characters is rejected without a request.
			if (code == null || code.length() < 4) {
				Toast.makeText(this, R.string.guest_err_idcode, Toast.LENGTH_SHORT).show();
				return;
			}
			
			DemoReg send = new DemoReg(mMobile, code, mGuid.toString());
			String send_json = UtilTool.parseToJson(send);
			String url = "http://cloud2.demo-service.example:36010/api/Register/DemoRegister";
			// The reply is handled under NET_SMSCODE in mHandler.
			HttpClient.httpPost(mHandler, NET_SMSCODE, url, send_json, DemoRegister.class, true, false);

			
		}
	}

	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == NET_IDCODE) {// 验证码图片
				Bitmap bmp = (Bitmap) msg.obj;

				if (bmp != null) {
					stopProcBar();
					mIdCode.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
				} else
					stopProcBar();
			} else if (msg.what == NET_SMSCODE) {// 获取到短信请求返回的数据
				DemoRegister demoReg = (DemoRegister) msg.obj;
				// A null reply and a negative ErrorCode both end in the same captcha-error toast,
				// and the user stays on this screen.
				if (demoReg != null && demoReg.ErrorCode >= 0) {
					// 手机号已经注册成功
					Configuration cfg = Configuration.getConfig();
					cfg.serverAddress = "http://" + demoReg.ServerName + ":" + demoReg.Port;

					Intent it = new Intent(GuestLoginOneActivity.this,GuestLoginTwoActivity.class);
					it.putExtra("mMobile", mMobile);
					// The id is passed as a string, and the next screen sends it unchanged in its
					// request body.
					it.putExtra("mGuid", mGuid.toString());
					startActivity(it);
				} else {
					Toast.makeText(GuestLoginOneActivity.this, R.string.guest_err_idcode, Toast.LENGTH_SHORT).show();
				}
			} 
		}
	};
	
	
	private void startProcBar() {
		mImage.setVisibility(View.VISIBLE);
		mAnim.start();
	}

	private void stopProcBar() {
		mAnim.stop();
		mImage.setVisibility(View.GONE);
	}

	/**
	 * Shows the spinner, downloads off the main thread, and always posts NET_IDCODE, with null on
	 * any exception.
	 */
	private void getIdCode() {
		startProcBar();
		(new Thread() {
			public void run() {
				Bitmap img = null;
				String urlPath = null;
				try {
					urlPath = "http://cloud2.demo-service.example:36010/api/Register/CheckCode/" + String.valueOf(mGuid);

					LogUtils.I("klog", urlPath);

					URL url = new URL(urlPath);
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
	 * Registration body that ties the mobile number and captcha text to this screen's id.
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
