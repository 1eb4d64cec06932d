/*
 * First step of phone registration: it checks the number with UtilTool.isMobile and requires the
 * agreement checkbox before opening UserRegistTwoActivity with the number in the extra phone_num.
 * onClick also routes to email registration and to the agreement page, choosing by the id of the
 * tapped view.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.utils.UtilTool;

public class UserRegistOneActivity extends BaseActivity {
	EditText phone_num_edit;
	CheckBox isAdminCheck;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_regist_one);
		phone_num_edit = (EditText) findViewById(R.id.phone_num_edit);
		isAdminCheck = (CheckBox) findViewById(R.id.isAdminCheck);
		
	}
	
	public void back(View view){
		finish();
	};
	
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.next_step:
			String phone = phone_num_edit.getText().toString();
			boolean isPhone = UtilTool.isMobile(phone);
			// An invalid number is reported before the checkbox is examined, so each tap shows at
			// most one toast.
			if (isPhone) {
				if (isAdminCheck.isChecked()) {
					Intent intent = new Intent (this, UserRegistTwoActivity.class);
					intent.putExtra("phone_num", phone);
					startActivity(intent);
				}else {
					UtilTool.toastShow(this, getString(R.string.please_admin_protocol));
				}
			}else {
				UtilTool.toastShow(this, "请输入有效的手机号码");
			}
			
			break;
		case R.id.company_regist_tip:
			Intent emailIntent = new Intent (this, UserRegistOneEmailActivity.class);
			startActivity(emailIntent);
			break;
		case R.id.admin_protocol:
			Intent protocolIntent = new Intent (this, ProtocolActivity.class);
			startActivity(protocolIntent);
			break;
		default:
			break;
		}
	}
}
