/*
 * Shows a paged list of video entries for one menu code and opens a player screen when a thumbnail
 * is tapped. onCreate reads the "Code" extra into menuID, builds the views, then requestApi asks
 * HttpClient for page 1. Replies arrive on mHandler as VIDEO, which replaces the list, or
 * PULL_UP_LOAD, which appends to it; both update currentPage, TotalPage and pageSize from the
 * result. Pull-down repeats requestApi, while pull-up advances currentPage and either stops at the
 * last page or calls requestLoadMore. A thumbnail tap puts the file path in mBundle and starts the
 * player at once on wifi, or after a confirm dialog on other networks.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.bean.others.SearchCategory;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

// 视频
public class WorkBenchVideoActivity extends BaseActivity implements
		View.OnClickListener {
	private Context mContext;
	/**
	 * Both codes are passed to HttpClient and come back as msg.what, which is how mHandler tells
	 * an appended page from a replaced one.
	 */
	private static final int PULL_UP_LOAD = 0;// 上拉加载
	private static final int VIDEO = 1;// 视频
	private PullToRefreshLayout refreshLayout;
	private PullableListView mListView;
	/**
	 * Set by the first successful VIDEO reply; a PULL_UP_LOAD reply appends into it, so that reply
	 * must come after one.
	 */
	List<SearchCategory> videoAllDataList;// 视频集合
	private int mListViewFirstItem = 0;
	private int mScreenY = 0;
	MyAdapter adapter;
	TextView tvTitle;
	Bundle mBundle;
	HttpParse.SearchCategoryResult mSearchResult;
	/**
	 * currentPage and TotalPage are overwritten by every successful reply; totalPage is only a
	 * copy taken in onLoadMore.
	 */
	int currentPage = 1;
	int totalPage;
	int pageSize = 1;
	int TotalPage = 1;
	/**
	 * These filters are never changed in this class, so every request sends "0" for each.
	 */
	int category1 = 0, category2 = 0, category3 = 0;
	int menuID;
	List<String> items;
	
	ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(android.view.Window.FEATURE_ACTION_BAR_OVERLAY);  
        getActionBar().setBackgroundDrawable(new ColorDrawable(android.R.color.white));
		setContentView(R.layout.activity_pic_video);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		mContext = this;
		// setDisplayOptions(int) replaces all earlier flags, so only the custom view from
		// actionbar_pre_write is shown.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_pre_write);
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.video);
		mBundle = getIntent().getExtras();
		// The launching intent must carry extras; a missing "Code" key gives 0.
		menuID = mBundle.getInt("Code");
		// Must run before requestApi so refreshLayout and mListView exist when the reply arrives.
		findViewById();
		requestApi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void requestApi() {
		// Always asks for page 1 under VIDEO, so the reply replaces the list instead of adding to
		// it.
		HttpClient.HttpType(mHandler, VIDEO, ReqParam.searchCategory,
				String.valueOf(menuID), String.valueOf(category1),
				String.valueOf(category2), String.valueOf(category3),
				String.valueOf(1));
	}

	/**
	 * findViewById
	 */
	private void findViewById() {
		refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		refreshLayout.setOnRefreshListener(new MyListener());
		mListView = ((PullableListView) this.findViewById(R.id.content_view));
		// Enables the pull-up gesture that triggers MyListener.onLoadMore.
		mListView.setIsCanLoad(true);
		/**
		 * 设置滑动监听事件
		 */
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					break;
				default:
					break;
				}
			}

			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (mListView.getChildCount() > 0) {
					int[] location = new int[2];
					if (firstVisibleItem != mListViewFirstItem) {
						if (firstVisibleItem > mListViewFirstItem) {
						}
						mListViewFirstItem = firstVisibleItem;
						mScreenY = location[1];
					} else {
						if (mScreenY > location[1]) {

						} else if (mScreenY < location[1]) {
						}
						mScreenY = location[1];
					}
				}
			}
		});
	}

	/**
	 * handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case PULL_UP_LOAD:// 上拉加载更多
				// The load-more indicator is closed with status arg1 before the result is read,
				// whether or not it holds data.
				ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
				mSearchResult = (HttpParse.SearchCategoryResult) msg.obj;
				if (mSearchResult != null) {
					if (mSearchResult.ErrorCode == 0) {
						currentPage = mSearchResult.getCurrentPage();
						TotalPage = mSearchResult.getTotalPage();
						pageSize = mSearchResult.getPageSize();
						// New page items go onto the end of the current list, and the adapter is
						// given the whole list.
						videoAllDataList.addAll(mSearchResult.getItems());
						if (videoAllDataList != null) {
							if (adapter == null) {
								adapter = new MyAdapter(mContext,
										videoAllDataList);
								mListView.setAdapter(adapter);
							} else {
								adapter.updateListView(videoAllDataList); 
							}
						}
						else {
							UtilTool.toastShow(mContext,
									getString(R.string.load_all_finish));
						}
					} else {
						// A nonzero ErrorCode shows the server's message and leaves the list as it
						// was.
						UtilTool.toastShow(mContext,
								""
										+ ((HttpParse.SearchCategoryResult) msg.obj).ErrorMessage);
					}
				} else {

				}
				break;
			case VIDEO: {
				// The refresh indicator is closed before the result is read.
				ViewTool.refreshEnd(refreshLayout, msg.arg1);
				mSearchResult = (HttpParse.SearchCategoryResult) msg.obj;
				if (mSearchResult != null) {
					if (mSearchResult.ErrorCode == 0) {
						currentPage = mSearchResult.getCurrentPage();
						TotalPage = mSearchResult.getTotalPage();
						pageSize = mSearchResult.getPageSize();
						// Replaces the list with the fresh page; if getItems returns null, the
						// adapter keeps its old rows.
						videoAllDataList = mSearchResult.getItems();
						if (videoAllDataList != null) {
							if (adapter == null) {
								adapter = new MyAdapter(mContext,
										videoAllDataList);
								mListView.setAdapter(adapter);
							} else {
								adapter.updateListView(videoAllDataList);
							}
						}
					} else {
						UtilTool.toastShow(mContext,
								""
										+ ((HttpParse.SearchCategoryResult) msg.obj).ErrorMessage);
					}
				} else {

				}
			}
			}
		};
	};

	/**
	 * 刷新和加载的监听
	 */
	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			requestApi();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Queues an empty PULL_UP_LOAD message after 2 s; with a null obj the handler only
			// closes the indicator, using arg1 0.
			mHandler.sendEmptyMessageDelayed(PULL_UP_LOAD, 2000);
			// Example: after page 1 of 3, currentPage becomes 2, which is not above 3, so
			// requestLoadMore runs; after page 3 it becomes 4, which is above 3, so loading ends
			// with code 200 and a toast.
			currentPage++;
			totalPage = TotalPage;
			if (currentPage > totalPage) {
				ViewTool.loadMoreEnd(refreshLayout, 200);
				Toast.makeText(mContext, getString(R.string.load_all_finish), Toast.LENGTH_SHORT)
						.show();
			} else {
				requestLoadMore();
			}
		}
	}

	/**
	 * 加载更多
	 * 
	 */
	public void requestLoadMore() {
		// The post-increment sends the current value and then bumps it; the handler later resets
		// currentPage from the reply.
		HttpClient.HttpType(mHandler, PULL_UP_LOAD, ReqParam.searchCategory,
				String.valueOf(menuID), String.valueOf(category1),
				String.valueOf(category2), String.valueOf(category3),
				String.valueOf(currentPage++));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	class Holder {
		ImageView ivVideo;
		TextView tvContent, tvTitle;
	}

	class MyAdapter extends MyBaseAdapter<SearchCategory> {
		public MyAdapter(Context context, List<SearchCategory> list) {
			super(context, list);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are cached by position in cacheView and convertView is not used, so each
			// position is inflated and bound only once.
			View view = cacheView.get(position);
			Holder holder = null;
			if (view == null) {
				if (view == null) {
					holder = new Holder();
					view = View.inflate(mContext, R.layout.item_video, null);
					holder.ivVideo = (ImageView) view
							.findViewById(R.id.iv_video);
					holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
					holder.tvContent = (TextView) view
							.findViewById(R.id.tv_content);
				}
				new SetImage(holder.ivVideo,
						list.get(position).getVideoImage());
				holder.tvTitle.setText(list.get(position).getLabel1());
				holder.tvContent.setText(list.get(position).getRemark());
				// Rebuilt for each new row; it holds the single label offered by the non-wifi
				// dialog.
				items = new ArrayList<String>();
				items.add(UtilTool.getStringValue(mContext, R.string.view_menu_ok));
				/**
				 * 跳转播放视频页面
				 */
				holder.ivVideo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						String videoUrl = list.get(position).getFilePath();
						// Only these endings, matched case-sensitively, pass the path on; for
						// example ".MP4" stores null under "VideoSearch".
						if (videoUrl.endsWith(".mp4")
								|| videoUrl.endsWith(".3gp")
								|| videoUrl.endsWith(".mp3")) {
							mBundle.putString("VideoSearch", videoUrl);
						} else {
							mBundle.putString("VideoSearch", null);
						}
						/**
						 * 若不是wifi，弹框
						 */
						ConnectivityManager connectMgr = (ConnectivityManager) getApplication()
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						// With no active network this is null, and it is mapped to -1 so the
						// dialog path is taken.
						NetworkInfo info = connectMgr.getActiveNetworkInfo();
						// 没有可用网络时按非wifi处理
						switch (info != null ? info.getType() : -1) {
						case ConnectivityManager.TYPE_WIFI:
							UtilTool.startActivity(mContext,
									PIC4VideoActivity.class, mBundle);
							break;

						default:
							MyDialog.showMenu(
									mContext,
									"检测当前网络不是wifi，是否继续播放？",
									items,
									new MyDialog.MenuItemClickListener() {

										@Override
										public void confirm(int idx) {
											// Indexes -1 and -2 are ignored; any other index
											// selects a label from items.
											if (idx == -1 || idx == -2)
												return;
											String index = items.get(idx);
											switch (index) {
											// The player opens only when the chosen label exactly
											// equals this literal.
											case "确定":
												UtilTool.startActivity(
														mContext,
														PIC4VideoActivity.class,
														mBundle);
												break;
											default:
												break;
											}
										}
									});
							break;
						}
					}
				});
				// Later calls for this position return this cached view unchanged.
				cacheView.put(position, view);
			}
			return view;
		}
	}

}
