/*
 * Shows a pull-to-refresh list of category search results for the menu code passed in the fragment
 * arguments under "Code". requestApi sends a searchCategory request through HttpClient with that
 * code, three category filters and currentPage, and the reply comes back to mHandler as a CATEGORY
 * message. The first successful reply builds the adapter, and later replies hand their items to
 * it. A scroll listener hides the host activity's action bar and tab widget when the first visible
 * row moves down, and shows them when it moves back or when scrolling stops on the last row.
 * setMap4PopUpWindowScreen lets a caller apply filters to one request, after which they return to
 * zero.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.bean.others.SearchCategory;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.List;
import java.util.Map;

public class PIC4CateGoryFragment extends Fragment {
	PullToRefreshListView mListView;
	private static final String TAG = "CateGoryFragment";
	public static final int CATEGORY = 0x0001;
	Context mActivity;
	MySearchCategoryAdapter adapter;
	Bundle mBundle;
	View view;
	int menuID;
	/**
	 * Page number sent with every request; starts at 0 and is replaced by the page reported in
	 * each successful reply.
	 */
	int currentPage;
	/**
	 * Filters are nonzero only inside setMap4PopUpWindowScreen, which resets all three to zero
	 * after sending its request.
	 */
	int category1 = 0, category2 = 0, category3 = 0;
	TabWidget tabs;
	ActionBar actionBar;

	/**
	 * All five ints are turned into strings in the order HttpType takes them after the request
	 * type; the reply arrives later as a CATEGORY message on mHandler.
	 */
	private void requestApi(int menuID, int category1, int category2, int category3) {
		HttpClient.HttpType(mHandler, CATEGORY, ReqParam.searchCategory, String.valueOf(menuID), String.valueOf(category1), String.valueOf(category2), String.valueOf(category3),
				String.valueOf(currentPage));
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept in a field, so only the first call inflates it and wires the
		// scroll listener; later calls reuse the same view and list.
		if (view == null) {
			view = inflater.inflate(R.layout.frg_category, null);
			findViewByID(view);
			// adapter is normally still null at this point; mHandler creates and attaches it when
			// data arrives.
			mListView.setAdapter(adapter);
		}
		ViewTool.isRemoveFragmentView(view);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Pending replies are dropped so handleMessage does not touch the list or mActivity after
		// the fragment leaves its activity.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume requests with all three filters at zero; on first display both
		// onActivityCreated and this method send a request.
		menuID = mBundle.getInt("Code");
		requestApi(menuID, 0, 0, 0);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i("ActivityManager", TAG);
		mActivity = getActivity();
		// The arguments must carry "Code"; without arguments mBundle is null and getInt throws a
		// NullPointerException.
		mBundle = getArguments();
		menuID = mBundle.getInt("Code");
		requestApi(menuID, category1, category2, category3);
	}

	private void findViewByID(View view) {
		mListView = (PullToRefreshListView) view.findViewById(R.id.lv_data_view);
		// The tabs and action bar belong to the host activity, so hiding them changes the whole
		// screen, not just this list.
		tabs = (TabWidget) getActivity().findViewById(android.R.id.tabs);
		actionBar = getActivity().getActionBar();
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// When scrolling stops with the last row visible (for example getCount 20 and last
				// visible position 19), the bars are shown again, so they do not stay hidden at
				// the end of the list.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (view.getLastVisiblePosition() == view.getCount() - 1) {// 判断ScrollView滚动到底部
						actionBar.show();
						tabs.setVisibility(View.VISIBLE);
					}
					break;
				}
			}

			// hide the action bar and tabs while scrolling down, show them while scrolling up
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mListView.getChildCount() > 0) {
					int[] location = new int[2];
					// Direction comes from the change in the first visible row: going from row 3
					// to row 5 hides the bars, and going from 5 back to 3 shows them. The new
					// index is then stored for the next callback.
					if (firstVisibleItem != mListViewFirstItem) {
						if (firstVisibleItem > mListViewFirstItem) {
							actionBar.hide();
							tabs.setVisibility(TabWidget.GONE);
						} else {
							actionBar.show();
							tabs.setVisibility(TabWidget.VISIBLE);
						}
						mListViewFirstItem = firstVisibleItem;
						mScreenY = location[1];
					} else {
						if (mScreenY > location[1]) {
							actionBar.hide();
							tabs.setVisibility(TabWidget.GONE);
						} else if (mScreenY < location[1]) {
							actionBar.show();
							tabs.setVisibility(TabWidget.VISIBLE);
						}
						mScreenY = location[1];
					}
				}
			}
		});
	}

	/**
	 * Last first-visible row and screen y seen by onScroll, kept between callbacks to tell the
	 * scroll direction.
	 */
	private int mListViewFirstItem = 0, mScreenY = 0;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CATEGORY:
				// A null result means the request gave no parsed reply, which leads to the generic
				// failure toast below.
				HttpParse.SearchCategoryResult searchResult = (HttpParse.SearchCategoryResult) msg.obj;
				if (searchResult != null) {
					if (searchResult.ErrorCode == 0) {
						List<SearchCategory> searchCategory = searchResult.getItems();
						// The stored page is sent with the next request.
						currentPage = searchResult.getCurrentPage();
						// Only the first successful reply creates and attaches the adapter; later
						// ones pass their items to updateListView on the same adapter.
						if (adapter == null) {
							adapter = new MySearchCategoryAdapter(mActivity, searchCategory);
							mListView.setAdapter(adapter);
						} else {
							adapter.updateListView(searchCategory);

						}
					} else {
						// Concatenating "" turns a null ErrorMessage into the text "null" instead
						// of passing null on.
						UtilTool.toastShow(mActivity, searchResult.ErrorMessage + "");
					}
				} else {
					// isAdded is checked because getResources needs the fragment to be attached.
					if (isAdded())
						UtilTool.toastShow(mActivity, getResources().getString(R.string.failed_to_get_data));
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * One Bundle is shared by every row's click handler, so it holds only the "Code" of the most
	 * recent click.
	 */
	class MySearchCategoryAdapter extends MyBaseAdapter<SearchCategory> {
		Bundle b;

		public MySearchCategoryAdapter(Context context, List<SearchCategory> list) {
			super(context, list);
			b = new Bundle();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// cacheView, from MyBaseAdapter, keeps one built view per position, so each row is
			// inflated and bound once and convertView is not used.
			View view = cacheView.get(position);
			Holder holder = null;
			if (view == null) {
				if (holder == null) {
					holder = new Holder();
					view = LayoutInflater.from(mActivity).inflate(R.layout.item_category, null);
					holder.ivSearchCategory = (ImageView) view.findViewById(R.id.ivSearchCategory);
					holder.tvCategory1 = (TextView) view.findViewById(R.id.tvCategory1);
					holder.tvCategory2 = (TextView) view.findViewById(R.id.tvCategory2);
					holder.tvCategory3 = (TextView) view.findViewById(R.id.tvCategory3);
					holder.ivHeadPortrait = (ImageView) view.findViewById(R.id.ivHeadPortrait);
				}
				holder.tvCategory1.setText(list.get(position).getLabel1());
				holder.tvCategory2.setText(list.get(position).getLabel2());
				holder.tvCategory3.setText(list.get(position).getRemark());
				// Every "-s" in the file path is removed before SetImage loads it, so "a-s.jpg"
				// becomes "a.jpg".
				String url = list.get(position).getFilePath().replaceAll("-s", "");
				new SetImage(holder.ivSearchCategory, url);
				holder.ivSearchCategory.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is captured when the row is built; a click reads the item at
						// that position in list and opens PIC4LibraryActivity with its code under
						// "Code".
						b.putInt("Code", list.get(position).getCode());
						UtilTool.startActivity(context, PIC4LibraryActivity.class, b);
					}
				});
				cacheView.put(position, view);
			}
			return view;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

	}

	class Holder {
		TextView tvCategory1, tvCategory2, tvCategory3;
		ImageView ivSearchCategory, ivHeadPortrait;
	}

	/**
	 * Copies the values of the keys "caption1", "caption2" and "caption3" into the three filters
	 * and ignores other keys; if the map contains "999", the filters are sent as they stand. In
	 * both cases one request goes out with menuID and currentPage. For example,
	 * {"caption1":4,"caption3":7} sends 4, 0 and 7.
	 */
	public void setMap4PopUpWindowScreen(Map<String, Integer> map) {
		if (!map.containsKey("999")) {
			for (Map.Entry<String, Integer> entry : map.entrySet()) {
				if (entry.getKey().equals("caption1")) {
					category1 = entry.getValue();
				} else if (entry.getKey().equals("caption2")) {
					category2 = entry.getValue();
				} else if (entry.getKey().equals("caption3")) {
					category3 = entry.getValue();
				}
			}
			requestApi(menuID, category1, category2, category3);
			System.out.println("category1:" + category1 + " category2:" + category2 + " category3:" + category3 + " menuID:" + menuID);
		} else {
			requestApi(menuID, category1, category2, category3);
			System.out.println("category1:" + category1 + " category2:" + category2 + " category3:" + category3 + " menuID:" + menuID);
		}
		// Resetting here means the next request from onResume or elsewhere starts unfiltered
		// unless new values are passed in.
		category1 = 0;
		category2 = 0;
		category3 = 0;
	}
}
