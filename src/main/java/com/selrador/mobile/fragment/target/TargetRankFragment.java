/*
 * Shows a ranking list whose request object, postBean, is built from the chosen period, range
 * filter and tab, then handed to the list view on the current ViewPager page. onCreate reads
 * today's date and the stored filters. onCreateView then builds the title bar, the pages and a
 * period picker chosen by activityIndex: a day calendar, a month grid, a quarter grid, or nothing
 * for the to-date ranking. Pickers, year arrows, tab changes, range choices and department results
 * update the date fields or filters and then call setListViewData; date changes first run
 * setPostDate to turn the fields into start and end dates. The range filter and sort type are
 * stored in IniFile, and choosing a new sort type asks the activity to replace this fragment,
 * which rebuilds itself from the stored values.
 */
package com.selrador.mobile.fragment.target;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.activity.target.TargetRankingActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.target.TargetRankingPostBean;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.PopMenu;
import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.signcalendar.CollapseCalendarView;
import com.quadatra.widget.signcalendar.manager.CalendarManager;
import com.quadatra.widget.signcalendar.manager.Formatter;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.TargetRankListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;

public class TargetRankFragment extends Fragment implements View.OnClickListener, CollapseCalendarView.OnDateSelect {
	/**
	 * IniFile keys; the value saved under the rank-type key by the sort menu is read back by
	 * getBundleData and initTitle of the next fragment.
	 */
	public static final String FILTER_DATA_RANK_TYPE = "goalpkfragment_filter_rank_type";// 排序类型 如按日、月、季
	private static final String FILTER_DATA_RANGE_TYPE = "goalpkfragment_filter_range_type";// 排行类型
	public static final String FILTER_DATA_DEPTSAVEDLIST = "goalpkfragment_filter_deptSavedList";// 选中的部门转化成json
	/**
	 * Request code matched in onActivityResult to recognise the department picker's result.
	 */
	private static final int RESULT_SELECT_DEPT = 101;

	private View rootView;
	/**
	 * One of the SORT_ constants; chooses which picker onCreateView builds and which delayed
	 * highlight onResume posts.
	 */
	private int activityIndex;
	private ViewPager viewPager;
	private TabBandViewPagerScrollView tabScroll;
	/**
	 * Supplies the ranking ID and CalcType read in getBundleData; may be null.
	 */
	private Bundle dataBundle;
	private Context context;
	private TargetRankingActivity activity;
	private MyPagerAdapter pagerAdapter;
	private List<TargetRankListView> views;
	private String title = "排行榜";
	/**
	 * Tab labels; with CalcType 1 or 3 one page is built per entry, so this length sets the page
	 * count.
	 */
	private String[] tabTexts = { "按完成量", "按百分比" };
	private String[] titleStr = { "全公司", "按部门", "直接下属" };
	/**
	 * Sort menu rows in display order; showSortWindow maps rows 0..3 to SORT_DATE, SORT_MONTH,
	 * SORT_QUARTER and SORT_TODAY, and initTitle maps the stored type back to a row's text.
	 */
	private String[] sortTexts = { "按日", "按月", "按季", "截至今日" };
	private TextView tv_title;
	private PopMenu popFilter;
	private ImageButton back;
	private Button btn_right;
	private AnimationManagers animationManagers;
	private ImageView arrow;

	/**
	 * Values of activityIndex and the stored rank type; the switches in this class have cases for
	 * 0, 2, 3 and 5 only, so SORT_YEAR and SORT_WEEK match none of them.
	 */
	public static final int SORT_TODAY = 0;
	public static final int SORT_YEAR = 1;
	public static final int SORT_QUARTER = 2;
	public static final int SORT_MONTH = 3;
	public static final int SORT_WEEK = 4;
	public static final int SORT_DATE = 5;

