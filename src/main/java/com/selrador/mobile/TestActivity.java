/*
 * Shows a pull-to-refresh view; a header refresh shows a toast and then, through a handler message
 * delayed by one second, ends the refresh state.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.PullToRefreshView;

public class TestActivity extends BaseActivity{
	
	PullToRefreshView pull_to_refresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_activity);
		
		pull_to_refresh = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
		pull_to_refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
				
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				UtilTool.toastShow(TestActivity.this, "onHeaderRefresh");
				// The delay keeps the refresh indicator visible for 1000 ms before handler
				// completes it.
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}
	
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			pull_to_refresh.onHeaderRefreshComplete();
			return false;
		}
	});
	
}
