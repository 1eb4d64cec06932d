/*
 * Lets the user type a new department name and pick its parent, either the company or one of the
 * departments passed in "deptList". The department goes back to the caller as a DeptStruct under
 * "dept" with result code 1. selectDeptOrRole fills the parent label, and determin reads that
 * label together with the typed name. Duplicates are judged by DeptStruct.equals, which compares
 * name and parent together, so the same name under a different parent is accepted.
 */
package com.selrador.mobile.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.login.BuilderBaseDataOneActivity.DeptStruct;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdEditText;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;

public class BuilderBaseDataAddDeptActivity extends BaseActivity {

	SpdEditText edit_input;
	SpdTextView tv_roll_name;
	ArrayList<DeptStruct> Items;
	String companycode;
	TextView tv_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_dept);
		
		edit_input = (SpdEditText) findViewById(R.id.edit_input);
		tv_roll_name = (SpdTextView) findViewById(R.id.tv_roll_name);
		companycode = getIntent().getStringExtra("companycode");
		// Null when the caller sends no "deptList". determin checks for null before calling
		// contains on it.
		Items = (ArrayList<DeptStruct>) getIntent().getSerializableExtra("deptList");
		// The parent defaults to the company name, so determin sends the company as parent unless
		// the user picks another entry.
		tv_roll_name.setText(Company.getInstance().companyName);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(UtilTool.replaceDeptAndRole(tv_title.getText().toString()));
	}

	/**
	 * Entry 0 is always the company name, followed by each department name in list order. For
	 * example, with departments A and B the dialog shows [company, A, B], and choosing entry 2
	 * sets the label to B.
	 */
	public void selectDeptOrRole(View v) {
		
		final ArrayList<String> names = new ArrayList<String>();
		
		names.add(Company.getInstance().companyName);
		if(Items != null && Items.size() > 0){
			for (int i = 0; i < Items.size(); i++) {
				names.add(Items.get(i).DeptName);
			}
		}
		final String[] list = names.toArray(new String[names.size()]);
		new AlertDialog.Builder(this).setItems(list, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tv_roll_name.setText(list[which]);
			}
		}).create().show();

	}
	
	public void determin(View v){
		String parentName = tv_roll_name.getText().toString();
		String deptName = edit_input.getText().toString();
		
		// Only a zero-length name is rejected here. The text is not trimmed, so a name made of
		// spaces passes.
		if(TextUtils.isEmpty(deptName)){
			UtilTool.toastShow(this, UtilTool.replaceDeptAndRole(getString(R.string.dept_name)+getString(R.string.not_null)));
			return;
		}
		
		Intent intent = new Intent();
		DeptStruct dept = new DeptStruct();
		dept.ParentName = parentName;
		
		dept.DeptName = deptName;
		// contains uses DeptStruct.equals. "Sales" under the company and "Sales" under A are two
		// different entries, so only an exact name and parent pair is refused.
		if(Items != null && Items.contains(dept)){
			UtilTool.toastShow(this, UtilTool.replaceDeptAndRole(getString(R.string.dept_has_exist)));
		}else{
			intent.putExtra("dept", dept);
			// The caller handles request code 1 by reading the "dept" extra.
			setResult(1, intent);
			finish();
		}
	}
	
	/**
	 * Finishing without a result leaves the caller with null data, which it ignores.
	 */
	public void back(View v){
		finish();
	}
}
