/*
 * Shows score statistics in a pager of one or two pages and keeps a single ScoreCountRequest that
 * describes the query. initUI reads the mode from the bundle, and the mode decides the titles,
 * which date labels and pickers exist, the title's right action and whether a second page is
 * created. After that, the date dialogs, the search box, the department chooser event and the role
 * picker result each edit the shared request and call setRequest. setRequest hands the request to
 * the left page, and a clone with IntegralType 2 to the right page when that page exists. The
 * EventBus registration made in initUI is undone in reset.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonViewPagerAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.ScoreCountView;
import com.selrador.mobile.frame.widget.ScoreRankCheckView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.DateSelectBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreCountRequest;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.ScoreUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreCountFragment extends LazyLoadFragment
{

    /**
     * Request code for the role picker started from the title's right action; onActivityResult
     * matches on it.
     */
    public static final int CHOOSE_ROLE = 0x001;
    /**
     * Bundle key for the mode number. The code handles modes 4 to 11, and modes 9 to 11 also read
     * the four keys below.
     */
    public static final String SCORE_COUNT_TYPE = "score_count_type";
    public static final String SCORE_TYPE = "score_type";
    public static final String SCORE_SIGN = "score_sign";
    public static final String SCORE_START_DATA = "score_start_data";
    public static final String SCORE_END_DATA = "score_end_data";

    /*
    CommonTitleView
     */
    @Bind(R.id.fragment_score_count_CommonTitleView)
    CommonTitleView commonTitleView;

    /*
    员工搜索
     */
    @Bind(R.id.fragment_score_count_searchView)
    SearchView searchView;

    /*
    开始日期文本
     */
    @Bind(R.id.fragment_score_count_tv_data_first)
    TextView tvDataStart;

    /*
    结束日期文本
     */
    @Bind(R.id.fragment_score_count_tv_data_second)
    TextView tvDataEnd;

    @Bind(R.id.fragment_score_count_scoreRankCheckView)
    ScoreRankCheckView scoreRankCheckView;

    @Bind(R.id.fragment_score_count_tv_desc_one)
    TextView tvDescOne;

    @Bind(R.id.fragment_score_count_tv_desc_two)
    TextView tvDescTwo;

    @Bind(R.id.fragment_score_count_tv_desc_three)
    TextView tvDescThree;

    @Bind(R.id.fragment_score_count_notMoveViewPager)
    NotMoveViewPager viewPager;

    /*
    View
     */
    ScoreCountView leftCountView;
    ScoreCountView rightCountView;

    //序号 1 .开始时间选择器
    private DateSelectBean startYearMonthDay;
    //序号 2 .结束时间选择器
    private DateSelectBean endYearMonthDay;
    //序号 3 .开始时间选择器
    private DateSelectBean startYearMonth;
    //记录统计类型
    private int scoreCountType;
    //请求参数
    private ScoreCountRequest request = new ScoreCountRequest();
    //  部门选择返回类
    private ChooseDeptBean chooseDeptBean;
    //筛选部门
    private long eventTagFilterDept;
    //  角色选择返回类
    private CommonSelectResult selectRole;

    /**
     * Pages for the pager. Slot 0 gets leftCountView in initView. Slot 1 gets rightCountView only
     * when the rank switch is visible; otherwise it stays null.
     */
    private ScoreCountView[] countViewArray = new ScoreCountView[2];
    //日历类
    private Calendar currentCalendar = Calendar.getInstance();

    //从传入参数中获取的查询条件
    private int scoreType;
    private String sign;
    private String startDate;
    private String endDate;

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    /**
     * Undoes the register call made in initUI, so the fragment stops receiving department results.
     */
    @Override
    protected void reset()
    {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_score_count;
    }

    /**
     * The order of these calls matters. scoreCountType must be read before the steps that switch
     * on it. getInitRequest needs chooseDeptBean and the values passed in the bundle.
     * setTitleRightEnable must follow initView, because initView may blank the right text. Without
     * a bundle none of this runs.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null)
        {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            scoreCountType = bundle.getInt(SCORE_COUNT_TYPE);
            getChooseDeptBean(bundle);
            getScoreTypeAndSignAndData(bundle);
            initView();
            initDateSelectBean();
            getInitRequest();
            setCheckListener();
            setSearchListener();
            setTitleListener();
            setTitleRightEnable();
        }
    }

    /**
     * Refreshes the pages with the request as it stands.
     */
    @Override
    protected void loadData()
    {
        setRequest();
    }

    //获取选择部门值
    private void getChooseDeptBean(Bundle bundle)
    {
        // Only the department ranking mode (7) receives a preselected department bean. In other
        // modes the field stays null until the right title action creates one.
        if (scoreCountType == 7)
        {
            chooseDeptBean = (ChooseDeptBean) bundle.getSerializable("bundle_key_choose_dept_bean");
        }
    }

    private void getScoreTypeAndSignAndData(Bundle bundle)
    {
        // Modes 9 to 11 receive a fixed score type, sign and date range from the caller. Other
        // modes leave these at 0 and null, and getInitRequest passes them on unchanged.
        if (scoreCountType == 9 || scoreCountType == 10 || scoreCountType == 11)
        {
            scoreType = bundle.getInt(SCORE_TYPE);
            sign = bundle.getString(SCORE_SIGN);
            startDate = bundle.getString(SCORE_START_DATA);
            endDate = bundle.getString(SCORE_END_DATA);
        }
    }

    private void initView()
    {
        // The company short name goes on the second title line in every mode; the main title and
        // the visible date labels depend on the mode below.
        commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().getShortName());
        switch (scoreCountType)
        {
            //历史记录统计
            case 4:
                commonTitleView.setTitleStr(getActivity().getString(R.string.score_history_count));
                tvDataStart.setVisibility(View.VISIBLE);
                tvDataEnd.setVisibility(View.VISIBLE);
                initTvDataDesc();
                break;
            //分类统计
            case 5:
                // Category counting clears the right title text, so setTitleRightEnable later
                // hides the right action.
                commonTitleView.setTitleStr(getActivity().getString(R.string.score_category_count));
                commonTitleView.setRightTextStr("");
                tvDataStart.setVisibility(View.VISIBLE);
                tvDataEnd.setVisibility(View.VISIBLE);
                tvDescTwo.setText(getActivity().getString(R.string.score_category));
                initTvDataDesc();
                break;
            //日志添加统计
            case 6:
                commonTitleView.setTitleStr(getActivity().getString(R.string.score_add_journal_list));
                // The monthly log mode shows only the start label, which holds a year and month.
                tvDataStart.setVisibility(View.VISIBLE);
                initTvDataDesc();
                break;
            //部门排行
            case 7:
                commonTitleView.setTitleStr(getActivity().getString(R.string.score_dept_rank));
                tvDataStart.setVisibility(View.VISIBLE);
                tvDataEnd.setVisibility(View.VISIBLE);
                tvDescTwo.setText(getActivity().getString(R.string.dept));
                initTvDataDesc();
                break;
            //角色排行
            case 8:
                commonTitleView.setTitleStr(getActivity().getString(R.string.score_role_rank));
                tvDataStart.setVisibility(View.VISIBLE);
                tvDataEnd.setVisibility(View.VISIBLE);
                tvDescTwo.setText(getActivity().getString(R.string.position));
                initTvDataDesc();
                break;
            case 9:
            case 10:
            case 11:
                // Modes 9 to 11 blank the right action and hide the rank switch, and so get a
                // single page; their main title is not set here.
                commonTitleView.setRightTextStr("");
                scoreRankCheckView.setVisibility(View.GONE);
                break;
        }

        leftCountView = new ScoreCountView(getActivity());
        countViewArray[0] = leftCountView;
        // The second page is built only while the rank switch is visible, so the switch's
        // visibility must be settled by the mode handling above before this check.
        if (scoreRankCheckView.getVisibility() == View.VISIBLE)
        {
            rightCountView = new ScoreCountView(getActivity());
            countViewArray[1] = rightCountView;
        }
        CommonViewPagerAdapter<ScoreCountView> adapter = new CommonViewPagerAdapter<>(countViewArray);
        viewPager.setAdapter(adapter);
    }

    /**
     * Seeds the initial values of the wheel dialogs. Each SelectBean gets a position, a range and
     * a starting value. Years run from 50 before to 50 after the current year, months from 1 to 12
     * and days from 1 to 31. Calendar.MONTH is zero-based, hence the + 1. The start picker opens
     * on day 1, and the end picker on the last day of the current month, for example 30 in a
     * 30-day month.
     */
    private void initDateSelectBean()
    {
        switch (scoreCountType)
        {
            case 4:
            case 5:
            case 7:
            case 8:

                //两个选择日期
                startYearMonthDay = new DateSelectBean();
                startYearMonthDay.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, String.valueOf(currentCalendar.get(Calendar.YEAR)));
                startYearMonthDay.month = new SelectBean(2, 1, 12, String.valueOf(currentCalendar.get(Calendar.MONTH) + 1));
                startYearMonthDay.day = new SelectBean(3, 1, 31, String.valueOf(1));

                endYearMonthDay = new DateSelectBean();
                endYearMonthDay.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, String.valueOf(currentCalendar.get(Calendar.YEAR)));
                endYearMonthDay.month = new SelectBean(2, 1, 12, String.valueOf(currentCalendar.get(Calendar.MONTH) + 1));
                endYearMonthDay.day = new SelectBean(3, 1, 31, String.valueOf(currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

                break;
            case 6:
                //一个选择年月
                startYearMonth = new DateSelectBean();
                startYearMonth.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, String.valueOf(currentCalendar.get(Calendar.YEAR)));
                startYearMonth.month = new SelectBean(2, 1, 12, String.valueOf(currentCalendar.get(Calendar.MONTH) + 1));
                break;
        }
    }

    /**
     * Writes the initial labels for the current month from ScheduleUtil. Appending "" turns the
     * formatted CharSequence into a String, and the end label carries a " - " prefix so the two
     * labels read as a range.
     */
    private void initTvDataDesc()
    {
        switch (scoreCountType)
        {
            case 4:
            case 5:
            case 7:
            case 8:
                tvDataStart.setText(DateFormat.format("yyyy.MM.dd", ScheduleUtil.getThisMonthStartCalendar()) + "");
                tvDataEnd.setText(" - " + DateFormat.format("yyyy.MM.dd", ScheduleUtil.getThisMonthEndCalendar()));
                break;
            case 6:
                tvDataStart.setText(DateFormat.format("yyyy.MM", ScheduleUtil.getThisMonthStartCalendar()) + "");
                break;
        }
    }

    /*
    初始化参数设置
     */
    private void getInitRequest()
    {
        // Queries start at page 1 with the mode copied in. ScoreUtil.getRequest fills the
        // remaining fields from the department bean and the values read from the bundle.
        request.CurrentPage = 1;
        request.scoreCountType = scoreCountType;
        ScoreUtil.getRequest(request, chooseDeptBean,scoreType,sign,startDate,endDate);
    }

    /**
     * The rank switch's left and right choices select pager pages 0 and 1. When the switch is
     * hidden there is no second page, and no listener is set.
     */
    private void setCheckListener()
    {
        if (scoreRankCheckView.getVisibility() == View.VISIBLE)
        {
            scoreRankCheckView.setOnCheckListener(new ScoreRankCheckView.OnCheckListener()
            {
                @Override
                public void onCheckLeft()
                {
                    viewPager.setCurrentItem(0);
                }

                @Override
                public void onCheckRight()
                {
                    viewPager.setCurrentItem(1);
                }
            });
        }
    }

    private void setSearchListener()
    {
        if (searchView.getVisibility() == View.VISIBLE)
        {
            searchView.setSearchListener(new SearchView.onSearchInputListener()
            {
                @Override
                public void editTextChanged()
                {
                }

                @Override
                public void onClickCancel()
                {
                    // Cancel clears the search text and queries again, and search sends the typed
                    // text. Typing alone issues no query.
                    request.SearchText = "";
                    setRequest();
                }

                @Override
                public void onClickSearch()
                {
                    request.SearchText = searchView.getInputText();
                    setRequest();
                }

                @Override
                public void onTouchSearchLayout()
                {
                }
            });
        }
    }

    /**
     * The left button finishes the hosting activity. The right button depends on the mode: role
     * ranking (8) opens the role picker, and every other mode opens the department chooser.
     */
    private void setTitleListener()
    {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickTitle(boolean isNoDouble)
            {

            }

            @Override
            public void clickLeft(boolean isNoDouble)
            {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble)
            {

                switch (scoreCountType)
                {
                    case 8:
                        if (selectRole == null)
                        {
                            // Created once and kept, so each reopening passes the same object back
                            // to StartUtils.
                            selectRole = new CommonSelectResult(UserConfig.getInstance().getCompanyConfig().getCompanyID(), true);
                            selectRole.setTitle(getString(R.string.position));
                        }
                        StartUtils.GoForCommonSelectResult(getActivity(), ScoreCountFragment.this, selectRole, CHOOSE_ROLE);
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        // A fresh timestamp tag is stored before each opening.
                        // receiveFilterDeptResult accepts only a bean carrying this tag, so
                        // results from other screens or from earlier openings are ignored.
                        eventTagFilterDept = DateFormatUtils.getTimeStamp();
                        if (chooseDeptBean == null)
                        {
                            // The first opening defaults to a chooser that allows and shows the
                            // whole company. Later openings reuse the bean from the last result,
                            // with only the tag refreshed.
                            chooseDeptBean = new ChooseDeptBean();
                            chooseDeptBean.companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
                            chooseDeptBean.isChooseAllCompany = true;
                            chooseDeptBean.isShowCompany = true;
                            chooseDeptBean.eventTag = eventTagFilterDept;
                            chooseDeptBean.isCanToDeptNext = true;
                            chooseDeptBean.isShowAllChecked = true;
                        } else
                        {
                            chooseDeptBean.eventTag = eventTagFilterDept;
                        }
                        // The chooser receives a clone, not the field itself.
                        bundle.putSerializable("bundle_chouse_dept", chooseDeptBean.clone());
                        StartUtils.Go(getActivity(), bundle, 232);
                        break;
                }
            }
        });
    }


    /*
    如果不需要，则隐藏右边
     */
    private void setTitleRightEnable()
    {

        // Empty right text means the mode offers no right action, as in modes 5 and 9 to 11, so
        // the view is hidden.
        if (TextUtils.isEmpty(commonTitleView.getRightTextStr()))
        {
            commonTitleView.setRightTextVisible(View.GONE);
        }


    }


    /**
     * Opens the start date wheel for the range modes, or a year-month wheel for mode 6; both
     * wheels open on the values stored by earlier picks. The null checks skip modes where
     * initDateSelectBean made no bean.
     */
    @OnClick(R.id.fragment_score_count_tv_data_first)
    public void onClickTvDataStart()
    {
        switch (scoreCountType)
        {
            case 4:
            case 5:
            case 7:
            case 8:
                if (startYearMonthDay != null)
                {
                    CommonSelectWheelDialog commonSelectWheelDialog = new CommonSelectWheelDialog(getActivity(), getString(R.string.please_select_year_month_day), 103, new SelectBean[]{startYearMonthDay.year, startYearMonthDay.month, startYearMonthDay.day});
                    commonSelectWheelDialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener()
                    {
                        @Override
                        public void click(String[] strings)
                        {

                            // Days are clamped to the month length. ScheduleUtil.getMonthDays gets
                            // the month shifted down by one, and a picked 31 becomes 30 when it
                            // reports 30 days.
                            int maxDay = ScheduleUtil.getMonthDays(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]) - 1);
                            int currentDay = Integer.valueOf(strings[2]);
                            if (currentDay > maxDay)
                            {
                                strings[2] = String.valueOf(maxDay);
                            }
                            // The picked start is checked against the request's current EndDate
                            // with ScheduleUtil.isWhichMax. Only a true result applies it;
                            // otherwise a toast is shown and nothing changes. This local calendar
                            // hides the currentCalendar field.
                            Calendar currentCalendar = DateFormatUtils.translateUTCToCalendar(request.EndDate);
                            if (ScheduleUtil.isWhichMax(strings[0], strings[1], strings[2], currentCalendar))
                            {
                                setStartDate(strings);
                            } else
                            {
                                ToastUtils.showToast(getActivity(), getString(R.string.score_start_not_big_end));
                            }
                        }
                    });
                    commonSelectWheelDialog.show();
                }
                break;
            case 6:
                if (startYearMonth != null)
                {
                    CommonSelectWheelDialog commonSelectWheelDialog = new CommonSelectWheelDialog(getActivity(), getString(R.string.please_select_year_month), 102, new SelectBean[]{startYearMonth.year, startYearMonth.month});
                    commonSelectWheelDialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener()
                    {
                        @Override
                        public void click(String[] strings)
                        {
                            //记录当前选择的年月
                            startYearMonth.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, strings[0]);
                            startYearMonth.month = new SelectBean(2, 1, 12, strings[1]);
                            // The request range covers the whole chosen month: StartDate uses day
                            // 1 and EndDate the month's getActualMaximum, for example days 1 to 28
                            // for a 28-day month.
                            Calendar currentCalendar1 = Calendar.getInstance();
                            //先置为1号，避免切换到天数较少的月份时溢出到下个月
                            currentCalendar1.set(Calendar.DAY_OF_MONTH, 1);
                            currentCalendar1.set(Calendar.YEAR, Integer.valueOf(strings[0]));
                            currentCalendar1.set(Calendar.MONTH, Integer.valueOf(strings[1]) - 1);
                            tvDataStart.setText(DateFormat.format("yyyy.MM", currentCalendar1) + "");

                            currentCalendar1.set(Calendar.DAY_OF_MONTH, 1);
                            request.StartDate = DateFormatUtils.translateCalendarToUTC(currentCalendar1);
                            currentCalendar1.set(Calendar.DAY_OF_MONTH, currentCalendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
                            request.EndDate = DateFormatUtils.translateCalendarToUTC(currentCalendar1);
                            setRequest();
                        }
                    });
                    commonSelectWheelDialog.show();

                }
                break;
        }
    }

    /**
     * Only the range modes have an end picker. Mode 6 sets both ends from the start picker, so it
     * has no case here.
     */
    @OnClick(R.id.fragment_score_count_tv_data_second)
    public void onClickTvDataEnd()
    {
        switch (scoreCountType)
        {
            case 4:
            case 5:
            case 7:
            case 8:
                if (endYearMonthDay != null)
                {
                    CommonSelectWheelDialog commonSelectWheelDialog = new CommonSelectWheelDialog(getActivity(), getString(R.string.please_select_year_month_day), 103, new SelectBean[]{endYearMonthDay.year, endYearMonthDay.month, endYearMonthDay.day});
                    commonSelectWheelDialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener()
                    {
                        @Override
                        public void click(String[] strings)
                        {

                            int maxDay = ScheduleUtil.getMonthDays(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]) - 1);
                            int currentDay = Integer.valueOf(strings[2]);
                            if (currentDay > maxDay)
                            {
                                strings[2] = String.valueOf(maxDay);
                            }
                            // This mirrors the start check: the picked end is compared with the
                            // current StartDate, and here a true result from isWhichMax is the
                            // rejected case, shown with the same toast.
                            Calendar currentCalendar = DateFormatUtils.translateUTCToCalendar(request.StartDate);
                            boolean b = ScheduleUtil.isWhichMax(strings[0], strings[1], strings[2], currentCalendar);
                            if (b)
                            {
                                ToastUtils.showToast(getActivity(), getString(R.string.score_start_not_big_end));
                            } else
                            {
                                setEndDate(strings);
                            }
                        }
                    });
                    commonSelectWheelDialog.show();
                }

                break;
        }
    }

    //设置开始时间
    private void setStartDate(String[] strings)
    {
        // Rebuilds the start beans so the next dialog opens on this date, then updates the label
        // and the request's StartDate and queries again. Unlike the clamp check, the month is
        // passed to DateFormatUtils without the shift.
        startYearMonthDay.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, strings[0]);
        startYearMonthDay.month = new SelectBean(2, 1, 12, strings[1]);
        startYearMonthDay.day = new SelectBean(3, 1, 31, String.valueOf(strings[2]));
        tvDataStart.setText(DateFormat.format("yyyy.MM.dd", DateFormatUtils.getCalendar(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2]))) + "");
        request.StartDate = DateFormatUtils.getUTCDate(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2]));
        setRequest();
    }

    //设置结束时间
    private void setEndDate(String[] strings)
    {
        // Works like setStartDate, but for the end beans, the end label and the request's EndDate.
        endYearMonthDay.year = new SelectBean(1, currentCalendar.get(Calendar.YEAR) - 50, currentCalendar.get(Calendar.YEAR) + 50, strings[0]);
        endYearMonthDay.month = new SelectBean(2, 1, 12, strings[1]);
        endYearMonthDay.day = new SelectBean(3, 1, 31, String.valueOf(strings[2]));
        tvDataEnd.setText(" - " + DateFormat.format("yyyy.MM.dd", DateFormatUtils.getCalendar(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2]))));
        request.EndDate = DateFormatUtils.getUTCDate(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]), Integer.valueOf(strings[2]));
        setRequest();
    }


    /*
   选择部门返回
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFilterDeptResult(ChooseDeptBean chooseDeptBean)
    {
        //只接受本界面的部门筛选，不接受其他界面的部门筛选
        if (chooseDeptBean.eventTag == eventTagFilterDept)
        {
            // The bean is kept even when nothing below changes, so the next chooser opening starts
            // from this result.
            this.chooseDeptBean = chooseDeptBean;
            List<DeptT> deptListChecked = chooseDeptBean.checkedDeptList;
            // Choosing the whole company removes any user filter, and queries again only if a
            // filter was set. A non-empty department list sets the department codes with Filter2 1
            // and UserType 3, and queries again only when the list differs. A result with neither
            // leaves the request alone.
            if (chooseDeptBean.isChooseAllCompany)
            {
                //防止重复请求
                if (request.SelectUsers != null)
                {
                    request.SelectUsers = null;
                    request.Filter2 = 0;
                    request.UserType = 0;
                    setRequest();
                }
            } else if (deptListChecked != null && deptListChecked.size() > 0)
            {
                List<String> deptCodeList = chooseDeptBean.getDeptCodeList();
                if (request.SelectUsers == null || !request.SelectUsers.equals(deptCodeList))
                {
                    request.SelectUsers = deptCodeList;
                    request.Filter2 = 1;
                    request.UserType = 3;
                    setRequest();
                }
            }
        }
    }

    /**
     * Only a successful role picker result is handled. The selection is read back from
     * DbUtils.query_CommonSelect into selectRole, and its role ids replace SelectUsers with
     * Filter2 1 and UserType 2; a new query runs only when the ids changed. selectRole is set
     * whenever this case is reached, since only the role action starts an activity with
     * CHOOSE_ROLE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case CHOOSE_ROLE:
                    selectRole.setEntity(DbUtils.query_CommonSelect());
                    List<String> roleIdList = selectRole.getAllRoleId();
                    if (request.SelectUsers == null || !request.SelectUsers.equals(roleIdList))
                    {
                        request.SelectUsers = roleIdList;
                        request.Filter2 = 1;
                        request.UserType = 2;
                        setRequest();
                    }
                    break;
            }
        }
    }

    /**
     * The left page gets the shared request object itself. The right page, when present, gets
     * request.clone() with IntegralType set to 2, so the pages differ in that field.
     */
    private void setRequest()
    {
        leftCountView.setScoreCountRequest(request);
        if (rightCountView != null)
        {
            ScoreCountRequest rightCountRequest = request.clone();
            rightCountRequest.IntegralType = 2;
            rightCountView.setScoreCountRequest(rightCountRequest);
        }
    }
}
