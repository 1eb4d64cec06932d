/*
 * Lets the user change their password, or, when the ResetEmailPassword extra is true, set a new
 * one, and sends it to the server. doConfirm checks the fields in a fixed order against the plain
 * password stored in Configuration and stops at the first failure with a toast. In change mode it
 * sends the MD5 hashes of the old and new passwords as a Password object. In set mode it sends the
 * plain entered value as a JSON string. mHandler's case 0 handles the reply; in change mode it
 * saves the new plain password and returns RESULT_OK.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utils.UtilTool;

/**修改用户密码
 * 
 */
public class PasswordUpdateActivity extends HeadActivity {
	private static final String TAG = "PasswordUpdateActivity";
	private Context context;
	private EditText et_original_password_value; // 原始的密码
	private EditText et_new_value; // 新的密码
	private EditText et_again_password_value; // 再次输入密码
	private Configuration configuration;
	private String updatePassword; // 更新后的密码
	boolean ResetEmailPassword;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		context = this;
		// The flag defaults to false, which gives the three-field change mode.
		ResetEmailPassword = getIntent().getBooleanExtra("ResetEmailPassword", false);
		View view = doHeadView(context, R.layout.password_update_activity);
		buttonConfirm.setText("保存");
		textViewTitle.setText("密码更新");
		init(view);
		setContentView(view);
	}

	/** 获得布局文件中的控件
	 * @param view
	 */
	private void init(View view) {
		et_original_password_value = (EditText) view.findViewById(R.id.et_original_password_value);
		et_new_value = (EditText) view.findViewById(R.id.et_new_value);
		et_again_password_value = (EditText) view.findViewById(R.id.et_again_password_value);
		// In set mode only the first field stays visible and is relabelled. Its text becomes the
		// new password.
		if (ResetEmailPassword) {
			
			textViewTitle.setText("设置密码");
			((TextView)(view.findViewById(R.id.tv_original_password))).setText("请设置密码");
			view.findViewById(R.id.tv_new_password).setVisibility(View.GONE);
			view.findViewById(R.id.tv_again_password).setVisibility(View.GONE);
			et_new_value.setVisibility(View.GONE);
			et_again_password_value.setVisibility(View.GONE);
		}
	}

	// 确认按钮
	@Override
	public void doConfirm(View view) {
		// configuration is kept in a field because mHandler later writes the new password into it.
		configuration = Configuration.getConfig();
		String login_password = configuration.password; // 原始密码
		String original_password = et_original_password_value.getText().toString(); // 输入的原始密码
		
		if (TextUtils.isEmpty(original_password)){
			if (!ResetEmailPassword)
				UtilTool.toastShow(context, "请输入原始密码");
			else 
				UtilTool.toastShow(context, "请输入密码");
		}else if (!ResetEmailPassword && !original_password.equals(login_password)){
			UtilTool.toastShow(context, "输入原始密码有误");
		}else {
			String new_value = et_new_value.getText().toString(); // 新密码值
			// 检查密码的有效性
			if (!ResetEmailPassword && TextUtils.isEmpty(new_value)) {
				UtilTool.toastShow(context, "请输入新的密码");
			} else if (!ResetEmailPassword && !UtilTool.isValidPassword(new_value)) {
				UtilTool.toastShow(context, "请输入有效的密码");
			}else {
				// 再次输入密码
				String again_password = et_again_password_value.getText().toString();
				if (!ResetEmailPassword && TextUtils.isEmpty(again_password)) {
					UtilTool.toastShow(context, "请再次输入密码");
				} else if (!ResetEmailPassword && !new_value.equals(again_password)) {
					UtilTool.toastShow(context, "两次输入密码不一致");
				} else if (!ResetEmailPassword && login_password.equals(again_password)) {
					UtilTool.toastShow(context, "新旧密码相同");
				} else {
					// updatePassword keeps the plain new password, because mHandler saves it
					// unhashed. Only change mode reads it.
					updatePassword = again_password; // 更新后的密码
					/**
					 * 请求修改用户密码
					 */
					
					String oldPwd = "";
					String newPwd = "";
					// In set mode oldPwd stays empty and newPwd is the unhashed text from the
					// first field.
					if (!ResetEmailPassword) {
						oldPwd = MD5Util.MD5Encode(login_password, "UTF-8"); // MD5加密原始的密码
						newPwd = MD5Util.MD5Encode(again_password, "UTF-8"); // MD5加密更新后的密码
					}else {
						newPwd = original_password;
					}
					 
					// 转类对象成json数据的对象
					Gson gson = UtilTool.getGsonInstance();
					String jsonData;
					if (ResetEmailPassword) {
						// Gson serializes a lone String as a quoted JSON string; for example abc
						// is sent as "abc".
						jsonData = gson.toJson(newPwd);// 转换Json数据
						HttpClient.HttpType(mHandler, 0, ReqParam.change_email_pwd, jsonData);
					}else {
						// Gson uses the public field names, so the body carries OldPwd and NewPwd.
						PasswordUpdateActivity.Password password = new PasswordUpdateActivity.Password(oldPwd, newPwd);
						jsonData = gson.toJson(password);// 转换Json数据
						HttpClient.HttpType(mHandler, 0, ReqParam.change_pwd, jsonData);
					}
					Log.i(TAG, "修改用户密码");
				}
			}
		}
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					// Any non-null reply counts as success, and a null reply does nothing. Case 0
					// matches the 0 passed to HttpType in doConfirm.
					if (msg.obj != null) {
						UtilTool.toastShow(context, "密码更新成功");
						if (!ResetEmailPassword) {
							// If configuration is null or updatePassword is empty, nothing is
							// saved and the screen stays open after the success toast.
							if (configuration != null
									&& !TextUtils.isEmpty(updatePassword)) {
								configuration.password = updatePassword;
								Configuration.saveConfig();
								setResult(Activity.RESULT_OK);
								finish();
							}
						}else {
							finish();
						}
						
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * This is the request body for change mode, serialized through its public fields.
	 */
	class Password {
		public Password() {
		}

		public Password(String oldPwd, String newPwd) {
			OldPwd = oldPwd;
			NewPwd = newPwd;
		}

		public String OldPwd;
		public String NewPwd;
	}
	
	@Override
	public void onReturn(View view) {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		// The screen closes without setting a result, so the caller receives RESULT_CANCELED
		// unless a result was set earlier.
		finish();
	}
}
