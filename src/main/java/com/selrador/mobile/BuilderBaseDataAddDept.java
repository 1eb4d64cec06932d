/*
 * Form for adding a department under a chosen parent. The parent text starts as the company name.
 * selectDeptOrRole offers the company name followed by each department from the "deptList" extra.
 * determin checks that a name was typed and that the new entry is not already in that list. It
 * then returns a DeptStruct under "dept" with result code 1.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.SpdEditText;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.login.BuilderBaseDataOneActivity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;

public class BuilderBaseDataAddDept extends BaseActivity {
	SpdEditText edit_input;
	SpdTextView tv_roll_name;
	String companycode;
	ArrayList<BuilderBaseDataOneActivity.DeptStruct> Items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_dept);
		edit_input = (SpdEditText) findViewById(R.id.edit_input);
		tv_roll_name = (SpdTextView) findViewById(R.id.tv_roll_name);

		companycode = getIntent().getStringExtra("companycode");
		Items = (ArrayList<BuilderBaseDataOneActivity.DeptStruct>) getIntent().getSerializableExtra("deptList");

		tv_roll_name.setText(Company.getInstance().companyName);
	}

	public void selectDeptOrRole(View view) {
		ArrayList<String> names = new ArrayList<String>();
		names.add(Company.getInstance().companyName);
		if (Items != null && Items.size() > 0) {
			for (int i = 0; i < Items.size(); i++) {
				names.add(Items.get(i).DeptName);
			}
		}

		// The dialog's which index maps straight into this array; index 0 is always the company
		// name.
		final String[] list = names.toArray(new String[names.size()]);
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setItems(list, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				tv_roll_name.setText(list[which]);

			}
		}).create().show();
	}

	public void determin(View view) {
		String parentName = tv_roll_name.getText().toString();
		String deptName = edit_input.getText().toString();
		// TextUtils.isEmpty treats both null and "" as empty, so the form stays open with a toast.
		if (TextUtils.isEmpty(deptName)) {
			UtilTool.toastShow(this, getString(R.string.dept_name) + getString(R.string.not_null));
		} else {
			Intent intent = new Intent();
			BuilderBaseDataOneActivity.DeptStruct dept = new BuilderBaseDataOneActivity.DeptStruct();
			dept.ParentName = parentName;
			dept.DeptName = deptName;
			// A duplicate is detected through DeptStruct's equals, so what counts as the same
			// department depends on that class; Items is null when no "deptList" was sent.
			if (Items != null && Items.contains(dept)) {
				UtilTool.toastShow(this, getString(R.string.dept_has_exist));
			} else {
				intent.putExtra("dept", dept);
				setResult(1, intent);
				finish();
			}
		}
	}

	/**
	 * Leaves without setting a result, so the caller receives no "dept" extra.
	 */
	public void back(View view) {
		finish();
	}
}
