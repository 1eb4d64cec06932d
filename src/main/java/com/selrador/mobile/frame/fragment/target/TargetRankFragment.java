/*
 * Shows a ranking for one project or indicator id, filtered by range (Filter1), time type
 * (RankType) and, across tabbed pages, by completion amount or percentage (Filter2). initUI reads
 * the arguments and the last saved filter choices into the shared request bean postBean, shows the
 * picker for the saved time type, and builds the pages; 300 ms later it loads the current page.
 * Each filter change updates postBean or the selected year, month, day and quarter fields. It then
 * calls requestRankListData, which turns that selection into start and end dates and passes
 * postBean to the visible page fragment. Department choice is made on another screen and comes
 * back as an EventBus event matched by its eventTag.
 */
package com.selrador.mobile.frame.fragment.target;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.popwindow.ScaleMenuPopView;
import com.quadatra.widget.signcalendar.CollapseCalendarView;
import com.quadatra.widget.signcalendar.manager.CalendarManager;
import com.quadatra.widget.signcalendar.manager.Formatter;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.MonthSelectView;
import com.selrador.mobile.frame.widget.QuarterSelectView;
import com.selrador.mobile.frame.widget.SelectListPopView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.net.TargetRank_Net;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.oadesign.widget.OADesignPageView;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能描述：排行榜
 */
public class TargetRankFragment extends BaseFragment {

    @Bind(R.id.fragment_target_ranking_title_view)
    CommonTitleView titleView;
    @Bind(R.id.fragment_target_ranking_calendar)
    CollapseCalendarView mCalendarView;
    @Bind(R.id.fragment_target_ranking_monthview)
    MonthSelectView monthSelectView;
    @Bind(R.id.fragment_target_ranking_quarterview)
    QuarterSelectView quarterSelectView;
    @Bind(R.id.fragment_target_ranking_scroll_tab)
    OADesignPageView tabScroll;
    /**
     * Created only when the day picker is set up; the date listener uses its formatter for weekday
     * names.
     */
    private CalendarManager manager;//日历管理
    private List<Fragment> pageFragmentList;//分页
    private Bundle dataBundle;//数据
    private TargetRank_Net.Request postBean;//请求数据的实体
    private SelectListPopView rankFilterPopView;//筛选框
    private ChooseDeptBean chooseDeptBean;//公司部门筛选
    /**
     * Page index to loaded flag, so that each page requests data by itself only the first time it
     * becomes current.
     */
    private HashMap<Integer,Boolean> loadMap;
    /**
     * mCurYear, mCurMonth, mCurDate and mQuarter hold the selected period that setPostDate turns
     * into request dates. initCalendar resets them to the current date, and the pickers update
     * them.
     */
    private int mCurYear;
    private int mCurMonth;
    private int mCurDate;
    private int mQuarter;

