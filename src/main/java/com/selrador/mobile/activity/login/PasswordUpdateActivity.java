/*
 * Lets the user change the stored login password or, when the intent extra "ResetEmailPassword" is
 * true, set a mailbox password from a single field. onCreate reads that flag before building the
 * views. saveData then checks the fields and posts JSON to one of two ReqParam endpoints through
 * HttpClient.HttpType, with what 0. The reply arrives in mHandler, which re-enables the save
 * button and, in login mode, writes the new password into the shared Configuration and saves it.
 * The button is disabled on click and re-enabled on each failed check and on any reply with what
 * 0.
 */
package com.selrador.mobile.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

/**
 * 密码修改页
 */
public class PasswordUpdateActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 原密码
	 */
	private EditText et_original_password_value;
	/**
	 * 新密码
	 */
	private EditText et_new_value;
	/**
	 * 再次确认密码
	 */
	private EditText et_again_password_value;
	
	private Context context;
	private Configuration configuration;
	
	/** 
	 * 重置邮箱密码
	 */
	private boolean isComapnyEmail;
	private Button btnRight;
	private SpdTextView textViewTitle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_password_update);
		// The flag must be read before initTitle and init, because init relabels and hides fields
		// based on it.
		isComapnyEmail = getIntent().getBooleanExtra("ResetEmailPassword", false);
		// initTitle must run first, since init calls setText on textViewTitle, which only
		// initTitle assigns.
		initTitle();
		init();
	}

	private void initTitle(){
		btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);
		btnRight.setVisibility(View.VISIBLE);
		textViewTitle = (SpdTextView) findViewById(R.id.tv_title);
		textViewTitle.setText("密码更新");
	}
	private void init() {
		et_original_password_value = (EditText) findViewById(R.id.et_original_password_value);
		et_new_value = (EditText) findViewById(R.id.et_new_value);
		et_again_password_value = (EditText) findViewById(R.id.et_again_password_value);
		// Email mode keeps only the first field, relabelled as the password to set, and hides the
		// other two fields and their labels; saveData accordingly skips every check that reads
		// them.
		if (isComapnyEmail) {
			textViewTitle.setText("设置密码");
			TextView tv_original_password =(TextView)  findViewById(R.id.tv_original_password);
			tv_original_password.setText("请设置密码");
			findViewById(R.id.tv_new_password).setVisibility(View.GONE);
			findViewById(R.id.tv_again_password).setVisibility(View.GONE);
			et_new_value.setVisibility(View.GONE);
			et_again_password_value.setVisibility(View.GONE);
		}
	}

	public void back(View v) {
		finish();
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// Disabling the button blocks a second submit while the request is pending; saveData
			// or mHandler turns it back on.
			btnRight.setEnabled(false);
			saveData();
			break;

		default:
			break;
		}
		
	}

	/**
	 * 提交数据
	 */
	public void saveData() {
		configuration = Configuration.getConfig();
		// The stored password is plain text, and in login mode the typed original must match it
		// exactly.
		String login_password = configuration.password; //登录密码
		String original_password = et_original_password_value.getText().toString();
		if (TextUtils.isEmpty(original_password)) {
			if(!isComapnyEmail)
				UtilTool.toastShow(context, "请输入原始密码");
			else {
				UtilTool.toastShow(context, "请输入密码");
			}
			btnRight.setEnabled(true);
			return;
		}
		if ((!isComapnyEmail) && (!original_password.equals(login_password))) {
			UtilTool.toastShow(context, "输入原始密码有误");
			btnRight.setEnabled(true);
			return;
		}
		String new_value = et_new_value.getText().toString();
		if ((!isComapnyEmail) && TextUtils.isEmpty(new_value)) {
			UtilTool.toastShow(context, "请输入新的密码");
			btnRight.setEnabled(true);
			return;
		}
		if ((!isComapnyEmail) && !UtilTool.isValidPassword(new_value)) {
			UtilTool.toastShow(context, "请输入有效的密码");
			btnRight.setEnabled(true);
			return;
		}
		String again_password = et_again_password_value.getText().toString();
		if ((!isComapnyEmail) && TextUtils.isEmpty(again_password)) {
			UtilTool.toastShow(context, "请再次输入密码");
			btnRight.setEnabled(true);
			return;
		}
		if ((!isComapnyEmail) && !new_value.equals(again_password)) {
			UtilTool.toastShow(context, "两次输入密码不一致");
			btnRight.setEnabled(true);
			return;
		}
		// again_password equals new_value at this point, so this rejects reusing the current
		// password.
		if ((!isComapnyEmail) && login_password.equals(again_password)) {
			UtilTool.toastShow(context, "新旧密码相同");
			btnRight.setEnabled(true);
			return;
		}
		// Kept for mHandler, which copies it into Configuration only after a successful reply in
		// login mode.
		updatePassword = again_password;
		
		String oldPwd = "";
		String newPwd = "";
		// Login mode sends MD5 digests of the stored and new passwords, while email mode sends the
		// first field's text unhashed with no old password.
		if (!isComapnyEmail) {
			oldPwd = MD5Util.MD5Encode(login_password,"UTF-8");
			newPwd = MD5Util.MD5Encode(again_password,"UTF-8");
		}else{
			oldPwd = ""; //邮箱密码为明文
			newPwd = original_password;
		}
		
		String jsonData = "";
		Password password;
		if (isComapnyEmail) { 
			// Gson serialises the bare string, so the request body is a quoted JSON string rather
			// than an object.
			jsonData = UtilTool.getGsonInstance().toJson(newPwd);
			//重置邮箱密码
			HttpClient.HttpType(mHandler, 0, 
					ReqParam.change_email_pwd,jsonData);
		}else{
			//重置登录密码
			password = new Password(oldPwd, newPwd);
			jsonData = UtilTool.getGsonInstance().toJson(password);
			HttpClient.HttpType(mHandler, 0, 
					ReqParam.change_pwd,jsonData);
		}
	}
	
	/**
	 * 密码实体
	 *
	 */
	 class Password {
		/**
		 * Gson uses these field names as the JSON keys, so renaming them changes the request body.
		 */
		public String OldPwd;
		public String NewPwd;

		public Password(String OldPwd, String NewPwd) {
			this.OldPwd = OldPwd;
			this.NewPwd = NewPwd;
		}
	}
	
	
	/**
	 * 修改过的密码
	 */
	private String updatePassword;
	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// The value 0 matches the code that saveData passes to HttpClient.HttpType, and a
				// non-null obj is treated as success.
				switch (msg.what) {
				case 0:// 更新
					btnRight.setEnabled(true);
					if (msg.obj != null) {
						UtilTool.toastShow(context, "密码更新成功");
						// In login mode the page closes with RESULT_OK only when configuration and
						// updatePassword are set; otherwise it stays open after the toast.
						if (!isComapnyEmail) { //更新登录密码
							// 如果修改成功，则配置文件中的密码需要修改
							if (configuration != null && !TextUtils.isEmpty(updatePassword)) {
								configuration.password = updatePassword;
								Configuration.saveConfig();
								setResult(RESULT_OK);
								finish();
							}
						}else{ //更新邮箱密码
							finish();
						}
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// An exception while handling the reply is only printed, and the button keeps the
				// state already set.
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};

}
