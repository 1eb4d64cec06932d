/*
 * Shows the score screen: a title bar, five menu rows that open rank, add-score, apply and rule
 * pages, and two pagers of years, one for cash scores (type 1) and one for honor scores (type 2).
 * initUI wires the row and title listeners and registers with EventBus. loadData then builds both
 * pagers on 40 year slots, with slot 20 as the current year. initView creates each pager's
 * ScoreView pages lazily around the selected slot, guided by slide-direction flags that both page
 * listeners share. ScoreView clicks and two EventBus events, score changes and department choices,
 * open further pages or refresh the visible years.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.updateData.SynUserAuths;
import com.selrador.mobile.frame.adatper.CommonViewPagerAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.ScoreView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreRank;
import com.selrador.mobile.module.internet.score.ScoreRecord;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.checkutils.Base64Utils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreFragment extends LazyLoadFragment {

	/**
	 * Slots 0 to 39 map through getYear to years from the current year minus 20 up to the current
	 * year plus 19. Both pager arrays and the bounds checks in initView use this size.
	 */
	private static final int YEAR_COUNT = 40; /// 当前年前后各20年

	@Override
	protected Fragment getFragment() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_score;
	}

	@Bind(R.id.fragment_score_commonTitleView)
	public CommonTitleView commonTitleView;
	@Bind(R.id.fragment_score_civ_dept_rank)
	public CommonItemView civDeptRank;
	@Bind(R.id.fragment_score_civ_role_rank)
	public CommonItemView civRoleRank;
	@Bind(R.id.fragment_score_civ_my_add_score)
	public CommonItemView civMyAddScore;
	@Bind(R.id.fragment_score_civ_ask_for)
	public CommonItemView civAskFot;
	@Bind(R.id.fragment_score_civ_get_score)
	public CommonItemView civGetScore;
	@Bind(R.id.fragment_score_cash_viewPager)
	public ViewPager cashViewPager;
	@Bind(R.id.fragment_score_honor_viewPager)
	public ViewPager honorViewPager;

	/**
	 * Holds one page per year slot; a null entry means that year's ScoreView has not been created
	 * and loaded yet. Both arrays are recreated on every loadData, which drops earlier views.
	 */
	private ScoreView[] cashViewArray;
	private ScoreView[] honorViewArray;
	/**
	 * Timestamp taken when this screen opens the department picker; receiveFilterDeptResult
	 * compares it with the tag carried back.
	 */
	private long eventTagFilterDept ; /// 过滤部门时候 全局标识
	/** 当前位置 */
	private int currentCashIndex;
	private int currentHonorIndex;
	/**
	 * Cleared at the end of loadData, so afterwards initView only adds the neighbor in the swipe
	 * direction and never creates the current slot itself.
	 */
	private boolean isFirstLoadData = true; /// 第一次需要加载当前数据，左右移动只加载一边的数据
	/**
	 * Shared by both pagers; each page listener sets them just before its initView call. Both
	 * start true, so the first load creates both neighbors.
	 */
	private boolean isSlideToLeft = true, isSlideToRight = true;
	CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener() {
		@Override
		public void clickItem(int viewId) {
			Bundle bundle = new Bundle();
			switch (viewId) {
			case R.id.fragment_score_civ_dept_rank: // 部门排名
				eventTagFilterDept = DateFormatUtils.getTimeStamp(); /// 设置最新标识
				ChooseDeptBean chooseDeptBean = new ChooseDeptBean();
				chooseDeptBean.companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
				chooseDeptBean.isShowCompany = true;
				chooseDeptBean.eventTag = eventTagFilterDept;
				chooseDeptBean.isCanToDeptNext = true;
				chooseDeptBean.isShowAllChecked = true;
				bundle.putSerializable("bundle_chouse_dept", chooseDeptBean);
				StartUtils.Go(getActivity(), bundle, 232);
				break;
			case R.id.fragment_score_civ_role_rank: // 职位排名
				bundle.putInt("score_count_type", 8); // 排名类型
				StartUtils.Go(getActivity(), bundle, 251);
				break;
			case R.id.fragment_score_civ_my_add_score: // 我添加的积分
				DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
				// Refreshes the user's permissions before checking them. Success and failure both
				// go to judgePermission, so either outcome closes the loading dialog and runs the
				// check.
				new SynUserAuths().start(UserConfig.getInstance().getCompanyConfig().getCompanyID(), new SynUserAuths.UpdateListener() {
					@Override
					public void updateSuccess() {
						judgePermission();
					}

					@Override
					public void updateFailure() {
						judgePermission();
					}
				});
				break;
			case R.id.fragment_score_civ_ask_for: // 申请添加积分
				StartUtils.Go(getActivity(), bundle, 258);
				break;
			case R.id.fragment_score_civ_get_score: // 怎么获取积分
				toGetScore();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void initUI(Bundle savedInstanceState, View view) {
		commonTitleView.setTitleStr(getString(R.string.score));
		commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
		civDeptRank.setOnItemClickListener(clickListener);
		civRoleRank.setOnItemClickListener(clickListener);
		civMyAddScore.setOnItemClickListener(clickListener);
		civAskFot.setOnItemClickListener(clickListener);
		civGetScore.setOnItemClickListener(clickListener);
		// 注册更新数据事件
		EventBus.getDefault().register(this);
		setTitleClickListener();
	}

	/**
	 * Undoes the EventBus registration made in initUI, so events stop arriving after the fragment
	 * is reset.
	 */
	@Override
	protected void reset() {
		super.reset();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * getCashAdapter runs before setCurrentItem and sets currentCashIndex to 20, so the pager
	 * opens on the current year. The page listener is added after that jump, so the initial
	 * selection does not pass through onPageSelected. On the first load each array gets slots 19,
	 * 20 and 21.
	 */
	@Override
	protected void loadData() {
		// 初始化现金viewPager
		cashViewPager.setAdapter(getCashAdapter());
		cashViewPager.setCurrentItem(currentCashIndex);
		cashViewPager.addOnPageChangeListener(new CashPagerScrollListener());
		// 初始化荣誉viewPager
		honorViewPager.setAdapter(getHonorAdapter());
		honorViewPager.setCurrentItem(currentHonorIndex);
		honorViewPager.addOnPageChangeListener(new HonorPagerScrollListener());
		// 初始化adapter 中的视图
		initView(true);
		initView(false);
		isFirstLoadData = false;
	}

	private class CashPagerScrollListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Compares the new position with the old index before overwriting it. Moving from 20 to 21
		 * sets only the right flag, so initView creates slot 22 if it is missing; moving back to
		 * 20 sets the left flag and creates slot 19 if missing.
		 */
		@Override
		public void onPageSelected(int position) {
			if (position > currentCashIndex) { // 向右移动
				isSlideToRight = true;
				isSlideToLeft = false;
			} else {
				isSlideToRight = false;
				isSlideToLeft = true;
			}
			currentCashIndex = position;
			initView(true);
		}
	}
	
	private class HonorPagerScrollListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Same logic as the cash listener, but for the honor index and array; it writes the same
		 * shared flags.
		 */
		@Override
		public void onPageSelected(int position) {
			if (position > currentHonorIndex) { // 向右移动
				isSlideToRight = true;
				isSlideToLeft = false;
			} else {
				isSlideToRight = false;
				isSlideToLeft = true;
			}
			currentHonorIndex = position;
			initView(false);
		}
	}

	private void setTitleClickListener() {
		commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
			@Override
			public void clickRight(boolean isNoDouble) {
				StartUtils.Go(getActivity(), 250); // 我的积分
			}

			@Override
			public void clickLeft(boolean isNoDouble) {
				getActivity().finish();
			}

			@Override
			public void clickTitle(boolean isNoDouble) {
			}
		});
	}

	/**
	 * 获取“现金”ViewPagerAdapter
	 */
	@SuppressWarnings("rawtypes")
	private CommonViewPagerAdapter getCashAdapter() {
		cashViewArray = new ScoreView[YEAR_COUNT];
		CommonViewPagerAdapter<ScoreView> adapter = new CommonViewPagerAdapter(cashViewArray);
		adapter.setType("cash");
		currentCashIndex = 20; // 默认位置
		return adapter;
	}

	/**
	 * 获取“荣誉”ViewPagerAdapter
	 */
	@SuppressWarnings("rawtypes")
	private CommonViewPagerAdapter getHonorAdapter() {
		honorViewArray = new ScoreView[YEAR_COUNT];
		CommonViewPagerAdapter<ScoreView> adapter = new CommonViewPagerAdapter(honorViewArray);
		adapter.setType("honor");
		currentHonorIndex = 20; // 默认位置
		return adapter;
	}

	/**
	 * 初始化当前视图，和前后相邻视图
	 */
	private void initView(boolean isCashView) {
		// Works on one pager, chosen by isCashView. The previous slot is checked against 0 and the
		// next against YEAR_COUNT; the current slot is only loaded while isFirstLoadData is true.
		// A filled slot is never replaced, so a year's data is fetched on creation and afterwards
		// only by receiveAddUpdateScore.
		int realPositionCurr = isCashView ? currentCashIndex : currentHonorIndex;
		int realPositionPre = isCashView ? currentCashIndex - 1 : currentHonorIndex - 1;
		int realPositionNext = isCashView ? (currentCashIndex + 1) : (currentHonorIndex + 1);
		if (realPositionPre >= 0 && isSlideToLeft) { // 移动到左侧，并且有左侧视图
			if (isCashView) {
				if (cashViewArray[realPositionPre] == null) {
					ScoreView tmpView = new ScoreView(getActivity());
					cashViewArray[realPositionPre] = tmpView;
					// The first argument is the score type, 1 for cash and 2 for honor. The month
					// is the current one, 1-based from Calendar.MONTH plus one.
					tmpView.getYearData(1, getYear(realPositionPre), Calendar.getInstance().get(Calendar.MONTH) + 1); // 获取“现金”数据
					tmpView.setOnClickScoreViewListener(new ClickScoreView());
				}
			} else {
				if (honorViewArray[realPositionPre] == null) {
					ScoreView tmpView = new ScoreView(getActivity());
					honorViewArray[realPositionPre] = tmpView;
					tmpView.getYearData(2, getYear(realPositionPre), Calendar.getInstance().get(Calendar.MONTH) + 1); // 获取“荣誉”数据
					tmpView.setOnClickScoreViewListener(new ClickScoreView());
				}
			}
		}
		// 加载当前数据（第一次加载）
		if (realPositionCurr >= 0 && realPositionCurr < YEAR_COUNT && isFirstLoadData) {
			if (isCashView) {
				if (cashViewArray[realPositionCurr] == null) {
					ScoreView tmpView = new ScoreView(getActivity());
					cashViewArray[realPositionCurr] = tmpView;
					tmpView.getYearData(1, getYear(realPositionCurr), Calendar.getInstance().get(Calendar.MONTH) + 1);
					tmpView.setOnClickScoreViewListener(new ClickScoreView());
				}
			} else {
				if (honorViewArray[realPositionCurr] == null) {
					ScoreView tmpView = new ScoreView(getActivity());
					honorViewArray[realPositionCurr] = tmpView;
					tmpView.getYearData(2, getYear(realPositionCurr), Calendar.getInstance().get(Calendar.MONTH) + 1);
					tmpView.setOnClickScoreViewListener(new ClickScoreView());
				}
			}
		}
		
		if (realPositionNext < YEAR_COUNT && isSlideToRight) { // 移动到右侧，并且有右侧视图
			if (isCashView) {
				if (cashViewArray[realPositionNext] == null) {
					ScoreView tmpView = new ScoreView(getActivity());
					cashViewArray[realPositionNext] = tmpView;
					tmpView.getYearData(1, getYear(realPositionNext), Calendar.getInstance().get(Calendar.MONTH) + 1);
					tmpView.setOnClickScoreViewListener(new ClickScoreView());
				}
			} else {
				if (honorViewArray[realPositionNext] == null) {
					ScoreView tmpView = new ScoreView(getActivity());
					honorViewArray[realPositionNext] = tmpView;
					tmpView.getYearData(2, getYear(realPositionNext), Calendar.getInstance().get(Calendar.MONTH) + 1);
					tmpView.setOnClickScoreViewListener(new ClickScoreView());
				}
			}
		}
	}

	/**
	 * 判断添加积分权限
	 */
	private void judgePermission() {
		// Closes the dialog shown when the add-score row was tapped, then checks permission code 2
		// for the current company.
		DialogUtils.get().closeLoadDialog();
		// Skips the check once the fragment has no activity. The work is posted to the UI thread,
		// so the dialog or navigation runs there whatever thread the update callback used.
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (CompanyT.isHasAdminPermission(UserConfig.getInstance().getCompanyConfig().getCompanyID(), 2)) {
						StartUtils.Go(getActivity(), 227); // 添加积分
					} else {
						DialogUtils.get().showPositiveDialog(getActivity(), "您没有操作权限,请向管理员申请开通添加积分权限!", getString(R.string.submit), null);
					}
				}
			});
		}
	}

	/**
	 * 获取 “年份“ ，20 表示当前年
	 */
	private int getYear(int position) {
		// Slot 20 gives the current year; slot 18, for example, gives the current year minus 2.
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		return currentYear + position - 20;
	}

	/**
	 * Handles clicks inside a ScoreView. scoreType 1 means cash and any other value means honor,
	 * and the year comes from the matching pager's current index.
	 */
	private class ClickScoreView implements ScoreView.OnClickScoreViewListener {
		@Override
		public void clickCurrentMonthRank(int scoreType) { // 本月排名
			Bundle bundle = new Bundle();
			ScoreRank.Request request = new ScoreRank.Request();
			request.MaxRowNum = 0;
			request.Filter1 = 0;
			request.RankMethod = 1; // 1 表示本月
			request.Month = Calendar.getInstance().get(Calendar.MONTH) + 1;
			if (scoreType == 1) { // 现金
				request.IntegralType = 1; // 1 表示现金， 2表示荣誉
				request.Year = getYear(currentCashIndex);
			} else { // 荣誉
				request.IntegralType = 2;
				request.Year = getYear(currentHonorIndex);
			}
			bundle.putSerializable("bundle_score_rank", request);
			StartUtils.Go(getActivity(), bundle, 226);
		}

		@Override
		public void clickTotalRank(int scoreType) { // 累计排名
			Bundle bundle = new Bundle();
			ScoreRank.Request request = new ScoreRank.Request();
			request.MaxRowNum = 0;
			request.Filter1 = 0;
			request.RankMethod = 0; // 0 表示累计
			if (scoreType == 1) { // 现金
				request.IntegralType = 1; // 1 表示现金， 2表示荣誉
			} else { // 荣誉
				request.IntegralType = 2;
			}
			bundle.putSerializable("bundle_score_rank", request);
			StartUtils.Go(getActivity(), bundle, 226);
		}

		@Override
		public void clickLabel(int scoreType, String month) { // 某月标签
			Bundle bundle = new Bundle();
			ScoreRecord.Request request = new ScoreRecord.Request();
			request.FilterDate = "0001-01-01T00:00:00+08:00";
			// The label begins with a month number followed by "月"; January's slot shows the year.
			int monthName = month.contains("月") ? Integer.valueOf(month.split("月")[0]) : 1;
			// Example: the label "3月" gives monthName 3, so the range runs from the 1st to the
			// last day of March in the selected year. getMonthDays receives monthName - 1, a
			// 0-based month.
			if (scoreType == 1) { // 现金
				request.IntegralType = 1;
				request.StartDate = DateFormatUtils.getUTCDate(getYear(currentCashIndex), monthName, 1);
				request.EndDate = DateFormatUtils.getUTCDate(getYear(currentCashIndex), monthName, ScheduleUtil.getMonthDays(getYear(currentCashIndex), monthName - 1));
			} else { // 荣誉
				request.IntegralType = 2;
				request.StartDate = DateFormatUtils.getUTCDate(getYear(currentHonorIndex), monthName, 1);
				request.EndDate = DateFormatUtils.getUTCDate(getYear(currentHonorIndex), monthName, ScheduleUtil.getMonthDays(getYear(currentHonorIndex), monthName - 1));
			}
			bundle.putSerializable("bundle_score_record", request);
			StartUtils.Go(getActivity(), bundle, 236);
		}
	}

	// =========================== 刷新数据 ===============================

	/**
	 * 数据更新监听
	 * 
	 * @param addUpdateScore
	 *            添加积分，修改积分时触发事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveAddUpdateScore(ScoreMyAddFragment.AddUpdateScore addUpdateScore) {
		// Reloads only the selected year of each pager; other pages already created keep their
		// data until the next loadData. Null slots are skipped.
		if (cashViewArray[currentCashIndex] != null) { // 刷新现金
			cashViewArray[currentCashIndex].getYearData(1, getYear(currentCashIndex), Calendar.getInstance().get(Calendar.MONTH) + 1);
		}
		if (honorViewArray[currentHonorIndex] != null) { // 刷新荣誉
			honorViewArray[currentHonorIndex].getYearData(2, getYear(currentHonorIndex), Calendar.getInstance().get(Calendar.MONTH) + 1);
		}
	}
	
	/**
	 * 筛选部门回调
	 * @param chooseDeptBean 筛选结果
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveFilterDeptResult(ChooseDeptBean chooseDeptBean) {
		// Example: tapping the department rank row stores timestamp T. Only a ChooseDeptBean that
		// returns with eventTag T opens the rank page, with count type 7 instead of the 8 used for
		// the role rank.
		if (chooseDeptBean.eventTag == eventTagFilterDept) { // 只处理本页面发起的选择
			Bundle bundle = new Bundle();
			bundle.putSerializable("bundle_key_choose_dept_bean", chooseDeptBean);
			bundle.putInt("score_count_type", 7); // 排名类型
			StartUtils.Go(getActivity(), bundle, 251);
		}
	}

	private void toGetScore() {
		// Joins server name, company id, session key and secret code with "|" and Base64-encodes
		// the result as the a parameter of the rules page, opened in a web fragment.
		String url_encode = UserConfig.getInstance().getCompanyConfig().getServerName() + "|" 
				+ UserConfig.getInstance().getCompanyConfig().getCompanyID()+ "|"
						+ UserConfig.getInstance().getSessionKey()+ "|"
				+ UserConfig.getInstance().getSecretCode();
		String url =  "https://promo.example/OrderHtml/integralRule?a=" + Base64Utils.base64String(url_encode);
		StartUtils.GoUrlFragment(getActivity(), url);
	}

}
