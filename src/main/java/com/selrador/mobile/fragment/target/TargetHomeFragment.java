/*
 * Drives a goal dashboard screen: a left popup lists goal plans in two groups, and the selected
 * plan's progress is drawn as two animated arcs, a centre percentage and three totals. A fresh
 * view first requests the plan list (code 0). When that arrives, setChartsData picks the
 * remembered or first viewable plan and requests its chart data (code 1), which updateCharts
 * renders. Every resume and every pull on the popup list refreshes the list again (code -1)
 * without touching the chart. The selected plan ID and filter are fields shared by the menus,
 * radio buttons and pull-to-refresh, and are saved to SharedPreferences only after chart data
 * arrives, so initData can restore them next time.
 */
package com.selrador.mobile.fragment.target;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.CheckOutTargetDataActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.frame.activity.target.SplitCreateActivity;
import com.selrador.mobile.activity.target.SplitProjectActivity;
import com.selrador.mobile.activity.target.TargetCompletionActivity;
import com.selrador.mobile.activity.target.TargetGroupActivity;
import com.selrador.mobile.activity.target.TargetLookUpActivity;
import com.selrador.mobile.activity.target.TargetPlanProgressListActivity;
import com.selrador.mobile.activity.target.TargetRankingActivity;
import com.selrador.mobile.adapter.TargetPopListAdapter;
import com.selrador.mobile.bean.target.TargetChiceResult;
import com.selrador.mobile.bean.target.TargetChiceResult.TargetItem;
import com.selrador.mobile.bean.target.TargetResult;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.quadatra.widget.popwindow.ScaleMenuPopView;
import com.quadatra.widget.popwindow.ScaleMenuPopView.onClickPopMenuListener;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView.AfterTextChangedListener;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.frame.widget.target.targetchart.AutoChangeTextView;
import com.selrador.mobile.frame.widget.target.targetchart.SeekArc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout.OnRefreshListener;
import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.StickyExpandableListView.OnHeaderUpdateListener;

import org.json.JSONObject;

/**
 * 目标
 */
