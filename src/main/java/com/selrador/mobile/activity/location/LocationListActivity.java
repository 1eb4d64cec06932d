/*
 * Shows a searchable, expandable list of users with each user's latest reported time and address,
 * and lets the user open a map, a track or a single location for them. onCreate sends an underling
 * request tagged NET_UNDERLING, and mHandler turns the reply into userArray and seleArray. It then
 * asks for current locations, and the NET_CURLOC reply is stored in mGpsInfo before the adapter is
 * attached. Search narrows seleArray from userArray, the adapter draws one group per seleArray
 * entry, and onClick reads the user sign tagged on each child row.
 */
package com.selrador.mobile.activity.location;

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

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.others.MyUnderling;
import com.selrador.mobile.bean.others.MyUnderlingItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OGPS;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class LocationListActivity extends BaseActivity {

	ExpandableListView listView;
	MyBaseExpandableListAdapter adapter;
	LayoutInflater mInflater;
	MyUnderling mUnderling;
	HttpParse.GpsInfo mGpsInfo;
	AnimationManagers animationManagers;
	PopMenu menu;

	/**
	 * Sent as the underling request parameter; the popup menu sets it to position + 1, and the
	 * value 1 also adds the signed-in user to the list.
	 */
	int uline_type = 1;

	/**
	 * userArray holds every user resolved from the last underling reply; seleArray is the filtered
	 * subset the adapter shows, and both hold the same UserInfo objects.
	 */
	ArrayList<UserInfo> userArray;
	ArrayList<UserInfo> seleArray;
	ClearEditSearchView searchView;

	SwipeRefreshLayout swipeRefreshLayout;
	ImageView mImage ;
	AnimationDrawable mAnim;

	class UserInfo{
		public UserInfo(int userSign, String name,String py,String dept) {
			this.userSign = userSign;
			this.name = name;
			this.py = py;
			this.dept = dept;
		}
		int userSign ;
		String name ;
		/**
		 * Holds the T_OUSI PinYinName, matched against the uppercased search text.
		 */
		String py ;
		String dept ;
	}

	/**
	 * Index of the most recently expanded group; it starts at 0 and is used to collapse that group
	 * when another one opens.
	 */
	int lastPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locationlist);
		mImage = (ImageView) findViewById( R.id.loclist_progress_bar);
		mAnim = (AnimationDrawable) mImage.getDrawable();
		initSearch();
		mInflater = getLayoutInflater();
		startProcBar();
		// The reply comes back through mHandler with what equal to NET_UNDERLING.
		HttpClient.HttpType(mHandler, NET_UNDERLING , ReqParam.my_underling,String.valueOf(uline_type));

		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.loclist_swip);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				startProcBar();
				// Pull-to-refresh only re-requests locations for the current list, and it can do
				// so only after an underling reply has set mUnderling.
				if( mUnderling != null ){
					getCurrentLocation();
				}
			}
		});
		swipeRefreshLayout.setColorScheme(R.color.contact_select,android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

		listView = (ExpandableListView) findViewById(R.id.loclist_listview);
		listView.setOnGroupExpandListener(onGroupExpandListener);
		adapter = new MyBaseExpandableListAdapter();

		animationManagers = new AnimationManagers();

		userArray = new ArrayList<LocationListActivity.UserInfo>();
		seleArray = new ArrayList<LocationListActivity.UserInfo>();
	}

	private void initSearch() {
		searchView = (ClearEditSearchView) findViewById(R.id.searchview);
		searchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
			
			@Override
			public void onCancel() {
			}

			@Override
			public void editTextAfterTextChanged() {
				// A user matches when the pinyin or the name contains the uppercased text, so "zh"
				// matches py "ZHANGSAN", and empty text matches every user.
				String keyword = searchView.getInputText().toUpperCase();
				seleArray.clear();
				for( UserInfo userInfo : userArray ){
					if( userInfo.py.contains( keyword) || userInfo.name.contains(keyword) ){
						seleArray.add(userInfo);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Request codes passed to HttpClient and read back from msg.what; any code other than
	 * NET_UNDERLING is handled as a location reply.
	 */
	final int NET_UNDERLING = 100 ;
	final int NET_CURLOC = 101 ;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if( msg.what == NET_UNDERLING ){
				mUnderling = new MyUnderling();
				List<MyUnderlingItems> items = (List<MyUnderlingItems>)msg.obj;
				mUnderling.setItems(items);

				seleArray.clear();
				userArray.clear();

				if ( mUnderling == null || mUnderling.ErrorCode < 0) {
					stopProcBar();
					return;
				}

				// For type 1 the signed-in user from Company is appended, so their own location
				// appears with the others.
				if( uline_type == 1 ){
					Company company = Company.getInstance();

					if( mUnderling.Items == null ){
						mUnderling.Items = new ArrayList<MyUnderlingItems>();
					}
					mUnderling.Items.add(new MyUnderlingItems(company.userName,company.userSign));
				}

				if (mUnderling.Items != null) {
					for (MyUnderlingItems items1 : mUnderling.Items) {
						// Users with no local T_OUSI record are left out of the list, but
						// getCurrentLocation still requests their location because it iterates
						// mUnderling.Items.
						T_OUSI ousi = DbUserUtils.getUserByUserSign(items1.UserSign);
						if( ousi != null ){
							UserInfo userinfo = new UserInfo(items1.UserSign, items1.UserName,ousi.PinYinName,ousi.DeptPath);
							userArray.add(userinfo);
							seleArray.add( userinfo );
						}
					}
				}

				// Locations are requested for the new list, and the adapter is refreshed so the
				// rebuilt rows show at once.
				getCurrentLocation();

				if (adapter != null)
					adapter.notifyDataSetChanged();

			}else{
				// Both the spinner and the refresh indicator are cleared before the error check,
				// so they stop on a failed reply too.
				stopProcBar();

				swipeRefreshLayout.setRefreshing(false);

				mGpsInfo = (HttpParse.GpsInfo) msg.obj;
				if ( mGpsInfo == null || mGpsInfo.ErrorCode < 0 ) {
					return;
				}
				// The adapter is attached only after a successful location reply, so rows appear
				// only once GPS data exists.
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

		}
	};

	
	public void onClick(View v) {
		int id = v.getId();
		LogUtils.I("klog", "id:" + id);
		if (id == R.id.loclist_back) {

			finish();

		} else if (id == R.id.loclist_map) {

			// The map gets only the filtered users that have a fix, and nothing opens when none of
			// them has one.
			if( mGpsInfo != null ){
				ArrayList<T_OGPS> Items = new ArrayList<T_OGPS>();
				for( UserInfo userInfo : seleArray ){
					T_OGPS item = getGpsInfo( userInfo.userSign );
					if( item != null )
						Items.add(item);
				}
				if( Items.size() > 0 )
					UtilTool.showLocList(this, Items);
			}
		}else if( id == R.id.loclist_track){

			// The tag is the user sign set in getChildView for the row's group.
			int userSign = (Integer) v.getTag();
			T_OGPS gps = getGpsInfo(userSign);

			if( gps != null ){
				// A track is opened only for a user who has a current fix; otherwise a toast is
				// shown.
				UtilTool.showUserTrack(this, userSign);
			}else{
				Toast.makeText(this, R.string.track_without_track, Toast.LENGTH_SHORT).show();
			}

		}else if( id == R.id.loclist_locate){

			int userSign = (Integer) v.getTag();
			T_OGPS gps = getGpsInfo(userSign);

			if( gps != null ){
				UtilTool.showLocByLngLat(this, gps.Lng, gps.Lat, gps.Accuracy, gps.Address);
			}else{
				Toast.makeText(this, R.string.loclist_nodata, Toast.LENGTH_SHORT).show();
			}

		}else if( id == R.id.loclist_title || id == R.id.loclist_menu_arrow ){

			String[] strings = getResources().getStringArray(R.array.loclist_type);
			menu = new PopMenu(this, Arrays.asList(strings));
			menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					menu.dismiss();
					// Menu positions start at 0, so the second entry sends type 2.
					uline_type = position + 1;
					startProcBar();
					HttpClient.HttpType(mHandler, NET_UNDERLING , ReqParam.my_underling,String.valueOf(uline_type));
				}
			});
			menu.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// Undoes the arrow animation started below when the menu was shown.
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

	void getCurrentLocation(){
		StringBuilder strUser = new StringBuilder( "[" );
		List<Integer> uids = new ArrayList<Integer>();
		if( mUnderling.Items != null && mUnderling.Items.size() > 0 ){
			for( MyUnderlingItems item : mUnderling.Items ){
				strUser.append( item.UserSign );
				strUser.append(',');
				
				uids.add( item.UserSign );
			}
			strUser.setLength( strUser.length() - 1 );
		}
		strUser.append( ']' );

		// The body is the JSON array of user signs, for example [12,34], and an empty list is sent
		// as [].
		HttpClient.HttpType(mHandler, NET_CURLOC, ReqParam.currentLocation,UtilTool.getGsonInstance().toJson(uids));
	}

	/**
	 * Linear search of the last location reply that returns the first entry with a matching sign,
	 * or null when there is no reply yet or no match.
	 */
	T_OGPS getGpsInfo( int userSign ){
		if( mGpsInfo != null){
			for( T_OGPS gps : mGpsInfo.Items  ){
				if( gps.UserSign == userSign )
					return gps;
			}
		}
		return null ;
	}

	ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			// 展开某个分组时就收缩另一个展开的分组
			if (lastPos != groupPosition) {
				listView.collapseGroup(lastPos);
			}
			// When group 0 is expanded first, lastPos already equals 0, so nothing is collapsed.
			lastPos = groupPosition;
		}
	};

	/**
	 * Each seleArray user is one group with exactly one child row for the track and locate
	 * buttons; getGroup and getChild return null because both views read seleArray by position.
	 */
	class MyBaseExpandableListAdapter extends BaseExpandableListAdapter{

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
			childViewHolder holder = null;
			if (view == null) {
				holder = new childViewHolder();
				// The row is inflated without a parent, and recycled views keep their holder in
				// the view tag.
				view = mInflater.inflate(R.layout.loclist_exp_item, null);
				holder.track = (LinearLayout) view.findViewById(R.id.loclist_track);
				holder.locate = (LinearLayout) view.findViewById(R.id.loclist_locate);
				
				view.setTag(holder);
			} else {
				holder = (childViewHolder) view.getTag();
			}

			// The child row takes its user from the group position, and the tags let onClick tell
			// which user's button was pressed.
			UserInfo item = seleArray.get(groupPosition);

			holder.track.setTag(item.userSign);
			holder.locate.setTag(item.userSign);
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return seleArray.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			GroupViewHolder holder = null;
			if (view == null) {
				holder = new GroupViewHolder();
				view = mInflater.inflate(R.layout.loclist_item, null);
				holder.icon = (ImageView) view.findViewById(R.id.loclist_icon);
				holder.name = (TextView) view.findViewById(R.id.loclist_name);
				holder.dept = (TextView) view.findViewById(R.id.loclist_dept);
				holder.location = (TextView) view.findViewById(R.id.loclist_location);
				view.setTag(holder);
			} else {
				holder = (GroupViewHolder) view.getTag();
			}

			UserInfo item = seleArray.get(groupPosition);

			UserImage.setUserImage(holder.icon, item.userSign);

			holder.name.setText(item.name);

			holder.dept.setText(item.dept);

			// The time and address come from the last location reply.
			T_OGPS gps = getGpsInfo(item.userSign);

			// The time and address text is shown only when a fix exists for this user.
			if( gps != null ){
				// The fix time is formatted with DateFormatUtil and then followed by a space and
				// the address.
				holder.location.setText( DateFormatUtil.UTCtimeTranslateNoneMill(gps.Date) + " " + gps.Address );
			}else{
				// The text is cleared so a recycled view does not keep another user's location.
				holder.location.setText("");
			}
			return view;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, which point to different users each time the search filter
			// changes.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		/**
		 * Caches the group row's child views so a recycled row skips findViewById.
		 */
		class GroupViewHolder{
			public TextView name;
			public TextView location;
			public ImageView icon;
			public TextView dept;
		}

		/**
		 * Caches the two buttons of a child row, whose tags are reset on each bind.
		 */
		class childViewHolder{
			public LinearLayout track;
			public LinearLayout locate;
		}
	}

}
