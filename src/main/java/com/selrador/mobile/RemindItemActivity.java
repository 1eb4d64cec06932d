/*
 * Shows a single reminder, fetched by docEntry, in a pull-to-refresh list and fetches it again on
 * pull-down or after an upload in OaUploadService finishes. docEntry and orderType come from saved
 * state or the intent, and both must be non-negative before any request is sent. Each server reply
 * arrives on handler with what 1 and replaces the list with that one reminder. Result code 2
 * starts the bound service's binder and a polling thread that posts what 10, after which the
 * handler cancels the binder and fetches again.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.selrador.mobile.adapter.BacklogOrRemindAdapter;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档跟踪页面 --> 提醒 --> 提醒item --> 提醒详情
 * */

public class RemindItemActivity extends BaseActivity{
	
	private List<NewBacklogOrRemind> unfinishedList;
	private BacklogOrRemindAdapter unfinishedAdapter;
	
	private boolean binded;
	
	Context context;
	long docEntry;
	int orderType;
	
	PullToRefreshListView lv_data_view;
	NewBacklogOrRemind remindResult;
	
	@Override
	public void onPause() {
		UtilTool.pauseRecorderPlay();
		
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that a recreated activity can request the same reminder without reading the
		// intent again.
		outState.putLong("docEntry", docEntry);
		outState.putInt("orderType", orderType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;

		setContentView(R.layout.activity_remind_item_detail);
		init();
		
		
		// Saved state takes precedence over intent extras, and -1 marks a missing value.
		if(savedInstanceState!=null)
		{
			docEntry=savedInstanceState.getLong("docEntry",-1);
			orderType=savedInstanceState.getInt("orderType",-1);
		}
		else
		{
			docEntry=getIntent().getLongExtra("docEntry",-1);
			orderType=getIntent().getIntExtra("orderType",-1);
		}
		
		// orderType only gates the request and is not sent; for example, docEntry 42 with
		// orderType -1 loads nothing.
		if (docEntry>-1&&orderType>-1) {
			
			getShowData(1);
		}
	}
	
	private void getShowData(int slidedownDown){
			// Only docEntry is sent, and the reply comes back on handler with what 1.
			HttpClient.HttpType(handler, 1, ReqParam.remindGetByKey, String.valueOf(docEntry));
	}
	
	private void init()
	{
		Intent intent2 = new Intent(context,OaUploadService.class);
		// binder is set later in onServiceConnected, so it stays null until the service connects,
		// while binded is set as soon as bindService returns.
		context.bindService(intent2, conn, Context.BIND_AUTO_CREATE);
		binded = true;
		unfinishedList=new ArrayList<NewBacklogOrRemind>();
		unfinishedAdapter=new BacklogOrRemindAdapter(context, unfinishedList,500);
		lv_data_view=(PullToRefreshListView) findViewById(R.id.lv_data_view);
		lv_data_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mCurrentMode=refreshView.getCurrentMode();
				switch (mCurrentMode) {
				// Only a pull from the top fetches again; any other mode does nothing.
				case PULL_FROM_START://下拉刷新
					if (docEntry>-1&&orderType>-1) {
						getShowData(1);
					}
					break;
				default:
					break;
				}
			}
		});
		
		lv_data_view.setAdapter(unfinishedAdapter);
		
	}
	
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
					lv_data_view.onRefreshComplete();
					remindResult = (NewBacklogOrRemind) msg.obj;
					if (remindResult != null) {

							// A new one-item list replaces the old one, so repeated refreshes
							// never add extra entries.
							unfinishedList = new ArrayList<NewBacklogOrRemind>();
							unfinishedList.add(remindResult);

						if (unfinishedList != null && unfinishedList.size() > 0) {
							unfinishedAdapter.setList(unfinishedList);
							unfinishedAdapter.notifyDataSetChanged();
						}
					}
				break;
			case 10:
					// The polling thread keeps posting what 10 while isFinishCommit holds and
					// until isCancelled() turns true, so this block may run more than once.
					if (binder.isFinishCommit) {
						binder.cancel();
						if (!lv_data_view.isRefreshing()) {
							lv_data_view.setRefreshing(false);
						}
						getShowData(1);
					}
				break;
			default:
				break;
			}
			return true;
		}

	});
	
	
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (OaUploadService.DownloadBinder) service;

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	private OaUploadService.DownloadBinder binder;
	private void listenProgress() {
		new Thread() {
			@Override
			public void run() {
				// Loops without pausing while the binder is not cancelled and progress is at most
				// 100, and posts what 10 with the progress in arg1 on each pass where
				// isFinishCommit is true.
				while (!binder.isCancelled() && binder.getProgress() <= 100) {
					if(binder.isFinishCommit){
						int progress = binder.getProgress();
						Message msg = handler.obtainMessage();
						msg.what = 10;
						msg.arg1 = progress;
						handler.sendMessage(msg);
					}
				}
			}
		}.start();
	}
	
	
	public void back(View v)
	{
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Switches on resultCode, not requestCode: 1 fetches again, 2 starts the upload and its
		// polling thread, and any other code does nothing.
		switch (resultCode) {
			case 1:
				//刷新
				getShowData(1);
				break;
			case 2:
				// binder is null until the service connects, so a result of 2 before then is
				// ignored.
				if (binded && binder != null) {
					binder.start();
					listenProgress();
				}
				break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

}
