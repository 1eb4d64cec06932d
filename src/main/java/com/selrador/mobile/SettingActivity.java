/*
 * Settings menu screen. It hides the whole settings block for users who are not super users, and
 * hides the custom-field row on private cloud. Each row's click goes to choseSetting, which maps
 * the clicked view id to a target screen. The department/role pair and the client/expense pair
 * each share one target activity and are told apart by a boolean extra.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.setting.AssociationUserActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.data.Company;

public class SettingActivity extends BaseActivity {
	/**
	 * Extra keys read by the target screens. SettingChangeDeptOrRole reads the literal "isDept",
	 * so this value and that literal must stay identical.
	 */
	public static final String ISDept = "isDept";
	public static final String ISEXPENSE = "isExpense";
	RelativeLayout setting_dept, setting_role, setting_expense, setting_client, setting_association_user, field_setting_layout ;
	LinearLayout setting_linear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		setting_dept = (RelativeLayout) findViewById(R.id.setting_dept);
		setting_role = (RelativeLayout) findViewById(R.id.setting_role);
		setting_association_user = (RelativeLayout) findViewById(R.id.setting_association_user);
		setting_expense = (RelativeLayout) findViewById(R.id.setting_expense);
		setting_client = (RelativeLayout) findViewById(R.id.setting_client);
		setting_linear = (LinearLayout) findViewById(R.id.setting_linear);
		field_setting_layout = (RelativeLayout) findViewById(R.id.field_setting_layout);
		// superUser 0 hides the entire setting_linear block, which can include rows handled in
		// choseSetting.
		if(Company.getInstance().superUser==0)setting_linear.setVisibility(View.GONE);//非超级用户隐藏设置项
		if(Company.getInstance().PrivateCloud==1)field_setting_layout.setVisibility(View.GONE);//私有云隐藏自定义字段
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Role and client send no extra, so their targets see the boolean extra as absent and fall
	 * back to their default.
	 */
	public void choseSetting(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.setting_dept://部门
			intent = new Intent(this, SettingDeptOrRoleList.class);
			intent.putExtra(ISDept, true);
			break;
		case R.id.setting_role://角色
			intent = new Intent(this, SettingDeptOrRoleList.class);
			break;
		case R.id.setting_association_user://关联账号
			intent = new Intent(this, AssociationUserActivity.class);
			break;
		case R.id.setting_client://客户
			intent = new Intent(this, SettingExpenseOrClientActivity.class);
			break;
		case R.id.setting_expense://费用
			intent = new Intent(this, SettingExpenseOrClientActivity.class);
			intent.putExtra(ISEXPENSE, true);
			break;
		case R.id.field_setting_layout://自定义字段
			intent = new Intent(this, SettingFieldActivity.class);
			break;
		default:
			break;
		}
		// Unknown view ids leave intent null and start nothing.
		if (null != intent) startActivity(intent);
	}
}