	/**
	 * Copied from the bundle's CalcType; 1 and 3 give two tabbed pages, 2 gives a single page with
	 * Filter2 fixed at 1, and any other value builds no pages.
	 */
	private int mCalcType;
	private PopupWindow popupWindow;
	private CollapseCalendarView mCalendarView;
	private CalendarManager manager;
	private Calendar mCalendar;// 日历类
	/**
	 * mCurYear, mCurMonth (1-based), mCurDate and mQuarter (0-based) start at today in
	 * initCalendar, are changed by the pickers and arrows, and are read by setPostDate.
	 */
	private int mCurYear; // 当前年份
	private int mCurMonth;// 当前月份
	private int mCurDate; // 当前日
	private int mQuarter;// 当前季
	private LinearLayout ll_calender_month;
	private GridView month_grid;
	private MonthAdapter monthAdapter;
	/**
	 * The highlighted cell in the month or quarter grid; click handlers use it to restore the
	 * previous cell's colour and selection before marking the new one.
	 */
	private View monthSelectView;
	private TextView yearTitle;
	/**
	 * Request state shared by every handler, created in getBundleData; setListViewData hands it to
	 * the current page.
	 */
	private TargetRankingPostBean postBean;
	/**
	 * Runs delayed work on the thread that created the fragment: what 0 and 1 highlight the
	 * current month or quarter once the grid has laid out its cells, and what 2 applies a page
	 * change.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 选择当前月份
				setMonthSelected();
				break;
			case 1:
				// 选择当前季
				setQuarterSelected();
				break;
			case 2:
				// With CalcType 2 there is one page and Filter2 stays at the 1 set in
				// initViewPager; otherwise the page index becomes Filter2, so the second tab gives
				// 1.
				if (mCalcType != 2) {
					postBean.Filter2 = msg.arg1;
				}
				// Filter3 is reset on every page change before the newly shown page receives the
				// bean.
				postBean.Filter3 = 0;
				setListViewData();
				break;
			}
			return false;
		}
	});

	private String[] quarterTexts = { "第一季度", "第二季度", "第三季度", "第四季度" };

	/**
	 * State is set on fields and also kept in the arguments, so a recreated fragment restores it.
	 * Without a dataBundle, postBean keeps its defaults and mCalcType stays 0.
	 */
	public static TargetRankFragment getInstance(TargetRankingActivity activity, Context context, int activityIndex,
			Bundle dataBundle) {
		TargetRankFragment fragment = new TargetRankFragment();
		fragment.context = context;
		fragment.activity = activity;
		fragment.dataBundle = dataBundle;
		fragment.activityIndex = activityIndex;
		// The arguments keep activityIndex and dataBundle; activity and context live only in
		// fields, so onCreate falls back to getActivity() when they are null.
		Bundle args = new Bundle();
		args.putInt("activityIndex", activityIndex);
		args.putBundle("dataBundle", dataBundle);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			activityIndex = args.getInt("activityIndex");
			dataBundle = args.getBundle("dataBundle");
		}
		if (activity == null) {
			activity = (TargetRankingActivity) getActivity();
		}
		if (context == null) {
			context = getActivity();
		}
		// initCalendar must run first, because getBundleData calls setPostDate, which reads the
		// date fields that initCalendar sets.
		initCalendar();
		getBundleData();
	}

	@Override
	public void onResume() {
		// Re-posts the delayed highlight on every resume; together with the post in
		// initMonthCalendarView or initQuarterView, the first display runs it twice.
		if (activityIndex == SORT_MONTH) {
			handler.sendEmptyMessageDelayed(0, 800L);
		} else if (activityIndex == SORT_QUARTER) {
			handler.sendEmptyMessageDelayed(1, 800L);
		}
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_goal_pk, container, false);
		// initTitle and initViewPager must come before the pickers, since the pickers call
		// setListViewData, which reads views and viewPager.
		initTitle();
		initViewPager();
		switch (activityIndex) {
		// To-date has no picker, so the bean is filled and sent at once; the day calendar sends it
		// from its setup, and the month and quarter grids send it from the delayed handler.
		case SORT_TODAY:
			setPostDate();
			setListViewData();
			break;
		case SORT_QUARTER:
			initQuarterView();
			break;
		case SORT_MONTH:
			initMonthCalendarView();
			break;
		case SORT_DATE:
			initDateCalendarView();
			break;
		}
		return rootView;
	}

	private void getBundleData() {
		postBean = new TargetRankingPostBean();
		if (dataBundle != null) {
			postBean.ID = dataBundle.getString("ID");
			mCalcType = dataBundle.getInt("CalcType");
			// RankType comes from the stored setting rather than from activityIndex, and it must
			// be set before setPostDate because that method switches on it.
			postBean.RankType = IniFile.getInt(FILTER_DATA_RANK_TYPE, 0);
			setPostDate();
			postBean.Filter1 = IniFile.getInt(FILTER_DATA_RANGE_TYPE, 0);
			postBean.Filter2 = 0;
			postBean.Filter3 = 0;
			// Range 1 reloads the department names that onActivityResult saved as a JSON array of
			// strings; a parse failure is only printed, and Filter4 is left unset.
			if (postBean.Filter1 == 1) {
				String temp = IniFile.getString(FILTER_DATA_DEPTSAVEDLIST, "");
				try {
					JSONArray jsonArray = new JSONArray(temp);
					postBean.Filter4 = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						postBean.Filter4[i] = (String) jsonArray.get(i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 设置头
	private void initTitle() {
		back = (ImageButton) rootView.findViewById(R.id.back);
		back.setOnClickListener(this);
		btn_right = (Button) rootView.findViewById(R.id.btn_right);
		// The button shows the stored rank type's menu text, e.g. SORT_MONTH (3) shows
		// sortTexts[1]; a type without a case leaves the layout's text unchanged.
		int index = IniFile.getInt(FILTER_DATA_RANK_TYPE, 0);
		switch (index) {
		case SORT_TODAY:
			btn_right.setText(sortTexts[3]);
			break;
		case SORT_QUARTER:
			btn_right.setText(sortTexts[2]);
			break;
		case SORT_MONTH:
			btn_right.setText(sortTexts[1]);
			break;
		case SORT_DATE:
			btn_right.setText(sortTexts[0]);
			break;
		}
		btn_right.setOnClickListener(this);
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		// The stored range index is used directly into titleStr, so it is expected to be 0, 1 or
		// 2.
		tv_title.setText(title + "-" + titleStr[IniFile.getInt(FILTER_DATA_RANGE_TYPE, 0)]);
		tv_title.setOnClickListener(this);
		arrow = (ImageView) rootView.findViewById(R.id.iv_down_arrows);
		// The arrow animation is started when the title is tapped and reversed by the filter
		// menu's dismiss listener.
		animationManagers = new AnimationManagers();
		initFilterWindow();
	}

	private void initFilterWindow() {
		popFilter = new PopMenu(getActivity(), Arrays.asList(titleStr));
		popFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popFilter.dismiss();
				// Choices 0 and 2 refresh immediately; choice 1 stores Filter1 first but refreshes
				// only when the picker returns to onActivityResult.
				if (position >= 0) {
					tv_title.setText(title + "-" + titleStr[position]);
					IniFile.putInt(FILTER_DATA_RANGE_TYPE, position).commit();
					postBean.Filter1 = position;
					switch (position) {
					case 0:
						setListViewData();
						break;
					case 1:
						// Opens the shared selection screen; the result object travels under
						// callback_result and is read back under the same key in onActivityResult.
						Intent intent = new Intent(context, CommonSelectUserActivity.class);
						Bundle bundle = new Bundle();
						CommonSelectedResult deptResult = new CommonSelectedResult();
						deptResult.isSingleSelect = new boolean[] { false };

						bundle.putSerializable("callback_result", deptResult);
						int[] ids = new int[] { 2 };
						bundle.putIntArray("id", ids);
						bundle.putString("title", getActivity().getString(R.string.please_select_dept));
						intent.putExtras(bundle);
						startActivityForResult(intent, RESULT_SELECT_DEPT);
						break;
					case 2:
						setListViewData();
						break;
					}
				}
			}
		});
		popFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				animationManagers.reverse();
			}
		});
	}

	private void showSortWindow() {
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_dialog, null);
		final ListView listView = (ListView) layout.findViewById(R.id.lv_dialog);
		listView.setAdapter(new MenuAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row stores its rank type and asks the activity to swap in a fragment for
				// it; the new fragment reads the stored type in getBundleData and initTitle.
				switch (position) {
				case 0:
					activity.replace(SORT_DATE);
					IniFile.putInt(FILTER_DATA_RANK_TYPE, SORT_DATE).commit();
					break;
				case 1:
					activity.replace(SORT_MONTH);
					IniFile.putInt(FILTER_DATA_RANK_TYPE, SORT_MONTH).commit();
					break;
				case 2:
					activity.replace(SORT_QUARTER);
					IniFile.putInt(FILTER_DATA_RANK_TYPE, SORT_QUARTER).commit();
					break;
				case 3:
					activity.replace(SORT_TODAY);
					IniFile.putInt(FILTER_DATA_RANK_TYPE, SORT_TODAY).commit();
					break;
				}
				// The window is dropped after dismissal, so each tap on the button builds a new
				// one.
				if (popupWindow != null) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			}
		});
		popupWindow = new PopupWindow(getActivity());
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Width is a fraction of the display width, e.g. 1080 px / 4.5 = 240 px; the height is a
		// fixed 170 dp.
		popupWindow.setWidth((int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4.5));
		popupWindow.setHeight(UtilTool.dip2px(getActivity(), 170));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Anchored at the window's top right, shifted left by a quarter of the button width and
		// down to one and a half times the button's bottom plus 4 dp, e.g. a bottom of 96 px gives
		// 144 px plus 4 dp.
		popupWindow.showAtLocation(btn_right, Gravity.RIGHT + Gravity.TOP, btn_right.getWidth() / 4, btn_right.getBottom() * 3 / 2
				+ UtilTool.dip2px(getActivity(), 4));
	}

	/**
	 * Rows of the sort popup, one per sortTexts entry; each row is inflated fresh, its icon is
	 * hidden, and the last row drops its divider.
	 */
	private class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sortTexts.length;
		}

		@Override
		public Object getItem(int position) {
			return sortTexts[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(getActivity(), R.layout.pop_menu_item, null);
			SpdTextView selectText = (SpdTextView) view.findViewById(R.id.tv_text);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			image.setVisibility(View.GONE);
			View line = view.findViewById(R.id.line);
			String titleName = sortTexts[position];
			selectText.setText(titleName);
			if (position == sortTexts.length - 1) {
				line.setVisibility(View.GONE);
			}
			return view;
		}
	}

	/** 初始化日历 */
	private void initCalendar() {
		// 年月日获取当期系统时间
		mCalendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1; the quarter is the zero-based index of the
		// three-month block, e.g. August (8) gives 2.
		mCurYear = mCalendar.get(Calendar.YEAR);
		mCurMonth = mCalendar.get(Calendar.MONTH) + 1;
		mCurDate = mCalendar.get(Calendar.DAY_OF_MONTH);

		switch (mCurMonth) {
		case 1:
		case 2:
		case 3:
			mQuarter = 0;
			break;
		case 4:
		case 5:
		case 6:
			mQuarter = 1;
			break;
		case 7:
		case 8:
		case 9:
			mQuarter = 2;
			break;
		case 10:
		case 11:
		case 12:
			mQuarter = 3;
			break;
		}
	}

	private void initDateCalendarView() {
		LocalDate today = LocalDate.now();
		// Selectable dates run from today to one year ahead, and the calendar starts in month
		// state.
		manager = new CalendarManager(today, CalendarManager.State.MONTH, LocalDate.now(), LocalDate.now().plusYears(1));
		mCalendarView = (CollapseCalendarView) rootView.findViewById(R.id.calendar);
		mCalendarView.setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.ll_calender_month).setVisibility(View.GONE);
		mCalendarView.init(manager);
		mCalendarView.setListener(this);
		mCalendarView.switchCalendar();

		String tipsDate = today.getYear() + "年" + today.getMonthOfYear() + "月" + today.getDayOfMonth() + "日";
		String tipsWeek = manager.getFormatter().getDayName(today);
		// The tip shows the date in year-month-day form and the weekday name with its '周' prefix
		// rewritten as '星期'.
		mCalendarView.setTipsDate(tipsDate, tipsWeek.replace("周", "星期"));

		// The bean is filled from today's date fields set by initCalendar, so the day ranking
		// loads without a tap.
		setPostDate();
		setListViewData();
	}

	private void initMonthCalendarView() {
		// The year arrows share monthSelectClick with the quarter view.
		rootView.findViewById(R.id.pageLeft).setOnClickListener(monthSelectClick);
		rootView.findViewById(R.id.pageRight).setOnClickListener(monthSelectClick);

		ll_calender_month = (LinearLayout) rootView.findViewById(R.id.ll_calender_month);
		ll_calender_month.setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.calendar).setVisibility(View.GONE);
		yearTitle = (TextView) rootView.findViewById(R.id.yearTitle);
		month_grid = (GridView) rootView.findViewById(R.id.month_grid);
		monthAdapter = new MonthAdapter();
		month_grid.setAdapter(monthAdapter);
		month_grid.setVisibility(View.VISIBLE);
		month_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 月份点击事件
				if (monthSelectView == null) {
					// The first tap only records the cell; later taps restore the previous cell's
					// colour and selection, and then the tapped cell is selected with white text.
					monthSelectView = view;
				} else {
					TextView tv = (TextView) monthSelectView.findViewById(R.id.tv);
					tv.setTextColor(getResources().getColor(R.color.wifi_sigin_color));
					monthSelectView.setSelected(false);
					monthSelectView = view;
				}
				view.setSelected(true);
				TextView tv = (TextView) view.findViewById(R.id.tv);
				tv.setTextColor(0xffffffff);
				// Grid positions 0..11 become months 1..12 before the dates are recomputed.
				mCurMonth = position + 1;
				setPostDate();
				setListViewData();
			}
		});
		yearTitle.setText(mCurYear + "年");
		// The highlight waits 800 ms because getChildAt returns cells only after the grid has laid
		// them out.
		handler.sendEmptyMessageDelayed(0, 800L);
	}

	// 初始化季度视图
	private void initQuarterView() {
		rootView.findViewById(R.id.pageLeft).setOnClickListener(monthSelectClick);
		rootView.findViewById(R.id.pageRight).setOnClickListener(monthSelectClick);
		ll_calender_month = (LinearLayout) rootView.findViewById(R.id.ll_calender_month);
		ll_calender_month.setVisibility(View.VISIBLE);
		yearTitle = (TextView) rootView.findViewById(R.id.yearTitle);
		month_grid = (GridView) rootView.findViewById(R.id.month_grid);
		month_grid.setVisibility(View.VISIBLE);
		// Four columns put all four quarters on one row.
		month_grid.setNumColumns(4);
		month_grid.setAdapter(new QuarterAdapter());

		month_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (monthSelectView == null) {
					monthSelectView = view;
				} else {
					TextView tv = (TextView) monthSelectView.findViewById(R.id.tv);
					tv.setTextColor(getResources().getColor(R.color.wifi_sigin_color));
					monthSelectView.setSelected(false);
					monthSelectView = view;
				}
				view.setSelected(true);
				TextView tv = (TextView) view.findViewById(R.id.tv);
				tv.setTextColor(0xffffffff);
				// Positions 0..3 are used directly as the zero-based quarter that setPostDate
				// reads.
				mQuarter = position;
				setPostDate();
				setListViewData();
			}
		});
		yearTitle.setText(mCurYear + "年");
		handler.sendEmptyMessageDelayed(1, 800L);
	}

	private void initViewPager() {
		views = new ArrayList<TargetRankListView>();
		tabScroll = (TabBandViewPagerScrollView) rootView.findViewById(R.id.scroll_tab);
		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		switch (mCalcType) {
		case 1:
		case 3:
			for (int i = 0; i < tabTexts.length; i++) {
				TargetRankListView view = new TargetRankListView(context, mCalcType);
				views.add(view);
			}
			tabScroll.setVisibility(View.VISIBLE);
			break;
		case 2:
			// The single page always uses Filter2 = 1, and the handler leaves it there on page
			// changes.
			postBean.Filter2 = 1;
			TargetRankListView view = new TargetRankListView(context, mCalcType);
			views.add(view);
			tabScroll.setVisibility(View.GONE);
			break;
		}
		pagerAdapter = new MyPagerAdapter(views, tabTexts);
		viewPager.setAdapter(pagerAdapter);
		tabScroll.setViewPager(viewPager);
		// Page changes post what 2 after 500 ms, so the newly shown page receives the bean with
		// its own Filter2.
		tabScroll.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Message m = new Message();
				m.arg1 = position;
				m.what = 2;
				handler.sendMessageDelayed(m, 500L);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		viewPager.setCurrentItem(0);
	}

	/**
	 * Serves the pre-built list views; pages are added to and removed from the container but never
	 * recreated, and each view is its own key object.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private String[] tabs;
		private List<TargetRankListView> views;

		public MyPagerAdapter(List<TargetRankListView> views, String[] tabTexts) {
			this.views = views;
			tabs = tabTexts;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles wrap by modulo, so a single page is titled tabTexts[0].
			return (tabs != null && tabs.length > 0) ? tabs[position % tabs.length] : "";
		}
	}

	/**
	 * Twelve cells labelled 1月 to 12月, inflated fresh on each call; the cell for mCurMonth is
	 * marked selected and stored in monthSelectView, while its white text comes later from
	 * setMonthSelected or a tap.
	 */
	private class MonthAdapter extends SpdBaseAdapter {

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
		public View getView(int i, View view, ViewGroup viewGroup) {
			View view1 = LayoutInflater.from(context).inflate(R.layout.month_item, null);
			if (i == mCurMonth - 1) {
				monthSelectView = view1;
				TextView tv = (TextView) monthSelectView.findViewById(R.id.tv);
				tv.setTextColor(getResources().getColor(R.color.wifi_sigin_color));
				monthSelectView.setSelected(true);
			}
			TextView textView = (TextView) view1.findViewById(R.id.tv);
			textView.setText(i + 1 + "月");
			return view1;
		}
	}

	/**
	 * Builds each cell in code and gives its TextView the id R.id.tv, so the click handler and
	 * setQuarterSelected find it as they would a month cell; the cell height is a sixth of the
	 * screen width, e.g. 180 px on a 1080 px screen.
	 */
	private class QuarterAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			return 4;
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
		public View getView(int i, View view, ViewGroup viewGroup) {
			LinearLayout linearLayout = new LinearLayout(getActivity());
			TextView textView = new TextView(getActivity());
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			textView.setTextColor(getResources().getColor(R.color.wifi_sigin_color));
			textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilTool
					.screenWidth(getActivity()) / 6));
			textView.setText(quarterTexts[i]);
			textView.setBackgroundResource(R.drawable.selector_quarter);
			textView.setId(R.id.tv);
			linearLayout.addView(textView);
			return linearLayout;
		}
	}

	/** 设置月视图选择当前月 */
	private void setMonthSelected() {
		// Checks that the grid has created the cell for mCurMonth; if it has not, nothing is
		// highlighted or sent.
		if (month_grid.getChildCount() > mCurMonth - 1) {
			monthSelectView = month_grid.getChildAt(mCurMonth - 1);
			monthSelectView.setSelected(true);
			TextView tv = (TextView) monthSelectView.findViewById(R.id.tv);
			tv.setTextColor(0xffffffff);
			setListViewData();
		}
	}

	/** 设置季度视图选中当前季 */
	private void setQuarterSelected() {
		// Expects the grid to hold the cell at index mQuarter, which is why this runs from the
		// delayed handler.
		monthSelectView = month_grid.getChildAt(mQuarter);
		monthSelectView.setSelected(true);
		TextView tv = (TextView) monthSelectView.findViewById(R.id.tv);
		tv.setTextColor(0xffffffff);
		setListViewData();
	}

	/** 设置当前内容 */
	private void setListViewData() {
		// Only the current page receives the bean; the guard skips the call when no page was
		// built, e.g. for a CalcType other than 1, 2 or 3.
		if (views.size() > viewPager.getCurrentItem()) {
			TargetRankListView tempListView = views.get(viewPager.getCurrentItem());
			tempListView.setPostBean(postBean);
		}
	}

	private void setPostDate() {
		// Dates follow postBean.RankType; a rank type without a case keeps the previous dates, and
		// to-date clears both.
		switch (postBean.RankType) {
		case SORT_TODAY:// 截至今日
			postBean.StartDate = "";
			postBean.EndDate = "";
			break;
		case SORT_QUARTER:// 按季

			// Each quarter spans the first day of its first month to the last day of its third,
			// e.g. mQuarter 2 gives 1 July to 30 September of mCurYear.
			if (mQuarter == 0) {
				postBean.StartDate = DateFormatUtil.getFirstDayOfMonthByUTC(mCurYear, 1);
				postBean.EndDate = DateFormatUtil.getLastDayOfMonthByUTC(mCurYear, 3);
			} else if (mQuarter == 1) {
				postBean.StartDate = DateFormatUtil.getFirstDayOfMonthByUTC(mCurYear, 4);
				postBean.EndDate = DateFormatUtil.getLastDayOfMonthByUTC(mCurYear, 6);
			} else if (mQuarter == 2) {
				postBean.StartDate = DateFormatUtil.getFirstDayOfMonthByUTC(mCurYear, 7);
				postBean.EndDate = DateFormatUtil.getLastDayOfMonthByUTC(mCurYear, 9);
			} else if (mQuarter == 3) {
				postBean.StartDate = DateFormatUtil.getFirstDayOfMonthByUTC(mCurYear, 10);
				postBean.EndDate = DateFormatUtil.getLastDayOfMonthByUTC(mCurYear, 12);
			}
			break;
		case SORT_MONTH:// 按月
			postBean.StartDate = DateFormatUtil.getFirstDayOfMonthByUTC(mCurYear, mCurMonth);
			postBean.EndDate = DateFormatUtil.getLastDayOfMonthByUTC(mCurYear, mCurMonth);
			break;
		case SORT_DATE:// 按日
			// A single day spans 00:00:00 to 23:59:59 of mCurYear, mCurMonth and mCurDate.
			postBean.StartDate = DateFormatUtil.getCurrentDateByUTC(mCurYear, mCurMonth, mCurDate, 0, 0, 0);
			postBean.EndDate = DateFormatUtil.getCurrentDateByUTC(mCurYear, mCurMonth, mCurDate, 23, 59, 59);
			break;

		}
	}

	/**
	 * Year arrows for both grids shift mCurYear by one and keep the selected month or quarter, so
	 * the new range is the same period a year earlier or later.
	 */
	View.OnClickListener monthSelectClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pageLeft:
				mCurYear--;
				break;
			case R.id.pageRight:
				mCurYear++;
				break;
			}
			yearTitle.setText(mCurYear + "年");
			setPostDate();
			setListViewData();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RESULT_SELECT_DEPT:
			if (data != null) {
				CommonSelectedResult deptResult = (CommonSelectedResult) data.getSerializableExtra("callback_result");
				// Filter4 is replaced only by a non-empty selection; otherwise it keeps its
				// earlier names.
				if (deptResult.selectedDeptList != null && deptResult.selectedDeptList.size() > 0) {
					String[] deptNames = new String[deptResult.selectedDeptList.size()];
					for (int i = 0; i < deptResult.selectedDeptList.size(); i++) {
						deptNames[i] = deptResult.selectedDeptList.get(i).DeptName;
					}
					postBean.Filter4 = deptNames;
				}
				// Filter4 is saved as JSON even when nothing new was selected, so getBundleData
				// can restore it; then the current page reloads.
				IniFile.putString(FILTER_DATA_DEPTSAVEDLIST, UtilTool.getGsonInstance().toJson(postBean.Filter4)).commit();
				setListViewData();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_title:
			// Opening the range menu starts the arrow animation that the menu's dismiss listener
			// reverses.
			popFilter.showAsDropDown(view);
			animationManagers.start(arrow);
			break;
		case R.id.back:
			activity.finish();
			break;
		case R.id.btn_right:
			showSortWindow();
			break;
		}
	}

	@Override
	public void onDateSelected(LocalDate date) {
		Formatter formatter = manager.getFormatter();
		String s = date.getYear() + "." + date.getMonthOfYear() + "." + date.getDayOfMonth() + " 00:00:00";
		String tipsDate = date.getYear() + "年" + date.getMonthOfYear() + "月" + date.getDayOfMonth() + "日";
		String tipsWeek = formatter.getDayName(date);

		// The picked day replaces the date fields, so setPostDate and any later recomputation use
		// it.
		mCurYear = date.getYear();
		mCurMonth = date.getMonthOfYear();
		mCurDate = date.getDayOfMonth();
		mCalendarView.setTipsDate(tipsDate, tipsWeek.replace("周", "星期"));
		setPostDate();
		setListViewData();
	}
}
