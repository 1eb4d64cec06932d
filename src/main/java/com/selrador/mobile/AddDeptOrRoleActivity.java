/*
 * Adds a department or a role, depending on the isDept intent extra. A department needs a name not
 * already in the local department table and a parent picked from the selection screen. A role
 * needs only a name that is not in the local role table. The request goes to the server, and on a
 * 200 reply the screen closes with result 3 for a department or 4 for a role.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.SpdEditText;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeptOrRoleActivity extends BaseActivity {

	SpdTextView tv_title, tv_roll_name;
	SpdEditText edit_input;
	/**
	 * Parent department name from the picker; null until one is picked.
	 */
	String deptParent;

	private boolean isDept;// 默认为false,代表不是dept

	RelativeLayout select_dept;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_dept_or_role_activity);
		isDept = this.getIntent().getBooleanExtra("isDept", false);
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		tv_roll_name = (SpdTextView) findViewById(R.id.tv_roll_name);
		edit_input = (SpdEditText) findViewById(R.id.edit_input);
		select_dept = (RelativeLayout) findViewById(R.id.select_dept);

		if (isDept) {
			tv_title.setText(getResources().getString(R.string.dept_add));

			edit_input.setHint(getResources().getString(
					R.string.common_hint_inputname));
			tv_roll_name.setText(getResources().getString(
					R.string.common_hint_select_parent));
		} else {
			// In role mode, the parent picker row is hidden.
			select_dept.setVisibility(View.GONE);
			tv_title.setText(getResources().getString(R.string.role_add));

			edit_input.setHint(getResources().getString(
					R.string.common_hint_inputname));
			tv_roll_name.setText(getResources().getString(
					R.string.common_hint_select_parent_role));
		}
	}

	/**
	 * Only department mode opens the picker: selection screen id 19, single selection, request
	 * code 1.
	 */
	public void selectDeptOrRole(View view) {
		if (isDept) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", 19);
			bundle.putString("option", "single_selection");
			bundle.putInt("resultCode", 1);
			bundle.putSerializable("SelectSendScopeActivity05Return", null);
			UtilTool.startActivityForResult(AddDeptOrRoleActivity.this,
					GeneralActivity.class, bundle, 1);

		}

	}

	public void back(View view) {
		this.finish();
	}

	public void determin(View view) {
		if (isDept) {
			String inputContent = edit_input.getText().toString();
			// Only an empty string is rejected. Names are not trimmed, so padded names are checked
			// and sent as typed.
			if (TextUtils.isEmpty(inputContent)) {
				UtilTool.toastShow(
						AddDeptOrRoleActivity.this,
						new StringBuilder(String.valueOf(
								getString(R.string.dept_name)))
								.append(getString(R.string.not_null))
								.toString());
			} else {

				// Exact match against the local table through a bound parameter; any count above
				// zero stops the request.
				int count = DbfEngine
						.getInstance()
						.queryCount(null,
								"select DeptName from T_OCDP where DeptName = ? ",
								new String[] { inputContent });
				if (count > 0) {
					UtilTool.toastShow(AddDeptOrRoleActivity.this,
							getString(R.string.dept_has_exist));
				} else if (TextUtils.isEmpty(deptParent)) {
					UtilTool.toastShow(
							AddDeptOrRoleActivity.this,
							new StringBuilder(String.valueOf(
									getString(R.string.dept_parent)))
									.append(getString(R.string.not_null))
									.toString());
				} else {
					// Sends a one-element array holding ParentName and DeptName; the reply comes
					// back as message 1.
					JSONArray deptParams = new JSONArray();
					JSONObject json = new JSONObject();
					try {
						json.put("ParentName", deptParent);
						json.put("DeptName", inputContent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					deptParams.put(json);

					HttpClient.HttpType(handler, 1,
							ReqParam.baseDataCreateDept, deptParams.toString());
				}
			}
		} else {
			String inputContent = edit_input.getText().toString();
			if (TextUtils.isEmpty(inputContent)) {
				UtilTool.toastShow(
						AddDeptOrRoleActivity.this,
						new StringBuilder(String.valueOf(
								getString(R.string.role_name)))
								.append(getString(R.string.not_null))
								.toString());
			} else {

				int count = DbfEngine
						.getInstance()
						.queryCount(null,
								"select RoleName from T_OPRE where RoleName = ? ",
								new String[] { inputContent });
				if (count > 0) {
					UtilTool.toastShow(AddDeptOrRoleActivity.this,
							getString(R.string.role_has_exist));
				} else {
					// A role is sent as a one-element array holding just the name string; the
					// reply comes back as message 2.
					JSONArray rollParams = new JSONArray();
					rollParams.put(inputContent);
					HttpClient.HttpType(handler, 2,
							ReqParam.baseDataCreateRole, rollParams.toString());

				}

			}
		}
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Only status 200 closes the screen; with any other status, the input stays and no
				// message is shown.
				if (msg.arg1 == 200) {
					setResult(3);
					AddDeptOrRoleActivity.this.finish();
				}

				break;
			case 2:
				if (msg.arg1 == 200) {
					setResult(4);
					AddDeptOrRoleActivity.this.finish();
				}
				break;
			}
			return true;
		}
	});

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled pick returns without calling super.
		if (null == data) {
			return;
		}

		if (isDept) {
			ArrayList<SelectSendScopeActivity03Data> chooseValueLists = data
					.getParcelableArrayListExtra("chooseValueLists");
			if (chooseValueLists != null && chooseValueLists.size() > 0) {
				// The first chosen entry's name becomes the parent and replaces the prompt text.
				deptParent = chooseValueLists.get(0).getName();
				tv_roll_name.setText(chooseValueLists.get(0).getName());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
