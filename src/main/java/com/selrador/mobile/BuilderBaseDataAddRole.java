/*
 * Form for adding a role: it rejects an empty name or one already in the "roleList" extra.
 * Otherwise it returns the name under "role" with result code 1.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdEditText;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;

public class BuilderBaseDataAddRole extends BaseActivity {
	EditText role;
	SpdEditText edit_input;
	ArrayList<String> Items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_role);
		role = (EditText) findViewById(R.id.role);
		edit_input = (SpdEditText) findViewById(R.id.edit_input);

		Items = getIntent().getStringArrayListExtra("roleList");
	}

	public void determin(View view) {
		String roleName = edit_input.getText().toString();
		if (TextUtils.isEmpty(roleName)) {
			UtilTool.toastShow(this, getString(R.string.role_name) + getString(R.string.not_null));
		} else {
			Intent intent = new Intent();
			// The check uses exact String equality, so names differing only in case or spacing
			// count as new.
			if (Items.contains(roleName)) {
				UtilTool.toastShow(this, getString(R.string.role_has_exist));
			} else {
				intent.putExtra("role", roleName);
				setResult(1, intent);
				finish();
			}
		}
	}

	/**
	 * Closes without setting a result.
	 */
	public void back(View view) {
		finish();
	}
}
