/*
 * Shows the user's subordinates, or another group picked from the title menu, with their latest
 * reported locations in an expandable list filtered by a search box. A request for the user list
 * replies on mHandler with NET_UNDERLING; the handler rebuilds userArray and seleArray, then calls
 * getCurrentLocation, whose reply arrives as the other message and fills mGpsInfo. The adapter
 * draws seleArray, looking up each person's GPS record in mGpsInfo, and buttons in a row's child
 * view open that person's track or location on a map.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.animation.AnimationManagers;
import com.selrador.mobile.custom.MyUnderling;
import com.selrador.mobile.custom.MyUnderlingItems;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OGPS;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationListActivity extends BaseActivity
{
	ExpandableListView listView;
	MyBaseExpandableListAdapter adapter;
	/**
	 * Which user group to request; the menu item at position p sets it to p + 1, and type 1 also
	 * adds the current user to the list.
	 */
	int uline_type = 1;
	
	LayoutInflater mInflater;
	MyUnderling mUnderling;
	HttpParse.GpsInfo mGpsInfo;
	PopMenu menu;
	SwipeRefreshLayout swipeRefreshLayout;
	AnimationManagers animationManagers;
	
	ImageView mImage;
	AnimationDrawable mAnim;
	ClearEditSearchView searchView;
	
	/**
	 * userArray holds everyone loaded, and seleArray holds the subset matching the search text,
	 * which the adapter shows.
	 */
	ArrayList<UserInfo> userArray;
	ArrayList<UserInfo> seleArray;
	
	class UserInfo
	{
		int userSign;
		String name;
		String py;
		String dept;
		
		public UserInfo(int userSign, String name, String py, String dept) {
			this.userSign = userSign;
			this.name = name;
			this.py = py;
			this.dept = dept;
		}
	}
	
	final int NET_UNDERLING = 100;
	final int NET_CURLOC = 101;
	
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			if(msg.what == NET_UNDERLING)
			{
				// The list is rebuilt from the reply; both arrays are cleared first, so any
				// earlier search filtering is dropped.
				mUnderling = new MyUnderling();
				List<MyUnderlingItems> Item = (List<MyUnderlingItems>)msg.obj;
				mUnderling.setItems(Item);
				seleArray.clear();
				userArray.clear();
				// On an error code the arrays stay empty and only the progress bar is stopped.
				if(mUnderling != null && mUnderling.ErrorCode >= 0)
				{
					// For group type 1 the current user is appended, creating the item list if the
					// reply had none.
					if(uline_type == 1){//加入当前用户
						Company company = Company.getInstance();
						if(mUnderling.Items == null) mUnderling.Items = new ArrayList<MyUnderlingItems>();
						mUnderling.Items.add(new MyUnderlingItems(company.userName, company.userSign));
					}
					if(mUnderling.Items != null)
					{
						for(MyUnderlingItems item : mUnderling.Items)
						{
							T_OUSI user = CommonQuery.queryUserByUserSign(item.UserSign);
							// Only people found in the local user table are shown, since their
							// pinyin and department come from there.
							if(user != null){
								UserInfo info = new UserInfo(item.UserSign, item.UserName, user.PinYinName, user.DeptPath);
								userArray.add(info);
								seleArray.add(info);
							}
						}
					}
					// The locations are fetched next; the progress bar keeps running until that
					// reply arrives.
					getCurrentLocation();
					if(adapter != null) adapter.notifyDataSetChanged();
				}
				else 
					stopProcBar();
			}else
			{
				// Any message other than NET_UNDERLING is taken as the location reply.
				stopProcBar();
				// Both the swipe spinner and the progress image are stopped whatever the reply
				// says.
				swipeRefreshLayout.setRefreshing(false);
				mGpsInfo = (HttpParse.GpsInfo)msg.obj;
				if(mGpsInfo != null && mGpsInfo.ErrorCode >= 0) 
				{
					// The adapter is attached to the list only here, so rows appear after the
					// first successful location reply.
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locationlist);
		
		//设置进度条
		mImage = (ImageView) findViewById(R.id.loclist_progress_bar);
		// The image's drawable must be an AnimationDrawable, or this cast fails.
		mAnim = (AnimationDrawable) mImage.getDrawable();

		initSearch();
		mInflater = getLayoutInflater();
		
		startProcBar();
		// The first load requests group type 1.
		HttpClient.HttpType(mHandler, NET_UNDERLING, ReqParam.my_underling, String.valueOf(uline_type));
		//下拉刷新
		swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.loclist_swip);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{		
			@Override
			public void onRefresh()
			{
				startProcBar();
				// Refresh re-requests locations only, and only after a user list has arrived.
				if(mUnderling != null) getCurrentLocation();
			}
		});
		swipeRefreshLayout.setColorScheme(R.color.contact_select, android.R.color.holo_green_light, 
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

		listView = (ExpandableListView)findViewById(R.id.loclist_listview);
		listView.setOnGroupExpandListener(onGroupExpandListener);
		adapter = new MyBaseExpandableListAdapter();
		animationManagers = new AnimationManagers();
		userArray = new ArrayList<LocationListActivity.UserInfo>();
		seleArray = new ArrayList<LocationListActivity.UserInfo>();
	}
	
	private void initSearch()
	{
		searchView = (ClearEditSearchView) findViewById(R.id.searchview);
		searchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener()
		{
			@Override
			public void onCancel()
			{
				
			}
			
			@Override
			public void editTextAfterTextChanged()
			{
				// Input is upper-cased before matching pinyin or name; an empty box matches
				// everyone, because every string contains "".
				String str = searchView.getInputText().toUpperCase();
	
				seleArray.clear();
				for(UserInfo info : userArray){
					if(info.py.contains(str) || info.name.contains(str)) {
						seleArray.add(info); 
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	public void onClick(View v)
	{
		int id = v.getId();
		LogUtils.I("klog", "id:"+id);
		if(id == R.id.loclist_back){//返回
			finish();
		}else if(id == R.id.loclist_map){//显示地图
			// The map shows only people who pass the current search filter and have a location
			// record, and nothing opens if none do.
			if(mGpsInfo != null){
				ArrayList<T_OGPS> Items = new ArrayList<T_OGPS>();
				for(UserInfo user : seleArray)
				{
					T_OGPS gps = getGpsInfo(user.userSign);
					if(gps != null){
						Items.add(gps);
					}
				}
				if (Items.size() > 0) {
					UtilTool.showLocList(this, Items);
				}
			}
		}else if(id == R.id.loclist_track){//显示轨迹
			// The row's user sign comes from the tag set in getChildView.
			int userSign = (Integer)v.getTag();
			T_OGPS gps = getGpsInfo(userSign);
			if(gps != null){
				UtilTool.showUserTrack(LocationListActivity.this, userSign);
			}else
				Toast.makeText(this, R.string.track_without_track, Toast.LENGTH_SHORT).show();
		}else if(id == R.id.loclist_locate){//显示定位
			int userSign = (Integer)v.getTag();
			T_OGPS gps = getGpsInfo(userSign);
			if(gps != null){
				UtilTool.showLocByLngLat(LocationListActivity.this, gps.Lng, gps.Lat, gps.Accuracy, gps.Address);
			}else
				Toast.makeText(this, R.string.loclist_nodata, Toast.LENGTH_SHORT).show();
		}else if(id == R.id.loclist_title || id == R.id.loclist_menu_arrow){//菜单
			String[] items = getResources().getStringArray(R.array.loclist_type);
			menu = new PopMenu(this,Arrays.asList(items));
			menu.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					menu.dismiss();	
					// Menu position 0 becomes type 1, and the user list is requested again for the
					// new type.
					uline_type = position + 1;
					startProcBar();
					HttpClient.HttpType(mHandler, NET_UNDERLING, ReqParam.my_underling, String.valueOf(uline_type));
				}
			});
			menu.setOnDismissListener(new PopupWindow.OnDismissListener()
			{
				@Override
				public void onDismiss() 
				{
					// Closing the menu plays the arrow animation back.
					animationManagers.reverse();
				}
			});
			menu.showAsDropDown(findViewById(R.id.loclist_title));
			animationManagers.start(findViewById(R.id.loclist_menu_arrow));
		}
	}
	
	void startProcBar(){
		mImage.setVisibility(View.VISIBLE);
		mAnim.start();
	}
	
	void stopProcBar(){
		mAnim.stop();
		mImage.setVisibility(View.GONE);
	}
	//获取最新位置报告
	void getCurrentLocation()
	{
		StringBuilder sb = new StringBuilder("[");
		List<Integer> users = new ArrayList<Integer>();
		if(mUnderling.Items != null && mUnderling.Items.size() > 0){
			for(MyUnderlingItems item : mUnderling.Items){
				sb.append(item.UserSign);
				sb.append(',');
				users.add(item.UserSign);
			}
			sb.setLength(sb.length() - 1);
		}
		sb.append(']');
		// mUnderling must already be set. The request body is a JSON array of the user signs, for
		// example [12,34]; an empty or missing item list sends [].
		HttpClient.HttpType(mHandler, NET_CURLOC, ReqParam.currentLocation, UtilTool.getGsonInstance().toJson(users));
	}
	
	/**
	 * Keeps at most one group open: expanding a group collapses the one expanded before it.
	 * lastPos starts at 0, so expanding group 0 first collapses nothing.
	 */
	ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener(){
		int lastPos;
		@Override
		public void onGroupExpand(int groupPosition) {
			if(lastPos != groupPosition){
				listView.collapseGroup(lastPos);
			}
			lastPos = groupPosition;
		}
	};
	
	class MyBaseExpandableListAdapter extends BaseExpandableListAdapter
	{
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Each person has exactly one child row, holding the track and locate buttons.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			// Group positions index seleArray, so the search filter decides which people are
			// listed.
			return seleArray.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}
		
		class childViewHolder
		{
			public LinearLayout track;//轨迹
			public LinearLayout locate;//定位
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) 
		{
			childViewHolder viewHolder;
			if(convertView == null)
			{
				viewHolder = new childViewHolder();
				convertView = mInflater.inflate(R.layout.loclist_exp_item, null);
				viewHolder.track = (LinearLayout) convertView.findViewById(R.id.loclist_track);
				viewHolder.locate = (LinearLayout) convertView.findViewById(R.id.loclist_locate);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (childViewHolder) convertView.getTag();
			}
			UserInfo item = seleArray.get(groupPosition);
			// Tagging both buttons with the user sign lets onClick find whose data to show.
			viewHolder.track.setTag(item.userSign);
			viewHolder.locate.setTag(item.userSign);
			return convertView;
		}

		class GroupViewHolder
		{
			public ImageView icon;//头像图
			public TextView name;//名称
			public TextView dept;//部门
			public TextView location;//位置
		}
		
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) 
		{
			GroupViewHolder viewHolder;
			if(convertView == null)
			{
				viewHolder = new GroupViewHolder();
				convertView = mInflater.inflate(R.layout.loclist_item, null);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.loclist_icon);
				viewHolder.name = (TextView) convertView.findViewById(R.id.loclist_name);
				viewHolder.dept = (TextView) convertView.findViewById(R.id.loclist_dept);
				viewHolder.location = (TextView) convertView.findViewById(R.id.loclist_location);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (GroupViewHolder) convertView.getTag();
			}
			UserInfo item = seleArray.get(groupPosition);
			UserImage.getUserImage(viewHolder.icon, item.userSign);
			viewHolder.name.setText(item.name);
			viewHolder.dept.setText(item.dept);
			
			// The text is the first 16 characters of the record's Date followed by its address, so
			// Date must be at least 16 characters long; without a record the text is cleared for
			// the reused view.
			T_OGPS gps = getGpsInfo(item.userSign);
			if(gps != null)
				viewHolder.location.setText(gps.Date.substring(0, 16)+" "+gps.Address);
			else
				viewHolder.location.setText("");
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}
	
	/**
	 * Linear search of the last location reply for the first record with this user sign; returns
	 * null when no reply has arrived or the person has no record.
	 */
	T_OGPS getGpsInfo(int userSign){
		if(mGpsInfo != null){
			for(T_OGPS gps : mGpsInfo.Items){
				if(gps.UserSign == userSign) return gps;
			}
		}
		return null;
	}
}
