/*
 * Shows the reminder list in a pull-to-refresh swipe list and keeps it in step with the server
 * through HttpClient.HttpType calls that all report back to mHandler. The message code tells the
 * handler which request finished. The first page loads on resume, and pull-down or pull-up each
 * post a delayed message that then requests mHeadPage or mFootPage. Each successful reply rewrites
 * mCurrentPage, mPageCount and both neighbour pages. Swiping a row deletes it, and tapping a row
 * marks it read before opening the detail screen. AlertAdapter holds the same list object as
 * mAlertItemList, so every change is followed by setList to redraw.
 */
package com.selrador.mobile;

import com.selrador.mobile.widget.spdwidget.SpdTextView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.AlertItemBean;
import com.selrador.mobile.oadesign.activity.OADesignTablePageActivity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PullToRefreshView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuItem;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/*
 * ***************************************************
 * 
 * @file AlertActivity.java
 * 
 * @brief 提醒中心
 *
 * *************************************************** */

public class AlertActivity extends Activity {
	
	//视图对象
	private Context mContext;
	private PullToRefreshView pullView;
	private SwipeMenuListView slideView;
	private AlertAdapter mAdapter;
	
	//数据对象
	private int mCurrentPage = 1;			//当前页
	/**
	 * Page the next pull-down requests: one above mCurrentPage, or mCurrentPage itself once it
	 * equals mPageCount.
	 */
	private int mHeadPage = 0;				//新数据当前页
	/**
	 * Page the next pull-up requests: one below mCurrentPage, or mCurrentPage itself when that is
	 * page 1 or lies past mPageCount.
	 */
	private int mFootPage = 0;				//旧数据当前页
	/**
	 * Set only from server replies and compared with mCurrentPage to clamp mHeadPage and
	 * mFootPage.
	 */
	private int mPageCount;					//总页数
	private List<AlertItemBean> mAlertItemList;	//提醒列表数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert);
		
