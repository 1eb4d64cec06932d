/*
 * Lets the user pick their own departments and roles, sends them to the server, and on success
 * saves them and syncs data before opening the main tabs. Candidates come from the "deptList" and
 * "roleList" extras, or from CommonQuery when those are absent. They are flattened into String
 * arrays with parallel boolean checked arrays, which the dialogs and the submit step share by
 * index. mHandler receives the upload reply and, on a 200 in arg1, starts SystemSynch. syncNofity
 * then closes the progress bar and calls loginAfter.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.login.BuilderBaseDataOneActivity;
import com.selrador.mobile.admin.application.SpdApplication;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.GpsService;
import com.selrador.mobile.service.SocketConnectionService2;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDownLoadDialog;
import com.selrador.mobile.widget.Progress_Bar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BuilderBaseDataMy extends BaseActivity {

	Activity context;
	EditText dept, role;
	Button next_step;
	String MyDept, MyRole;
	ArrayList<BuilderBaseDataOneActivity.DeptStruct> deptList;
	ArrayList<String> Items;
	String[] deptStrList;
	String[] roleList;
	boolean[] deptInit;
	boolean[] roleInit;

	/**
	 * Only what == 1, the upload reply, is handled. Any arg1 other than 200 just re-enables the
	 * next button so the user can retry.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 == 200) {
					Company c = Company.getInstance();
					// The field text is either the saved values from the extras or the dialog
					// choices joined with "、".
					c.MyDept = dept.getText().toString();
					c.MyRole = role.getText().toString();
					c.saveToFile();
					// The flag defaults to true, so a missing key counts as a first load and shows
					// the initializing dialog.
					if (IniFile.getBoolean("isFirstTimeLoad", true)) {
						new MyDownLoadDialog(context,
								context.getString(R.string.syn_data),
								"正在初始化", 2);
						MyDownLoadDialog.setCancelable(true);
						LoginActivity.sendProgressBrocast(5);
					}
					new SystemSynch(syncNofity).startSync();
				} else {
					next_step.setEnabled(true);
				}
				break;
			}
			return true;
		}
	});
	
	/**
	 * Reacts to any message without checking what, so each message from the sync ends this screen
	 * through loginAfter.
	 */
	Handler syncNofity = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Progress_Bar.close();
			loginAfter();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_my_dept_role);
		context = this;
		dept = (EditText) findViewById(R.id.dept);
		role = (EditText) findViewById(R.id.role);
		next_step = (Button) findViewById(R.id.next_step);

		MyDept = getIntent().getStringExtra("MyDept");
		MyRole = getIntent().getStringExtra("MyRole");
		deptList = (ArrayList<BuilderBaseDataOneActivity.DeptStruct>) getIntent().getSerializableExtra(
				"deptList");
		Items = getIntent().getStringArrayListExtra("roleList");

		// The fallback builds DeptStructs with only DeptName set; ParentName stays unset.
		if (deptList == null) {
			deptList = new ArrayList<BuilderBaseDataOneActivity.DeptStruct>();
			List<String> deptStringList = CommonQuery.queryDept();
			for (int i = 0; deptStringList != null && i < deptStringList.size(); i++) {
				BuilderBaseDataOneActivity.DeptStruct dept = new BuilderBaseDataOneActivity.DeptStruct();
				dept.DeptName = deptStringList.get(i);
				deptList.add(dept);
			}
		}
		if (Items == null) {
			Items = new ArrayList<String>();
			List<String> roleStringList = CommonQuery.queryRole();
			for (int i = 0; roleStringList != null && i < roleStringList.size(); i++) {
				Items.add(roleStringList.get(i));
			}
		}

		// deptStrList and roleList keep the order of deptList and Items, and the checked arrays
		// start all false. That shared index is what lets submit map checks back to names.
		deptStrList = new String[deptList.size()];
		for (int i = 0; i < deptStrList.length; i++) {
			deptStrList[i] = deptList.get(i).DeptName;
		}
		deptInit = new boolean[deptStrList.length];

		roleList = new String[Items.size()];
		for (int i = 0; i < roleList.length; i++) {
			roleList[i] = Items.get(i);
		}
		roleInit = new boolean[roleList.length];

		if (!TextUtils.isEmpty(MyDept)) {
			dept.setText(MyDept);
			// Each saved name, joined by "、", pre-checks the box holding the same name.
			markSaved(deptStrList, deptInit, MyDept);
		}
		if (!TextUtils.isEmpty(MyRole)) {
			role.setText(MyRole);
			markSaved(roleList, roleInit, MyRole);
		}

	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_step:
			// The button stays disabled until the reply; on success it is never re-enabled,
			// because the activity finishes after the sync.
			next_step.setEnabled(false);
			HashMap<String, List> map = new HashMap<String, List>();

			List<String> deptChoise = new ArrayList<String>();
			for (int i = 0; i < deptInit.length; i++) {
				if (deptInit[i]) {
					deptChoise.add(deptStrList[i]);
				}
			}
			map.put("Depts", deptChoise);
			List<String> roleChoise = new ArrayList<String>();
			for (int i = 0; i < roleInit.length; i++) {
				if (roleInit[i]) {
					roleChoise.add(roleList[i]);
				}
			}
			map.put("Roles", roleChoise);

			// With departments [A,B,C] and A and C checked, plus no roles, this sends Depts [A,C]
			// and Roles [], an empty list.
			String json = UtilTool.getGsonInstance().toJson(map);
			HttpClient.HttpType(mHandler, 1, ReqParam.setUserDeptRole, json);
			break;
		case R.id.dept:
			// The same deptInit array is given to the dialog each time, so checks persist across
			// openings. Dismissing without OK keeps changed checks but leaves the field text as it
			// was.
			new AlertDialog.Builder(context).setCancelable(true)
					.setMultiChoiceItems(deptStrList, deptInit,
							new DialogInterface.OnMultiChoiceClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which, boolean isChecked) {
									if (isChecked) {
										deptInit[which] = true;
									} else {
										deptInit[which] = false;
									}
								}
							})
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialoginterface,
										int i) {
									// The text is rebuilt from scratch: checks at 0 and 2 of
									// [A,B,C] give "A、C".
									dept.setText("");
									
									for (int j = 0; j < deptInit.length; j++) {
										if (deptInit[j]) {
											String text = dept.getText().toString();
											if (TextUtils.isEmpty(text)) {
												dept.append(deptStrList[j]);
											} else {
												dept.append("、"
														+ deptStrList[j]);
											}
										}
									}
									dialoginterface.dismiss();
								}
							}).show();
			break;
		case R.id.role:
			// Same flow as departments, using roleList and roleInit.
			new AlertDialog.Builder(context).setCancelable(true)
					.setMultiChoiceItems(roleList, roleInit,
							new DialogInterface.OnMultiChoiceClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which, boolean isChecked) {
									if (isChecked) {
										roleInit[which] = true;
									} else {
										roleInit[which] = false;
									}
								}
							})
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialoginterface,
										int i) {
									role.setText("");
									for (int j = 0; j < roleInit.length; j++) {
										if (roleInit[j]) {
											String text = role.getText().toString();
											if (TextUtils.isEmpty(text)) {
												role.append(roleList[j]);
											} else {
												role.append("、"
														+ roleList[j]);
											}
										}
									}
									dialoginterface.dismiss();
								}
							}).show();
			break;
		}
	}
	
	/**
	 * Opens the tab screen and then finishes this one. Push, the GPS service and the socket
	 * service are started from a separate thread, so finish() may run before they are started.
	 */
	private void loginAfter() {
		UtilTool.startActivity(BuilderBaseDataMy.this, TabBarActivity.class);
		new Thread() {
			public void run() {
				PushManager.getInstance().turnOnPush(SpdApplication.mContext);
				// ----启动定位服务
				Intent intent = new Intent(context, GpsService.class);
				startService(intent);
				// ----启动socket
				Intent socketService = new Intent(context,
						SocketConnectionService2.class);
				startService(socketService);
			};
		}.start();
		finish();
		
	}

	/**
	 * Checks every candidate named in the saved text: "A、C" against [A,B,C] checks indexes 0 and
	 * 2. Comparing the whole string as well catches a name that itself contains "、".
	 */
	private void markSaved(String[] names, boolean[] checked, String saved) {
		List<String> parts = Arrays.asList(saved.split("、"));
		for (int i = 0; i < names.length; i++) {
			if (saved.equals(names[i]) || parts.contains(names[i])) {
				checked[i] = true;
			}
		}
	}

	/**
	 * Back logs the user out through UtilTool.appLogout instead of only closing the screen.
	 */
	public void back(View view) {
		UtilTool.appLogout(this);
	}
	
	/**
	 * Drops any reply or sync message already queued, so neither handler runs on a destroyed
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		if (null != mHandler) {
			mHandler.removeCallbacksAndMessages(null);
		}
		if (null != syncNofity) {
			syncNofity.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}
