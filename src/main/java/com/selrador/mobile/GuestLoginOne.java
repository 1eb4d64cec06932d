/*
 * Runs the first step of a guest sign-up. onCreate loads an image code keyed by a random GUID, and
 * the login button checks the mobile number and typed code, then posts a registration. Replies
 * come back to mHandler on the main thread, tagged with a NET_ code. A successful registration
 * stores the returned server address and opens GuestLoginTwo with the mobile number and GUID; a
 * failed one shows the image-code error.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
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

import com.selrador.mobile.bean.DemoRegister;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;

import java.net.URL;
import java.util.Timer;
import java.util.UUID;

public class GuestLoginOne extends BaseActivity {
	ImageView mIdCode;
	Button guest_login; 
	String mMobile;
	Timer mTimer;
	AnimationDrawable mAnim;
	ImageView mImage;
	/**
	 * Created once in onCreate; the image URL and the registration both carry it, and it is passed
	 * on to GuestLoginTwo.
	 */
	UUID mGuid;

	/**
	 * Message what-codes; mHandler acts only on NET_IDCODE and NET_SMSCODE.
	 */
	final int NET_IDCODE = 0;
	final int NET_SMSCODE = 1;
	final int NET_DemoUser = 2;
	final int NET_LOGIN = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_one);
		
		mImage=(ImageView)findViewById(R.id.guest_progress_bar);
		mAnim=(AnimationDrawable)mImage.getDrawable();
		
		guest_login = (Button) findViewById(R.id.guest_login);
		mIdCode=(ImageView)findViewById(R.id.guest_idcode_get);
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
				// Both branches stop the spinner, so a failed download still ends the animation
				// and keeps the previous image.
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
				// A null reply or a negative ErrorCode shows the image-code error and stays on
				// this screen.
				if (r != null && r.ErrorCode >= 0) {
					Configuration cfg = Configuration.getConfig();
					cfg.serverAddress = "http://" + r.ServerName + ":" + r.Port;	

					Intent it=new Intent(GuestLoginOne.this,GuestLoginTwo.class);
					// GuestLoginTwo receives the mobile number and the GUID as strings under these
					// keys.
					it.putExtra("mMobile", mMobile);
					it.putExtra("mGuid", mGuid.toString());
					startActivity(it);
				} else {
					Toast.makeText(GuestLoginOne.this, R.string.guest_err_idcode, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.guest_back) {
			finish();
		} else if(id == R.id.guest_idcode_get){
			getIdCode();
		} else if (id == R.id.guest_login) {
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
					"http://cloud2.service.example:36010/api/Register/DemoRegister",
					json, DemoRegister.class, true, false);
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
	 * bitmap null. The result is always posted to mHandler as NET_IDCODE.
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
	
    /**
     * Registration request body; UtilTool.parseToJson serializes it to JSON.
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
     * Holds the same three values as DemoReg.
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
}
