/*
 * Shows a target-setting list view built for the project id passed in the intent extras. Each time
 * the screen resumes, a message is posted with a 500 ms delay that tells the list to reload its
 * data with argument 1.
 */
package com.selrador.mobile.activity.target;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.TargetSettingSolutionListView;

/**
 * 目标设置页面
 *
 */
public class TargetSettingActivity extends BaseActivity {
	private Context mContext;
	private Bundle mBundle;
	/**
	 * Stays 0 when the intent has no extras.
	 */
	private int projectId;
	private TargetSettingSolutionListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_set);
		mContext = this;
		getBundleData();
		initTitle();
		initView();
	}
	private void initTitle() {
		SpdTextView tv_title = (SpdTextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.slide_setting));
		tv_title.setVisibility(View.VISIBLE);
	}
	
	private void getBundleData() {
		mBundle = getIntent().getExtras();
		if (mBundle != null) {
			projectId = mBundle.getInt("project_id");
		}
	}
	
	private void initView(){
		// Built only after getBundleData, so it receives the parsed projectId.
		listView = new TargetSettingSolutionListView(mContext,
				2, projectId);
		LinearLayout layout = (LinearLayout) findViewById(R.id.rootView);
		layout.addView(listView);
	}

	/**
	 * what 0 is the refresh posted from onResume; the null check covers a message that arrives
	 * before listView exists.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(listView!=null){
					listView.getShowData(1);
				}
				break;
			}
			return false;
		}
	});
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// The 500 ms delay means the reload happens after the resume completes, and it repeats on
		// every return to this screen.
		handler.sendEmptyMessageDelayed(0, 500);
		super.onResume();
	}
	public void back(View view) {
		finish();
	}

}
