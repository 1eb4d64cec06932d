/*
 * Screen where the user enters the company code kept in Configuration, prefilled from the stored
 * value. The update link is visible only while the field is non-empty, and it opens CompanyRegist
 * in edit mode with the typed code; a registration result (110) writes the new code into the
 * field. Leaving the screen saves the code, and leaving is refused while the field is empty.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.utils.UtilTool;

/**
 * 公司设置类
 */
public class CompanySetting extends BaseActivity {
	private CompanySetting context;
	private EditText company_code;
	private TextView update_company;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.company_setting);
		context = this;
		init();
	}

	private void init() {
		company_code = (EditText) findViewById(R.id.company_code);
		update_company = (TextView) findViewById(R.id.update_company);
		// The update link follows the field on every edit, and the setText call below also
		// triggers this, so a prefilled code makes the link visible.
		company_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (company_code.getText().toString().length() > 0) {
					update_company.setVisibility(View.VISIBLE);
				} else {
					update_company.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		String company_c = Configuration.getConfig().companyCode;
		if (!TextUtils.isEmpty(company_c)) {
			company_code.setText(company_c);
		}
	}

	/**
	 * 跳到下一步
	 * 
	 * @param view
	 */
	public void nextWork(View view) {
		String company_code_content;
		Intent intent = new Intent(context, CompanyRegist.class);
		switch (view.getId()) {
		// Only the update link adds the code; any other view opens CompanyRegist without one,
		// which puts that screen in registration mode.
		case R.id.update_company:
			company_code_content = company_code.getText().toString();
			intent.putExtra("company_code", company_code_content);
			break;
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// CompanyRegist returns 110 with the code after it registers a new company.
		case 110:
			String company_code_temp = data.getStringExtra("company_code");
			company_code.setText(company_code_temp);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void determine(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Both the back key and the determine button end up here, so the code is written to
		// Configuration before the screen closes, and the screen cannot be left while the field is
		// empty.
		if (!TextUtils.isEmpty(company_code.getText().toString())) {
			Configuration.getConfig().companyCode = company_code.getText()
					.toString();
			Configuration.saveConfig();
			finish();
		}else{
			UtilTool.toastShow(context,"\u8bf7\u8f93\u5165\u516c\u53f8\u4ee3\u7801\uff01");
		}
		
	}

}