    private String[] rangeFilterStrs;//排行榜范围数据
    private String[] timeFilterStrs;//排行榜时间数据
    /**
     * Read from the arguments. Values 1 and 3 build two pages, 2 builds one percentage page, and
     * any other value builds no pages.
     */
    private int mCalcType;//排行榜计算类型

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_ranking;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Paired with the unregister in reset; without it resultSelectDept never receives the
        // department picker's result.
        EventBus.getDefault().register(this);
        getBundleData();//获取传过来的数据
        initTimeViews();//初始化时间
        initViewPager();//初始化页面
        // Marks the current page as loaded before requesting, so the page-change listener will not
        // request it a second time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMap.put(tabScroll.getCurPageIndex(),true);
                requestRankListData();
            }
        },300);
    }

    @Override
    protected void initTitle(String title) {
        initRangeFilterWindow();//初始化排行榜范围筛选框
        setTitleRightName();
        setTitleCenterName();
        // Left button closes the activity, the right text opens the time filter, and tapping the
        // title opens the range filter.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                shouTimeFilterWindow();//显示时间筛选框
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
                rankFilterPopView.show(titleView);//显示范围筛选框
            }
        });
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 得到传递过来的数据
     */
    private void getBundleData() {
        // Every later step uses postBean, the filter string arrays and loadMap, and these are
        // created only when arguments are present.
        dataBundle = getArguments();
        if(dataBundle != null){
            postBean = new TargetRank_Net.Request();
            postBean.ID = dataBundle.getLong("bundle_target_project_id");//项目或指标ID
            mCalcType = dataBundle.getInt("bundle_target_rank_calctype");//排行榜计算类型
            //获取上次的选择
            postBean.RankType  = (int)PreferencesUtils.get("key_target_rank_filter_data_time_type",0);
            //排行榜范围类型
            postBean.Filter1 = (int)PreferencesUtils.get("key_target_rank_filter_data_range_type",0);
            // Only the department range restores codes. They are saved per company id as a JSON
            // string array by resultSelectDept. If nothing is saved, DeptCodes stays unset; on a
            // parse error the trace is printed and setup continues.
            if(postBean.Filter1 == 1){
                String temp = (String)PreferencesUtils.get(UserConfig.getInstance().getCompanyConfig().CompanyID,
                        "key_target_rank_filter_data_dept_type",
                        "");

                if(!TextUtils.isEmpty(temp)){
                    try{
                        JSONArray jsonArray = new JSONArray(temp);
                        postBean.DeptCodes = new String[jsonArray.length()];
                        for(int i = 0;i < jsonArray.length();i++){
                            postBean.DeptCodes[i] = (String)jsonArray.get(i);
                        }
                    }catch (JSONException exception){
                        exception.printStackTrace();
                    }
                }
            }
            //排行榜完成百分比类型
            postBean.Filter2 = 0;
            postBean.Filter3 = 0;
            rangeFilterStrs = getResources().getStringArray(R.array.target_rank_filter_range);
            timeFilterStrs = getResources().getStringArray(R.array.target_rank_filter_time);
            this.loadMap = new HashMap<>();
        }

    }

    /**
     * 初始化时间
     */
    private void initTimeViews(){
        initCalendar();
        // RankType 5 shows the day calendar, 3 the month picker, 2 the quarter picker, and 0 hides
        // all three. Because initCalendar runs first, changing the type always starts again from
        // the current date.
        switch (postBean.RankType) {
            case 0:
                initTodayView();
                break;
            case 2:
                initQuarterView();
                break;
            case 3:
                initMonthCalendarView();
                break;
            case 5:
                initDateCalendarView();
                break;
            default:break;
        }
    }

    /**
     * 初始化排行榜范围筛选框
     */
    private void initRangeFilterWindow(){
        // The list position chosen here is handled as the Filter1 value by
        // clickTitleRangeFilterItem.
        rankFilterPopView = new SelectListPopView(getActivity(), Arrays.asList(rangeFilterStrs));
        rankFilterPopView.setOnPopMenuListener(
                new SelectListPopView.onClickPopMenuListener() {
                    @Override
                    public void onItem(final int position) {
                        clickTitleRangeFilterItem(position);
                    }
        });
    }

    /**
     * 排行榜时间筛选框
     */
    private void shouTimeFilterWindow(){
        // A new popup is built on every tap. Its positions map to time types in
        // clickRightTimeFilterItem.
        ScaleMenuPopView timeFilterPopView = new ScaleMenuPopView(getActivity(),timeFilterStrs,null);
        timeFilterPopView.setOnPopMenuListener(
                new ScaleMenuPopView.onClickPopMenuListener() {
                    @Override
                    public void onItem(int position) {
                        clickRightTimeFilterItem(position);
                    }
                });
        // The popup width is the screen width divided by 2.8 and truncated, e.g. 1080 px gives
        // 385, and its height is 168 dp. It is offset by a quarter of the right text's width and
        // by one and a half times that text's bottom plus 10 dp.
        timeFilterPopView.showRightTop(titleView.getRightText(),
                (int)(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2.8),
                ScreenUtils.dp2px(getActivity(),168f),
                titleView.getRightText().getWidth() / 4,
                titleView.getRightText().getBottom() * 3 / 2 + ScreenUtils.dp2px(getActivity(),10f));
    }

    private void initCalendar(){
        int [] curCalendar= DateFormatUtils.getCurCalendar();
        mCurYear = curCalendar[0];
        mCurMonth = curCalendar[1];
        mCurDate = curCalendar[2];
        mQuarter = DateFormatUtils.getCurQuarter();
    }

    private void initDateCalendarView(){
        mCalendarView.setVisibility(View.VISIBLE);
        monthSelectView.setVisibility(View.GONE);
        quarterSelectView.setVisibility(View.GONE);
        final LocalDate today = LocalDate.now();
        // Starts in month state on today and limits the calendar to the span from today to one
        // year ahead.
        manager = new CalendarManager(today, CalendarManager.State.MONTH, LocalDate.now(), LocalDate.now().plusYears(1));
        mCalendarView.init(manager);
        mCalendarView.setListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                Formatter formatter = manager.getFormatter();
                String s = date.getYear()+"."+date.getMonthOfYear()+"."+date.getDayOfMonth()+" 00:00:00";
                // The tip shows year, month and day with the Chinese date characters; the weekday
                // name has 周 replaced by 星期.
                String tipsDate = date.getYear()+"年"+date.getMonthOfYear()+"月"+date.getDayOfMonth()+"日";
                String tipsWeek = formatter.getDayName(date);
                // Stores the picked day so that setPostDate builds that day's 00:00:00 to 23:59:59
                // range.
                mCurYear = date.getYear();
                mCurMonth = date.getMonthOfYear();
                mCurDate = date.getDayOfMonth();
                mCalendarView.setTipsDate(tipsDate,tipsWeek.replace("周","星期"));
                requestRankListData();
            }
        });
        mCalendarView.switchCalendar();
        // Sets the initial tip to today, because the listener only updates it when a date is
        // picked.
        String tipsWeek = manager.getFormatter().getDayName(today);
        mCalendarView.setTipsDate(today.getYear()+"年"+today.getMonthOfYear()+"月"+today.getDayOfMonth()+"日",tipsWeek.replace("周","星期"));
    }

    /**
     * 按月的日历
     */
    private void initMonthCalendarView(){
        mCalendarView.setVisibility(View.GONE);
        quarterSelectView.setVisibility(View.GONE);
        monthSelectView.setVisibility(View.VISIBLE);
        // Opens on the current year and month set by initCalendar.
        monthSelectView.initTimer(mCurYear,mCurMonth);
        monthSelectView.setMonthListener(new MonthSelectView.OnSelectMonthListener() {
            @Override
            public void selectMonth(int selectMonth) {
                mCurMonth = selectMonth;
                requestRankListData();
            }
            @Override
            public void selectYear(int selectYear) {
                // A year change keeps the selected month, so the request covers the same month in
                // the new year.
                mCurYear = selectYear;
                requestRankListData();
            }
        });
    }

    /**
     * 按季度的控件
     */
    private void initQuarterView(){
        mCalendarView.setVisibility(View.GONE);
        monthSelectView.setVisibility(View.GONE);
        quarterSelectView.setVisibility(View.VISIBLE);
        // Opens on the current year and on the quarter given by DateFormatUtils.getCurQuarter.
        quarterSelectView.initTimer(mCurYear,mQuarter);
        quarterSelectView.setQuarterListener(new QuarterSelectView.OnSelectQuarterListener() {
            @Override
            public void selectQuarter(int selectQuarter) {
                mQuarter = selectQuarter;
                requestRankListData();
            }

            @Override
            public void selectYear(int selectYear) {
                // A year change keeps the selected quarter.
                mCurYear = selectYear;
                requestRankListData();
            }
        });
    }

    /**
     * 初始化今天显示
     */
    private void initTodayView(){
        // Type 0 shows no picker; setPostDate sends empty start and end dates for it.
        mCalendarView.setVisibility(View.GONE);
        monthSelectView.setVisibility(View.GONE);
        quarterSelectView.setVisibility(View.GONE);
    }

    /**
     * 初始化分页加载器
     */
    private void initViewPager() {
        pageFragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        switch (mCalcType) {
            case 1:
            case 3:
                // Page 0 ranks by completion amount with filter2 0, and page 1 ranks by percentage
                // with filter2 1. Each page gets its own Bundle, so the second page's values do
                // not overwrite the first page's arguments.
                String[] tabTexts = {"按完成量", "按百分比"};
                TargetRankPageItemFragment fragment1 = new TargetRankPageItemFragment();
                bundle.putInt("bundle_target_rank_page_index", 0);
                bundle.putInt("bundle_target_rank_page_filter2", 0);
                fragment1.setArguments(bundle);
                TargetRankPageItemFragment fragment2 = new TargetRankPageItemFragment();
                bundle = new Bundle();
                bundle.putInt("bundle_target_rank_page_index", 1);
                bundle.putInt("bundle_target_rank_page_filter2",1);
                fragment2.setArguments(bundle);
                pageFragmentList.add(fragment1);
                pageFragmentList.add(fragment2);
                tabScroll.setViewPageViews(getFragmentManager(), 1, true, tabTexts, pageFragmentList);
                break;
            case 2:
                String[] tabText = {"按百分比"};
                // With only a percentage page, the request itself also switches to Filter2 1.
                postBean.Filter2 = 1;
                bundle.putInt("bundle_target_rank_page_index", 0);
                bundle.putInt("bundle_target_rank_page_filter2", 1);
                TargetRankPageItemFragment fragment = new TargetRankPageItemFragment();
                fragment.setArguments(bundle);
                pageFragmentList.add(fragment);
                tabScroll.setViewPageViews(getFragmentManager(), 0, true, tabText, pageFragmentList);
                break;
            default: break;
        }
        tabScroll.setChangeListener(new OADesignPageView.OnViewPagerChangeListener() {
            @Override
            public void change(int pagePosition) {
                // 每页只在首次切换到时加载
                if (!loadMap.containsKey(tabScroll.getCurPageIndex()) || !loadMap.get(tabScroll.getCurPageIndex())) {
                    loadMap.put(tabScroll.getCurPageIndex(),true);
                    requestRankListData();
                }
            }
        });
    }


    /**
     * 设置中间标题名称
     */
    private void setTitleCenterName() {
        // Persists the range each time the title is refreshed, which is what getBundleData
        // restores. Filter1 0 to 2 picks the label at the same index; any other value leaves the
        // title unchanged.
        PreferencesUtils.put("key_target_rank_filter_data_range_type",postBean.Filter1);
        switch (postBean.Filter1) {
            case 0:
                titleView.setTitleStr(getString(R.string.target_ranking) + "-" + rangeFilterStrs[0]);
                break;
            case 1:
                //按部门
                titleView.setTitleStr(getString(R.string.target_ranking) + "-" + rangeFilterStrs[1]);
                break;
            case 2:
                titleView.setTitleStr(getString(R.string.target_ranking) + "-" + rangeFilterStrs[2]);
                break;
            default: break;
        }
    }

    /**
     * 设置右边时间名称
     */
    private void setTitleRightName() {
        // Persists the time type and picks its label in reverse order: 5 uses index 0, 3 uses 1, 2
        // uses 2, and 0 uses 3. This is the inverse of the mapping in clickRightTimeFilterItem.
        PreferencesUtils.put("key_target_rank_filter_data_time_type",postBean.RankType);
        switch (postBean.RankType) {
            case 0:
                titleView.setRightTextStr(timeFilterStrs[3]);
                break;
            case 2:
                titleView.setRightTextStr(timeFilterStrs[2]);
                break;
            case 3:
                titleView.setRightTextStr(timeFilterStrs[1]);
                break;
            case 5:
                titleView.setRightTextStr(timeFilterStrs[0]);
                break;
            default: break;
        }
    }

    /**
     * 设置时间
     */
    private void setPostDate() {
        // Must run before every request because the selection fields change independently of
        // postBean.
        switch (postBean.RankType) {
            case 0:
                postBean.StartDate = "";
                postBean.EndDate = "";
                break;
            case 2:
                // Quarter q covers months 3q-2 to 3q, e.g. quarter 2 runs from the first day of
                // month 4 to the last day of month 6 of mCurYear. A quarter outside 1 to 4 keeps
                // the previous dates.
                if (mQuarter == 1) {//第一季度
                    postBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(mCurYear, 1);
                    postBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(mCurYear, 3);
                } else if (mQuarter == 2) {//第二季度
                    postBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(mCurYear, 4);
                    postBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(mCurYear, 6);
                } else if (mQuarter == 3) {//第三季度
                    postBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(mCurYear, 7);
                    postBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(mCurYear, 9);
                } else if (mQuarter == 4) {//第四季度
                    postBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(mCurYear, 10);
                    postBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(mCurYear, 12);
                }
                break;
            case 3:
                // One whole month of the selected year, from its first day to its last day.
                postBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(mCurYear, mCurMonth);
                postBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(mCurYear, mCurMonth);
                break;
            case 5:
                // Covers the whole selected day, from 00:00:00 to 23:59:59.
                postBean.StartDate = DateFormatUtils.getUTCDate(mCurYear,mCurMonth,mCurDate,0,0,0);
                postBean.EndDate = DateFormatUtils.getUTCDate(mCurYear,mCurMonth,mCurDate,23,59,59);
                break;
            default:break;
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectDept(ChooseDeptBean result) {
        // Only the result for the pending request is accepted, matched by the timestamp tag set
        // when the picker opened. A result that arrives before this fragment has opened its own
        // picker is ignored.
        if (chooseDeptBean != null && result.eventTag == chooseDeptBean.eventTag) {
            chooseDeptBean = result;
            if (null == chooseDeptBean || chooseDeptBean.checkedDeptList == null) {
                // A result with no checked list sends an empty code array instead of leaving the
                // previous codes in place.
                postBean.DeptCodes = new String[0];
            }else{
                postBean.DeptCodes = DeptT.getDeptListCodeArray(chooseDeptBean.checkedDeptList);
            }
            // Saves the codes under the company id as JSON, which getBundleData parses on the next
            // start.
            PreferencesUtils.put(UserConfig.getInstance().getCompanyConfig().CompanyID,
                    "key_target_rank_filter_data_dept_type",
                    GsonUtils.getFillInstance().toJson(postBean.DeptCodes));
            setTitleCenterName();//重置显示
            requestRankListData();
        }
    }
    
    /**
     * 点击排行时间
     */
    private void clickRightTimeFilterItem(int position){
        if(titleView.getRightText().equals(timeFilterStrs[position])) return;
        // Position 0 maps to day (5), 1 to month (3), 2 to quarter (2) and 3 to type 0.
        switch(position){
                case 0:
                postBean.RankType = 5;
                break;
                case 1:
                postBean.RankType = 3;
                break;
                case 2:
                postBean.RankType = 2;
                break;
                case 3:
                postBean.RankType = 0;
                break;
                default:break;
        }
        setTitleRightName();
        // Resets the selection to the current date and shows the picker for the new type before
        // the request.
        initTimeViews();//重置时间显示
        requestRankListData();
    }
    
    /**
     * 点击排行榜范围
     *
     * @param position 选中的下标
     */
    private void clickTitleRangeFilterItem(int position) {
        // Negative positions are ignored. Choosing the current range again does nothing, except
        // for the department range, which reopens the picker so the departments can be changed.
        if (position < 0) return;
        if (postBean.Filter1 == position && postBean.Filter1 != 1) return;
        switch (position) {
            case 0:
                postBean.Filter1 = 0;
                // Ranges other than department clear the department codes so they are not sent.
                postBean.DeptCodes = null;
                requestRankListData();
                setTitleCenterName();
                break;
            case 1://部门
                // Filter1 is set to the department range right away, but the title and data change
                // only when the picker's result arrives in resultSelectDept.
                postBean.Filter1 = 1;
                Bundle bundle = new Bundle();
                // The first time, the bean is built with the company id and picker options. Every
                // time the picker opens, the tag gets a new timestamp, so only the reply to this
                // latest opening is accepted.
                if (chooseDeptBean == null) {
                    chooseDeptBean = new ChooseDeptBean();
                    chooseDeptBean.companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
                    chooseDeptBean.isChooseAllCompany = false;//是否可选全公司
                    chooseDeptBean.isCanToDeptNext = true;//是否穿透至部门
                    chooseDeptBean.eventTag = DateFormatUtils.getSysTimeStamp();
                }else{
                    chooseDeptBean.eventTag = DateFormatUtils.getSysTimeStamp();
                }
                // The checked list is emptied before opening, and the picker receives a clone of
                // the bean instead of the fragment's own instance.
                chooseDeptBean.checkedDeptList = new ArrayList<>();
                bundle.putSerializable("bundle_chouse_dept", chooseDeptBean.clone());
                StartUtils.Go(getActivity(), bundle, 232);
                break;
            case 2:
                postBean.Filter1 = 2;
                postBean.DeptCodes = null;
                requestRankListData();
                setTitleCenterName();
                break;
            default:break;
        }
    }
    
    /**
     * 请求获取排行榜
     */
    private void requestRankListData() {
        // Dates are rebuilt first so they match the current selection. Only the visible page gets
        // the request, and other pages load when they first become current. pageFragmentList must
        // have an entry at the current page index.
        setPostDate();//设置请求时间
        TargetRankPageItemFragment fragment = (TargetRankPageItemFragment) pageFragmentList.get(tabScroll.getCurPageIndex());
        fragment.requestRankData(postBean);
    }

}
