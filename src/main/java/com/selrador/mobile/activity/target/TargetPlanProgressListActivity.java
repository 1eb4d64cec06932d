/*
 * Shows a month-by-month list of target plan tasks: dataParam holds the year, month, ID, filter
 * and paging date, and getData serializes it to JSON and posts it with the handler as the reply
 * target. The handler's case 0 stores or appends the grouped TargetProgressResult. PlanAdapter
 * then flattens the groups into Items for the pull-to-refresh list. The month grid, the year
 * arrows and the filter pop menu each change dataParam and go through clearDataAndGetData. That
 * method empties the list before refetching, while pull-down resets the paging date and pull-up
 * pages from the last group's TaskDate.
 */
package com.selrador.mobile.activity.target;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.bean.target.TargetProgressMainBean;
import com.selrador.mobile.bean.target.TargetProgressResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.frame.widget.target.targetchart.ColorfulRingProgressView;
import com.selrador.mobile.widget.targetview.TargetUserCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 目标列表
 * 
 */
public class TargetPlanProgressListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private PopMenu popMenuView;
	private AnimationManagers animationManagers;
	private ImageView img_arrows;

	/**
	 * The month cell drawn as selected; the grid click handler resets its text colour before
	 * moving the selection.
	 */
	private View selectView;
	private PullableListView listView;
	private PullToRefreshLayout refreshLayout;
	private PlanAdapter planAdapter;
	private MonthAdapter adapter;
	private TextView yearTitle;
	private GridView month_grid;
	private Context context;
	private PostParam dataParam;
	/**
	 * mCurYear is the year at creation and is the target of currentYear; MCurMonth is 1-based.
	 */
	private int mCurYear, MCurMonth;
	/**
	 * Filter1 values in the same order as titleSelects, so index i of one matches index i of the
	 * other.
	 */
	private int[] dataTypes;
	private String[] titleSelects;
	private Resources res;
	private Handler handler;
	/**
	 * Grouped server result; refresh replaces it, load-more appends its Items, and
	 * clearDataAndGetData sets it to null.
	 */
	private TargetProgressResult targetPlanResult;
	private Calendar mCalendar;
	/**
	 * Flat row list rebuilt from targetPlanResult on every PlanAdapter.notifyDataSetChanged.
	 */
	private List<TargetProgressBean> Items;
	/**
	 * True only while a load-more request is pending, so the handler appends instead of replacing.
	 */
	private boolean refreshType;
	private SpdTextView tv_title;

	/**
	 * Extra keys; initCalendarData reads "ID" and "FILTER1" as literals of the same value.
	 */
	public static final String ID = "ID";
	public static final String FILTER1 = "FILTER1";
	public static final String STARTDATE = "STARTDATE";
	public static final String ENDDATE = "ENDDATE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.target_plan_activity);
		dataTypes = new int[]{0, 1, 2};
		titleSelects = new String[]{getString(R.string.target_filter_all), getString(R.string.target_filter_subordinate), getString(R.string.target_filter_me)};
		res = getResources();
		// initView must run first: initCalendarData writes to yearTitle and sends through handler,
		// both created there, and changeTitle needs Filter1 from the intent.
		initView();
		initCalendarData();
		changeTitle();
		getData();
	}

	private void getData() {
		try {
			String params = UtilTool.getGsonInstance().toJson(dataParam);
			// The reply is handled as message 0 in the handler, which casts msg.obj to
			// TargetProgressResult.
			HttpClient.HttpType(handler, 0, ReqParam.planTaskList, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 重建月份表格，稍后选中当前月份
	public void changeSelect(int index) {
		// index is ignored. A fresh adapter rebuilds all twelve cells, and message 5, half a
		// second later, highlights cell dataParam.month - 1 once the grid has laid out.
		adapter = new MonthAdapter();
		month_grid.setAdapter(adapter);
		handler.sendEmptyMessageDelayed(5, 500);
	}

	private void initCalendarData() {
		dataParam = new PostParam();
		mCalendar = Calendar.getInstance();
		mCurYear = mCalendar.get(Calendar.YEAR);
		yearTitle.setText(mCurYear + "年");
		// Calendar.MONTH is 0-based, so March gives 2 and month becomes 3; the date helpers below
		// get month - 1 back, i.e. 2.
		MCurMonth = mCalendar.get(Calendar.MONTH) + 1;
		dataParam.year = mCurYear;
		dataParam.month = MCurMonth;
		changeSelect(MCurMonth);

		Intent intent = getIntent();
		try {
			// A missing or non-numeric extra throws here, leaving the remaining fields (Filter1,
			// StartDate, EndDate) at their defaults.
			dataParam.ID = Integer.valueOf(intent.getStringExtra("ID"));
			dataParam.Filter1 = Integer.valueOf(intent.getStringExtra("FILTER1"));
			dataParam.StartDate = DateFormatUtil.getFirstDayOfMonth(dataParam.year, dataParam.month - 1);
			dataParam.EndDate = DateFormatUtil.getLastDayOfMonth(dataParam.year, dataParam.month - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		planAdapter = new PlanAdapter();
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// 设置下拉刷新和上拉加载更多的监听
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) { // 刷新监听
				refreshType = false;
				// Pull-down restarts from the fixed initial FilterDate, and refreshType false
				// makes the handler replace the whole result.
				dataParam.FilterDate = "0001-01-01T00:00:00+08:00";
				getData();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {// 获取更多监听
				// ReadOver == 1 means nothing more to fetch, so message 1 only closes the footer
				// and shows a toast.
				if (targetPlanResult != null && targetPlanResult.ReadOver == 1) {
					handler.sendEmptyMessage(1);
				} else {
					refreshType = true;
					if (targetPlanResult != null && targetPlanResult.Items != null && targetPlanResult.Items.size() > 0) {
						// Paging key is the TaskDate of the last group received so far.
						dataParam.FilterDate = targetPlanResult.Items.get(targetPlanResult.Items.size() - 1).TaskDate;
					}
					getData();
				}
			}
		});
		listView = (PullableListView) findViewById(R.id.content_view);
		listView.setIsCanLoad(true);
		listView.setAdapter(planAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Clicks are ignored while the list is empty; the row's Code is passed on as a
				// string under "task_code".
				if (Items != null && Items.size() - 1 >= 0) {
					TargetProgressBean bean = Items.get(position);
					if (bean != null) {
						Intent intent = new Intent(context, TargetPlanDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("task_code", String.valueOf(bean.Code));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
		});
		yearTitle = (TextView) findViewById(R.id.yearTitle);
		month_grid = (GridView) findViewById(R.id.month_grid);
		month_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Grey out the previously highlighted cell, then mark the tapped one in white; i
				// is 0-based, so the fifth cell sets month 5.
				if (selectView == null) {
					selectView = view;
				} else {
					TextView tv = (TextView) selectView.findViewById(R.id.tv);
					tv.setTextColor(res.getColor(R.color.wifi_sigin_color));
					selectView.setSelected(false);
					selectView = view;
				}
				view.setSelected(true);
				TextView tv = (TextView) view.findViewById(R.id.tv);
				tv.setTextColor(Color.WHITE);
				dataParam.month = i + 1;
				clearDataAndGetData();
			}
		});


		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		tv_title.setOnClickListener(this);
		animationManagers = new AnimationManagers();

		popMenuView = new PopMenu(context, Arrays.asList(titleSelects));
		popMenuView.setOnItemClickListener(this);
		popMenuView.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Plays the arrow animation backwards, undoing the start in onClick.
				animationManagers.reverse();
			}
		});
		img_arrows = (ImageView) findViewById(R.id.img_arrows);
		img_arrows.setVisibility(View.VISIBLE);

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0: // 请求任务结果
						// arg1 is passed on to ViewTool so the matching footer or header indicator
						// is closed.
						if (refreshType) ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
						else ViewTool.refreshEnd(refreshLayout, msg.arg1);
						TargetProgressResult tempResult = (TargetProgressResult) msg.obj;
						if (refreshType) {
							refreshType = false;
							// Load-more merges into the existing result; ReadOver is only updated
							// when the page carries a non-null Items list.
							if (targetPlanResult != null) {
								if (tempResult != null && tempResult.Items != null) {
									targetPlanResult.ReadOver = tempResult.ReadOver;	// 是否读取完成
									if (targetPlanResult.Items != null) {
										targetPlanResult.Items.addAll(tempResult.Items);
									}
								}
							} else {
								targetPlanResult = tempResult;
							}
						} else {
							targetPlanResult = tempResult;
						}
						planAdapter.notifyDataSetChanged();
						break;
					case 1:
						ViewTool.loadMoreEnd(refreshLayout, 200);
						UtilTool.toastShow(context, getString(R.string.load_all_finish));
						break;
					case 5:
						// Only highlight when the cell for the month already exists among the
						// grid's children.
						if (month_grid.getChildCount() > dataParam.month - 1) {
							View view = month_grid.getChildAt(dataParam.month - 1);
							if (view != null) {
								selectView = view;
								selectView.setSelected(true);
								((TextView) selectView.findViewById(R.id.tv)).setTextColor(Color.WHITE);
							}
						}
						break;
				}
				super.handleMessage(msg);
			}
		};

	}

	private void changeTitle() {
		for (int i = 0; i < dataTypes.length; i++) {
			// Example: Filter1 2 matches dataTypes[2], giving the target_plan label followed by
			// "-" and titleSelects[2]; with no match the title is left as it is.
			if (dataTypes[i] == dataParam.Filter1) {
				tv_title.setText(getString(R.string.target_plan) + "-" + titleSelects[i]);
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		// Runs after onCreate too, so on first start the list is requested from both; each resume
		// refetches from the first page.
		dataParam.FilterDate = "0001-01-01T00:00:00+08:00";
		getData();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_title:
				popMenuView.showAsDropDown(v);
				animationManagers.start(img_arrows);
				break;
		}
	}

	/**
	 * 适配器
	 */
	class PlanAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			return Items == null ? 0 : Items.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public void notifyDataSetChanged() {
			// 组织要显示的列表数据
			Items = new ArrayList<>();
			if (targetPlanResult != null) {
				List<TargetProgressMainBean> notItems = targetPlanResult.Items;
				if (notItems != null && notItems.size() > 0) {
					for (int i = 0; i < notItems.size(); i++) {
						TargetProgressMainBean notFinishListItem = notItems.get(i);
						if (notFinishListItem != null) {
							List<TargetProgressBean> notFinishListItems = notFinishListItem.Items;
							if (notFinishListItems != null && notFinishListItems.size() > 0) {
								Items.addAll(notFinishListItems);
								for (int j = 0; j < notFinishListItems.size(); j++) {
									notFinishListItems.get(j).taskDate = notFinishListItem.TaskDate;
								}
							}
						}
					}
				}
			}

			super.notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup viewGroup) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(R.layout.target_plan_list_item, null);
				holder.dateTime = (TextView) convertView.findViewById(R.id.dateTime);
				holder.dateTimeMonth = (TextView) convertView.findViewById(R.id.dateTimeMonth);
				holder.headCardView = (TargetUserCardView) convertView.findViewById(R.id.goal_head_card);
				holder.line = convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// The date text comes from StartDate split into two parts: index 0 for dateTimeMonth,
			// index 1 for dateTime. Either label is hidden when its part is empty.
			TargetProgressBean data = Items.get(position);

			holder.headCardView.setData(data);

			if (TextUtils.isEmpty(data.taskDate)) {
				holder.dateTime.setVisibility(View.INVISIBLE);
				holder.dateTimeMonth.setVisibility(View.INVISIBLE);
			} else {
				holder.dateTime.setVisibility(View.VISIBLE);
				holder.dateTimeMonth.setVisibility(View.VISIBLE);
				String[] dateTime = DateFormatUtil.UTC_HILO(data.StartDate);
				if (!TextUtils.isEmpty(dateTime[0])) {
					holder.dateTimeMonth.setText(dateTime[0]);
				} else {
					holder.dateTimeMonth.setVisibility(View.INVISIBLE);
				}
				if (!TextUtils.isEmpty(dateTime[1])) {
					holder.dateTime.setText(dateTime[1]);
				} else {
					holder.dateTime.setVisibility(View.INVISIBLE);
				}
			}

			//和上一项日期相同则隐藏
			if (position > 0) {
				if (Items.get(position - 1).taskDate != null && Items.get(position - 1).taskDate.equals(data.taskDate)) {
					holder.dateTime.setVisibility(View.INVISIBLE);
					holder.dateTimeMonth.setVisibility(View.INVISIBLE);
				}
			}

			holder.dateTimeMonth.setVisibility(View.INVISIBLE); // 隐藏月份显示
			// The separator is indented 50dp when the next row shares this date and flush
			// otherwise. The last row keeps the margin its view already had.
			if ((Items.size() - 1) > position) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
				if (Items.get(position + 1).taskDate != null && Items.get(position + 1).taskDate.equals(data.taskDate)) {
					params.leftMargin = UtilTool.dip2px(context, 50);
				} else {
					params.leftMargin = UtilTool.dip2px(context, 0);
				}
			}
			return convertView;
		}

		/**
		 * Only dateTime, dateTimeMonth, line and headCardView are looked up and filled by getView.
		 */
		class Holder {
			ImageView news_item_icon, target_status, target_has_plan;

			TextView tv1;
			TextView tv2;
			TextView percent;
			TextView dateTime;
			TextView dateTimeMonth;
			TextView tv3;
			TextView tv4;
			TextView news_item_left_name; // 负责人

			TextView task_remark;
			ColorfulRingProgressView progress;
			View line;
			TargetUserCardView headCardView;
		}
	}

	/**
	 * 月份适配器
	 */
	class MonthAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			return 12;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup viewGroup) {
			View tempView = LayoutInflater.from(context).inflate(R.layout.month_item, null);
			selectView = tempView;
			TextView tv = (TextView) selectView.findViewById(R.id.tv);
			tv.setTextColor(res.getColor(R.color.wifi_sigin_color));
			selectView.setSelected(true);
			TextView textView = (TextView) tempView.findViewById(R.id.tv);
			textView.setText((position + 1) + "月");
			return tempView;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	//项目年份选择
	public void currentYear(View view) {
		// Jumps back to the starting year and keeps the current month.
		dataParam.year = mCurYear;
		yearTitle.setText(mCurYear + "年");
		clearDataAndGetData();
	}

	//清空数据,开始获取数据
	private void clearDataAndGetData() {
		//选择条件后把数据清空
		targetPlanResult = null;
		// Notifying with a null result empties Items at once, so stale rows are not shown while
		// the new request runs.
		planAdapter.notifyDataSetChanged();
		// Start and end dates are rebuilt from year and month with the same 0-based month shift as
		// in initCalendarData.
		dataParam.StartDate = DateFormatUtil.getFirstDayOfMonth(dataParam.year, dataParam.month - 1);
		dataParam.EndDate = DateFormatUtil.getLastDayOfMonth(dataParam.year, dataParam.month - 1);
		dataParam.FilterDate = "0001-01-01T00:00:00+08:00";
		getData();
	}

	public void page(View view) {
		// pageLeft and pageRight move the year by one; any other id refetches the same year.
		switch (view.getId()) {
			case R.id.pageLeft:
				dataParam.year--;
				break;
			case R.id.pageRight:
				dataParam.year++;
				break;
		}
		yearTitle.setText(dataParam.year + "年");
		clearDataAndGetData();
	}

	public void back(View view) {
		finish();
	}


	/**
	 * Gson writes every field under its own name, year and month included; null strings are left
	 * out under Gson's default settings.
	 */
	class PostParam {
		public int ID;
		public int Filter1;
		public String StartDate;
		public String EndDate;
		public String FilterDate;
		public int year;
		public int month;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			popMenuView.dismiss();
			// The menu position indexes dataTypes, so rows must stay in the order of titleSelects.
			dataParam.Filter1 = dataTypes[position];
			changeTitle();
			clearDataAndGetData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