public class TargetHomeFragment extends Fragment implements OnClickListener, OnChildClickListener,
		OnGroupClickListener, OnHeaderUpdateListener {
	/**
	 * SharedPreferences key for the last used filter, which is 0, 1 or 2 as set by the three radio
	 * buttons in onClick.
	 */
	public static final String GOAL_FILTER_TYPE = "last_filterType";
	/**
	 * SharedPreferences key for the ID of the last plan whose chart data loaded; the empty default
	 * means no plan has been chosen yet.
	 */
	public static final String GOAL_LIST_ID = "last_goalList_id";
	/** 目标Title */
	private ImageView img_menu;
	private SpdTextView tv_content;
	private RelativeLayout ll_title;
	/** 菜单项 */
	private ImageView option_menu;
	private PullToRefreshLayout refreshLayout;
	/**
	 * Hosting activity captured in onCreate; initChartProgress uses it for the screen-width and dp
	 * measurements.
	 */
	private Activity context;
	/** 控件 */
	private AutoChangeTextView tv_targetprogress;
	private ProgressBar mProgressBar;
	private SpdTextView tv_all_goal, tv_shoulddo, tv_done;
	private SeekArc seekArcBig, seekArcSmall;
	private TextView btn_split;
	/** 动画 */
	private AnimatorSet chartAnim = new AnimatorSet();

	/**
	 * Fixed group names for the popup list; the same strings key childMap and the map built by
	 * search, so the adapter can pair each group with its children.
	 */
	private List<String> groupList;
	private Map<String, List<TargetItem>> childMap;
	/**
	 * Chart data of the selected plan; it stays null until the first code 1 reply, and the
	 * ranking, detail and completion actions refuse to open while it is null.
	 */
	private TargetResult goalChartBean;
	/**
	 * Selected plan ID, restored from preferences and then replaced by setChartsData or a list
	 * tap; when it is empty, requestGetChartsData shows a toast instead of sending a request.
	 */
	private String mGoalID;
	private String mGoalTitle;

	/** 方案列表刷新和数据适配器 */
	private PullToRefreshLayout targetList_refreshLayout;
	private PullableStickySwipeExpandableListView targetListView;
	private TargetPopListAdapter targetListAdapter;
	/**
	 * Last plan list received; search filters its two item lists, so searching before the first
	 * reply leaves the list unchanged.
	 */
	private TargetChiceResult targetResult;

	/** 搜索框 */
	private ClearEditSearchView goalSearchView;

	/** 自定义PopupWindow */
	private View leftPopRootView;
	/**
	 * A new window is created on each open of the left popup, and this field is set to null after
	 * a child tap dismisses it.
	 */
	private PopupWindow popupWindow;
	/**
	 * Inflated once and kept across view re-creation, so every view field bound from it stays
	 * valid for the fragment's life.
	 */
	private View rootView;
	private SharedPreferences sp;
	/**
	 * Chart filter sent as Filter1: 2 for btn_type1, 1 for btn_type2 and 0 for btn_type3, with 2
	 * as the default.
	 */
	private int mFilter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Preferences are read here, before onCreateView, so initViews can check the radio button
		// that matches the restored filter.
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view tree and its listeners are built only once; on later calls the cached root is
		// detached from its old parent through ViewTool so it can be returned again.
		if (rootView == null) {
			rootView = inflater.inflate(com.selrador.mobile.R.layout.fragment_goal, container, false);
			Bitmap bm = new SetImage().getBitmapImageLoader("drawable://2130838901");
			if (bm != null) {
				rootView.setBackgroundDrawable(new BitmapDrawable(bm));
			}
			// Order matters: initViews binds mProgressBar, which requestGetTargetList shows, and
			// initLeftPopWindow creates the list adapter that the reply fills.
			initTitle();
			initViews();
			initLeftPopWindow();
			// The reply comes back through the handler, which then chains into the chart request
			// for the chosen plan.
			requestGetTargetList();
			showGuideView();
			initChartRefreshLayout();
		} else {
			ViewTool.isRemoveFragmentView(rootView);
		}
		return rootView;
	}

	private void showGuideView() {
		// The guide dialog appears only when the fragment is hosted by TabBarActivity, and only
		// once: the flag is saved as soon as the dialog is shown, so a later launch skips it even
		// if the dialog was never tapped.
		if (getActivity() instanceof TabBarActivity) {
			final boolean isShow = IniFile.getBoolean("guideview_isShow_2", false);
			if (!isShow) {
				final Dialog dialog = new Dialog(getActivity(), R.style.guideview_dialog_transparent);
				final View guide6View = View.inflate(getActivity(), R.layout.guide6_view, null);
				ImageView img = (ImageView) guide6View.findViewById(R.id.img_guide);
				Bitmap bm = new SetImage().getBitmapImageLoader("drawable://2130838250");
				img.setImageBitmap(bm);
				dialog.setCancelable(true);
				// Tapping anywhere on the guide image closes it, and setCancelable(true) lets the
				// back key close it too.
				guide6View.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setContentView(guide6View);
				dialog.show();
				IniFile.putBoolean("guideview_isShow_2", true).commit();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the arc animation so it does not keep driving the arcs while the fragment is
		// paused.
		chartAnim.cancel();
		chartAnim.end();
	}

	@Override
	public void onResume() {
		// 每次启动界面需要重新加载数据
		requestUpdateTargetList();
		super.onResume();
	}

	private void initData() {
		sp = getActivity().getSharedPreferences(Constants.SP_FILE, getActivity().MODE_PRIVATE);
		// With no saved value the filter starts at 2, which initViews maps to btn_type1; onClick
		// uses the same value for that button.
		mFilter = sp.getInt(GOAL_FILTER_TYPE, 2);
		mGoalID = sp.getString(GOAL_LIST_ID, "");
	}

	private void initTitle() {
		// ll_title is the anchor view passed to showLeftPopWindow when the menu icon is tapped.
		ll_title = (RelativeLayout) rootView.findViewById(R.id.rl_title);

		img_menu = (ImageView) rootView.findViewById(R.id.img_goal_menu);
		img_menu.setOnClickListener(this);
		tv_content = (SpdTextView) rootView.findViewById(R.id.tv_charts_title);
		tv_content.setText("目标");
		option_menu = (ImageView) rootView.findViewById(com.selrador.mobile.R.id.option_menu);
		option_menu.setVisibility(View.VISIBLE);
		option_menu.setOnClickListener(this);
	}

	private void initViews() {
		// initChartProgress runs first so that tv_targetprogress and the arcs exist before any
		// chart update.
		initChartProgress();
		Button btn_deatil = (Button) rootView.findViewById(R.id.btn_deatil);
		btn_deatil.setOnClickListener(this);
		tv_all_goal = (SpdTextView) rootView.findViewById(R.id.tv_all_goal);
		tv_shoulddo = (SpdTextView) rootView.findViewById(R.id.tv_shoulddo);
		tv_done = (SpdTextView) rootView.findViewById(R.id.tv_done);

		RadioButton btn_type1 = (RadioButton) rootView.findViewById(R.id.btn_type1);
		btn_type1.setOnClickListener(this);
		RadioButton btn_type2 = (RadioButton) rootView.findViewById(R.id.btn_type2);
		btn_type2.setOnClickListener(this);
		RadioButton btn_type3 = (RadioButton) rootView.findViewById(R.id.btn_type3);
		btn_type3.setOnClickListener(this);

		// 单选按钮默认选中
		if (mFilter == 0) {
			// 综合统计
			btn_type3.setChecked(true);
		} else if (mFilter == 1) {
			// 下级统计
			btn_type2.setChecked(true);
		} else if (mFilter == 2) {
			// 我的统计
			btn_type1.setChecked(true);
		}
		mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress);
	}

	private void initChartProgress() {
		RelativeLayout rl_continer = (RelativeLayout) rootView.findViewById(R.id.frg_goal_rl_continer);
		// The guard makes repeat calls harmless: updateCharts calls this method on every refresh,
		// but the arcs are built only on the first call.
		if (seekArcBig == null || seekArcSmall == null) {

			// The container is square, with a side of screen width minus 50dp. For example, on a
			// 1080px-wide screen at density 3, dip2px(50) is 150, so the side is 930px.
			RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(UtilTool.screenWidth(context)
					- UtilTool.dip2px(context, 50), UtilTool.screenWidth(context) - UtilTool.dip2px(context, 50));
			rlParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlParam.addRule(RelativeLayout.BELOW, R.id.radio_group);
			// A negative top margin of 30dp pulls the chart up under the radio group.
			rlParam.setMargins(0, UtilTool.dip2px(context, -30), 0, 0);
			rl_continer.setLayoutParams(rlParam);

			// In the same example, bigWidth is 1080 - 240 = 840px and the background image is 1080
			// - 180 = 900px, slightly larger than the big arc.
			int bigWidth = UtilTool.screenWidth(context) - UtilTool.dip2px(context, 80);

			int imgWidth = UtilTool.screenWidth(context) - UtilTool.dip2px(context, 60);
			ImageView img_chart_bg = new ImageView(getActivity());
			RelativeLayout.LayoutParams rlImgParam = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
			rlImgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlImgParam.setMargins(0, UtilTool.dip2px(context, -20), 0, 0);
			img_chart_bg.setLayoutParams(rlImgParam);
			img_chart_bg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.goal_charts_1));

			RelativeLayout.LayoutParams rlBigParam = new RelativeLayout.LayoutParams(bigWidth, bigWidth);
			rlBigParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			seekArcBig = (SeekArc) View.inflate(context, com.selrador.mobile.R.layout.item_arcbar_big, null);
			seekArcBig.setLayoutParams(rlBigParam);
			// A 300-degree sweep from a 30-degree start leaves 60 degrees of the ring unswept.
			seekArcBig.setStartAngle(30);
			seekArcBig.setSweepAngle(300);
			seekArcBig.setPadding(UtilTool.dip2px(context, 50), UtilTool.dip2px(context, 50),
					UtilTool.dip2px(context, 50), UtilTool.dip2px(context, 50));
			seekArcBig.setArcRotation(180);
			// Consuming every touch keeps the arc display-only, so the user cannot drag its
			// progress.
			seekArcBig.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			// The small arc is two thirds of the big one, with the integer division done first:
			// 840 / 3 * 2 = 560px in the example.
			RelativeLayout.LayoutParams rlSmallParam = new RelativeLayout.LayoutParams(bigWidth / 3 * 2, bigWidth / 3
					* 2);
			rlSmallParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			seekArcSmall = (SeekArc) View.inflate(context, com.selrador.mobile.R.layout.item_arcbar_small, null);
			seekArcSmall.setLayoutParams(rlSmallParam);
			seekArcSmall.setStartAngle(30);
			seekArcSmall.setSweepAngle(300);
			seekArcSmall.setPadding(UtilTool.dip2px(context, 50), UtilTool.dip2px(context, 50),
					UtilTool.dip2px(context, 50), UtilTool.dip2px(context, 50));
			seekArcSmall.setArcRotation(180);
			seekArcSmall.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			// The background image is appended and so draws above the layout's own children. Each
			// arc is inserted at index 0 and draws beneath them, and the small arc ends up lowest
			// because it is inserted last.
			rl_continer.addView(img_chart_bg);
			rl_continer.addView(seekArcBig, 0);
			rl_continer.addView(seekArcSmall, 0);

			// Tapping the centre percentage opens the completion screen, which onClick handles.
			tv_targetprogress = (AutoChangeTextView) rootView.findViewById(R.id.tv_targetprogress);
			tv_targetprogress.setOnClickListener(this);

		}
	}

	/**
	 * 初始化刷新控件
	 */
	private void initChartRefreshLayout() {
		// Pulling the chart area re-requests chart data for the current plan and filter; when no
		// plan is selected, requestGetChartsData ends the refresh itself.
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				requestGetChartsData(mGoalID, mFilter);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			}
		});
	}

	private void initLeftPopWindow() {
		// Both calls must come first, since they create groupList, childMap, leftPopRootView and
		// the adapter used below.
		initTargetBeanList();
		initLeftPopRefreshLayout();
		btn_split = (TextView) leftPopRootView.findViewById(com.selrador.mobile.R.id.btn_split);
		btn_split.setOnClickListener(this);
		// 搜索监听
		goalSearchView = (ClearEditSearchView) leftPopRootView.findViewById(R.id.searchview);
		goalSearchView.setAfterTextChangedListener(new AfterTextChangedListener() {

			@Override
			public void onCancel() {

				// Clearing the search restores the full two-group list.
				targetListAdapter.setDataList(groupList, childMap);
			}

			@Override
			public void editTextAfterTextChanged() {

				// Any non-empty input filters both groups through search. Before the first list
				// reply targetResult is null, and the list is left as it is.
				if (TextUtils.isEmpty(goalSearchView.getInputText())) {
					targetListAdapter.setDataList(groupList, childMap);
				} else if (goalSearchView.getInputText().length() > 0) {
					if (targetResult != null)
						targetListAdapter.setDataList(groupList, search(goalSearchView.getInputText()));
				} else {
					targetListAdapter.setDataList(null, null);
				}
			}

		});
		leftPopRootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
	}

	private void initTargetBeanList() {
		// The null checks keep the lists across view re-creation. Both group names must match the
		// keys used in setTargetlist, targetlistUpdate and search.
		if (groupList == null) {
			groupList = new ArrayList<String>();
			groupList.add("可查看");
			groupList.add("可分解");
		}
		if (childMap == null) {
			childMap = new HashMap<String, List<TargetItem>>();
		}
	}

	/**
	 * 目标方案列表外层刷新控件
	 */
	private void initLeftPopRefreshLayout() {
		// The popup content is inflated once and reused by every PopupWindow that
		// showLeftPopWindow creates.
		leftPopRootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_goal_popwindow, null);
		targetList_refreshLayout = (PullToRefreshLayout) leftPopRootView.findViewById(R.id.refresh_view);
		targetList_refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// A pull refresh on the list uses code -1, which updates the list only and leaves
				// the chart as it is.
				requestUpdateTargetList();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			}
		});
		// listview 初始化
		targetListView = (PullableStickySwipeExpandableListView) leftPopRootView.findViewById(R.id.content_view);
		targetListAdapter = new TargetPopListAdapter(targetListView, getActivity());
		targetListView.setAdapter(targetListAdapter);
		// The fragment supplies the sticky header view and its group title through getPinnedHeader
		// and updatePinnedHeader.
		targetListView.setOnHeaderUpdateListener(TargetHomeFragment.this);
		targetListView.setOnChildClickListener(TargetHomeFragment.this);
		targetListView.setOnGroupClickListener(TargetHomeFragment.this);
		targetListView.setFocusable(false);
		targetListView.setIsCanSwipe(false);

		// This listener is set after the fragment was registered and is the one the list keeps, so
		// child taps land here rather than in the fragment's onChildClick.
		targetListView.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				// The popup is dismissed before the tap is handled and the field is cleared
				// afterwards; showLeftPopWindow builds a fresh window next time.
				popupWindow.dismiss();
				clickTargetListItem(groupPosition, childPosition);
				popupWindow = null;
				// Returning false leaves the list's default child-click handling in place.
				return false;
			}
		});
	}

	/**
	 * 选择目标方案｜进入方案分解
	 */
	private void clickTargetListItem(int groupPosition, int childPosition) {
		// The adapter resolves the tapped item from its current data, which may be the filtered
		// search result rather than the full lists.
		TargetItem goalItem = targetListAdapter.getChild(groupPosition, childPosition);
		if (goalItem != null) {
			// Category 1 items are viewable plans and switch the chart. Category 2 items open a
			// split screen and need a numeric ID, because Integer.valueOf throws otherwise.
			if (goalItem.Category == 1) {
				mGoalTitle = goalItem.Caption;
				mGoalID = goalItem.ID;
				// 重新加载图表数据
				requestGetChartsData(mGoalID, mFilter);
			} else if (goalItem.Category == 2) {
				Bundle bundle = new Bundle();
				bundle.putInt("project_id", Integer.valueOf(goalItem.ID));
				// SplitSolution wins when both flags are 1; when neither flag is set, nothing
				// opens.
				if (goalItem.SplitSolution == 1) {
					bundle.putInt("activity_index", 0);
					UtilTool.startActivity(getActivity(), SplitProjectActivity.class, bundle);
				} else if (goalItem.SplitTarget == 1) {
					UtilTool.startActivity(getActivity(), TargetGroupActivity.class, bundle);
				}
			}
		}
	}

	public void showLeftPopWindow(View parent) {
		// A new window is built on each open, and its content is the shared leftPopRootView.
		popupWindow = new PopupWindow(getActivity());
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// The popup is three quarters of the display width, for example 1080 / 4 * 3 = 810px, and
		// as tall as the fragment's root view.
		popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4 * 3);
		popupWindow.setHeight(rootView.getHeight());

		popupWindow.setOutsideTouchable(true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(512);
		popupWindow.setFocusable(true);

		// The shared content view may still be attached to an earlier popup's container, and a
		// view can have only one parent, so that container is emptied first.
		if (leftPopRootView.getParent() != null) {
			((ViewGroup) leftPopRootView.getParent()).removeAllViews();
		}
		popupWindow.setContentView(leftPopRootView);
		popupWindow.setAnimationStyle(R.style.targetAnimation);
		// The popup is anchored to the top-left of the window, 25dp down.
		popupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, 0, UtilTool.dip2px(getActivity(), 25));
	}

	/** 目标右侧PopWindow */
	private void showRightPopWindow() {
		// Positions 0 to 3 in onItem follow the order of these labels and icons.
		String[] iconName = { "查看", "排行榜", "思维导图", "帮助" };
		int[] imgResId = { R.drawable.menu_lookall, R.drawable.menu_ranking, R.drawable.menu_lookup,
				R.drawable.menu_help };
		ScaleMenuPopView popMenu = new ScaleMenuPopView(getActivity(), iconName, imgResId);
		popMenu.setOnPopMenuListener(new onClickPopMenuListener() {

			@Override
			public void onItem(int postion) {
				Bundle bundle = new Bundle();
				switch (postion) {
				case 0:// 查看
					// Viewing needs only a plan ID; the ranking entry below also needs loaded
					// chart data for its CalcType.
					if (TextUtils.isEmpty(mGoalID)) {
						Toast.makeText(getActivity(), "请先创建方案", Toast.LENGTH_SHORT).show();
					} else {
						bundle.putString("ID", mGoalID);
						UtilTool.startActivity(getActivity(), TargetLookUpActivity.class, bundle);
					}
					break;
				case 1:// 排行榜
					if (goalChartBean == null || TextUtils.isEmpty(mGoalID)) {
						Toast.makeText(getActivity(), "请先创建方案", Toast.LENGTH_SHORT).show();
						break;
					}
					bundle.putString("ID", mGoalID);
					bundle.putInt("CalcType", goalChartBean.CalcType);
					UtilTool.startActivity(getActivity(), TargetRankingActivity.class, bundle);
					break;
				case 2:// 思维导图
					if (!TextUtils.isEmpty(mGoalID)) {
						Intent intent = new Intent(getActivity(), CheckOutTargetDataActivity.class);
						intent.putExtra("ID", mGoalID);
						// The title extra is added only once chart data has loaded.
						if (goalChartBean != null) {
							intent.putExtra("title", mGoalTitle);
						}
						startActivity(intent);
					} else {
						Toast.makeText(getActivity(), "请先创建方案", Toast.LENGTH_SHORT).show();
					}
					break;
				case 3:// 帮助
					// Help opens the same screen as the mind map, told apart by the help flag
					// instead of an ID.
					Intent intent = new Intent(getActivity(), CheckOutTargetDataActivity.class);
					intent.putExtra("title", "帮助");
					intent.putExtra("help", true);
					startActivity(intent);
					break;

				default:
					break;
				}
			}
		});

		// The menu width is the display width divided by 2.8, for example 1080 / 2.8, truncated to
		// 385px. The height is 42dp per item, which is 168dp for four items.
		popMenu.showRightTop(option_menu, (int) ((double) getActivity().getWindowManager().getDefaultDisplay()
				.getWidth() / 2.8), UtilTool.dip2px(getActivity(), imgResId.length * 42), option_menu.getWidth() / 4,
				option_menu.getBottom() * 3 / 2 + UtilTool.dip2px(getActivity(), 10));
	}

	/**
	 * Builds a separate map with the same two keys and leaves childMap intact, so clearing the
	 * search can restore it. The input is lower-cased with the Chinese locale, while captions are
	 * compared as stored. A caption matches if it contains the input either as it is or with its
	 * own spaces removed.
	 */
	private Map<String, List<TargetItem>> search(String inputText) {
		Map<String, List<TargetItem>> map = new HashMap<String, List<TargetItem>>();
		List<TargetItem> category1 = new ArrayList<TargetItem>();
		List<TargetItem> category2 = new ArrayList<TargetItem>();
		if (targetResult.Category1Items != null) {
			for (TargetItem goalBean : targetResult.Category1Items) {
				if (goalBean.Caption != null) {
					// For example, input q3 against caption q 3 plan fails the first test but
					// passes the second, because q3plan contains q3.
					if (goalBean.Caption.contains(inputText.toLowerCase(Locale.CHINESE))
							|| goalBean.Caption.replace(" ", "").contains(inputText.toLowerCase(Locale.CHINESE))) {// 去掉字符串中的空格
						// Skips an item already collected, as judged by TargetItem.equals.
						if (!category1.contains(goalBean)) {
							category1.add(goalBean);
						}
					}
				}
			}
		}

		if (targetResult.Category2Items != null) {
			for (TargetItem goalBean : targetResult.Category2Items) {
				if (goalBean.Caption != null) {
					if (goalBean.Caption.contains(inputText.toLowerCase(Locale.CHINESE))
							|| goalBean.Caption.replace(" ", "").contains(inputText.toLowerCase(Locale.CHINESE))) {// 去掉字符串中的空格
						if (!category2.contains(goalBean)) {
							category2.add(goalBean);
						}
					}
				}
			}
		}
		// Both keys are always put, with empty lists when nothing matches.
		map.put("可查看", category1);
		map.put("可分解", category2);
		return map;
	}

	/**
	 * 拉取到目标方案列表，加载图表数据
	 */
	private void setChartsData() {
		// Prefers the plan remembered from last time when it is still among the viewable items,
		// and otherwise falls back to the first viewable plan. With no viewable items, no chart
		// request is made and the chart keeps its current state.
		boolean isHadLastID = false;
		if (targetResult.Category1Items != null && targetResult.Category1Items.size() > 0) {
			// 是否包含上次点击的ID
			for (int i = 0; i < targetResult.Category1Items.size(); i++) {
				if (targetResult.Category1Items.get(i).ID.equals(mGoalID)) {
					mGoalTitle = targetResult.Category1Items.get(i).Caption;
					mGoalID = targetResult.Category1Items.get(i).ID;
					isHadLastID = true;
					// Reloads chart data for the matched plan with the current filter.
					requestGetChartsData(mGoalID, mFilter);
				}
			}
			if (!isHadLastID) {

				mGoalTitle = targetResult.Category1Items.get(0).Caption;
				mGoalID = targetResult.Category1Items.get(0).ID;
				requestGetChartsData(mGoalID, mFilter);
			}
		}
	}

	/**
	 * 更新中间主显示区域
	 */
	private void updateCharts() {
		// Makes sure the arcs exist before their progress is animated.
		initChartProgress();
		tv_content.setText(TextUtils.isEmpty(mGoalTitle) ? "目标" : mGoalTitle);
		float bigChart = 0;
		float smallChart = 0;
		float centerPercent = 0;
		// The previous set is cancelled and replaced so an earlier animation does not keep driving
		// the arcs.
		chartAnim.cancel();
		chartAnim = new AnimatorSet();
		// Data counts as present only when TotalQtyStr is non-empty; otherwise the fallback branch
		// shows zeros.
		if (goalChartBean != null && !TextUtils.isEmpty(goalChartBean.TotalQtyStr)) {
			seekArcBig.invalidate();
			seekArcSmall.invalidate();

			tv_all_goal.setText(goalChartBean.TotalQtyStr);
			tv_shoulddo.setText(goalChartBean.QuantityStr);
			tv_done.setText(goalChartBean.CloseQtyStr);

			// 大图表进度
			if (TextUtils.isEmpty(goalChartBean.QtyPercent)) {
				bigChart = 0.01f;
			} else {
				// Parses the percent string. Zero becomes 0.01 and anything at or above 100 is
				// capped, so 0 gives 0.01 and 135 gives 100. A non-numeric string makes
				// Float.valueOf throw.
				bigChart = Float.valueOf(goalChartBean.QtyPercent);
				if (bigChart == 0) {
					bigChart = 0.01f;
				}
				if (bigChart >= 100) {
					bigChart = 100;
				}
			}

			// 小图表进度和中间Text进度
			if (TextUtils.isEmpty(goalChartBean.ClosePercent)) {
				smallChart = 0.01f;
				centerPercent = 0f;
			} else {
				// The centre text uses the raw close percent, while only the small arc is capped.
				// So 120 gives an arc of 100 and a centre value of 120, and 0 gives an arc of 0.01
				// and a centre value of 0.
				smallChart = Float.valueOf(goalChartBean.ClosePercent);
				centerPercent = smallChart;
				if (smallChart == 0) {
					centerPercent = 0f;
					smallChart = 0.01f;
				}
				if (smallChart >= 100) {
					smallChart = 100;
				}
			}
			// The centre number and both arcs animate over the same 800 ms.
			tv_targetprogress.showNumberWithAnimation(centerPercent, 800);
			// ObjectAnimator finds the progress setter on SeekArc by name, so this property string
			// must match that setter.
			chartAnim.playTogether(ObjectAnimator.ofFloat(seekArcBig, "progress", 0, bigChart),
					ObjectAnimator.ofFloat(seekArcSmall, "progress", 0, smallChart));
			chartAnim.setDuration(800).start();
		} else {
			seekArcBig.invalidate();
			seekArcSmall.invalidate();
			// With no data the centre text reads 100%, every total reads 0 and both arcs hold at
			// 0.01.
			tv_targetprogress.setText("100%");
			tv_all_goal.setText("0");
			tv_shoulddo.setText("0");
			tv_done.setText("0");
			chartAnim.playTogether(ObjectAnimator.ofFloat(seekArcBig, "progress", 0.01f, 0.01f),
					ObjectAnimator.ofFloat(seekArcSmall, "progress", 0.01f, 0.01f));
			chartAnim.setDuration(100).start();
		}
		// Text longer than six characters drops to 22sp.
		if (tv_targetprogress.getText().toString().length() > 6) {
			tv_targetprogress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		} else if (tv_targetprogress.getText().toString().length() >= 8) {
			tv_targetprogress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		} else if (tv_targetprogress.getText().toString().length() >= 10) {
			tv_targetprogress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}
	}

	/**
	 * Built without a Looper argument, the handler uses the looper of the thread that constructs
	 * the fragment, and its callbacks run on that thread. The what values 0, -1 and 1 are the
	 * codes that requestGetTargetList, requestUpdateTargetList and requestGetChartsData pass to
	 * HttpClient.HttpType along with this handler.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			boolean result = false;
			switch (msg.what) {
			// First list load: hides the spinner and, through setTargetlist, chains into the chart
			// request.
			case 0:
				mProgressBar.setVisibility(View.GONE);
				setTargetlist(msg);
				break;
			// List refresh: ends the popup list's pull refresh and updates the list only.
			case -1:
				ViewTool.refreshEnd(targetList_refreshLayout, msg.arg1);
				targetlistUpdate(msg);
				break;
			case 1: // 请求数据完成
				ViewTool.refreshEnd(refreshLayout, msg.arg1);
				mProgressBar.setVisibility(View.GONE);
				// The filter and plan ID are saved only after a non-null chart reply, so a plan or
				// filter whose data never arrives is not remembered.
				if (msg.obj != null) {
					goalChartBean = (TargetResult) msg.obj;
					updateCharts();
					sp.edit().putInt(GOAL_FILTER_TYPE, mFilter).commit();
					sp.edit().putString(GOAL_LIST_ID, mGoalID).commit();
				}
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well, and the base one
			// does nothing.
			return result;
		}
	});

	/**
	 * 初始化目标方案列表
	 */
	private void setTargetlist(Message msg) {
		// Both item lists must be non-null; if either is missing, the reply is ignored entirely
		// and no chart request follows.
		if (msg.obj != null) {
			targetResult = (TargetChiceResult) msg.obj;
			if (targetResult.Category1Items != null && targetResult.Category2Items != null) {
				childMap.put("可查看", targetResult.Category1Items);
				childMap.put("可分解", targetResult.Category2Items);

				// The adapter is handed the full lists, so search text still in the box is not
				// applied until the text changes.
				targetListAdapter.setDataList(groupList, childMap);
				// 初始化图表数据
				setChartsData();
			}
		}
	}

	/**
	 * 更新目标方案列表
	 */
	private void targetlistUpdate(Message msg) {
		// Works like setTargetlist but does not choose a plan or request chart data.
		if (msg.obj != null) {
			targetResult = (TargetChiceResult) msg.obj;
			if (targetResult.Category1Items != null && targetResult.Category2Items != null) {
				childMap.put("可查看", targetResult.Category1Items);
				childMap.put("可分解", targetResult.Category2Items);
				targetListAdapter.setDataList(groupList, childMap);
			}
		}
	}

	/**
	 * 目标方案列表请求
	 */
	private void requestGetTargetList() {
		// The spinner shown here is hidden by handler code 0.
		mProgressBar.setVisibility(View.VISIBLE);
		HttpClient.HttpType(handler, 0, ReqParam.targetSolutionList);
	}

	/**
	 * 更新目标方案列表请求
	 */
	private void requestUpdateTargetList() {
		// No spinner is shown for this request; the reply ends the popup list's pull refresh.
		HttpClient.HttpType(handler, -1, ReqParam.targetSolutionList);
	}

	/** 请求图表数据 */
	private void requestGetChartsData(String ID, int Filter) {
		// 没有ID时提示没有目标方案
		if (TextUtils.isEmpty(ID)) {
			// With no plan, a toast replaces the request and the chart refresh is ended at once.
			Toast.makeText(getActivity(), "没有目标方案", Toast.LENGTH_SHORT).show();
			ViewTool.refreshEnd(refreshLayout, 200);
		} else {
			// The request body is a JSON object with ID and Filter1, for example ID 12 with
			// Filter1 2.
			JSONObject jo = new JSONObject();
			try {
				jo.put("ID", ID);
				jo.put("Filter1", Filter);
			} catch (Exception e) {
				LogUtils.I("Orvel", e.toString());
			}
			// Handler code 1 hides the spinner again.
			mProgressBar.setVisibility(View.VISIBLE);
			HttpClient.HttpType(handler, 1, ReqParam.targetChartData, jo.toString());
		}
	}

	@Override
	public void onClick(View v) {
		// Each radio button sets its filter value and reloads chart data for the current plan; the
		// value is saved once the reply arrives.
		switch (v.getId()) {
		case com.selrador.mobile.R.id.option_menu:
			showRightPopWindow();
			break;
		case R.id.btn_type1:
			mFilter = 2;
			requestGetChartsData(mGoalID, mFilter);
			break;
		case R.id.btn_type2:
			mFilter = 1;
			requestGetChartsData(mGoalID, mFilter);
			break;
		case R.id.btn_type3:
			mFilter = 0;
			requestGetChartsData(mGoalID, mFilter);
			break;
		case R.id.tv_targetprogress:
			// The completion screen receives the whole chart bean, which putExtra accepts only
			// because TargetResult is Serializable or Parcelable.
			if (goalChartBean == null) {
				Toast.makeText(getActivity(), "没有目标方案", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(getActivity(), TargetCompletionActivity.class);
				intent.putExtra("entity", goalChartBean);
				intent.putExtra("filter", mFilter);
				startActivity(intent);
			}
			break;
		case R.id.btn_deatil:
			// The detail list needs both a plan ID and loaded chart data for calcType.
			if (goalChartBean != null && !TextUtils.isEmpty(mGoalID)) {
				Bundle bundle = new Bundle();
				bundle.putString(TargetPlanProgressListActivity.ID, mGoalID);
				bundle.putString(TargetPlanProgressListActivity.FILTER1, String.valueOf(mFilter));
				bundle.putInt("calcType", goalChartBean.CalcType);
				UtilTool.startActivity(getActivity(), TargetPlanProgressListActivity.class, bundle);
			} else
				Toast.makeText(getActivity(), "请先创建方案", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_split:
			// The split creation screen opens whatever plan is currently selected.
			Bundle bundle = new Bundle();
			bundle.putInt("activity_index", 0);
			bundle.putInt("view_tpye", 1);
			UtilTool.startActivity(getActivity(), SplitCreateActivity.class, bundle);
			break;
		case R.id.img_goal_menu:
			// The title bar is the anchor for the left popup.
			showLeftPopWindow(ll_title);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false leaves group expand and collapse to the list.
		return false;
	}

	@Override
	public View getPinnedHeader() {
		// The sticky header uses the same group row layout, sized to the list width.
		View headerView = getActivity().getLayoutInflater().inflate(R.layout.item_targetpoplist_group, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return headerView;
	}

	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		// Fills the sticky header with the name of the topmost visible group.
		String groupName = targetListAdapter.getGroup(firstVisibleGroupPos);
		TextView headerTextView = (TextView) headerView.findViewById(R.id.tv_title);
		headerTextView.setText(groupName);
	}
}
