/*
 * Collects a company name, a user name and a phone number for activation, and opens the second
 * registration step with them once they pass checks.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.login.UserRegistTwoActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selrador.mobile.utils.UtilTool;

public class ActiveActivity extends BaseActivity {
	
	EditText active_company_name;
	EditText active_user_name;
	EditText active_phone_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active);
		findViewById();
	}


	private void findViewById() {
		active_company_name = (EditText) findViewById(R.id.active_company_name);
		active_user_name = (EditText) findViewById(R.id.active_user_name);
		active_phone_num = (EditText) findViewById(R.id.active_phone_num);
	}

	/**
	 * Checks the fields in order and stops at the first failure with a single toast. A blank or
	 * whitespace-only field fails, and the message is that field's hint followed by the not-null
	 * text.
	 */
	public void onClick(View v) {
		String companyName = active_company_name.getText().toString();
		String userName = active_user_name.getText().toString();
		String phoneNum = active_phone_num.getText().toString();
		if (TextUtils.isEmpty(companyName.trim())) {
			UtilTool.toastShow(ActiveActivity.this, active_company_name.getHint()
					+ getString(R.string.not_null));
		} else if (TextUtils.isEmpty(userName.trim())) {
			UtilTool.toastShow(ActiveActivity.this, active_user_name.getHint()
					+ getString(R.string.not_null));
		} else if (TextUtils.isEmpty(phoneNum.trim())) {
			UtilTool.toastShow(ActiveActivity.this, active_phone_num.getHint()
					+ getString(R.string.not_null));
		} else if (!UtilTool.isMobile(phoneNum)) {
			UtilTool.toastShow(ActiveActivity.this,
					getString(R.string.please_enter_a_valid_phone_number));
		} else {
			Intent intent = new Intent(ActiveActivity.this,
					UserRegistTwoActivity.class);
			// The values are passed untrimmed, and isActive is set to true for the registration
			// screen to read.
			intent.putExtra("phone_num", phoneNum);
			intent.putExtra("companyName", companyName);
			intent.putExtra("userName", userName);
			intent.putExtra("isActive", true);
			startActivity(intent);
		}
	}
}
