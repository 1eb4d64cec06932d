/*
 * Shows a month-by-month schedule in a ViewPager, opens a popup list for a tapped day, and keeps
 * phone calendar events in step with the server. Month pages are ScheduleMonthView objects created
 * lazily around the current index in monthViewArray and loaded with the shared request filter.
 * Filters and added, edited or deleted schedules all flow back into those pages' adapter lists.
 * Touch events passed to dispatchTouchEvent drive a long-press drag that moves a floating label
 * and auto-scrolls the current month's list near the top and bottom edges. After loading, with
 * calendar permission, phone events are imported or compared with the local table and pushed to
 * the server, and the user's phone number is stored to mark the import done.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.admin.control.NetScheduleControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.MainActivity;
import com.selrador.mobile.frame.adatper.CommonViewPagerAdapter;
import com.selrador.mobile.frame.adatper.ScheduleRecyclerViewAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.SchedulCoverView;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.frame.widget.schedule.ScheduleMonthView;
import com.selrador.mobile.frame.widget.swipmenu.SwipeItemLayout;
import com.selrador.mobile.frame.widget.swipmenu.SwipeMenuRecyclerView;
import com.selrador.mobile.module.entity.SelectAttentionBean;
import com.selrador.mobile.module.entity.scheduledata.DayData;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.UpdateScheduleEvent;
import com.selrador.mobile.module.internet.oa.OADelete;
import com.selrador.mobile.module.internet.schedule.DelteleCalendar;
import com.selrador.mobile.module.internet.schedule.ImportOSSchdule;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.PermissionUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleLocalCalendarUtil;
import com.selrador.mobile.utiltools.programutils.ScheduleSelectColorUtil;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.spdmessage.bean.PushMessage;
import com.selrador.mobile.zoo.spdmessage.utils.MessageParseMessageutils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.presentation.event.MessageEvent;

import icfriend.activity.ICMainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des:日程主界面
 */
public class ScheduleHomeFragment extends LazyLoadFragment implements Observer {
    @Bind(R.id.activity_schedule_ll_back)
    public LinearLayout layoutBack;//返回
    @Bind({R.id.activity_schedule_viewPager})
    ViewPager viewPager;//ViewPager
    /**
     * 当前月按钮
     */
    @Bind({R.id.activity_schedule_ll_today})
    protected LinearLayout llToday;
    /**
     * 年月标题
     */
    @Bind({R.id.activity_schedule_tv_date})
    TextView tvDate;

    /**
     * Filter shared by every month page request. ReadAll 1 reads all schedules, while a chosen
     * filter sets ReadAll 0 with IsMy and Contacts. The same object is passed on every later
     * request, so a filter stays in force across page swipes and pushed refreshes.
     */
    ReadCalendar.Request request = new ReadCalendar.Request();
    @Bind(R.id.activity_schedule_imgSelect)
    ImageView imgSelect;

    /**
     * Year and zero-based month (0 is January, 11 is December) of the page shown; setDateTitle
     * adds one to the month for display.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Index of the page shown, counted in months from viewPagerRealLeft. It must stay in step with
     * currentYear and currentMonth, which moveToYearMonth and onPageSelected change together with
     * it.
     */
    private int currentIndexMonth;
    /**
     * Number of pages between the two boundaries, and the length of monthViewArray.
     */
    private int childCountMonth;
    /**
     * One slot per page. Slots are filled only by initMonthView around the current index, so every
     * loop over the array skips null entries.
     */
    private ScheduleMonthView[] monthViewArray;
    /**
     * ***************  点击出现的半透明布局弹窗界面 处理的所有数据********************
     */
    @Bind(R.id.activity_schedule_trans_day_view_rootView)
    LinearLayout transDayViewRootView;//半透明总布局，包括自定义弹窗
    @Bind(R.id.activity_schedule_month_view_title_view_rootView)
    LinearLayout titleViewRootView;//日期标题布局
    @Bind(R.id.activity_schedule_month_view_rootView)
    FrameLayout monthViewRootView;
    @Bind(R.id.view_schedule_tip)
    SchedulCoverView scheduleTipView;//提示图片
    @Bind(R.id.view_schedule_popup_date)
    TextView dateTv;//日期
    @Bind(R.id.view_schedule_popup_more)
    ImageView addImg;//添加号
    @Bind(R.id.view_schedule_popuprecyclerView)
    SwipeMenuRecyclerView recyclerView;//半透明蒙层布局的 下面一部分是RecyclerView

    /**
     * Last filter accepted; the next filter screen opens with it.
     */
    private SelectAttentionBean selectAttentionBean;
    /**
     * Timestamp stamped on the outgoing filter bean. receiveSelectBean applies an incoming bean
     * only when its eventTag equals this value, so a reply to an older request is ignored.
     */
    private long selectTag;
    /**
     * Position of the latest ACTION_DOWN. It is read when a long click starts a drag and when the
     * floating label is placed.
     */
    private PointF pointDown;

    /**
     * Height of the date title row, measured after layout. Together with statusBarHeight it turns
     * a touch y into the month view's y.
     */
    private int titleHeight;
    private int statusBarHeight;
    /**
     * True from a permitted long click until ACTION_UP. While it is set, moves drag the schedule
     * and may start auto-scroll.
     */
    private boolean isEditTime;
    /**
     * True while the floating label is attached to monthViewRootView, so ACTION_MOVE may
     * reposition it.
     */
    private boolean isAddFlowView;
    /**
     * Integer touch position of the previous event, used to work out how far the floating label
     * moves on each ACTION_MOVE.
     */
    private int lastXInt;
    private int lastYInt;
    LinearLayout flowDescContainer;
    TextView tvFlowDesc;
    /**
     * Finger position while it stays in an auto-scroll zone, or Float.MIN_VALUE when it is outside
     * both zones. scrollBy re-selects at this point after each step.
     */
    private float lastX;
    private float lastY;
    /**
     * Day last shown in the popup; addSchedule uses its date as the new schedule's start.
     */
    private DayData dayData;

    // 自动滚动
    private ScrollerCompat scroller;
    /**
     * Upper auto-scroll edge. It is recomputed at the end of every dispatchTouchEvent as status
     * bar plus title plus 50 px, for example 72 + 150 + 50 = 272.
     */
    private int mTopBound;
    /**
     * Lower auto-scroll edge: screen height minus 56 dp in pixels. At density 3 on a 1920 px
     * screen this is 1920 - 168 = 1752.
     */
    private int mBottomBound = UserConfig.getInstance().getScreenHeight() - (int) (Resources.getSystem().getDisplayMetrics().density * 56);
    /**
     * Set on first entry into the top or bottom zone so that startAutoScroll runs once per entry.
     * Both flags are cleared on leaving the zones or on reset.
     */
    private boolean inTopSpot;
    private boolean inBottomSpot;
    /**
     * Cap in pixels on one auto-scroll step per animation frame.
     */
    private static final int MAX_SCROLL_DISTANCE = 16;
    /**
     * Signed distance of the finger past the nearest edge: negative above mTopBound, positive
     * below mBottomBound.
     */
    private int scrollDistance;
    /**
     * Direction of the last page change; setRequestCalendarOne uses it to pick which neighbour to
     * load.
     */
    private boolean isSlideToRight;

    /**
     * Schedule whose detail screen was opened from the popup; it is removed when that screen
     * returns resultCode 2.
     */
    private LocalCalendarT detailDelete;

    /**
     * Unix time of January 1, fifty years before the current year; page 0 is that month.
     */
    public long viewPagerRealLeft;//设置ViewPager 数据范围 左界限
    /**
     * Unix time of December 31 of the year setPagerBoundary computes, which always comes out as
     * 2048.
     */
    public long viewPagerRealRight;//右界限

    /**
     * Passed to StartUtils.GoForResult so that screens opened with a request code report back to
     * onActivityResult here.
     */
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registering with EventBus comes first so filter and update events are received. The
        // boundaries must be set before initViewPager, which derives the page count and current
        // index from them.
        EventBus.getDefault().register(this);
        currentYear = ScheduleUtil.getYear();
        currentMonth = ScheduleUtil.getCalendarMonth();
        request.ReadAll = 1;//代表全部日程 //0 代表筛选日程！

