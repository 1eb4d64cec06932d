/*
 * Collects a company name, user name and phone number, checks them, and hands them to
 * UserRegistTwoActivity with "isActive" set to true. onCreate binds the three fields through
 * findViewById, so onClick relies on onCreate having run first.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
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
		active_company_name= (EditText) findViewById(R.id.active_company_name);
		active_user_name= (EditText) findViewById(R.id.active_user_name);
		active_phone_num= (EditText) findViewById(R.id.active_phone_num);
	}

	/**
	 * Checks the fields in a fixed order: company, user, phone, then phone format. At the first
	 * failure it shows a toast and stops. The toast text is that field's hint followed by the
	 * not-null string.
	 */
	public void onClick(View v){
		
		String companyName = active_company_name.getText().toString();
		String userName = active_user_name.getText().toString();
		String phoneNum = active_phone_num.getText().toString();
		
		// The text is trimmed only for this check, so spaces alone count as empty, but the
		// untrimmed values are what get passed on.
		if (TextUtils.isEmpty(companyName.trim())) {
			UtilTool.toastShow(this, active_company_name.getHint()+getString(R.string.not_null));
			return;
		} 
		
		if (TextUtils.isEmpty(userName.trim())) {
			UtilTool.toastShow(this, active_user_name.getHint()+getString(R.string.not_null));
			return;
		}  
		
		if(TextUtils.isEmpty(phoneNum.trim())){
			UtilTool.toastShow(this, active_phone_num.getHint()+getString(R.string.not_null));
			return;
		}
		
		// isMobile receives the raw, untrimmed number.
		if (!UtilTool.isMobile(phoneNum)){
			UtilTool.toastShow(this, getString(R.string.please_enter_a_valid_phone_number));
			return;
		}
		
		Intent intent = new Intent(this , UserRegistTwoActivity.class);
		intent.putExtra("phone_num", phoneNum);
		intent.putExtra("companyName", companyName);
		intent.putExtra("userName", userName);
		intent.putExtra("isActive", true);
		startActivity(intent);
		
	}
	
}
