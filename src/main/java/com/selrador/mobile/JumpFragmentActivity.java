/*
 * Hosts one of two fragments chosen by the "jumpType" intent extra and clears a message-group
 * counter for the order type passed in the extras. The back handler returns to the tab-bar screen
 * when the screen was opened from a notification, and otherwise just closes.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.utils.UtilTool;

// 声明类继承BaseActivity
public class JumpFragmentActivity extends BaseActivity {

	private boolean isNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Fragment fragment = null;
		// 获取需要跳入的类
		int jumpType = getIntent().getIntExtra("jumpType", 0);
		isNotification = getIntent().getBooleanExtra("isNotification", false);
		// 判断并创建相应的fragment
		if (jumpType > 0) {
			switch (jumpType) {
			case 1:
				fragment = WorkFragmentSingle.getInstance(getIntent()
						.getExtras());
				break;
			case 2:
				fragment = AboutMeFragment.getInstance(getIntent().getExtras());
				break;
			}
			FragmentManager fm = getSupportFragmentManager();
			fm.beginTransaction().replace(R.id.fragment, fragment)
					.commitAllowingStateLoss();
		}
		Bundle bundle = getIntent().getExtras();
		DbfEngine mdb = DbfEngine.getInstance();
		if (bundle != null){
			UtilTool.updateMessageGroup(bundle.getInt("orderType"), 0);
		}
	}

	// 定义点击事件
	public void back(View v) {
		if (isNotification) {
			UtilTool.openTabBarActivity(this, isNotification);
		} else {
			finish();
		}
	}

}
