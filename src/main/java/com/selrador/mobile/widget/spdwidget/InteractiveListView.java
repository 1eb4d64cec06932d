/*
 * A pull-to-refresh list for one page and one tab of backlog or reminder items. Each pull gesture
 * sets mode and calls getShowData, which sends a readBacklog request built from id, index and
 * status. mHandler then closes the matching refresh or load animation and swaps the adapter's
 * list. firstGetData starts the initial pull-down load.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.InteractiveAdapter;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.bean.others.NewBacklogOrRemindResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ViewTool;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 互动通讯页面
 */
public class InteractiveListView extends LinearLayout implements OAListViewInterface {
	
	private Context context;
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private InteractiveAdapter adapter;
	private List<NewBacklogOrRemind> dataList;
	private int id;//页面标识：500 单据，501 提醒
	private int index;//判断是哪个select
	/**
	 * Records which gesture issued the current request, so that mHandler ends the right animation.
	 * It is reset to pull-down after every reply.
	 */
	private int mode = 1;
	private static final int PULL_DOWN_REFRESH = 1;
	private static final int PULL_UP_LOAD = 2;
	/**
	 * Starts as index "0", "1" or "2", and stays null for any other index. For page 501 it is
	 * overwritten in getShowData.
	 */
	private String status;
	public InteractiveListView(Context context, int id, int index) {
		super(context);
		this.context = context;
		this.id = id;
		this.index = index;
		LayoutInflater.from(context).inflate(R.layout.common_refresh_listview, this);
		init();
	}
	/**
	 * 功能：初始化
	 */
	private void init() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				mode = PULL_DOWN_REFRESH;
				getShowData(1);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				mode = PULL_UP_LOAD;
				getShowData(0);
			}
		});
		listView = (PullableListView) findViewById(R.id.content_view);
		listView.setIsCanLoad(true);
		// dataList is still null at this point, so the adapter starts with no list until the first
		// reply calls setList.
		adapter = new InteractiveAdapter(context,dataList,id,index);
		listView.setAdapter(adapter);
		switch (index){
			case 0:
				status = "0";
				break;
			case 1:
				status = "1";
				break;
			case 2:
				status = "2";
				break;
			default: break;
		}
	}
	/**
	 * 功能：请求当前页面所需要的数据
	 * maxInd：1 表示下拉刷新，0 表示上拉加载
	 */
	protected void getShowData(int maxInd) {
		String intType = String.valueOf(2);
		switch (id){
			case 500://查阅单据
				intType = String.valueOf(2);
				// Both pages send the same fixed earliest-possible timestamp as the query
				// argument.
				String query = "0001-01-01T00:00:00+08:00";
				// The message code passed here is index, but mHandler ignores msg.what, so it does
				// not affect handling.
				HttpClient.HttpType(mHandler,index,ReqParam.readBacklog,intType,status,String.valueOf(-1),String.valueOf(maxInd),query);
				break;
			case 501://查阅提醒
				intType = String.valueOf(1);
				String query1 = "0001-01-01T00:00:00+08:00";
				// Reminder tabs invert the status: index 0 sends "1" and index 1 sends "0". Any
				// other index keeps the status set in init.
				switch (index){
					case 0:
						status = String.valueOf(1);
						break;
					case 1:
						status = String.valueOf(0);
						break;
					default:
						break;
				}
				HttpClient.HttpType(mHandler,1,ReqParam.readBacklog,intType,status,String.valueOf(0),String.valueOf(maxInd),query1);
				break;
			default:
				break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		private NewBacklogOrRemindResult result;

		@Override
		public void handleMessage(Message msg) {
			// msg.arg1 is passed on to ViewTool to finish whichever animation this request
			// started.
			if(mode == PULL_DOWN_REFRESH){
				ViewTool.refreshEnd(refreshLayout, msg.arg1);
			}else{
				ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
			}
			try {
				result = (NewBacklogOrRemindResult) msg.obj;
				// Only a non-empty result replaces the data, so an empty page keeps the old rows.
				// Even on load-more, the new items replace the list rather than being appended. A
				// wrong object type is caught here instead of crashing.
				if (result != null && result.getItems() != null && result.getItems().size() > 0) {
					dataList = result.getItems();
					adapter.setList(dataList);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
			mode = PULL_DOWN_REFRESH;
		}
	};

	@Override
	public void setSelcetionTop() {

	}

	@Override
	public void getshowDataNow() {

	}

	@Override
	public void firstGetData() {
		// PULL_DOWN_REFRESH is 1, so the first load is sent as a refresh request.
		getShowData(PULL_DOWN_REFRESH);
	}
}
