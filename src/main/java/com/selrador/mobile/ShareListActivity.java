/*
 * Shows the users a contact is shared with, and supports pull-to-refresh, deletion and adding a
 * share. onCreate builds the screen through HeadActivity.doHeadView and shows only the create
 * button. When the "mdci" extra is present, it calls shareUser, which sends a share_user request
 * with what 0. mHandler case 0 closes the progress bar, stores the items and binds a new
 * ShareUserAdapter, which is also given mHandler. Message 50 carries one ShareUserItems to delete:
 * the item is dropped locally, then a ShareOrDelete request is sent. doCreate opens
 * GeneralActivity with request code 1, and its result reloads the list.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.common.GeneralActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.ShareUserAdapter;
import com.selrador.mobile.bean.others.ShareUser;
import com.selrador.mobile.bean.others.ShareUserItems;
import com.selrador.mobile.custom.MasterDataContactsItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;

import java.util.List;

/**
 * 共享列表界面
 */
@SuppressLint("InflateParams")
public class ShareListActivity extends HeadActivity{
	protected static final String TAG = "ShareListActivity";
	private ShareListActivity mContext;
	private PullToRefreshListView pullToRefreshListView;
	private ShareUserAdapter shareUserAdapter;
	private TextView textViewTitle;
	private String title="共享列表";
	
	private ListView listView;
	private MasterDataContactsItems mdci;
	private List<ShareUserItems> shareUserItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mContext = this;
			View view = super.doHeadView(mContext,R.layout.sharelist_activity);
			// If the intent has no extras, getExtras returns null and the catch below swallows the
			// exception before setContentView runs, so no content view is set.
			mdci = (MasterDataContactsItems) getIntent().getExtras().getParcelable("mdci");
			
			UtilTool.hideView(super.buttonConfirm); // 屏蔽 确认
			UtilTool.showView(super.buttonCreate);	// 显示 创建	
			
			init(view);
			textViewTitle.setText(title);
			setContentView(view);
			
			if(mdci!=null){
				// The first load passes isRefresh false, so a progress dialog is shown; dataType 1
				// and card code "@" are fixed.
				shareUser(0, 1,mdci.getCntctCode(), "@", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/** 组件初始化 */
	@SuppressLint("InflateParams")
	private void init(View view) {
		
		textViewTitle = super.textViewTitle;
		
 		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview);
		listView = pullToRefreshListView.getRefreshableView();

	}
	
	// 读取共享列表
	private void shareUser(int what,int dataType,int cntctCode,String cardCode,boolean isRefresh) {
		// Pull-to-refresh and reloads after GeneralActivity pass true, because the list's own
		// refresh header already shows progress.
		if(!isRefresh){// 加载不出现对话框
			Progress_Bar.show(mContext);
			Log.i(TAG, "Progress_Bar.show(mContext) ...");
		}
 		// The numbers are sent as strings, and the card code is Base64-encoded through
 		// UtilTool.base64String.
 		HttpClient.HttpType(mHandler, what, ReqParam.share_user, 
 				String.valueOf(dataType),String.valueOf(cntctCode),UtilTool.base64String(cardCode));  		
	}
	
	
	// 读取共享列表
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch(msg.what){
					case 0: // 刷新
						Progress_Bar.close(); // 关闭进度条
						if (pullToRefreshListView != null) pullToRefreshListView.onRefreshComplete();
						
						ShareUser shareUser = (ShareUser) msg.obj;
						Log.i(TAG, " 8888 联系人 shareUser "+shareUser);
						// A null reply object throws here; the catch logs it, after the progress
						// bar and refresh state were already closed above.
						shareUserItems = shareUser.getItems();
						
						// An empty or null list leaves the previous adapter in place, and on the
						// first load it also means no refresh listener is ever set.
						if(shareUserItems!=null && !shareUserItems.isEmpty()){
							// Each non-empty reply builds a new adapter and sets the refresh
							// listener again, replacing the earlier one.
							shareUserAdapter = new ShareUserAdapter(mContext, shareUserItems,mHandler);
							listView.setAdapter(shareUserAdapter);
							
							pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
								@Override
								public void onRefresh(PullToRefreshBase<ListView> refreshView) {
									refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("正在加载..");
									
									if(mdci!=null){
										shareUser(0, 1,mdci.getCntctCode(), "@", true);
									}
								}
							});
						}
						
						break;
					case 50: // 删除
						ShareUserItems sui = (ShareUserItems) msg.obj;
						Log.i(TAG, "删除 联系人 sui "+sui);
						
						if(sui!=null){
							// contains and remove rely on ShareUserItems equality, so the item
							// sent by the adapter must match one already in the list.
							if(shareUserItems!=null&& !shareUserItems.isEmpty()
									&& shareUserItems.contains(sui)){
								shareUserItems.remove(sui);
								
								if(shareUserAdapter!=null){
									shareUserAdapter.setList(shareUserItems);
									shareUserAdapter.notifyDataSetChanged();
								}	
							}
							
							// The delete request is sent even when the item was not found locally;
							// no case in this switch handles what 1.
							HttpClient.HttpType(mHandler, 1, ReqParam.ShareOrDelete, String.valueOf(2),
									String.valueOf(1),String.valueOf(mdci.getCntctCode()),"@",
									String.valueOf(sui.getUserSign()));
						}
						
						break;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The base handleMessage still runs after every message, including one whose handling
			// threw.
			super.handleMessage(msg);
		}
	};
	
	/** 处理创建按钮的点击事件 */
	@Override
	public void doCreate(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", 18);
		// mdci is used without a null check here, and no try block covers this method.
		bundle.putInt("cntctCode", mdci.getCntctCode());
		UtilTool.startActivityForResult(ShareListActivity.this,
				GeneralActivity.class, bundle, 1);
	}
	
	/** 决定 已删除掉 联系人，能 在联系人列表刷新 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult requestCode "+requestCode);
		// Only request code 1, from doCreate, reloads the list, whatever the result code is,
		// without the progress dialog.
		if(1==requestCode){
			if(mdci!=null){
				shareUser(0, 1,mdci.getCntctCode(), "@", true);
				
				Log.i(TAG, "onActivityResult  shareUser ....");
			}	
		}	
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
