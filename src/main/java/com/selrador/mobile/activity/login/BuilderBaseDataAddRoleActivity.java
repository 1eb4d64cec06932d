/*
 * Reads a role name, refuses an empty one or one already in the caller's "roleList", and returns
 * it under "role" with result code 1.
 */
package com.selrador.mobile.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdEditText;

import java.util.ArrayList;

public class BuilderBaseDataAddRoleActivity extends BaseActivity {

	EditText role;
	SpdEditText edit_input;
	ArrayList<String> Items;
	TextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_role);
		role = (EditText) findViewById(R.id.role);
		edit_input = (SpdEditText) findViewById(R.id.edit_input);
		
		// These are the existing role names supplied by the caller. determin compares the new name
		// against them.
		Items = getIntent().getStringArrayListExtra("roleList");
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(UtilTool.replaceDeptAndRole(tv_title.getText().toString()));
	}
	
	public void determin(View v){
		
		String roleName = edit_input.getText().toString();
		
		// Only a zero-length name is rejected, because the text is not trimmed.
		if(TextUtils.isEmpty(roleName)){
			UtilTool.toastShow(this, 
					UtilTool.replaceDeptAndRole(getString(R.string.role_name)) + getString(R.string.not_null));
			return;
		}
		
		Intent intent = new Intent();
		
		// String.equals is case-sensitive, so "Sales" and "sales" are treated as different roles.
		if(Items.contains(roleName)){
			UtilTool.toastShow(this, UtilTool.replaceDeptAndRole(getString(R.string.role_has_exist)));
		}else{
			intent.putExtra("role", roleName);			
			setResult(1, intent);
			finish();
		}
		
	}
	
	/**
	 * Finishing without setResult gives the caller no role to add.
	 */
	public void back(View v){
		finish();
	}

}