        setDateTitle();
        setPagerBoundary();//设置ViewPager 左右界限
        initViewPager();
        iniRecyclerView();
        setOnGlobalLayoutListener();//测量标题的高度
        setOnKeyDownListener();
        // 接收推送消息，刷新日程
        if (ApplicationUtils.isICApp(getContext())) {
            // Only the IC app listens for pushed IM messages; update(Observable, Object) then
            // refreshes the loaded months.
            MessageEvent.getInstance().addObserver(this);
        }
    }

    /**
     * Requests data for the three pages initMonthView created, then starts the phone calendar
     * sync.
     */
    @Override
    protected void loadData() {
        // lazy load 一下请求数据

        setRequestCalendar();//请求日程数据

        // Android6.0以上，申请读取手机日历的权限
        handleLocalCalendar();
    }

    /**
     * Set from outside. dispatchTouchEvent, the long click and showFlowView subtract it to map a
     * touch y into the layout.
     */
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * The bus is unregistered in reset. The MessageEvent observer added in initUI is removed
     * here as well.
     */
    @Override
    protected void reset() {
        super.reset();
        // Unregistering pairs with the register in initUI; EventBus rejects a second register of a
        // subscriber that is still registered.
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * 返回
     */
    @OnClick(R.id.activity_schedule_ll_back)
    public void back() {
        getActivity().finish();
    }

    /**
     * 处理从详情和新增修改返回需要更新原始界面的
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from detailSchedule, and 1 comes from add and addSchedule; other
        // codes are ignored.
        switch (requestCode) {
            case 0://详情
                // resultCode 2 from the detail screen means it deleted the schedule. The entry
                // saved in detailDelete is then removed from the months and, if it was imported,
                // from the phone calendar.
                if (resultCode == 2) {//删除
                    deleteSingleSchedule(detailDelete);
                }
                break;
            case 1://新增
                if (data != null) {//单个日程
                    // The add screen returns the saved schedule under this key; a missing or null
                    // extra leaves the months unchanged.
                    LocalCalendarT addedScheduleBean = (LocalCalendarT) data.getSerializableExtra("key_local_calendar");
                    if (addedScheduleBean != null)
                        showAddedSchedule(addedScheduleBean);
                }
                break;
        }
    }

    /**
     * 更新日程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUpdateSchedule(UpdateScheduleEvent event) {
        // Runs on the main thread because the handler changes adapters. A null event or a null
        // schedule is dropped.
        if (event != null && event.schedule != null) {

            showUpdateSchedule(event.schedule);
        }
    }

    //测量标题的高度
    private void setOnGlobalLayoutListener() {
        titleViewRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener is used only above API 16. On 16 and below the
                // listener stays, and titleHeight is read again on every layout pass.
                if (Build.VERSION.SDK_INT > 16) {
                    titleViewRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Read after layout because the height is 0 before the view is measured.
                titleHeight = titleViewRootView.getHeight();
            }
        });
    }

    /**
     * Hooks the host's back key into onKeyDown for the two host types handled; any other host gets
     * no hook.
     */
    private void setOnKeyDownListener() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CommonActivity) {
            ((CommonActivity) getActivity()).setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
                @Override
                public void keyDown() {
                    onKeyDown();
                }
            });
        } else if (activity instanceof ICMainActivity) {
            ((ICMainActivity) getActivity()).setOnKeyDownListener(new ICMainActivity.OnKeyDownListener() {
                @Override
                public void keyDown() {
                    onKeyDown();
                }
            });
        }
    }

    private void onKeyDown() {
        // Back closes the day popup first and leaves the screen only when the popup is already
        // hidden.
        if (transDayViewRootView.getVisibility() == View.VISIBLE) {
            hideTransDayViewRootView();
        } else {
            FragmentActivity activity = getActivity();
            // In the IC host, back calls toHome instead of finishing the activity.
            if (activity instanceof ICMainActivity) {
                MainActivity icMainActivity = (ICMainActivity) activity;
                icMainActivity.toHome();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.activity_schedule_ll_search)
    public void search() {
        StartUtils.Go(getActivity(), 221);
    }

    /**
     * 新增
     */
    @OnClick(R.id.activity_schedule_ll_add)
    public void add() {
        // Request code 1 sends the saved schedule back into onActivityResult's add branch, which
        // appends it to every loaded month.
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        StartUtils.GoForResult(getFragment(), bundle, 224, 1);
    }

    /**
     * 今天
     */
    @OnClick(R.id.activity_schedule_ll_today)
    public void today() {
        moveToToday();
    }

    /**
     * 选择人员过滤
     */
    @OnClick(R.id.activity_schedule_ll_select)
    public void select() {
        // A fresh timestamp tags this request so that only the answer to it passes
        // receiveSelectBean's check; the stored bean is replaced only when such a reply is
        // accepted.
        selectTag = DateFormatUtils.getTimeStamp();
        if (selectAttentionBean == null) {
            selectAttentionBean = new SelectAttentionBean();
        }
        selectAttentionBean.eventTag = selectTag;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_select_attention", selectAttentionBean.clone());
        StartUtils.Go(getActivity(), bundle, 257);
    }


    /**
     * 当前月日
     */
    @OnClick(R.id.activity_schedule_ll_current_data)
    public void currentData() {
        // The year wheel runs from 50 years back up to 2048, matching setPagerBoundary, so any
        // pick maps to an existing page. The month wheel is 1 to 12.
        int endYearRange = 2048 - ScheduleUtil.getYear();
        SelectBean beanYear = new SelectBean(1, ScheduleUtil.getYear() - 50, ScheduleUtil.getYear() + endYearRange, String.valueOf(ScheduleUtil.getYear()));
        SelectBean beanMonth = new SelectBean(2, 1, 12, String.valueOf(ScheduleUtil.getMonth()));

        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(),
                "请选择年月", 102, new SelectBean[]{beanYear, beanMonth});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                int year = Integer.valueOf(resultArr[0]);
                // The wheel gives months 1 to 12 but pages use zero-based months. Picking 2024 and
                // 3 calls moveToYearMonth(2024, 2), which is March.
                int month = Integer.valueOf(resultArr[1]) - 1;
                moveToYearMonth(year, month);
            }
        });
        dialog.show();
    }

    /**
     * 添加过滤逻辑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectBean(SelectAttentionBean bean) {
        // A bean tagged for another request is ignored.
        if (bean != null && bean.eventTag == selectTag) {
            selectAttentionBean = bean;

            if (bean.isSelectMySelf) {
                request.IsMy = 1;
            } else {
                request.IsMy = 0;
            }
            // Any filter switches off read-all, so the server applies IsMy and Contacts.
            request.ReadAll = 0;
            request.Contacts = selectAttentionBean.getSelectUserSign();

            // No contacts and not self means nothing is filtered, so the funnel shows unselected;
            // otherwise it shows selected.
            if ((request.Contacts == null || request.Contacts.isEmpty()) && request.IsMy == 0) {
                imgSelect.setImageResource(R.mipmap.funnel_unselected);

            } else {
                imgSelect.setImageResource(R.mipmap.funnel_selected);
            }
            // Re-requests every created month, loaded or not, so earlier results are replaced
            // under the new filter.
            attentionRequestCalendar();
        }
    }

    /**
     * 设置ViewPager边界
     */
    private void setPagerBoundary() {
        Calendar leftCalendar = Calendar.getInstance();
        leftCalendar.add(Calendar.YEAR, -50);
        viewPagerRealLeft = ScheduleUtil.getTimeUnix(leftCalendar.get(Calendar.YEAR), 1, 1);//设置开始时间-----在当前年的基础上减去年数，便是ViewPager左边界

        Calendar rightCalendar = Calendar.getInstance();
        // The current year plus (2048 minus the current year) is 2048 itself, so the last page is
        // December 2048 whatever today is.
        int endYearRange = 2048 - ScheduleUtil.getYear();
        rightCalendar.add(Calendar.YEAR, endYearRange);//设置结束时间----2048最大
        viewPagerRealRight = ScheduleUtil.getTimeUnix(rightCalendar.get(Calendar.YEAR), 12, 31);//设置结束时间-----ViewPager右边界
    }

    private void initViewPager() {
        childCountMonth = ScheduleUtil.getMonthCount(viewPagerRealLeft, viewPagerRealRight);//ViewPager所有俩界限之间月的差值
        monthViewArray = new ScheduleMonthView[childCountMonth];//自定义view View
        currentIndexMonth = ScheduleUtil.getSelectedPagerMonthIndex(viewPagerRealLeft, ScheduleUtil.getTodayUnix());//设置当前Item=====当前月
        // Creates the pages at and beside today before the adapter is set, so they exist when the
        // pager first asks for them.
        initMonthView();
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter<>(monthViewArray);
        viewPager.setAdapter(adapter);

        // The jump to today's index happens before the listener is added, so this first jump does
        // not run onPageSelected's month stepping.
        viewPager.setCurrentItem(currentIndexMonth);
        viewPager.addOnPageChangeListener(new PagerScrollListener());
    }

    //修改年月时  判断是否显示今日按钮
    private void updateTodayState() {
        // Hides the today button when the shown year and month equal the current ones, and shows
        // it otherwise.
        if (currentYear == ScheduleUtil.getYear() && currentMonth == ScheduleUtil.getCalendarMonth()) {
            llToday.setVisibility(View.GONE);
        } else {
            llToday.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回现在月
     */
    private void moveToToday() {
        moveToYearMonth(ScheduleUtil.getYear(), ScheduleUtil.getCalendarMonth());
    }

    private void moveToYearMonth(int year, int month) {
        // Choosing the month already shown does nothing, so no pages are rebuilt or requested
        // again.
        if (currentYear != year || currentMonth != month) {
            currentYear = year;
            currentMonth = month;
            // The first day of the month turns the year and month into a pager index; a later day
            // could run over into the next month.
            long unix = ScheduleUtil.getTimeUnix(year, month, 1);
            currentIndexMonth = ScheduleUtil.getSelectedPagerMonthIndex(viewPagerRealLeft, unix);
            initMonthView();
            // currentIndexMonth is set before setCurrentItem. When the pager reports the new page,
            // onPageSelected sees a position equal to it, leaves currentYear and currentMonth as
            // set here, and updates the title.
            viewPager.setCurrentItem(currentIndexMonth);
            // Loads the target month and its neighbours if they were never requested.
            setRequestCalendar();

        }
    }

    /**
     * 展示年月日
     */
    private void setDateTitle() {
        // Example: currentYear 2024 and currentMonth 0 give "2024年1月".
        tvDate.setText(String.format(Locale.CHINESE, "%d年%d月", currentYear, currentMonth + 1));
    }

    /**
     * 初始化当前月视图日程
     */
    private void initMonthView() {
        // Creates at most three pages (previous, current and next), and only where a slot is
        // empty, so a page once made keeps its data. The neighbours' year and month are derived
        // from currentYear and currentMonth, so these must already match currentIndexMonth.
        int realPositionCurr = currentIndexMonth;
        int realPositionPre = currentIndexMonth - 1;
        int realPositionNext = currentIndexMonth + 1;

        if (realPositionPre >= 0) {//当前月份的前一个 month
            if (monthViewArray[realPositionPre] == null) {
                int lastMonth;
                int lastYear;
                if (currentMonth == 0) {//一月的前一个月 是去年12月
                    lastMonth = 11;
                    lastYear = currentYear - 1;
                } else {//2-12月的前一个月
                    // Example: March 2024 (currentMonth 2) gives lastMonth 1 and lastYear 2024.
                    lastMonth = currentMonth - 1;
                    lastYear = currentYear;
                }
                ScheduleMonthView scheduleMonthView = new ScheduleMonthView(this);//当前view ScheduleMonthView的context为日程的整个Fragment
                scheduleMonthView.setYearMonth(lastYear, lastMonth);//设置当前view
                monthViewArray[realPositionPre] = scheduleMonthView;
            }
        }

        if (realPositionCurr >= 0 && realPositionCurr < childCountMonth) {//当前月 view初始化
            if (monthViewArray[realPositionCurr] == null) {
                ScheduleMonthView scheduleMonthView = new ScheduleMonthView(this);
                scheduleMonthView.setYearMonth(currentYear, currentMonth);
                monthViewArray[realPositionCurr] = scheduleMonthView;
            }
        }

        //当前月后一个月
        if (realPositionNext < childCountMonth) {
            if (monthViewArray[realPositionNext] == null) {
                int nextMonth;
                int nextYear;
                if (currentMonth == 11) {//12月的下一个月是1月
                    nextMonth = 0;
                    // Example: December 2024 (currentMonth 11) gives nextMonth 0 and nextYear
                    // 2025.
                    nextYear = currentYear + 1;
                } else {//1-11月的下一个月
                    nextMonth = currentMonth + 1;
                    nextYear = currentYear;
                }

                ScheduleMonthView scheduleMonthView = new ScheduleMonthView(this);
                scheduleMonthView.setYearMonth(nextYear, nextMonth);
                monthViewArray[realPositionNext] = scheduleMonthView;
            }
        }
    }

    /**
     * 筛选日程
     */
    private void attentionRequestCalendar() {
        for (ScheduleMonthView monthView : monthViewArray) {
            if (monthView != null) {
                monthView.requestReadCalendar(request);//请求日程数据
            }
        }
    }

    /**
     * 初次加载数据，请求限定月及前后括号月份的数据
     */
    private void setRequestCalendar() {
        // Returns early when the pager has not been built.
        if (monthViewArray == null || monthViewArray.length == 0) return;
        //当前月的前一个月没有进行数据加载
        if (currentIndexMonth - 1 >= 0) {
            ScheduleMonthView monthViewPre = monthViewArray[currentIndexMonth - 1];
            // isRequestData marks a page already requested, so coming back to a month sends no new
            // request.
            if (monthViewPre != null && !monthViewPre.isRequestData)
                monthViewPre.requestReadCalendar(request);//请求前一个月的日程数据
        }

        //当前月的数据没有进行加载
        ScheduleMonthView monthViewCurrent = monthViewArray[currentIndexMonth];
        if (monthViewCurrent != null && !monthViewCurrent.isRequestData)
            monthViewCurrent.requestReadCalendar(request);//请求当前月日程数据

        //当前月的后一个月没有进行数据加载
        if (currentIndexMonth + 1 < childCountMonth) {
            ScheduleMonthView monthViewNext = monthViewArray[currentIndexMonth + 1];
            if (monthViewNext != null && !monthViewNext.isRequestData)
                monthViewNext.requestReadCalendar(request);//请求当前月的后一个月日程数据
        }
    }

    /**
     * 滑动时如果没有加载相应的数据则重新加载
     */
    private void setRequestCalendarOne() {
        // Waits 500 ms after a page change, then loads only the new neighbour in the swipe
        // direction: after swiping right to index i it checks i+1, after swiping left it checks
        // i-1. currentIndexMonth and isSlideToRight are read when the runnable runs, so rapid
        // swipes use the latest page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSlideToRight) {
                    if (currentIndexMonth + 1 < childCountMonth) {
                        // The slot is used without a null check; onPageSelected has already run
                        // initMonthView, which fills both neighbours inside the range.
                        if (!monthViewArray[currentIndexMonth + 1].isRequestData)
                            monthViewArray[currentIndexMonth + 1].requestReadCalendar(request);
                    }
                } else {
                    if (currentIndexMonth - 1 >= 0) {
                        if (!monthViewArray[currentIndexMonth - 1].isRequestData)
                            monthViewArray[currentIndexMonth - 1].requestReadCalendar(request);
                    }
                }
            }
        }, 500);
    }

    /**
     * 拥有添加新日程权限
     */
    private void showAddedSchedule(LocalCalendarT addedScheduleBean) {
        // Appends the new schedule to the list of every created month page, whatever its date; a
        // page with no list yet gets a new one.
        for (ScheduleMonthView monthView : monthViewArray) {
            if (monthView != null) {
                ScheduleRecyclerViewAdapter adapter = monthView.adapter;
                List<LocalCalendarT> readCalendarList = adapter.getReadCalendarList();
                if (readCalendarList == null) {
                    readCalendarList = new ArrayList<>();
                }
                readCalendarList.add(addedScheduleBean);
                adapter.setReadCalendarList(readCalendarList);
            }
        }
    }


    /**
     * 拥有修改日程的操作权限
     */
    private void showUpdateSchedule(LocalCalendarT updateScheduleBean) {
        // In each page, an entry with the same DocEntry is swapped for the updated schedule;
        // otherwise the updated schedule is added. The new object is added first, then the old one
        // is removed with removeAll, which matches through LocalCalendarT's equals.
        for (ScheduleMonthView monthView : monthViewArray) {
            if (monthView != null) {
                ScheduleRecyclerViewAdapter adapter = monthView.adapter;
                List<LocalCalendarT> readCalendarList = adapter.getReadCalendarList();
                if (readCalendarList == null) {
                    readCalendarList = new ArrayList<>();
                }
                List<LocalCalendarT> updateList = new ArrayList<>();
                List<LocalCalendarT> deleteList = new ArrayList<>();
                List<LocalCalendarT> addList = new ArrayList<>();
                int position = -1;
                // Linear search by DocEntry; the first match wins.
                for (int i = 0; i < readCalendarList.size(); i++) {
                    LocalCalendarT items = readCalendarList.get(i);
                    if (items.DocEntry == updateScheduleBean.DocEntry) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    updateList.add(updateScheduleBean);
                    deleteList.add(readCalendarList.get(position));
                } else {
                    addList.add(updateScheduleBean);
                }
                readCalendarList.addAll(addList);
                readCalendarList.addAll(updateList);
                readCalendarList.removeAll(deleteList);
                adapter.setReadCalendarList(readCalendarList);

            }
        }
        // If the schedule came from the phone calendar and differs from the stored import record,
        // the phone event and the local table are updated to match it.
        if (ScheduleUtil.isHaveImport(updateScheduleBean.OSID, getActivity())) {
            LocalCalendarT importedCalendar = DbUtils.query_LocalCalendarT_By_eventId(updateScheduleBean.OSID);
            if (ScheduleUtil.isLocalCalendarUpdate(updateScheduleBean, importedCalendar)) {
                ScheduleLocalCalendarUtil.updateLocalSchedule(updateScheduleBean, getActivity());
                DbUtils.saveOne(updateScheduleBean);
            }
        }
    }

    /**
     * 查找出日期变化的数据 进行更新
     *
     * @param waitUpdateItem 待更新项
     */
    public void update(LocalCalendarT waitUpdateItem, String beforeStartDate, String beforeEndDate, String updateStartDate, String updateEndDate) {
        // Patches pages other than the current one whose first and last day ScheduleUtil.contain
        // matches against the before and after dates. A page holding the DocEntry gets the new
        // start and end on its own entry. A page without it gets waitUpdateItem itself with the
        // new dates, so the passed object is changed and may end up shared by several pages.
        for (int j = 0; j < monthViewArray.length; j++) {
            if (j == currentIndexMonth) {
                continue;
            }
            ScheduleMonthView monthView = monthViewArray[j];
            if (monthViewArray[j] != null && ScheduleUtil.contain(monthView.getFirstDayCalendar(), monthViewArray[j].getEndDayCalendar(), beforeStartDate, beforeEndDate, updateStartDate, updateEndDate)) {
                int year = monthViewArray[j].year;
                // The page month is zero-based; adding 1 makes the log show the calendar month.
                int month = monthViewArray[j].month + 1;
                ScheduleRecyclerViewAdapter adapter = monthViewArray[j].adapter;
                List<LocalCalendarT> readCalendarList = adapter.getReadCalendarList();
                // A page with no entries yet gets a new list holding only the moved schedule.
                if (readCalendarList != null && !readCalendarList.isEmpty()) {
                    int position = -1;
                    for (int i = 0; i < readCalendarList.size(); i++) {
                        LocalCalendarT items = readCalendarList.get(i);
                        if (items.DocEntry == waitUpdateItem.DocEntry) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        LocalCalendarT items = readCalendarList.get(position);
                        items.StartDate = updateStartDate;
                        items.EndDate = updateEndDate;
                        readCalendarList.set(position, items);
                        adapter.setReadCalendarList(readCalendarList);
                    } else {
                        LogUtils.I("dragon", "year = " + year + " month = " + month + " 存在日程数据 但是没找到 需要添加数据");
                        waitUpdateItem.StartDate = updateStartDate;
                        waitUpdateItem.EndDate = updateEndDate;
                        readCalendarList.add(waitUpdateItem);
                        adapter.setReadCalendarList(readCalendarList);
                    }
                } else {
                    LogUtils.I("dragon", "year = " + year + " month = " + month + " 不存在日程数据 需要添加数据");
                    List<LocalCalendarT> calendarList = new ArrayList<>();
                    waitUpdateItem.StartDate = updateStartDate;
                    waitUpdateItem.EndDate = updateEndDate;
                    calendarList.add(waitUpdateItem);
                    adapter.setReadCalendarList(calendarList);
                }
            }
        }
    }


    /**
     * 进行删除数据操作
     *
     * @param itemsData 删除的数据
     */
    private void deleteSingleSchedule(LocalCalendarT itemsData) {
        // Removes the phone event first if the schedule was imported. Then it drops the entry from
        // the current page by equals, and from other pages by DocEntry through delete. If the
        // current page's list is null or empty, the other pages are left as they are.
        if (ScheduleUtil.isHaveImport(itemsData.OSID, getActivity())) {
            ScheduleLocalCalendarUtil.deleteLocalSchedule(getActivity(), itemsData.OSID);
        }
        ScheduleRecyclerViewAdapter adapter = monthViewArray[currentIndexMonth].adapter;
        List<LocalCalendarT> readCalendarList = adapter.getReadCalendarList();
        if (readCalendarList != null && !readCalendarList.isEmpty()) {
            readCalendarList.remove(itemsData);
            adapter.setReadCalendarList(readCalendarList);
            delete(itemsData.DocEntry, itemsData.StartDate, itemsData.EndDate);
        }
    }


    private void delete(long docEntry, String startDate, String endDate) {
        // Uses the same range test as update, with null as the new dates since nothing moves; in
        // each matching page the first entry with the DocEntry is removed.
        for (int j = 0; j < monthViewArray.length; j++) {
            if (j == currentIndexMonth) {
                continue;
            }
            ScheduleMonthView monthView = monthViewArray[j];
            if (monthViewArray[j] != null && ScheduleUtil.contain(monthView.getFirstDayCalendar(), monthViewArray[j].getEndDayCalendar(), startDate, endDate, null, null)) {
                ScheduleRecyclerViewAdapter adapter = monthViewArray[j].adapter;
                List<LocalCalendarT> readCalendarList = adapter.getReadCalendarList();
                if (readCalendarList != null && !readCalendarList.isEmpty()) {
                    int position = -1;
                    for (int i = 0; i < readCalendarList.size(); i++) {
                        LocalCalendarT items = readCalendarList.get(i);
                        if (items.DocEntry == docEntry) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        readCalendarList.remove(position);
                        adapter.setReadCalendarList(readCalendarList);
                    }
                }
            }
        }
    }

    /**
     * transDayView 网格日程外布局
     */
    @OnClick(R.id.activity_schedule_trans_day_view_rootView)
    public void clickTransDayViewRootView() {
        hideTransDayViewRootView();
    }

    private void iniRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // mData is created once, and the same list is handed to PopAdapter, so later clear and
        // addAll on it show in the popup after notifyDataSetChanged.
        mData = new ArrayList<>();
        adapter = new PopAdapter(mData);
        recyclerView.setAdapter(adapter);
        scheduleTipView.checkVisible();//显示当日日程的提示信息

        // The plus button in the popup opens the add screen for the popup's day.
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSchedule();
            }
        });

        // These callbacks fill a bar on the touched row while it is held and clear every bar on
        // move or release.
        recyclerView.setOnClickListener(new SwipeMenuRecyclerView.OnClickListener() {
            @Override
            public void onDown(float x, float y) {
                // Bars on all visible rows are cleared first so that only the row under the finger
                // shows one.
                adapter.hideProgressBar(recyclerView);
                View view = recyclerView.findChildViewUnder(x, y);
                if (view != null) {
                    SimpleViewHolder holder = (SimpleViewHolder) recyclerView.getChildViewHolder(view);
                    changeProgress(holder.progressBar);
                }
            }

            @Override
            public void onMove() {
                adapter.hideProgressBar(recyclerView);
            }

            @Override
            public void onUp(float x, float y) {
                adapter.hideProgressBar(recyclerView);
            }

            @Override
            public void onItemClick(int position, float x, float y) {
                // The row is found from the touch point, and its bar is hidden so that a short tap
                // does not leave it showing.
                View view = recyclerView.findChildViewUnder(x, y);
                if (view != null) {
                    SimpleViewHolder holder = (SimpleViewHolder) recyclerView.getChildViewHolder(view);
                    holder.progressBar.setVisibility(View.GONE);
                    // A row swiped open to show edit and delete does not open the details.
                    if (!holder.mSwipeItemLayout.isOpen()) {
                        if (position < mData.size()) {
                            // Kept so that a deletion reported by the detail screen can be applied
                            // in onActivityResult.
                            detailDelete = mData.get(position);
                            detailSchedule(mData.get(position).DocEntry);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, float x, float y) {
                View view = recyclerView.findChildViewUnder(x, y);
                if (view != null) {
                    SimpleViewHolder holder = (SimpleViewHolder) recyclerView.getChildViewHolder(view);
                    holder.progressBar.setVisibility(View.GONE);
                    if (!holder.mSwipeItemLayout.isOpen()) {
                        if (position < mData.size()) {
                            // The popup closes so the month grid is visible during the drag.
                            hideTransDayViewRootView();
                            LocalCalendarT items = mData.get(position);
                            // Only the schedule's creator may drag it; UserSign is parsed as a
                            // long and compared with the signed-in user.
                            if (items != null && Long.valueOf(items.UserSign) == UserConfig.getInstance().getUserSign()) {
                                isEditTime = true;
                                // The current page receives the schedule to move, then shows its
                                // drag layer at the press point.
                                monthViewArray[currentIndexMonth].setScheduleInfo(items);
                                // pointDown comes from the ACTION_DOWN seen in dispatchTouchEvent;
                                // subtracting the status bar and title heights converts it to the
                                // month view's y.
                                monthViewArray[currentIndexMonth].showTransView(pointDown.x, pointDown.y - statusBarHeight - titleHeight);
                                showFlowView(items);
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.schedule_creater_can_drag));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 选择删除时候进度条
     */
    private void changeProgress(final ProgressBar progressBar) {
        // Fills the bar in ten steps of 10, one every 100 ms. Step 1 sets 10 and step 10 sets 100,
        // then posts once more and removes that post, so the fill stops at 100 after about one
        // second.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            int step = 1;

            @Override
            public void run() {
                progressBar.setProgress(step * 10);
                handler.postDelayed(this, 100);
                if (step >= 10) {
                    handler.removeCallbacks(this);
                }
                step++;
            }
        };
        handler.post(runnable);
    }

    /*
     * 点击日期item显示当前日程数据
     */
    public void showTransDayRootView(DayData dayData, List<LocalCalendarT> data) {
        // Called with a day's schedules. The list replaces the popup contents in place, and a null
        // list leaves the popup empty.
        showTransDayViewRootView();
        this.dayData = dayData;
        // The day's calendar goes through a Joda DateTime ISO string and comes out as month, day
        // and weekday text.
        dateTv.setText(DateFormatUtils.translateUTCToDate(new DateTime(dayData.getCalendar()).toString(), "MM月dd日 EEEE"));
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    private PopAdapter adapter;
    private List<LocalCalendarT> mData;

    /**
     * Opens the edit screen without a request code, so onActivityResult does not see it; the popup
     * closes at once.
     */
    public void editSchedule(long docEntry) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        bundle.putLong("key_schedule_docentry", docEntry);
        StartUtils.Go(getActivity(), bundle, 224);
        hideTransDayViewRootView();
    }

    /**
     * dayData is the day last shown in the popup, set by showTransDayRootView. Request code 1
     * brings the saved schedule back into onActivityResult.
     */
    private void addSchedule() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        bundle.putString("key_start_date_utc", DateFormatUtils.translateCalendarToUTC(dayData.getCalendar()));
        StartUtils.GoForResult(getFragment(), bundle, 224, 1);
        hideTransDayViewRootView();
    }

    /**
     * Request code 0 lets onActivityResult act on a deletion made in the detail screen.
     */
    private void detailSchedule(long docentry) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_ordertype", 16);
        bundle.putLong("key_docentry", docentry);
        StartUtils.GoForResult(getFragment(), bundle, 239, 0);
        hideTransDayViewRootView();
    }

    /**
     * 弹窗中当日日程列表
     */
    private class PopAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
        /**
         * The same list object as the fragment's mData.
         */
        private List<LocalCalendarT> mData;
        Drawable drawable;

        PopAdapter(List<LocalCalendarT> data) {
            mData = data;
            // Bounds are set once because setCompoundDrawables draws a drawable only within its
            // set bounds; this icon marks schedules with MyConcern 1.
            drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.schedule_attention_orange);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        /**
         * Only rows with a live view holder are reset; rows off screen have none and are skipped.
         */
        private void hideProgressBar(SwipeMenuRecyclerView recyclerView) {
            if (mData == null || mData.isEmpty()) {
                return;
            }
            for (int i = 0; i < mData.size(); i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null && viewHolder instanceof SimpleViewHolder) {
                    SimpleViewHolder itemHolder = (SimpleViewHolder) viewHolder;
                    itemHolder.progressBar.setProgress(0);
                    itemHolder.progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_schedule_popupwindow_item, parent, false);
            return new SimpleViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(final SimpleViewHolder holder, int position) {
            // Listeners are set again on every bind and capture this position's item, so a
            // recycled row acts on the item it now shows.
            final LocalCalendarT currentItem = mData.get(position);
            if (currentItem != null) {
                ReplyCommonUtils.spannableEmoticonFilter(holder.titleView, null, currentItem.Content, true);
                if (currentItem.MyConcern == 1) {
                    holder.titleView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    holder.titleView.setCompoundDrawables(null, null, null, null);
                }
                holder.colorView.setImageResource(ScheduleSelectColorUtil.getColorPic(currentItem.ColorCode));
                holder.dateView.setText(ScheduleUtil.getDateText(currentItem.StartDate, currentItem.EndDate));

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the creator can delete. The confirm dialog's positive button closes
                        // the swipe menu and sends the delete.
                        if (Long.valueOf(currentItem.UserSign) == UserConfig.getInstance().getUserSign()) {
                            DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                                @Override
                                public void positiveClick() {
                                    holder.mSwipeItemLayout.close();
                                    deleteSchedule(currentItem);
                                }
                            });
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.schedule_creater_can_delete));
                        }
                    }
                });
                holder.editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the creator can edit; others get a toast.
                        if (Long.valueOf(currentItem.UserSign) == UserConfig.getInstance().getUserSign()) {
                            editSchedule(currentItem.DocEntry);
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.schedule_creater_can_edit));
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the views of one popup row; the fragment reads its private fields directly, which Java
     * allows inside the enclosing class.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private final SwipeItemLayout mSwipeItemLayout;
        private final FrameLayout editView;
        private final FrameLayout deleteView;
        private final ProgressBar progressBar;
        private final ImageView colorView;
        private final TextView titleView;
        private final TextView dateView;

        SimpleViewHolder(View itemView) {
            super(itemView);
            mSwipeItemLayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_layout);
            editView = (FrameLayout) itemView.findViewById(R.id.item_popwindow_schedule_edit);
            deleteView = (FrameLayout) itemView.findViewById(R.id.item_popwindow_schedule_delete);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_popwindow_schedule_progressBar);
            colorView = (ImageView) itemView.findViewById(R.id.item_popwindow_schedule_color);
            titleView = (TextView) itemView.findViewById(R.id.item_popwindow_schedule_title);
            dateView = (TextView) itemView.findViewById(R.id.item_popwindow_schedule_date);
        }
    }

    /**
     * 删除日程
     */
    private void deleteSchedule(final LocalCalendarT currentItem) {
        // Shows a loading dialog that every reply path closes. Server code 0 removes the item from
        // the popup, closes the popup when nothing is left, then clears the item from the month
        // pages; other codes show the server's message.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // 16 is the same type value passed as key_style and key_ordertype when the schedule
        // screens are opened.
        NetPersonalOAControl.DELETE_PERSONAL_OA_DELETE(16, currentItem.DocEntry, new Callback<OADelete.Response>() {
            @Override
            public void onResponse(Call<OADelete.Response> call, Response<OADelete.Response> response) {
                DialogUtils.get().closeLoadDialog();
                if (response.isSuccess()) {
                    OADelete.Response result = response.body();
                    if (result.Code == 0) {
                        mData.remove(currentItem);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(getContext(), getString(R.string.delete_success));
                        if (mData.isEmpty()) {
                            hideTransDayViewRootView();
                        }
                        deleteSingleSchedule(currentItem);
                    } else {
                        ToastUtils.showToast(getContext(), result.Msg);
                    }
                } else {
                    ToastUtils.showToast(getContext(), getString(R.string.delete_error));
                }
            }

            @Override
            public void onFailure(Call<OADelete.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(getContext(), "连接网络失败");
            }
        });
    }

    private void showTransDayViewRootView() {
        transDayViewRootView.setVisibility(View.VISIBLE);
    }

    private void hideTransDayViewRootView() {
        transDayViewRootView.setVisibility(View.GONE);
    }

    private class PagerScrollListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position > currentIndexMonth) {
                if (currentMonth == 11) {
                    currentMonth = 0;
                    currentYear++;
                } else {
                    currentMonth++;
                }
                isSlideToRight = true;
            } else if (position < currentIndexMonth) {
                if (currentMonth == 0) {
                    currentMonth = 11;
                    currentYear--;
                } else {
                    currentMonth--;
                }
                isSlideToRight = false;
            }

            // Read from the pager after the month step, so the comparison above used the old
            // index.
            currentIndexMonth = viewPager.getCurrentItem();

            // Creates the neighbours of the new page before setRequestCalendarOne requests one of
            // them.
            initMonthView();
            setDateTitle();
            setRequestCalendarOne();//请求日程数据
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Not a Fragment callback: it acts only on events passed in by its caller. DOWN records the
     * point and stops any auto-scroll. MOVE drags the floating label, updates the drag selection
     * and checks the scroll zones while editing. UP ends editing and removes the label. CANCEL
     * only stops scrolling.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int offsetX;
        int offsetY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The float point is kept for the long click and label placement; the ints are
                // kept for deltas.
                pointDown = new PointF(ev.getX(), ev.getY());
                this.lastXInt = x;
                this.lastYInt = y;
                // A new press stops any scroll left over from earlier.
                resetAutoScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas since the previous event. For example, moving from (300, 800) to (310,
                // 790) moves the label 10 right and 10 up.
                offsetX = (x - lastXInt);
                offsetY = (y - lastYInt);
                if (isEditTime && tvFlowDesc.isShown() && isAddFlowView) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flowDescContainer.getLayoutParams();
                    // The container was added to a FrameLayout, so its params are FrameLayout
                    // ones. Its margins are set from its current position plus the delta.
                    layoutParams.topMargin = flowDescContainer.getTop() + offsetY;
                    layoutParams.leftMargin = flowDescContainer.getLeft() + offsetX;
                    flowDescContainer.setLayoutParams(layoutParams);
                }
                // Inside an auto-scroll zone, scrollBy updates the selection after each step
                // instead.
                if (isEditTime && !inTopSpot && !inBottomSpot) {
                    monthViewArray[currentIndexMonth].setSelectChange(ev.getX(), ev.getY() - statusBarHeight - titleHeight);
                }
                if (isEditTime) {
                    processAutoScroll(ev);
                }
                this.lastXInt = x;
                this.lastYInt = y;
                break;
            case MotionEvent.ACTION_UP:
                // Called on every UP, telling the current page whether a drag was in progress.
                monthViewArray[currentIndexMonth].setActionUp(isEditTime);
                if (isEditTime) {
                    isEditTime = false;
                    // tvFlowDesc is reused by the next showFlowView, so it must leave this
                    // container; adding a view that still has a parent throws.
                    flowDescContainer.removeView(tvFlowDesc);
                    monthViewRootView.removeView(flowDescContainer);
                    isAddFlowView = false;
                }
                resetAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetAutoScroll();
                break;
        }
        // Recomputed on every event because titleHeight and statusBarHeight are set after
        // creation.
        mTopBound = statusBarHeight + titleHeight + 50;
    }

    /**
     * Places a 100 by 50 dp label centred on the touch and 50 dp above it. At density 3, with
     * pointDown at (540, 900) and a 72 px status bar: left = 540 - 150 = 390 and top = 900 - 150 -
     * 150 - 72 = 528.
     */
    private void showFlowView(LocalCalendarT items) {
        int size50Dp = ScreenUtils.dp2px(getActivity(), 50);
        int tvFlowDescWidth = ScreenUtils.dp2px(getActivity(), 100);
        int tvFlowDescHeight = ScreenUtils.dp2px(getActivity(), 50);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(tvFlowDescWidth, tvFlowDescHeight);
        layoutParam.leftMargin = (int) (pointDown.x - tvFlowDescWidth / 2);
        layoutParam.topMargin = (int) (pointDown.y - size50Dp - tvFlowDescHeight - statusBarHeight);
        // The label view is created once and reused; a new container wraps it each time.
        if (tvFlowDesc == null) {
            tvFlowDesc = new TextView(getActivity());
            tvFlowDesc.setGravity(Gravity.CENTER);
            tvFlowDesc.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.common_style_blue));
            tvFlowDesc.setMaxEms(7);//一行最大7个字符
            tvFlowDesc.setMaxLines(1);
            tvFlowDesc.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_style_white));
            tvFlowDesc.setTextSize(17);
        }
        tvFlowDesc.setLayoutParams(layoutParam);
        ReplyCommonUtils.spannableEmoticonFilter(tvFlowDesc, null, items.Content, true);
        flowDescContainer = new LinearLayout(getActivity());
        flowDescContainer.setOrientation(LinearLayout.HORIZONTAL);
        flowDescContainer.addView(tvFlowDesc);
        // Added last to the month frame, so it draws over the grid.
        monthViewRootView.addView(flowDescContainer);
        isAddFlowView = true;
    }


    /**
     * Above mTopBound the distance is negative and below mBottomBound it is positive; with
     * mTopBound 272 and y 250 it is -22, which scrollBy caps at -16. Scrolling starts only on
     * entering a zone; leaving both zones clears the flags and the stored point and stops the
     * scroll.
     */
    private void processAutoScroll(MotionEvent event) {
        int y = (int) event.getY();
        if (y < mTopBound) {
            lastX = event.getX();
            lastY = event.getY();
            scrollDistance = -(mTopBound - y);
            if (!inTopSpot) {
                inTopSpot = true;
                startAutoScroll();
            }
        } else if (y > mBottomBound) {
            lastX = event.getX();
            lastY = event.getY();
            scrollDistance = y - mBottomBound;
            if (!inBottomSpot) {
                inBottomSpot = true;
                startAutoScroll();
            }
        } else {
            inBottomSpot = false;
            inTopSpot = false;
            // Float.MIN_VALUE marks that no point is stored, so scrollBy skips re-selection.
            lastX = Float.MIN_VALUE;
            lastY = Float.MIN_VALUE;
            stopAutoScroll();
        }
    }


    /**
     * 开启自动滚动
     */
    public void startAutoScroll() {
        // Returns when the current page has no list to scroll.
        if (monthViewArray[currentIndexMonth].getRecyclerView() == null) {
            return;
        }
        initScroller(monthViewArray[currentIndexMonth].getRecyclerView().getContext());
        // Starts only when no run is active, so repeated calls while in a zone do not restart it.
        if (scroller.isFinished()) {
            ScheduleMonthView monthView = monthViewArray[currentIndexMonth];
            //先取消，最好设置一些标记进行判断
            monthView.getRecyclerView().removeCallbacks(scrollRunnable);
            // The scroller serves as a timer. A 100 s run keeps computeScrollOffset true while the
            // runnable scrolls by scrollDistance on each frame; the scroller's own offsets are not
            // used.
            scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 100000);
            // The first step runs on the next animation frame of the current page's list.
            ViewCompat.postOnAnimation(monthView.getRecyclerView(), scrollRunnable);
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        // Aborting marks the scroller finished, so the runnable's next computeScrollOffset returns
        // false and it stops reposting.
        if (scroller != null && !scroller.isFinished()) {
            recyclerView.removeCallbacks(scrollRunnable);
            scroller.abortAnimation();
        }
    }

    private void initScroller(Context context) {
        // Created once and reused for later runs.
        if (scroller == null) {
            scroller = ScrollerCompat.create(context, new LinearInterpolator());
        }
    }

    /**
     * Reposts itself on the current page's list each animation frame while the scroller runs.
     */
    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (scroller != null) {
                boolean more = scroller.computeScrollOffset();
                if (more) {
                    // Scrolls by the latest zone distance, so moving the finger further past the
                    // edge speeds the scroll, up to the 16 px cap.
                    scrollBy(scrollDistance);
                    ViewCompat.postOnAnimation(monthViewArray[currentIndexMonth].getRecyclerView(), this);
                }
            }
        }
    };


    /**
     * Caps each step at 16 px in either direction: 40 becomes 16, -22 becomes -16 and 5 stays 5.
     * The local variable shadows the field, which keeps the uncapped value. After the scroll, the
     * drag selection is applied again at the stored finger point because the content moved under a
     * still finger.
     */
    private void scrollBy(int distance) {
        int scrollDistance;
        if (distance > 0) {
            scrollDistance = Math.min(distance, MAX_SCROLL_DISTANCE);
        } else {
            scrollDistance = Math.max(distance, -MAX_SCROLL_DISTANCE);
        }
        monthViewArray[currentIndexMonth].getRecyclerView().scrollBy(0, scrollDistance);
        if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
            monthViewArray[currentIndexMonth].setSelectChange(lastX, lastY - statusBarHeight - titleHeight);
        }
    }

    /**
     * Runs on DOWN, UP and CANCEL so that no scroll outlives a gesture.
     */
    private void resetAutoScroll() {
        inTopSpot = false;
        inBottomSpot = false;
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        stopAutoScroll();
    }


    /**
     * Android6.0以上，申请读取手机日历的权限
     */
    private void handleLocalCalendar() {
        // Casts the host to BaseActivity. If permission 7 is already granted, the sync starts at
        // once. Otherwise a listener is set and the request made, and the sync runs only when
        // permission is granted; a refusal does nothing.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity.checkPermission(PermissionUtils.getPermissionName(7))) {//处理逻辑
            havePermissionHandleLocalCalendar();
        } else {
            activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
                @Override
                public void onHavePermission() {
                    havePermissionHandleLocalCalendar();
                }

                @Override
                public void onRefusePermission() {

                }

                @Override
                public void onShowPermissionRationale() {

                }
            });
            activity.checkPermission(false, 7);
        }
    }

    private void havePermissionHandleLocalCalendar() {
        // An empty stored user means no import has been done yet. A stored number equal to the
        // current user's means compare and push changes. A different stored number matches neither
        // branch, so nothing is synced.
        String currentUser = getUser();
        if (TextUtils.isEmpty(currentUser)) {//第一次使用
            requestSixMonthAgoCalendar();
        } else if (currentUser.equals(UserConfig.getInstance().getMobilePhone())) {    // 判断，如果数据库已有数据，并且手机号跟当前一致，则继续数据比对更新
            startFindChange();
        }
    }

    /**
     * 第一次使用日程，获取
     */
    private void requestSixMonthAgoCalendar() {
        // Uses its own request, with IsMy 1 and ScheduleUtil's six-month window, and leaves the
        // shared page filter untouched.
        ReadCalendar.Request request = new ReadCalendar.Request();
        request.IsMy = 1;
        request.StartDate = ScheduleUtil.getSixMonthAgoStartDate();
        request.EndDate = ScheduleUtil.getSixMonthAgoEndDate();
        LogUtils.I("dragon", "requestSixMonthAgoCalendar request = " + request.toString());
        NetScheduleControl.POST_READ_SCHEDULE_VESIGN_2(request, new Callback<ReadCalendar.Response>() {
            @Override
            public void onResponse(Call<ReadCalendar.Response> call, Response<ReadCalendar.Response> response) {
                if (response != null && response.isSuccess()) {
                    ReadCalendar.Response body = response.body();
                    if (body != null) {
                        LogUtils.I("dragon", "requestSixMonthAgoCalendar Response = " + body.toString());
                        if (body.Code == 0) {
                            ReadCalendar.Result result = body.Result;
                            if (result != null) {
                                // Only a Code 0 reply with a Result continues the sync. HTTP
                                // errors and failures end it without saving the user, so the
                                // stored user stays empty and the next run takes the first-use
                                // path again.
                                handleCalendarResult(result);
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), body.Msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ReadCalendar.Response> call, Throwable t) {

            }
        });
    }

    private void handleCalendarResult(ReadCalendar.Result result) {
        // When the server reports imports, the local table is rebuilt entirely from that result
        // before it is compared with the phone; otherwise the phone calendar is imported from
        // scratch.
        if (!ScheduleUtil.isImportCalendar(getActivity(), result)) {
            startReadLocalCalendar();
        } else {
            DbHelper.getInstance().getLocalCalendarTDao().deleteAll();
            DbHelper.getInstance().getLocalCalendarTDao().insertInTx(ScheduleUtil.getInsetLocalCalendar(result, getActivity()));
            startFindChange();
        }
    }

    /**
     * 没有从网络获取日程，处理手机日历日程
     */
    private void startReadLocalCalendar() {
        // Reads the phone calendar on a single background thread. An empty calendar ends the work
        // here without saving the user.
        ThreadPoolUtils.getSingleton().getSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<LocalCalendarT> localCalendarList = ScheduleLocalCalendarUtil.getLocalCalendar(getActivity());
                if (localCalendarList == null || localCalendarList.isEmpty()) {
                    return;
                }
                // Kept final so that the reply can be paired with the same beans when the local
                // records are built.
                final List<ImportOSSchdule.PostBean> importPostBean = ScheduleUtil.getImportPostBean(localCalendarList, getActivity());
                NetScheduleControl.POST_IMPORT_OS_SCHDULE(GsonUtils.getInstance().toJson(importPostBean), new Callback<ImportOSSchdule.Response>() {
                    @Override
                    public void onResponse(Call<ImportOSSchdule.Response> call, Response<ImportOSSchdule.Response> response) {
                        if (response != null && response.isSuccess()) {
                            ImportOSSchdule.Response body = response.body();
                            if (body != null) {
                                LogUtils.I("dragon", "POST_IMPORT_OS_SCHEDULE Response = " + body.toString());
                                if (body.Code == 0) {
                                    List<LocalCalendarT> importCalendarData = ScheduleUtil.getImportCalendarData(importPostBean, body.Result);
                                    // Stores the server ids for the imported events, then adds the
                                    // events to every created page and marks the user as imported.
                                    DbHelper.getInstance().getLocalCalendarTDao().insertInTx(importCalendarData);

                                    for (ScheduleMonthView monthView : monthViewArray) {
                                        if (monthView != null) {
                                            ScheduleRecyclerViewAdapter adapter = monthView.adapter;
                                            List<LocalCalendarT> readCalendarList = adapter.getReadCalendarList();
                                            if (readCalendarList == null) {
                                                readCalendarList = new ArrayList<>();
                                            }
                                            readCalendarList.addAll(importCalendarData);
                                            adapter.setReadCalendarList(readCalendarList);
                                        }
                                    }
                                    saveFirstUser();
                                } else {
                                    ToastUtils.showToast(getActivity(), body.Msg);
                                }
                            }
                        }
                    }

                    @SuppressWarnings("NullableProblems")
                    @Override
                    public void onFailure(Call<ImportOSSchdule.Response> call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * 根据网络日程，手机本地日历数据进行对比
     * 看是否有改变
     */
    private void startFindChange() {
        // Matches each phone event to a stored import by the id that getOSID derives. Matched and
        // deleted goes to the server delete list. Matched and changed becomes an update carrying
        // the stored DocEntry. Unmatched and not deleted becomes a new import. Unmatched and
        // deleted is skipped.
        ThreadPoolUtils.getSingleton().getSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<LocalCalendarT> dbLocalImportedList = DbUtils.query_LocalCalendarT();
                if (dbLocalImportedList == null) {
                    dbLocalImportedList = new ArrayList<>();
                }
                List<LocalCalendarT> localCalendarList = ScheduleLocalCalendarUtil.getLocalCalendar(getActivity());
                List<Long> deleteImportList = new ArrayList<>();
                List<ImportOSSchdule.PostBean> postBeanList = new ArrayList<>();
                for (LocalCalendarT localCalendar : localCalendarList) {
                    String localCalendarEventId = ScheduleUtil.getOSID(localCalendar.eventId, getActivity());
                    boolean isFind = false;
                    LocalCalendarT findImportedCalendar = null;
                    for (LocalCalendarT dbImported : dbLocalImportedList) {
                        if (dbImported.eventId.equals(localCalendarEventId)) {
                            isFind = true;
                            findImportedCalendar = dbImported;
                            break;
                        }
                    }
                    if (isFind) {//匹配成功
                        if (localCalendar.DELETED == 1) {//已删除
                            deleteImportList.add(findImportedCalendar.DocEntry);
                        } else {
                            if (ScheduleUtil.isLocalCalendarUpdate(localCalendar, findImportedCalendar)) {//需要更新
                                ImportOSSchdule.PostBean importPostSingleBean = ScheduleUtil.getImportPostSingleBean(localCalendar, getActivity());
                                // The stored DocEntry is attached so the upload names the existing
                                // schedule.
                                importPostSingleBean.DocEntry = findImportedCalendar.DocEntry;
                                postBeanList.add(importPostSingleBean);
                            }
                        }
                    } else {//匹配不成功
                        if (localCalendar.DELETED == 0) {//如果未删除 则上传进行导入操作
                            postBeanList.add(ScheduleUtil.getImportPostSingleBean(localCalendar, getActivity()));
                        }
                    }
                }
                if (!deleteImportList.isEmpty()) {
                    deleteImportCalendar(deleteImportList);
                }
                if (!postBeanList.isEmpty()) {
                    addUpdateCalendar(postBeanList);
                }
                // The user is saved as soon as the batches are sent, before the server replies.
                saveFirstUser();
            }
        });
    }

    /**
     * 上传需要更新的数据，新增和修改公用
     *
     * @param postBeanList 上传整理好的数据
     */
    private void addUpdateCalendar(final List<ImportOSSchdule.PostBean> postBeanList) {
        // On Code 0, each returned record is saved locally and merged into every created page by
        // DocEntry, in the same way as showUpdateSchedule.
        NetScheduleControl.POST_IMPORT_OS_SCHDULE(GsonUtils.getInstance().toJson(postBeanList), new Callback<ImportOSSchdule.Response>() {
            @Override
            public void onResponse(Call<ImportOSSchdule.Response> call, Response<ImportOSSchdule.Response> response) {
                if (response != null && response.isSuccess()) {
                    ImportOSSchdule.Response body = response.body();
                    if (body != null) {
                        LogUtils.I("dragon", "addUpdateCalendar Response " + body.toString());
                        if (body.Code == 0) {
                            List<LocalCalendarT> importCalendarData = ScheduleUtil.getImportCalendarData(postBeanList, body.Result);
                            for (LocalCalendarT localCalendar : importCalendarData) {
                                DbUtils.saveOne(localCalendar);
                            }
                            for (ScheduleMonthView monthView : monthViewArray) {
                                if (monthView != null) {
                                    ScheduleRecyclerViewAdapter adapter = monthView.adapter;
                                    List<LocalCalendarT> readCalendarList = adapter.getReadCalendarList();
                                    if (readCalendarList == null) {
                                        readCalendarList = new ArrayList<>();
                                    }
                                    List<LocalCalendarT> updateList = new ArrayList<>();
                                    List<LocalCalendarT> deleteList = new ArrayList<>();
                                    List<LocalCalendarT> addList = new ArrayList<>();
                                    for (LocalCalendarT calendar : importCalendarData) {
                                        int position = -1;
                                        for (int i = 0; i < readCalendarList.size(); i++) {
                                            LocalCalendarT items = readCalendarList.get(i);
                                            if (items.DocEntry == calendar.DocEntry) {
                                                position = i;
                                                break;
                                            }
                                        }
                                        if (position != -1) {
                                            updateList.add(calendar);
                                            deleteList.add(readCalendarList.get(position));
                                        } else {
                                            addList.add(calendar);
                                        }
                                    }
                                    readCalendarList.addAll(addList);
                                    readCalendarList.addAll(updateList);
                                    readCalendarList.removeAll(deleteList);
                                    adapter.setReadCalendarList(readCalendarList);
                                }
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), body.Msg);
                        }
                    }
                }
            }

            @SuppressWarnings("NullableProblems")
            @Override
            public void onFailure(Call<ImportOSSchdule.Response> call, Throwable t) {
            }
        });
    }

    /**
     * 提供需要删除的数据
     *
     * @param deleteImportList 需要删除的数据
     */
    private void deleteImportCalendar(final List<Long> deleteImportList) {
        // On Code 0, removes the deleted DocEntries from every created page. A local table row is
        // deleted, by its OSID, only for an entry that was found in some page's list.
        NetScheduleControl.POST_DELTELE_CALENDAR(GsonUtils.getInstance().toJson(deleteImportList), new Callback<DelteleCalendar.Response>() {
            @Override
            public void onResponse(Call<DelteleCalendar.Response> call, Response<DelteleCalendar.Response> response) {
                if (response != null && response.isSuccess()) {
                    DelteleCalendar.Response body = response.body();
                    if (body != null) {
                        if (body.Code == 0) {
                            for (ScheduleMonthView monthView : monthViewArray) {
                                if (monthView != null) {
                                    ScheduleRecyclerViewAdapter adapter = monthView.adapter;
                                    List<LocalCalendarT> readCalendarList = adapter.getReadCalendarList();
                                    if (readCalendarList != null && !readCalendarList.isEmpty()) {
                                        List<LocalCalendarT> deleteImportCalendarList = new ArrayList<>();
                                        for (long calendarDocEntry : deleteImportList) {
                                            int position = -1;
                                            for (int i = 0; i < readCalendarList.size(); i++) {
                                                LocalCalendarT items = readCalendarList.get(i);
                                                if (items.DocEntry == calendarDocEntry) {
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if (position != -1) {
                                                deleteImportCalendarList.add(readCalendarList.get(position));
                                            }
                                        }
                                        if (!deleteImportCalendarList.isEmpty()) {
                                            readCalendarList.removeAll(deleteImportCalendarList);
                                            adapter.setReadCalendarList(readCalendarList);
                                            for (LocalCalendarT deleteImportCalendar : deleteImportCalendarList) {
                                                DbUtils.delete_LocalCalendar_By_EventId(deleteImportCalendar.OSID);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), body.Msg);
                        }
                    }
                }
            }

            @SuppressWarnings("NullableProblems")
            @Override
            public void onFailure(Call<DelteleCalendar.Response> call, Throwable t) {
            }
        });
    }

    /**
     * 记录已导入日历的用户
     */
    private void saveFirstUser() {
        try {
            // Stores the current phone number as the user whose calendar has been imported; the
            // catch also covers a detached fragment, where getActivity returns null.
            SharedPreferences sp = getActivity().getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(keyCurrentLocalCalendar, UserConfig.getInstance().getMobilePhone()).apply();
        } catch (Exception e) {
            LogUtils.I("dragon", "saveFirstUser 出现异常");
        }
    }

    /**
     * Preference key holding the phone number of the user whose calendar was imported.
     */
    private static final String keyCurrentLocalCalendar = "schedule_month_view_key_current_local_calendar";

    /**
     * 检查当前获取日历的用户是否发生变化，变化则需要重新获取所有数据进行比对
     *
     * @return 当前用户电话号码
     */
    private String getUser() {
        // Returns an empty string when the fragment is detached or nothing was stored, which
        // havePermissionHandleLocalCalendar treats as first use.
        return getActivity() != null ? getActivity().getSharedPreferences("100_mubiao", Context.MODE_PRIVATE).getString(keyCurrentLocalCalendar, "") : "";
    }

    @Override
    public void update(Observable o, Object arg) {
        // Acts only on IM messages from one fixed peer id whose first element is a custom one. The
        // bytes are read as UTF-8 and parsed, and a T of 16 requests every created page again with
        // the current filter. Any exception during parsing or refresh is swallowed.
        if (o instanceof MessageEvent && arg instanceof TIMMessage) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg.getConversation().getPeer().equals("90001")) {
                switch (msg.getElement(0).getType()) {
                    case Custom: {
                        try {
                            TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
                            String s = new String(elem.getData(), "UTF-8");    // 拿到消息，进行解析
                            PushMessage pushMessage = MessageParseMessageutils.getCustomPushMessage(s);
                            if (pushMessage.T == 16) { // 重新请求日程数据
                                for (ScheduleMonthView monthView : monthViewArray) {
                                    if (monthView != null) {
                                        monthView.requestReadCalendar(request);//刷新日程数据
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
            }
        }
    }


}
