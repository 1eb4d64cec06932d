/*
 * Shows a paged, pull-to-refresh list of score entries for one score type and one calendar month,
 * picked with the year arrows and the month grid. Every load goes through requestData. It posts a
 * JSON body to the score-detail endpoint through HttpClient, and MyApiHandler receives the parsed
 * bean, stores it with the network status and calls updateUI. Before each request the flags
 * isRefersh, isLoadMore and isChangeYearOrMonth are set, and updateUI consumes them to decide
 * whether the adapter's list is cleared or appended to and which pull indicator to close.
 * mCreateDate, taken from the last received item, is the cursor for the next page.
 */
package com.selrador.mobile.activity.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.oa.OAListItemDetailActivity;
import com.selrador.mobile.adapter.MonthAdapter;
import com.selrador.mobile.adapter.ScoreDetailAdapter;
import com.selrador.mobile.bean.scoremanager.ScoreDetailBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.ViewTool;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshLayout mPullToRefreshLayout;
	private PullableListView mListView;
	private ScoreDetailAdapter adapter;
	private ScoreDetailBean scoreDetailBean;

	/**
	 * The page most recently received from the server, not the accumulated list shown by the
	 * adapter.
	 */
	private List<ScoreDetailBean.ScoreDetailItems> items;
	private boolean isRefersh;
	private boolean isLoadMore;
	/**
	 * Paging cursor: the CreateDate of the last item of the latest non-empty page, sent as
	 * FilterDate by nextPage.
	 */
	private String mCreateDate;
	/**
	 * Set when the year or month changes, so that the next result replaces the shown rows instead
	 * of being appended to them.
	 */
	private boolean isChangeYearOrMonth;
	/**
	 * The arg1 of the last response message, passed to ViewTool when a refresh or load-more
	 * indicator is ended.
	 */
	private int isNetworkStatus;
	private Context mContext;

	private int mCurrentYearNum;
	private int mCurrentMonth;
	private TextView mCurrentYear;
	private GridView mGridView;
	private MonthAdapter monthAdapter;
	private TextView mAllScore;
	/**
	 * Score type from the "id" extra, or -1 when absent; it is sent as IntegralType, and the
	 * values 1 and 2 pick the colour of the total.
	 */
	private int mFlag;

	private MyApiHandler mApiHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_detail);
		mContext=this;
		mFlag = getIntent().getIntExtra("id", -1);
		Calendar mCalendar = Calendar.getInstance();
		mCurrentYearNum = mCalendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, which matches the month grid's
		// position + 1 (the third month gives 2 + 1 = 3).
		mCurrentMonth = mCalendar.get(Calendar.MONTH) + 1;

		initViews();
		// The handler must exist before firstPage runs, because requestData hands it to HttpClient
		// as the callback.
		if (mApiHandler == null)
			mApiHandler = new MyApiHandler(this);
		firstPage();
	}

	/**
	 * Requests without a FilterDate, so the list restarts at the beginning of the selected month.
	 */
	private void firstPage() {
		requestData(null);

	}

	/**
	 * If no non-empty page has arrived yet, mCreateDate is null and this sends the same request as
	 * firstPage.
	 */
	private void nextPage() {
		requestData(mCreateDate);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		ImageButton mBack = (ImageButton) findViewById(R.id.imgBtn_back);
		mBack.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("积分明细");

		ImageView mFrontYear = (ImageView) findViewById(R.id.front_year);
		mFrontYear.setOnClickListener(this);

		ImageView mBehindYear = (ImageView) findViewById(R.id.behind_year);
		mBehindYear.setOnClickListener(this);
		

		mCurrentYear = (TextView) findViewById(R.id.current_year);
		changCurrentYearView();
		mGridView = (GridView) findViewById(R.id.month_grid);
		monthAdapter = new MonthAdapter(mContext, mCurrentMonth);
		mGridView.setAdapter(monthAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//position从0开始，所以要+1再与mCurrentMonth比较
				if (mCurrentMonth != position + 1) {
					// Tapping the month that is already selected does nothing; any other month
					// moves the highlight and reloads with the change flag set, so the old month's
					// rows are cleared.
					mCurrentMonth = position + 1;
					monthAdapter.setCurrentMonth(mCurrentMonth);
					monthAdapter.notifyDataSetChanged();
					isChangeYearOrMonth = true;
					firstPage();
				}
			}
		});
		
		mAllScore = (TextView) findViewById(R.id.all_score);

		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mPullToRefreshLayout
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh(
							PullToRefreshLayout pullToRefreshLayout) {
						// Tells updateUI to clear the existing rows and to close the refresh
						// indicator when the result arrives.
						isRefersh = true;
						firstPage();

					}

					@Override
					public void onLoadMore(
							PullToRefreshLayout pullToRefreshLayout) {
						// Tells updateUI to append the result and to close the load-more
						// indicator.
						isLoadMore = true;
						nextPage();
					}
				});
		mListView = (PullableListView) findViewById(R.id.content_view);
		setOnItemClickListener();
	}

	private void setOnItemClickListener() {
		if (mListView != null) {
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (adapter != null) {
						List<ScoreDetailBean.ScoreDetailItems> items = adapter.getItems();
						// The row is looked up in the adapter's own list, which holds every page
						// loaded so far, not only the last one.
						ScoreDetailBean.ScoreDetailItems scoreDetailItems = items.get(position);
						int optType = scoreDetailItems.OptType;
						if (optType == 1 || optType == 2 || optType == 4) {// 跳转到审批流程
							Intent intent = new Intent(mContext,
									OAListItemDetailActivity.class);
							// The DocEntry is put as a long extra, together with the entry's
							// OrderType.
							intent.putExtra("docEntry",
									(long) scoreDetailItems.DocEntry);
							intent.putExtra("orderType",
									scoreDetailItems.OrderType);
							startActivity(intent);
						} else if (optType == 9) {//9 手动调节积分
							// OrderType 0 opens AddScoreActivity with id 3, and OrderType 1 opens
							// HandAddScoreActivity with flag 3. Other order types, and OptType
							// values other than 1, 2, 4 and 9, do nothing on tap.
							int orderType = scoreDetailItems.OrderType;
							if (orderType == 0) {
								Intent intent = new Intent(mContext,
										AddScoreActivity.class);
								intent.putExtra("id", 3);
								intent.putExtra("DocEntry",
										scoreDetailItems.DocEntry);
								startActivity(intent);
							} else if (orderType == 1) {
								Intent intent = new Intent(mContext,
										HandAddScoreActivity.class);
								intent.putExtra("TO_HAND_ADD_SCORE_FLAG", 3);
								intent.putExtra("TO_HAND_ADD_SCORE_DOCENTRY",
										scoreDetailItems.DocEntry);
								startActivity(intent);
							}
						}
					}
				}
			});
		}

	}

	private void changCurrentYearView() {
		mCurrentYear.setText(mCurrentYearNum + "年");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtn_back:
			finish();
			break;
		// The arrows move the year by one with no bound. The selected month is kept, and the list
		// reloads from its first page.
		case R.id.front_year:
			mCurrentYearNum--;
			changCurrentYearView();
			isChangeYearOrMonth = true;
			firstPage();
			break;
		case R.id.behind_year:
			mCurrentYearNum++;
			changCurrentYearView();
			isChangeYearOrMonth = true;
			firstPage();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a body with IntegralType, an optional FilterDate (left out when null or empty), and a
	 * StartDate and EndDate from DateFormatUtil for the selected year and month. A JSONException
	 * is only printed, and the request is still sent with the fields already put. The what value 0
	 * is the case the handler processes.
	 */
	private void requestData(String filterDate) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("IntegralType", mFlag);
			if (!TextUtils.isEmpty(filterDate))
				jsonObject.put("FilterDate", filterDate);
			jsonObject.put("StartDate", DateFormatUtil.getFirstDayOfMonthByUTC(mCurrentYearNum,mCurrentMonth));
			jsonObject.put("EndDate",DateFormatUtil.getLastDayOfMonthByUTC(mCurrentYearNum,mCurrentMonth));
			 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.HttpType(mApiHandler, 0,
				ReqParam.scoreDetail, jsonObject.toString());
	}

	private void updateUI() {
		if (scoreDetailBean != null) {
			int readOver = scoreDetailBean.ReadOver;
			// A ReadOver of 0 means more pages can be loaded; any other value turns load-more off.
			if (readOver == 0) {
				mListView.setIsCanLoad(true);
			} else {
				mListView.setIsCanLoad(false);
			}

			// Load-more is closed before the emptiness check, so an empty next page still ends its
			// indicator.
			if (isLoadMore) {
				changePullStatus();
				isLoadMore = false;
			}
			mAllScore.setText(scoreDetailBean.IntegralQty);
			if(mFlag==1){
				mAllScore.setTextColor(getResources().getColor(R.color.cash_score));
			}else if(mFlag==2){
				mAllScore.setTextColor(getResources().getColor(R.color.honor_score));
			}
			items = scoreDetailBean.Items;
			// On an empty page mCreateDate is left unchanged. The shown rows are cleared only for
			// a year or month change; an empty refresh keeps the old rows.
			if (items.size() < 1) {
				if (isRefersh) {
					changePullStatus();
					isRefersh = false;

				}
				if (isChangeYearOrMonth) {
					if (adapter != null) {
						adapter.getItems().clear();
						adapter.notifyDataSetChanged();
					}
					isChangeYearOrMonth = false;
				}
			} else {
				mCreateDate = items.get(items.size() - 1).CreateDate;
				// The adapter is read back from the list view, so the list's own adapter decides
				// whether one has to be created.
				adapter = (ScoreDetailAdapter) mListView.getAdapter();
				if (adapter == null) {
					// On the first non-empty result the adapter is built from this page's list.
					// Refresh and month flags are reset on this path as well.
					adapter = new ScoreDetailAdapter(mContext, items, mFlag);
					mListView.setAdapter(adapter);
					if (isRefersh) {
						changePullStatus();
						isRefersh = false;
					}
					isChangeYearOrMonth = false;
				} else {
					// A refresh or a year/month change clears before appending, and a plain
					// load-more only appends. For example, 10 rows plus a load-more of 10 gives 20
					// rows, while a refresh returning 10 gives 10.
					if (isRefersh) {
						adapter.getItems().clear();
						changePullStatus();
						isRefersh = false;

					}
					if(isChangeYearOrMonth){
						adapter.getItems().clear();
						isChangeYearOrMonth = false;
					}
					adapter.addItems(items);
					adapter.notifyDataSetChanged();// 数据改变更新
				}
			}
		}

	}

	/**
	 * Which indicator is closed depends on the flags still being set, so callers reset a flag only
	 * after calling this.
	 */
	private void changePullStatus() {
		if (isRefersh) {
			ViewTool.refreshEnd(mPullToRefreshLayout, isNetworkStatus);
		}
		if (isLoadMore)
			ViewTool.loadMoreEnd(mPullToRefreshLayout, isNetworkStatus);
	}

	/**
	 * Receives HttpClient results on this handler's thread and drops them once the weakly held
	 * activity has been collected.
	 */
	private class MyApiHandler extends Handler {
		private final WeakReference<ScoreDetailActivity> weakReference;

		private MyApiHandler(ScoreDetailActivity scoreDetail) {
			weakReference = new WeakReference<ScoreDetailActivity>(scoreDetail);
		}

		@Override
		public void handleMessage(Message msg) {
			ScoreDetailActivity mActivity = weakReference.get();
			if (mActivity != null) {
				switch (msg.what) {
				case 0:
					// Messages with a null obj are ignored entirely, so no indicator is closed for
					// them.
					if (msg.obj != null) {
						scoreDetailBean = (ScoreDetailBean) msg.obj;
						isNetworkStatus = msg.arg1;
						updateUI();
					}
					break;
				default:
					break;
				}
			}
		};
	}
}
