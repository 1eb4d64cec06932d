/*
 * First registration step: once the entered phone number passes UtilTool.isMobile and the
 * agreement box is ticked, it opens the second step with the number as the phone_num extra; the
 * other buttons open the email registration flow or the agreement text.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.login.UserRegistOneEmailActivity;
import com.selrador.mobile.activity.login.UserRegistTwoActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selrador.mobile.utils.UtilTool;

public class UserRegistOne extends BaseActivity{
	
	EditText phone_num_edit;
	CheckBox isAdminCheck;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_regist_one);
		phone_num_edit = (EditText) findViewById(R.id.phone_num_edit);
		isAdminCheck = (CheckBox) findViewById(R.id.isAdminCheck);
	}
	
	public void back(View view) {
		finish();
	}
	
	/**
	 * The checks run in order: an invalid number is reported before an unticked agreement, and
	 * nothing starts until both pass.
	 */
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.next_step:
			String phone_num = phone_num_edit.getText().toString();
			boolean isPhone = UtilTool.isMobile(phone_num);
			if(!isPhone){
				UtilTool.toastShow(UserRegistOne.this, getString(R.string.please_enter_a_valid_phone_number));
			}else if (!isAdminCheck.isChecked()) {
				UtilTool.toastShow(UserRegistOne.this, getString(R.string.please_admin_protocol));
			}else {
				Intent intent = new Intent(this, UserRegistTwoActivity.class);
				intent.putExtra("phone_num", phone_num);
				startActivity(intent);
			}
			break;
		case R.id.company_regist_tip:
			Intent intent = new Intent(this, UserRegistOneEmailActivity.class);
			startActivity(intent);
			break;
		case R.id.admin_protocol:
			Intent intent1 = new Intent(this, ProtocolActivity.class);
			startActivity(intent1);
			break;
		
		}
	}

}
