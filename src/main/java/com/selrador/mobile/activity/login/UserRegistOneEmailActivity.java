/*
 * First step of company-email registration. The address must pass UtilTool.isEmail, must not end
 * in any public mail domain listed in emailLimit, must come with the agreement box checked, and
 * must be reported free by the server. Only then does UserRegistThreeActivity open with the
 * address in the extra company_email.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.Locale;

public class UserRegistOneEmailActivity extends BaseActivity {
	EditText email_edit;
	CheckBox isAdminCheck;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_regist_one_email);
		SpdTextView tv_title = (SpdTextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.user_regist));
		email_edit = (EditText) findViewById(R.id.email_edit);
		isAdminCheck = (CheckBox) findViewById(R.id.isAdminCheck);
	}

	public void back(View view) {
		finish();
	};

	/** 不允许用于企业注册的公共邮箱域名 */
	public static final String []emailLimit = {
			"qq.com",
			"163.com",
			"163.net",
			"Sohu.com",
			"Sina.com",
			"263.net",
			"Yahoo.com",
			"35.com",
			"Xinnet.com",
			"Net.com",
			"west263.com",
			"sudu.cn",
			"dns.com.cn",
			"nihao.net",
			"east.net",
			"bizcn.com",
			"126.com",
			"Gmail.com",
			"Hotmail.com",
			"msn.com",
			"21cn.com",
			"189.cn",
			"139.com",
			"Sogou.com",
			"Tom.com",
			"Sina.cn",
			"Yeah.net",
			"Baidu.com",
			"Foxmail.com",
			"chinaren.com",
			"17173.com",
			"Aol.com",
			"Netease.com",
			"Wo.cn",
			"Aliyun.com",
			"Csdn.net",
			"Tianya.cn",
			"Renren.com",
			"Ymail.com",
			"Chinaacc.com",
			"iCloud.com",
			"Facebook.com",
			"Inbox.com",
			"188.com",
			"Citiz.net",
			"China.com",
			"Bxemail.com",
			"Ok.net",
			"Inhe.net",
			"Vip.sina.com",
			"Vip.163.com",
			"Chinaemail.com",
			};
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_step:
			String email = email_edit.getText().toString();
			boolean isEmail = UtilTool.isEmail(email);
			for (int i = 0; i < emailLimit.length; i ++) {
				if (email.trim().toLowerCase(Locale.ENGLISH).endsWith("@" + emailLimit[i].toLowerCase(Locale.ENGLISH))) {
					isEmail = false;
					break;
				}
			}
			
			if (isEmail) {
				if (isAdminCheck.isChecked()) {
					// A blocking GET with the Base64 form of the untrimmed typed address in the
					// path. Only the exact reply "1" continues, while an empty reply or any other
					// value shows the same email_is_exist toast.
					String result = (String) HttpClient.httpGet("http://cloud.example:36010/api/Register/CheckEmail/" + UtilTool.base64String(email), null, false);
					if (!TextUtils.isEmpty(result)) {
						if ("1".equals(result)) {
							Intent intent = new Intent(this, UserRegistThreeActivity.class);
							intent.putExtra("company_email", email);
							startActivity(intent);
						}else {
							UtilTool.toastShow(this, getString(R.string.email_is_exist));
						}
					}else {
						UtilTool.toastShow(this, getString(R.string.email_is_exist));
					}
				} else {
					UtilTool.toastShow(this, getString(R.string.please_admin_protocol));
				}
			} else {
				UtilTool.toastShow(this, getString(R.string.please_enter_a_valid_email_address));
			}

			break;
		case R.id.admin_protocol:
			Intent protocolIntent = new Intent(this, ProtocolActivity.class);
			startActivity(protocolIntent);
			break;
		default:
			break;
		}
	}
}
