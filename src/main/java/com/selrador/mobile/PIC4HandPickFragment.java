/*
 * Shows a pull-to-refresh list of hand-picked items for the menu code in the fragment arguments
 * under "Code". onActivityCreated reads that code, and requestApi sends two requests through
 * HttpClient: a category request answered as PICPRESENTATION and a handPick request for page 1
 * answered as HANDPICK, both delivered to mHandler. The first successful HANDPICK reply builds
 * MyHandPickAdapter over its items. Later replies replace handPickAllDataList and call
 * notifyDataSetChanged on the existing adapter. A scroll listener hides the host activity's action
 * bar and tab widget when the first visible row moves down and shows them when it moves back.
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
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.custom.Category;
import com.selrador.mobile.bean.others.HandPick;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PIC4HandPickFragment extends Fragment {
	PullToRefreshListView mListView;
	private static final String TAG = "HandPickFragment";
	/**
	 * These message codes tell the two replies apart in mHandler.
	 */
	public static final int HANDPICK = 0x0002;
	public static final int PICPRESENTATION = 0x0001;
	FragmentActivity mActivity;
	MyHandPickAdapter adapter;
	Bundle mBundle;
	View view;
	Category category;
	HttpParse.HandPickResult handPickResult;
	ArrayList<HandPick> handPickAllDataList;
	int menuID;
	Map<Integer, Integer> picHandpickMaps;
	TextView tvTitle;
	TabWidget tabs;
	ActionBar actionBar;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Only the first call inflates the layout and wires the listener; later calls return the
		// same kept view.
		if (view == null) {
			view = inflater.inflate(R.layout.frg_handpick, null);
			findViewByID(view);
			mListView.setAdapter(adapter);
		}
		ViewTool.isRemoveFragmentView(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i("ActivityManager", TAG);
		// The scroll listener uses actionBar, but that listener is set during onCreateView, which
		// runs before this method.
		actionBar = getActivity().getActionBar();
		mActivity = getActivity();
		mBundle = getArguments();
		// The arguments must carry "Code"; with no arguments mBundle is null and getInt throws.
		menuID = mBundle.getInt("Code");
		requestApi(menuID);
	}

	private void findViewByID(View view) {
		mListView = (PullToRefreshListView) view.findViewById(R.id.lv_data_view);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tabs = (TabWidget) getActivity().findViewById(android.R.id.tabs);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					break;
				}
			}

			// hide the action bar and tabs while scrolling down, show them while scrolling up
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mListView.getChildCount() > 0) {
					int[] location = new int[2];
					if (firstVisibleItem != mListViewFirstItem) {
						// Going from first row 2 to row 4 hides the bars, and going back from 4 to
						// 2 shows them.
						if (firstVisibleItem > mListViewFirstItem) {
							actionBar.hide();
							// In this branch the tab visibility is changed only when it differs,
							// whereas the same-row branch below sets it every time.
							if (tabs.getVisibility() == TabWidget.VISIBLE) {
								tabs.setVisibility(TabWidget.GONE);
							}
						} else {
							actionBar.show();
							if (tabs.getVisibility() == TabWidget.GONE) {
								tabs.setVisibility(TabWidget.VISIBLE);
							}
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
	 * Two separate requests with the same menu code; mHandler handles each reply on its own.
	 */
	private void requestApi(int menuID) {
		HttpClient.HttpType(mHandler, PICPRESENTATION, ReqParam.category, String.valueOf(menuID));
		// The hand-pick request always asks for page 1.
		HttpClient.HttpType(mHandler, HANDPICK, ReqParam.handPick, String.valueOf(menuID), String.valueOf(1));
	}

	private int mListViewFirstItem = 0, mScreenY = 0;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case PICPRESENTATION:
				// The parsed Category is only stored; a null reply shows the failure toast.
				category = (Category) msg.obj;
				if (category == null) {
					UtilTool.toastShow(mActivity, getResources().getString(R.string.failed_to_get_data));
				}
				break;
			case HANDPICK:
				handPickResult = (HttpParse.HandPickResult) msg.obj;
				if (handPickResult != null) {
					// A nonzero ErrorCode leaves the list as it is and shows no message.
					if (handPickResult.ErrorCode == 0) {
						handPickAllDataList = (ArrayList<HandPick>) handPickResult.getItems();
						if (handPickAllDataList != null) {
							// Only the first non-null item list creates and attaches the adapter;
							// later lists only trigger notifyDataSetChanged on it.
							if (adapter == null) {
								adapter = new MyHandPickAdapter(mActivity, handPickAllDataList);
								mListView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							UtilTool.toastShow(mActivity, getResources().getString(R.string.failed_to_get_data));
						}
					}
				} else {
					UtilTool.toastShow(mActivity, getResources().getString(R.string.failed_to_get_data));
				}
				break;
			}
		} // end of handleMessage

	}; // end of Handler

	/**
	 * The Bundle is shared by every row's click handler, so it carries only the "Code" of the last
	 * click.
	 */
	class MyHandPickAdapter extends MyBaseAdapter<HandPick> {
		Bundle b;

		public MyHandPickAdapter(Context context, List<HandPick> list) {
			super(context, list);
			b = new Bundle();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are cached per position in cacheView and bound once; convertView is ignored.
			View view = cacheView.get(position);
			Holder holder = null;
			if (view == null) {
				if (holder == null) {
					holder = new Holder();
					view = LayoutInflater.from(mActivity).inflate(R.layout.item_handpick, null);
					holder.ivHandPick = (ImageView) view.findViewById(R.id.ivHandPick);
					holder.tvHandPick = (TextView) view.findViewById(R.id.tvHandPick);
					holder.tvRemark = (TextView) view.findViewById(R.id.tvRemark);
				}
				holder.tvHandPick.setText(list.get(position).getLabel1());
				holder.tvRemark.setText(list.get(position).getLabel2());
				// Every "-s" is stripped from the file path before loading, so "b-s.png" becomes
				// "b.png".
				String url = list.get(position).getFilePath().replaceAll("-s", "");
				new SetImage(holder.ivHandPick, url);
				holder.ivHandPick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A click reads the item at the captured position and opens
						// PIC4LibraryActivity with its code under "Code".
						b.putInt("Code", list.get(position).getCode());
						UtilTool.startActivity(mActivity, PIC4LibraryActivity.class, b);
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
		TextView tvHandPick, tvRemark;
		ImageView ivHandPick, ivHeadPortrait;
	}

	/**
	 * Keeps the caller's map reference itself, so later changes the caller makes to it are visible
	 * here.
	 */
	public void setMapByPopupWindowData(Map<Integer, Integer> map) {
		picHandpickMaps = map;
	}

	@Override
	public void onDetach() {

		// Queued replies are removed before detaching so handleMessage does not call getResources
		// or touch the list on a detached fragment.
		mHandler.removeCallbacksAndMessages(null);
		super.onDetach();
	}

	/**
	 * Fades the view between alpha 0 and 0.5 over 300 ms and sets its visibility only once the
	 * fade ends: true fades in and leaves it VISIBLE, false fades out and sets it GONE.
	 */
	public void animationAlpha(final View view, final boolean visible) {
		AlphaAnimation alp;
		if (visible == true)
			alp = new AlphaAnimation(0.0f, 0.5f);
		else
			alp = new AlphaAnimation(0.5f, 0.0f);
		alp.setDuration(300);
		view.setAnimation(alp);
		alp.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (visible == true) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		});
	}
}
