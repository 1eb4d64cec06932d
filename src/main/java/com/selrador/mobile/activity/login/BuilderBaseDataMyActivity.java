/*
 * Lets the user choose their own department and role, sends the choice to the server, and on
 * success stores it in Company, runs a system sync and opens TabBarActivity. The choice lists come
 * from the "deptList" and "roleList" extras, or from local database queries when those extras are
 * absent. Control runs from onClick(next_step) through HttpClient.HttpType with what 1 to
 * mHandler. mHandler starts SystemSync with syncNofity, and syncNofity calls loginAfter. onDestroy
 * clears both handlers.
 */
package com.selrador.mobile.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.login.BuilderBaseDataOneActivity.DeptStruct;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.SystemSync;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.LoginUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyDownLoadDialog;
import com.selrador.mobile.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BuilderBaseDataMyActivity extends BaseActivity {

	private Activity context;

	private EditText dept;
	private EditText role;
	private Button next_step;
	private TextView choise_tip;
	private String[] deptStrList;
	private String[] roleList;

	private ArrayList<DeptStruct> deptList;
	private ArrayList<String> Items;
	
	private String MyDept;
	private String MyRole;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_my_dept_role);
		context = this;

		dept = (EditText) findViewById(R.id.dept);
		role = (EditText) findViewById(R.id.role);
		choise_tip = (TextView) findViewById(R.id.choise_tip);
		choise_tip.setText(UtilTool.replaceDeptAndRole(choise_tip.getText()
				.toString()));
		// The hints go through the same replaceDeptAndRole rewrite as the tip text.
		dept.setHint(UtilTool.replaceDeptAndRole(dept.getHint().toString()));
		role.setHint(UtilTool.replaceDeptAndRole(role.getHint().toString()));
		next_step = (Button) findViewById(R.id.next_step);

		MyDept = getIntent().getStringExtra("MyDept");
		MyRole = getIntent().getStringExtra("MyRole");

		deptList = (ArrayList<DeptStruct>) getIntent().getSerializableExtra(
				"deptList");
		Items = getIntent().getStringArrayListExtra("roleList");

		// In the fallback, each name from the database becomes a DeptStruct with only DeptName
		// set. A null query result leaves the list empty.
		if (deptList == null) {
			deptList = new ArrayList<DeptStruct>();
			List<String> deptStringList = DbUtils.queryT_OCDP_GetDept();
			for (int i = 0; deptStringList != null && i < deptStringList.size(); i++) {
				DeptStruct dept = new DeptStruct();
				dept.DeptName = deptStringList.get(i);
				deptList.add(dept);
			}
		}

		if (Items == null) {
			Items = new ArrayList<String>();
			List<String> roleStringList = DbUtils.queryT_OPRE_GetRole();
			for (int i = 0; roleStringList != null && i < roleStringList.size(); i++) {
				Items.add(roleStringList.get(i));
			}
		}

		// Both arrays keep list order, so a dialog index i maps directly to deptStrList[i] or
		// roleList[i].
		deptStrList = new String[deptList.size()];

		for (int i = 0; i < deptStrList.length; i++) {
			deptStrList[i] = deptList.get(i).DeptName;
		}

		roleList = new String[Items.size()];
		for (int i = 0; i < roleList.length; i++) {
			roleList[i] = Items.get(i);
		}

		// A passed-in MyDept is shown as the current choice even if it is not in the list.
		if (!TextUtils.isEmpty(MyDept)) {
			dept.setText(MyDept);
			int index = Arrays.binarySearch(deptStrList, MyDept);
			if (index > -1 && index < deptStrList.length) {
			}
		}

		if (!TextUtils.isEmpty(MyRole)) {
			role.setText(MyRole);
			int index = Arrays.binarySearch(roleList, MyRole);
			if (index > -1 && index < roleList.length) {
			}
		}
	}

	/**
	 * Handles the what 1 reply to setUserDeptRole. When arg1 is 200, the chosen values are written
	 * to Company and saved to file before the sync starts. Any other arg1 re-enables next_step so
	 * the user can retry.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				if (msg.arg1 == 200) {
					Company c = Company.getInstance();
					c.MyDept = dept.getText().toString();
					c.MyRole = role.getText().toString();

					c.saveToFile();
					// The download dialog and the progress broadcast appear only on the first
					// load, as read from IniFile with a default of true.
					if (IniFile.getBoolean("isFirstTimeLoad", true)) {
						new MyDownLoadDialog(context, context
								.getString(R.string.syn_data), "正在初始化",
								2);
						MyDownLoadDialog.setCancelable(true);
						LoginActivity.sendProgressBrocast(5);
					}

					new SystemSync(syncNofity).startSync();

				} else {
					next_step.setEnabled(true);
				}
				break;
			default:
				break;
			}
			return true;
		}
	});

	/**
	 * msg.what is not inspected, so any message from SystemSync closes the progress dialog and
	 * moves on to the main screen.
	 */
	Handler syncNofity = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ProgressDialog.close();
			loginAfter();
			super.handleMessage(msg);
		}
	};

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step:
			// The button is disabled until the server replies, which stops duplicate submissions.
			// mHandler re-enables it only on failure.
			next_step.setEnabled(false);
			// Builds the request body as a map of two lists, each holding at most one entry. For
			// example, department "Sales" with a blank role serializes to Depts ["Sales"] and
			// Roles [].
			HashMap<String, List> map = new HashMap<String, List>();

			String inputDept = dept.getText().toString();
			List<String> deptChoise = new ArrayList<String>();
			if (!TextUtils.isEmpty(inputDept)) {
				deptChoise.add(inputDept);
			}
			map.put("Depts", deptChoise);

			String inputRole = role.getText().toString();
			List<String> roleChoise = new ArrayList<String>();
			if (!TextUtils.isEmpty(inputRole)) {
				roleChoise.add(inputRole);
			}
			map.put("Roles", roleChoise);

			String json = UtilTool.getGsonInstance().toJson(map);

			HttpClient.HttpType(mHandler, 1, ReqParam.setUserDeptRole, json);
			break;
		case R.id.dept:
			MyDialog.showListViewMenu(context, "请选择我的部门", deptStrList,
					new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int idx) {
							// Only a non-negative index is applied. Any other index leaves the
							// field unchanged.
							if (idx >= 0) {
								dept.setText(deptStrList[idx]);
							}
						}
					});

			break;
		case R.id.role:
			MyDialog.showListViewMenu(context, "请选择我的角色", roleList,
					new MyDialog.MenuItemClickListener() {
						@Override
						public void confirm(int idx) {
							if (idx >= 0) {
								role.setText(roleList[idx]);
							
							}
						}
					});

			break;

		default:
			break;
		}
	}

	/**
	 * finish() removes this screen, so pressing back on the main screen does not return here.
	 */
	private void loginAfter() {
		UtilTool.startActivity(this, TabBarActivity.class);
		finish();
	}

	/**
	 * Back logs the user out instead of returning to the previous screen.
	 */
	public void back(View v) {
		LoginUtils.loginOut(this, false);
	}

	/**
	 * Dropping queued messages stops the handlers from touching views or starting screens after
	 * this activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		if (syncNofity != null) {
			syncNofity.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

}