		mContext = this;
		initView();
	}

	@Override
	protected void onResume() {
		// The list is requested on resume only until a page has loaded, so returning from the
		// detail screen keeps the rows already shown.
		if(mAlertItemList == null){
			initData(mCurrentPage);
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		mCurrentPage = 1;
		super.onDestroy();
	}

	//获取数据
	private void initData(int currentPage){
		// Message code 0 makes the handler replace the whole list with the reply's items.
		HttpClient.HttpType(mHandler, 0, ReqParam.AlterList, String.valueOf(currentPage));
	}
	
	//下拉刷新数据
	private void headRefresh(int headPage){
		// Code 1 makes the handler insert the reply's items at the top of the list.
		HttpClient.HttpType(mHandler, 1, ReqParam.AlterList, String.valueOf(headPage));
	}
	
	//上拉加载数据
	private void footRefresh(int footPage){
		// Code 2 makes the handler append the reply's items to the end of the list.
		HttpClient.HttpType(mHandler, 2, ReqParam.AlterList, String.valueOf(footPage));
	}
	
	//数据返回回调
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 0 to 2 are list replies carrying an HttpParse.AlterListResult in obj. Codes 3
			// and 6 answer the delete and mark-read requests, and 4 and 5 are the delayed refresh
			// triggers posted by the pull listeners. Any other code is treated as a failed
			// request.
			switch(msg.what){
			case 0: 
				//解析数据
				HttpParse.AlterListResult result = (HttpParse.AlterListResult) msg.obj;
				if(result != null){
					if(result.ErrorCode ==0 ){
						if(mAlertItemList == null){
							mAlertItemList = new ArrayList<AlertItemBean>();
						}
						// The reply's list takes the place of the old one, so a first load shows
						// exactly what the server sent.
						mAlertItemList = result.getItems();
						mAdapter.setList(mAlertItemList);
						
						//处理页标
						mCurrentPage = result.getCurrentPage();
						mPageCount = result.getPageCount();
						// Worked example: page 2 of 5 gives mHeadPage 3 and mFootPage 1, page 5 of
						// 5 gives mHeadPage 5 and mFootPage 4, and page 1 of 5 gives mHeadPage 2
						// and mFootPage 1.
						if(mCurrentPage == mPageCount){
							mHeadPage = mCurrentPage;
						}else {
							mHeadPage = mCurrentPage + 1;
						}
						if(mCurrentPage > mPageCount || mCurrentPage <= 1){
							mFootPage = mCurrentPage;
						}else {
							mFootPage = mCurrentPage - 1;
						}
					}else{
						//提示错误信息
						Toast.makeText(mContext, getResources().getString(R.string.neterr_parse) + result.ErrorMessage,
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 1:
				//下拉刷新数据
				pullView.onHeaderRefreshComplete();
				HttpParse.AlterListResult headResult = (HttpParse.AlterListResult) msg.obj;
				if(headResult != null){
					// If the server returns the page already shown, nothing is merged and only the
					// no-new toast appears. This happens, for instance, once mHeadPage has been
					// clamped to the last page. A non-zero ErrorCode in the else branch shows no
					// message.
					if(mCurrentPage == headResult.getCurrentPage()){
						Toast.makeText(mContext, getResources().getString(R.string.alert_toast_nonew), Toast.LENGTH_SHORT).show();
					}else{
						if(headResult.ErrorCode ==0 ){
							if(mAlertItemList == null){
								mAlertItemList = new ArrayList<AlertItemBean>();
							}
							int insertIndex = 0;
							for(AlertItemBean headAlertItemBeanList : headResult.getItems()){
								// Null items are skipped, and while the shown list is empty every
								// item is skipped, so a pull-down only grows a list that already
								// has rows.
								if(headAlertItemBeanList == null ||mAlertItemList.size() <= 0){
									continue;
								}
								// New items go in at the top, keeping the order of the reply.
								mAlertItemList.add(insertIndex++, headAlertItemBeanList);
							}
							mAdapter.setList(mAlertItemList);
							
							//处理页标
							mCurrentPage = headResult.getCurrentPage();
							mPageCount = headResult.getPageCount();
							if(mCurrentPage == mPageCount){
								mHeadPage = mCurrentPage;
							}else {
								mHeadPage = mCurrentPage + 1;
							}
							if(mCurrentPage > mPageCount || mCurrentPage <= 1){
								mFootPage = mCurrentPage;
							}else {
								mFootPage = mCurrentPage - 1;
							}
						}
					}
				}
				break;
			case 2:
				//上拉加载数据
				pullView.onFooterRefreshComplete();
				HttpParse.AlterListResult footResult = (HttpParse.AlterListResult) msg.obj;
				if(footResult != null){
					// The same page number as the one shown means there is nothing further to
					// load, so the reply is ignored apart from the no-more toast.
					if(mCurrentPage == footResult.getCurrentPage()){
						Toast.makeText(mContext, getResources().getString(R.string.alert_toast_nomore), Toast.LENGTH_SHORT).show();
					}else{
						if(footResult.ErrorCode ==0 ){
							if(mAlertItemList == null){
								mAlertItemList = new ArrayList<AlertItemBean>();
							}
							// Older items go on the end in reply order, with the same null-item
							// and empty-list skips as pull-down.
							for(AlertItemBean headAlertItemBeanList : footResult.getItems()){
								if(headAlertItemBeanList == null || mAlertItemList.size() <= 0){
									continue;
								}
								mAlertItemList.add(headAlertItemBeanList);
							}
							mAdapter.setList(mAlertItemList);
							
							//处理页标
							mCurrentPage = footResult.getCurrentPage();
							mPageCount = footResult.getPageCount();
							if(mCurrentPage == mPageCount){
								mHeadPage = mCurrentPage;
							}else {
								mHeadPage = mCurrentPage + 1;
							}
							if(mCurrentPage > mPageCount || mCurrentPage <= 1){
								mFootPage = mCurrentPage;
							}else {
								mFootPage = mCurrentPage - 1;
							}
						}
					}
				}
				break;
			// Reply to the delete request; the row was already removed locally when the swipe menu
			// was tapped, so only a toast is shown here.
			case 3:
				//删除提醒
				Toast.makeText(mContext, getResources().getString(R.string.alert_file_delete), 
						Toast.LENGTH_SHORT).show();
				break;
			// Posted one second after a pull listener fires; the request goes out only then, using
			// the page number current at that moment.
			case 4:
				//下拉刷新数据
				headRefresh(mHeadPage);
				break;
			case 5:
				//上拉加载数据
				footRefresh(mFootPage);
				break;
			// A 200 in arg1 redraws the rows, so the tapped item, already set to IsRead 1, shows
			// the read style.
			case 6:
				//修改提醒信息为已读
				if(msg.arg1 == 200){
					mAdapter.notifyDataSetChanged();
				}
				break;
			// Stops both refresh indicators, since the failing request could have come from either
			// pull direction.
			default:
				//异常：刷新停止，提示错误
				pullView.onHeaderRefreshComplete();
				pullView.onFooterRefreshComplete();
				Toast.makeText(mContext, getResources().getString(R.string.neterr_nullpt), Toast.LENGTH_SHORT).show();
			}
		}		
	};
	
	//页面初始化
	private void initView(){
		//控件初始化
		pullView = (PullToRefreshView) findViewById(R.id.pullview);
		pullView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// The request is delayed 1000 ms through the handler rather than made here; case 4
				// makes the call.
				mHandler.sendEmptyMessageDelayed(4, 1000);
			}
		});
		pullView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				mHandler.sendEmptyMessageDelayed(5, 1000);
			}
		});
		
		slideView = (SwipeMenuListView) findViewById(R.id.slide_view);
		//设置左滑功能对象
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			
			@Override
			public void create(SwipeMenu menu) {
				//删除条目
				SwipeMenuItem openItem = new SwipeMenuItem(mContext);
				// One red delete button, 90 dp wide; its index 0 is what the menu click listener
				// below matches.
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				openItem.setWidth(UtilTool.dip2px(mContext, 90));
				openItem.setTitle(getResources().getString(R.string.common_delete));
				openItem.setTitleSize(18);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);
			}
		};
		slideView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				//回调左滑功能
				switch (index) {
				case 0:
					//删除某项
					AlertItemBean deleteBean = new AlertItemBean();
					// The row position maps straight into mAlertItemList because the adapter
					// renders that same list in order.
					deleteBean = mAlertItemList.get(position);
					HttpClient.HttpType(mHandler, 3, ReqParam.deleteAlert, String.valueOf(deleteBean.Code));
					
					//刷新列表
					mAlertItemList.remove(position);
					// The row is removed before the server answers, so it disappears at once and
					// the code 3 reply does not restore it.
					mAdapter.setList(mAlertItemList);
					break;
				}
				return false;
			}
		});
		//设置左滑属性
		slideView.setMenuCreator(creator);
		
		//单项点击回调
		slideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//修改读取状态为已读
				mAlertItemList.get(position).IsRead = 1;
				// The flag is set locally first, so the redraw after the code 6 reply shows the
				// read state.
				HttpClient.HttpType(mHandler, 6, ReqParam.alertMarkRead, String.valueOf(mAlertItemList.get(position).Code));
				
				//跳转单据详情
				Intent intent = new Intent(AlertActivity.this, OADesignTablePageActivity.class);
				// The detail screen receives a true ALERT flag plus the row's Code and QueryID as
				// strings.
				intent.putExtra("ALERT", true);
				intent.putExtra("ALERT_Code", String.valueOf(mAlertItemList.get(position).Code));
				intent.putExtra("queryId", String.valueOf(mAlertItemList.get(position).QueryID));
				startActivity(intent);
			}
		});
		
		mAdapter = new AlertAdapter();
		slideView.setAdapter(mAdapter);
	}
	
	public void back(View view){
		this.finish();
	}
	
	/*
	 * ***************************************************
	 * 
	 * @class AlertAdapter
	 * 
	 * @brief 内部类：适配器
	 *
	 * *************************************************** */
	class AlertAdapter extends SpdBaseAdapter{
		
		/**
		 * After setList this is the same object as the activity's mAlertItemList, so edits to that
		 * list show on the next notifyDataSetChanged.
		 */
		private List<AlertItemBean> list;
		
		public void setList(List<AlertItemBean> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list, before the first load, gives an empty list view.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read straight from list in getView, not through getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are recycled: a new layout is inflated and its child views cached in a Holder
			// tag only when no old view is offered.
			if(convertView == null){	
				holder = new Holder();	
				convertView = LayoutInflater.from(mContext).inflate(R.layout.alert_list_item, null);
				holder.textStatus = (SpdTextView) convertView.findViewById(R.id.text_status);
				holder.textTime = (SpdTextView) convertView.findViewById(R.id.text_time);
				holder.textContent = (SpdTextView) convertView.findViewById(R.id.text_content);
				holder.imageAlert = (ImageView) convertView.findViewById(R.id.image_alert_icon);
				holder.imageLevel = (ImageView) convertView.findViewById(R.id.image_level);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			
			AlertItemBean alertItembean = list.get(position);
			int alertCode = alertItembean.Code;
			String subectString = alertItembean.Subject;
			int priority = alertItembean.Priority;
			int isRead = alertItembean.IsRead;
			int queryId = alertItembean.QueryID;
			
			// IsRead 0 gives the unread label with the orange icon, and 1 gives the read label
			// with the gray icon. Both then set the subject, time and priority mark the same way.
			switch (isRead) {
			case 0:		//未读
				holder.textStatus.setText(getResources().getString(R.string.alert_file_notread));
				holder.textContent.setText(subectString);
				ViewTool.setText(holder.textTime, alertItembean.CreateDate);
				holder.imageAlert.setImageResource(R.drawable.alert_icon_mark_orange);
				holder.imageLevel.setVisibility(View.VISIBLE);
				// Priority 2 shows the red mark, 0 shows the orange mark, and any other value
				// hides it.
				if(priority == 2){
					holder.imageLevel.setImageResource(R.drawable.alert_mark_red);
				}else if(priority == 0){		//一般
					holder.imageLevel.setImageResource(R.drawable.alert_mark_orange);
				}else{
					// INVISIBLE rather than GONE keeps the mark's space in the row layout.
					holder.imageLevel.setVisibility(View.INVISIBLE);
				}
				break;
				
			case 1:		//已读
				holder.textStatus.setText(getResources().getString(R.string.alert_file_read));
				holder.textContent.setText(subectString);
				ViewTool.setText(holder.textTime, alertItembean.CreateDate);
				holder.imageAlert.setImageResource(R.drawable.alert_icon_mark_gray);
				holder.imageLevel.setVisibility(View.VISIBLE);
				if(priority == 2){
					holder.imageLevel.setImageResource(R.drawable.alert_mark_red);
				}else if(priority == 0){		//一般
					holder.imageLevel.setImageResource(R.drawable.alert_mark_orange);
				}else{
					holder.imageLevel.setVisibility(View.INVISIBLE);
				}
				break;
			}
			return convertView;
		}
		
		/*
		 * ***************************************************
		 * 
		 * @struct Holder
		 * 
		 * @brief 内部结构体：视图缓冲区
		 *
		 * *************************************************** */
		class Holder{
			SpdTextView textStatus;			//提醒状态
			SpdTextView textTime;			//提醒时间
			SpdTextView textContent;		//提醒内容
			ImageView imageAlert;			//提醒状态图标（若为未读状态，显示实心图标）
			ImageView imageLevel;			//提醒等级（目前高紧急、一般）
		}
	}
}
