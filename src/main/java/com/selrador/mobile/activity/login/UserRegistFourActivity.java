/*
 * Final registration step: it shows the company code, user code and password handed over by the
 * previous step, then passes them to LoginActivity. onCreate reads them from the intent on a fresh
 * start, or from the Bundle written by onSaveInstanceState after recreation. onClick starts
 * LoginActivity with the same three extras and then finishes. For email registration, the phone
 * section is hidden and the button and tip texts change.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

public class UserRegistFourActivity extends BaseActivity {
	private SpdTextView login_edt_companycode;
	private SpdTextView login_edt_usercode;
	private SpdTextView login_edt_psw;
	private SpdTextView login_tip;
	private Button commit_data;
	private String companycode, usercode, password;
	private boolean phone_regist;
	private LinearLayout phone_regist_linear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_regist_four);
		((SpdTextView) findViewById(R.id.tv_title)).setText("用户注册");
		((ImageButton) findViewById(R.id.imgBtn_back)).setVisibility(View.INVISIBLE);
		login_edt_companycode = (SpdTextView) findViewById(R.id.login_edt_companycode);
		login_edt_usercode = (SpdTextView) findViewById(R.id.login_edt_usercode);
		login_edt_psw = (SpdTextView) findViewById(R.id.login_edt_psw);
		login_tip = (SpdTextView) findViewById(R.id.login_tip);
		phone_regist_linear = (LinearLayout) findViewById(R.id.phone_regist_linear);
		commit_data = (Button) findViewById(R.id.commit_data);
		Intent intent = getIntent();
		// phone_regist is read from the intent in both branches, so the boolean saved in
		// onSaveInstanceState is never read back.
		if (savedInstanceState == null) {
			companycode = intent.getStringExtra("companycode");
			usercode = intent.getStringExtra("usercode");
			password = intent.getStringExtra("password");
			phone_regist = getIntent().getBooleanExtra("phone_regist", false);
		}else {
			companycode = savedInstanceState.getString("companycode");
			usercode = savedInstanceState.getString("usercode");
			password = savedInstanceState.getString("password");
			phone_regist = getIntent().getBooleanExtra("phone_regist", false);
		}
		login_edt_companycode.setText(companycode);
		login_edt_usercode.setText(usercode);
		login_edt_psw.setText(password);
		// Phone registration keeps the layout as inflated, and only email registration swaps the
		// button label and tip and hides the phone section.
		if (!phone_regist) {
			commit_data.setText(getString(R.string.back_to_login));
			phone_regist_linear.setVisibility(View.GONE);
			login_tip.setText(getString(R.string.email_regist_success));
			return;
		}

	}

	public void back(View view){
		finish();
	};

	public void onClick(View view){
		switch (view.getId()) {
		case R.id.commit_data:
			// Disabled so that a second tap cannot start LoginActivity twice before finish takes
			// effect.
			commit_data.setEnabled(false);
			Intent intent = new Intent (this, LoginActivity.class);
			intent.putExtra("companycode", companycode);
			intent.putExtra("usercode", usercode);
			intent.putExtra("password", password);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These use the same keys that onCreate reads, so the values survive recreation such as a
		// rotation.
		outState.putString("companycode", companycode);
		outState.putString("usercode", usercode);
		outState.putString("password", password);
		outState.putBoolean("phone_regist", phone_regist);
		super.onSaveInstanceState(outState);
	}

}
