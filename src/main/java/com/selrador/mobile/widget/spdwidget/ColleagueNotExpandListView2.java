/*
 * Shows colleagues in a list that stays expanded, grouped by the first letter of their pinyin
 * name. It also has a search list that replaces the grouped list while text is typed, a letter
 * side bar for jumping to a group, and pull-to-refresh. The constructor loads the shared
 * `SystemSynch.list_colleagueList`, builds the header and child maps from it, then inflates and
 * wires the views. A pull sends message 2 after one second, which starts a `UserDataSync` that
 * replies through the same handler. Message 1 reloads the shared list and rebuilds every group.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.fragment.ContactsFragment;
import com.selrador.mobile.R;
import com.selrador.mobile.adapter.ExpandableListAdapter;
import com.selrador.mobile.adapter.SearchListViewAdapter;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.synchronize.UserDataSync;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.SyncImageLoader;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.PullToRefreshView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.expandableswipelistview.swipe.BaseSwipeListViewListener;
import com.selrador.mobile.widget.expandableswipelistview.swipe.ExpandableSwipeListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ColleagueNotExpandListView2 extends LinearLayout implements
		OAListViewInterface {
	 private SideBar sideBar;
	 private TextView dialog;

	 private ClearEditSearchView searchView;
	/**
	 * Holds the same list object as the static `SystemSynch.list_colleagueList`, and
	 * `tempListView` holds it too, so search scans exactly the data the groups were built from.
	 */
	private List<SelectSendScopeActivity03Data> list_colleagueList;
	private View thisView;
	private Context context;
	SlidingPaneLayout mSlide;
	private ExpandableListAdapter adapter;
	
	 private ListView searchListView;
	private ExpandableSwipeListView lv_data_view;
	private SyncImageLoader syncImageLoader;
	private SearchListViewAdapter searchListViewAdapter;
	private PullToRefreshView pull_to_refresh;
	private List<SelectSendScopeActivity03Data> tempListView;

	FrameLayout contact_list_frame;
	SelectSendScopeActivity03Data deleteUser;
	ContactsFragment fragment;
	
	HashMap<Integer, List<T_OUSI>> expandUsers;
	/**
	 * Sorted uppercase first letters, followed by one trailing label with the total count; that
	 * label never gets an entry in `listDataChild`.
	 */
	private List<String> listDataHeader;
	private HashMap<String, ArrayList<SelectSendScopeActivity03Data>> listDataChild;


	/**
	 * The order matters: `setExpandData` needs the list set by `initData`, and every later step
	 * looks up views that exist only after `initView` inflates the layout into this view.
	 */
	public ColleagueNotExpandListView2(Context context,
			SlidingPaneLayout mSlide) {
		super(context);
		this.context = context;
		this.mSlide = mSlide;
		initData();
		setExpandData();
		initView();
		initSearchView();
		initPullView();
		initListView();
	}


	private void initData() {
		// The colleague data is loaded only while the static list is still null, so later
		// instances reuse the list already loaded.
		if(SystemSynch.list_colleagueList==null)
			SystemSynch.list_colleagueList = UtilTool.getColleagueData(false);
		syncImageLoader = new SyncImageLoader();
		list_colleagueList = SystemSynch.list_colleagueList;
		tempListView = list_colleagueList;
	}

	private void initView() {
		thisView = LayoutInflater.from(context).inflate(R.layout.colleague_expand_listview,this);
		contact_list_frame=(FrameLayout) findViewById(R.id.contact_list_frame);
	
	}

	private void initSearchView() {
		searchView = (ClearEditSearchView) findViewById(R.id.searchView);
		searchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
			@Override
			public void onCancel() {
				closeSearch();
			}

			@Override
			public void editTextAfterTextChanged() {
				String str = searchView.getInputText();
				if(TextUtils.isEmpty(str)){
					closeSearch();
				}else {
					List<SelectSendScopeActivity03Data> list = search(str);
					setSearchResult(list);
				}
			}
		});
	}
	
	/**
	 * Replaces both maps with new objects. For example, pinyin names "wang", "Li" and "lin" give
	 * headers L and W, with L holding Li and lin and W holding wang, then the total label. A
	 * colleague with an empty pinyin name makes `substring(0, 1)` throw.
	 */
	private void setExpandData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, ArrayList<SelectSendScopeActivity03Data>>();
		int i = 0;
		for( i = 0; i<list_colleagueList.size(); i++){
			SelectSendScopeActivity03Data colleagueBean= list_colleagueList.get(i);
			String pin = colleagueBean.getPinYinName().toUpperCase();
			pin = pin.substring(0, 1);
			if(!listDataHeader.contains(pin)){
				listDataHeader.add(pin);
			}
		}
		Collections.sort(listDataHeader);
		// Slot j of `childArr` collects the colleagues whose letter equals header j. This index
		// match only holds because the headers are sorted before the array is filled.
		ArrayList<SelectSendScopeActivity03Data>[] childArr = new ArrayList[listDataHeader.size()];
		for(i =0; i<listDataHeader.size();i++){
			childArr[i] = new ArrayList<SelectSendScopeActivity03Data>();
		}
		for( i = 0; i<list_colleagueList.size(); i++){
			SelectSendScopeActivity03Data colleagueBean= list_colleagueList.get(i);
			String pin = colleagueBean.getPinYinName().toUpperCase();
			pin = pin.substring(0, 1);
			for(int j =0; j<listDataHeader.size(); j++){
				if(pin.equalsIgnoreCase(listDataHeader.get(j))){
					childArr[j].add(colleagueBean);
				}
			}
		}
		for(int j =0; j<listDataHeader.size(); j++){
			// Every header at this point came from at least one colleague, so each letter gets a
			// map entry.
			if(childArr[j] != null && childArr[j].size() >=1){
					listDataChild.put(listDataHeader.get(j), childArr[j]);
			}
		}
		// trailing group header showing the total number of colleagues
		listDataHeader.add("共" + list_colleagueList.size() +"位同事");	
	}
	
	private void initPullView() {
		pull_to_refresh = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
		pull_to_refresh.setEnablePullLoadMoreDataStatus(false);
		pull_to_refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				handler.sendEmptyMessageDelayed(2, 1000);
			}
		});
	}

	private void initListView() {
		searchListView = (ListView) thisView.findViewById(R.id.searchList);
		// Each colleague is turned into its stored `T_OUSI` record, and colleagues with no such
		// record are left out of the search list.
		searchListViewAdapter = new SearchListViewAdapter(context, users(tempListView));
		searchListView.setAdapter(searchListViewAdapter);
		searchListView.setVisibility(View.GONE);
		
		lv_data_view = (ExpandableSwipeListView)thisView.findViewById(R.id.lv_data_view);
		lv_data_view.setOnScrollListener(onScrollListener);
		adapter =  new ExpandableListAdapter(lv_data_view,getContext(), listDataHeader, listDataChild,R.layout.colleague_expandlist_group, R.layout.colleague_expandlist_child);
		adapter.enableExpandableSwipeListView(lv_data_view);
		// Accepts the delete for every position without touching the data; the group and child
		// lists are changed only in `onDismiss`.
		adapter.setOnDeleteButton(new ExpandableListAdapter.DeleteListener() {
			@Override
			public boolean onDeleteItem(int position) {
				return true;
			}
		});
		lv_data_view.setAdapter(adapter);
		lv_data_view.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onDismiss(int[] reverseSortedPositions) {
			
				lv_data_view.resetAll();
				super.onDismiss(reverseSortedPositions);
				
				for(int pos : reverseSortedPositions){
					// Converts a flat list position into a {group, child} pair. A group left empty
					// is removed from both the header list and the map, so the adapter never shows
					// an empty letter.
					int[] conversion = lv_data_view.getGroupAndChildPositions(pos);
					String header = listDataHeader.get(conversion[0]);
					listDataChild.get(header).remove(conversion[1]);
					if(listDataChild.get(header).size() == 0){
						listDataChild.remove(header);
						listDataHeader.remove(conversion[0]);
					}
				}
				adapter.set_listDataChild(listDataChild);
				adapter.set_listDataHeader(listDataHeader);
				adapter.notifyDataSetChanged(); 
			}
		});
		setDefaultExpand();
		initLetterView();
	}
	
    /**
     * The group count includes the total label group. `onGroupClick` returns true for every group,
     * which consumes the click so no group can be collapsed.
     */
    private void setDefaultExpand(){
		int groupCount = listDataHeader.size();
		for(int i=0; i<groupCount; i++){
			lv_data_view.expandGroup(i);   
		}
        lv_data_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
	}

	
	private void initLetterView() {
		sideBar = (SideBar) thisView.findViewById(R.id.sideBar);
	    dialog = (TextView) thisView.findViewById(R.id.dialog);
	    sideBar.setTextView(dialog);
	
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener(){
        	@Override
			public void onTouchingLetterChanged(String s) {
				// Pull-to-refresh is switched off during a letter jump and switched back on only
				// when the jump lands on group 0, the top of the list.
				pull_to_refresh.setEnablePullTorefresh(false);
				lv_data_view.closeItems();
				// Uses only the first character of the touched letter. A result of -1 means no
				// group matches, and the list is then left where it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				LogUtils.I("Marlow", "position:"+position);
				if (position != -1) {
					lv_data_view.setSelectedGroup(position);
				}
				if(position == 0){
					pull_to_refresh.setEnablePullTorefresh(true);
				}
			}
        });
       
	}
	
	public void closeSearch() {
		searchListView.setVisibility(View.GONE);
		lv_data_view.setVisibility(View.VISIBLE);
		// Leaving search always returns the grouped list to its first group.
		lv_data_view.setSelectedGroup(0);
		adapter.notifyDataSetChanged();
	}
	
	public void searchCancel() {
		searchView.initSearchView();
	}
	
	private void setSearchResult(List<SelectSendScopeActivity03Data> list ) {
		// Visibility is changed only when needed, so typing more characters just swaps the adapter
		// data.
		if (searchListView.getVisibility() == View.GONE) 
			searchListView.setVisibility(View.VISIBLE);
		if (lv_data_view.getVisibility() == View.VISIBLE) 
			lv_data_view.setVisibility(View.GONE);
		searchListViewAdapter.setTempListView(users(list));
		searchListViewAdapter.notifyDataSetChanged();
	}
	
	/** The synced users of the colleagues, as the search list shows them. */
	private List<T_OUSI> users(List<SelectSendScopeActivity03Data> list) {
		List<T_OUSI> users = new ArrayList<T_OUSI>();
		for (SelectSendScopeActivity03Data bean : list) {
			T_OUSI user = DbUserUtils.getUserByUserSign(bean.getUserSign());
			if (user != null) users.add(user);
		}
		return users;
	}

	/**
	 * The match ignores case and tests the name joined directly to the path. A query can therefore
	 * span both: name "Ann" with path "/Sales" matches "nn/s". Entries with a null name are
	 * skipped.
	 */
	private List<SelectSendScopeActivity03Data> search(String str) {
		List<SelectSendScopeActivity03Data> list = new ArrayList<SelectSendScopeActivity03Data>();
		for(SelectSendScopeActivity03Data bean : tempListView){
			if(bean.getName() == null) continue;
			
			String name = bean.getName() + bean.getPath();
			if(name.toLowerCase().contains(str.toLowerCase())){
				list.add(bean);	
			}
		}
		return  list;
	}

	@Override
	public void setSelcetionTop() {
	}

	@Override
	public void getshowDataNow() {
		// Hands this view's handler to `UserDataSync`, whose replies arrive in `handleMessage`.
		new UserDataSync(handler);
	}

	@Override
	public void firstGetData() {
		getshowDataNow();
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Ends the refresh animation for every message, including unknown codes.
			pull_to_refresh.onHeaderRefreshComplete();
			switch (msg.what) {
              case 1:
            	  // The old list is cleared in place, which empties it for every holder of that
            	  // reference, before the static field is pointed at freshly loaded data.
            	  if(SystemSynch.list_colleagueList != null){
            		  SystemSynch.list_colleagueList.clear();
            		  SystemSynch.list_colleagueList = UtilTool.getColleagueData(false);
            	  }

            	  list_colleagueList = SystemSynch.list_colleagueList;
            	  tempListView =   list_colleagueList;
            	  // `setExpandData` creates new header and child objects, so the adapter has to be
            	  // given them again before it is notified.
            	  setExpandData();
                  adapter.set_listDataChild(listDataChild);
				  adapter.set_listDataHeader(listDataHeader);
            	  adapter.notifyDataSetChanged();
            	  // The rebuilt groups start collapsed in the view, so every group is expanded
            	  // again and the click blocker is set once more.
            	  setDefaultExpand();
				break;
			case 2: 
				firstGetData();
				break;
			default:
				break;
			}
			return true;
		}
	});

	
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN this asks the sliding pane and its parents not to intercept, so gestures
		// here do not slide the pane; ACTION_UP releases that hold. The method returns false for
		// every action, so this layout never intercepts touches for itself.
		int act = ev.getAction();
		if (act == MotionEvent.ACTION_DOWN) {
			if (mSlide != null)
				mSlide.requestDisallowInterceptTouchEvent(true);
		} else if (act == MotionEvent.ACTION_UP) {
			if (mSlide != null)
				mSlide.requestDisallowInterceptTouchEvent(false);
		}
		return false;
	}

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Any change in scroll state closes opened swipe items. Pull-to-refresh is allowed
			// only while the first visible row is row 0.
			lv_data_view.closeItems();
			lv_data_view.itemClickable = true;
			if(lv_data_view.getFirstVisiblePosition() ==0){
				pull_to_refresh.setEnablePullTorefresh(true);
			}else {
				pull_to_refresh.setEnablePullTorefresh(false);
			}
			switch (scrollState) {
			// The image loader is locked during a touch scroll and a fling, and unlocked through
			// `loadImage` once scrolling stops.
			case SCROLL_STATE_IDLE:
				loadImage();
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				syncImageLoader.lock();
				break;
			case SCROLL_STATE_FLING:
				syncImageLoader.lock();
				break;
			default:
				break;
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	/**
	 * Clamps the visible range to the group count and hands it to the loader. For example, if rows
	 * 0 to 12 are visible and there are 10 groups, the limit becomes 0 to 9; the visible positions
	 * are flat rows, so they can count child rows as well as groups.
	 */
	public void loadImage() {
		int start = lv_data_view.getFirstVisiblePosition();
		int end = lv_data_view.getLastVisiblePosition();
		if (end >= adapter.getGroupCount())
			end = adapter.getGroupCount() - 1;
		syncImageLoader.setLoadLimit(start, end);
		syncImageLoader.unlock();
	}

	
}
