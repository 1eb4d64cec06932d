/*
 * Shows attendance statistics for outside sign-ins, either for one day or as a paged list for a
 * month, switched from a popup on the title. Requests go out through NetOutSignControl, and the
 * answers come back as EventBus events on the main thread, where handleResultDay,
 * handleResultMonth and handleShiftRecordreMark update adapters and state; registering in initUI
 * and unregistering in reset bound that window. Day mode follows calendar picks into curDay, while
 * month mode uses mCurYear, mCurMonth, CurrentPage, TotalPage and refresh to decide whether
 * results replace or extend listMothBean. Appealing a day row stores LineNum, opens an edit page
 * for a result, and sends the remark with the ID from the last day response.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.listview.MeasureListView;
import com.quadatra.widget.signcalendar.CollapseCalendarView;
import com.quadatra.widget.signcalendar.manager.CalendarManager;
import com.quadatra.widget.signcalendar.manager.Formatter;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOutSignControl;
import com.selrador.mobile.frame.adatper.WorkOAOutSignAdapter;
import com.selrador.mobile.frame.adatper.WorkOAOutSignStatisticsAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.SelectMonthPopView;
import com.selrador.mobile.module.entity.OAOutSignMonthBean;
import com.selrador.mobile.module.entity.OAOutSignRecordBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.outsign.AddShiftRecordRemark;
import com.selrador.mobile.module.internet.outsign.LookDayShiftStatistics;
import com.selrador.mobile.module.internet.outsign.LookMonthShiftStatistics;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * Implements the calendar's date-selection callback, so picks in day mode go straight to
 * onDateSelected.
 */
public class WorkOAOutSignStatisticsFragment extends BaseFragment implements CollapseCalendarView.OnDateSelect {

    @Bind(R.id.frag_work_oa_outsign_statistics_title)
    CommonTitleView titleView;

    @Bind(R.id.frag_work_oa_outsign_statistics_day_layout)
    LinearLayout day_layout;

    @Bind(R.id.frag_work_oa_outsign_statistics_day_list)
    MeasureListView dayListView;

    @Bind(R.id.frag_work_oa_outsign_statistics_day_calendar)
    CollapseCalendarView calendarView;

    @Bind(R.id.frag_work_oa_outsign_statistics_month_layout)
    LinearLayout month_layout;

    @Bind(R.id.frag_work_oa_outsign_statistics_month_yeartitle)
    TextView yeartitleView;

    @Bind(R.id.frag_work_oa_outsign_statistics_month_left)
    ImageView yearLeftView;

    @Bind(R.id.frag_work_oa_outsign_statistics_month_right)
    ImageView yearRightView;

    @Bind(R.id.frag_work_oa_outsign_statistics_month_grid)
    GridView monthGridView;

    @Bind(R.id.frag_work_oa_outsign_statistics_moth_list)
    MeasureListView monthListView;

    @Bind(R.id.frag_work_oa_outsign_statistics_moth_scroll)
    ScrollView scrollView;

    @Bind(R.id.frag_work_oa_outsign_statistics_moth_more)
    RelativeLayout moreLayout;

    @Bind(R.id.frag_work_oa_outsign_statistics_moth_more_icon)
    ImageView moreIcon;

    @Bind(R.id.frag_work_oa_outsign_statistics_moth_more_tv)
    TextView moreTv;


    /**
     * Month-mode adapter; it is handed the whole accumulated listMothBean after every page.
     */
    WorkOAOutSignStatisticsAdapter monthAdpter;
    /**
     * Day-mode adapter; its appeal callback is what starts the remark flow.
     */
    WorkOAOutSignAdapter dayAdpter;
    SelectMonthPopView popView;


    MaterialDialog progressDialog;

    /**
     * Accumulated month rows across pages, cleared only when refresh is set; the list click
     * handler indexes it by position, so it must stay in step with what monthAdpter shows.
     */
    List<OAOutSignMonthBean> listMothBean;
    List<OAOutSignRecordBean> listDayBean;
    /**
     * 日历管理器
     */
    CalendarManager manager;
    /**
     * 是否按日统计
     */
    boolean isDayshow;
    /**
     * 是否清空月统计列表后重新加载
     */
    boolean refresh;
    /**
     * 日
     */
    String curDay;
    /**
     * 月统计分页
     */
    int CurrentPage = 1, TotalPage = 1;
    /**
     * ID from the latest day response; it is sent with the remark request, so a remark targets
     * whichever day was loaded last.
     */
    int ID;
    /**
     * LineNum of the row whose appeal button was tapped, read when the edit page returns.
     */
    int LineNum;
    MonthAdapter adapter;
    Calendar mCalendar;
    /**
     * Year and 1-based month used to build the month request date; for example, Calendar.MONTH 0
     * for January becomes 1.
     */
    private int mCurYear;
    private int mCurMonth;

    /**
     * Request code for the remark edit page; onActivityResult acts only on results carrying it.
     */
    private static final int EDIT_CODE = 1001;

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_outsign_statistics;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        // Registered here and unregistered in reset, so the three @Subscribe handlers receive
        // responses only while the fragment is set up.
        EventBus.getDefault().register(this);
        titleView.setTitleStr("按日");
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {

            }

            @Override
            public void clickTitle(boolean isNoDouble) {
                // popView is assigned just below; this runs only on a title tap, after initUI has
                // finished.
                popView.show(titleView);
            }
        });
        // ---------------------popMenu-----------------------------
        popView = new SelectMonthPopView(getActivity(), getResources().getStringArray(R.array.popview_month_item_list));
        popView.setOnPopMenuListener(new SelectMonthPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {
                // Position 0 is by-day and 1 is by-month; choosing by-month reloads from page 1
                // with the list cleared, then shows the month layout.
                if (position == 0) {
                    switchView(true);
                } else if (position == 1) {
                    refresh = true;
                    requestMonthData(false);
                    switchView(false);
                }
            }
        });
        // Sets isDayshow to true, so day mode is the starting mode and switchView(true) does
        // nothing until by-month has been chosen.
        initCalendarView();
        listDayBean = new ArrayList<>();
        dayAdpter = new WorkOAOutSignAdapter(getActivity());
        dayAdpter.sethideUpdateButtion(true);
        dayListView.setAdapter(dayAdpter);
        dayAdpter.setAppealClickListener(new WorkOAOutSignAdapter.OnAppealClickListener() {
            @Override
            public void appealClick(OAOutSignRecordBean bean) {
                // Remembers which line is appealed; together with ID from the last day response it
                // forms the remark request once the edit page returns.
                LineNum = bean.LineNum;
                GoforEditPage();
            }
        });
        listMothBean = new ArrayList<>();
        monthAdpter = new WorkOAOutSignStatisticsAdapter(getActivity());
        monthListView.setAdapter(monthAdpter);
        monthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row at the clicked position supplies the user sign, name and date for detail
                // page 631.
                bundle.putLong("bundle_user_sign", listMothBean.get(position).UserSign);
                bundle.putString("title", listMothBean.get(position).UserName);
                bundle.putString("bundle_date", listMothBean.get(position).Date);
                StartUtils.Go(getActivity(), bundle, 631);
            }
        });


        // mCurYear and mCurMonth must be set before initMonthView, which checks the current month
        // in the grid, and before loadDayData, which requests today's records.
        mCalendar = Calendar.getInstance();
        mCurYear = mCalendar.get(Calendar.YEAR);
        mCurMonth = mCalendar.get(Calendar.MONTH) + 1;
        yeartitleView.setText(mCurYear + "年");
        initMonthView();
        loadDayData();
    }


    @OnClick(R.id.frag_work_oa_outsign_statistics_moth_more)
    protected void moreOnclick() {
        refresh = false;
        // refresh is false, so the new page is appended. The counter is advanced before the bound
        // check: with TotalPage 3 and CurrentPage 2 this requests page 3, and a further click
        // raises CurrentPage to 4 and sends nothing; requestMonthData(false) resets it to 1.
        CurrentPage++;
        if (CurrentPage <= TotalPage) {
            setMoreViewStatus(2);
            requestMonthData(true);
        }

    }

    /**
     * @param status 0:不显示更多，1：点击加载更多，2：正在加载更多
     */
    private void setMoreViewStatus(int status) {
        // Status 1 hides the spinner icon and 2 shows it; any other value changes nothing.
        switch (status) {
            case 0:
                moreLayout.setVisibility(View.GONE);
                break;
            case 1:
                moreLayout.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.GONE);
                moreTv.setText("点击加载更多");
                break;
            case 2:
                moreLayout.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.VISIBLE);
                moreTv.setText("正在加载更多...");
                break;
        }

    }


    private void loadDayData() {
        // Uses today's date from mCalendar, so the day list starts on today.
        curDay = DateFormatUtils.getUTCDate(mCurYear, mCurMonth, mCalendar.get(Calendar.DAY_OF_MONTH));
        requestDayData();
    }

    @OnClick(R.id.frag_work_oa_outsign_statistics_month_left)
    public void yearLeft() {
        // Only the title and mCurYear change; the month list reloads with the new year when a
        // month is next picked or by-month is chosen again.
        mCurYear--;
        yeartitleView.setText(mCurYear + "年");
    }

    @OnClick(R.id.frag_work_oa_outsign_statistics_month_right)
    public void yearRight() {
        mCurYear++;
        yeartitleView.setText(mCurYear + "年");
    }

    void switchView(boolean isDay) {
        if (isDay) {
            // Returns early when already in the requested mode, so the title and visibility are
            // not reapplied.
            if (isDayshow) return;
            isDayshow = true;
            titleView.setTitleStr("按日");
            day_layout.setVisibility(View.VISIBLE);
            month_layout.setVisibility(View.GONE);
        } else {
            if (!isDayshow) return;
            isDayshow = false;
            titleView.setTitleStr("按月");
            day_layout.setVisibility(View.GONE);
            month_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化CalendarView并设置监听器，配置参数
     */
    private void initCalendarView() {
        isDayshow = true;
        // 可选择范围：过去一年至今天
        LocalDate today = LocalDate.now();
        // The selectable range runs from one year back to today. Later dates cannot be chosen
        // in this calendar.
        manager = new CalendarManager(today, CalendarManager.State.MONTH, LocalDate.now().minusYears(1), LocalDate
                .now());
        calendarView.setVisibility(View.VISIBLE);
        calendarView.init(manager);
        calendarView.setListener(this);
        // 设置日历上方选中日期文本的描述
        Formatter formatter = manager.getFormatter();
        String tipsWeek = formatter.getDayName(today);
        // The header shows today's date and weekday, with 周 in the formatter's weekday name
        // replaced by 星期.
        calendarView.setTipsDate(today.getYear() + "年" + today.getMonthOfYear() + "月" + today
                .getDayOfMonth() + "日", tipsWeek.replace("周", "星期"));

        calendarView.switchCalendar();

        //默认隐藏掉收起展开的功能
        calendarView.ll_currentDate.setVisibility(View.GONE);


        int dayOfYear = today.getDayOfYear();
        LogUtils.D("Orlan", "");
    }

    private void initMonthView() {
        // The grid starts with the current month checked.
        adapter = new MonthAdapter(mCurMonth);
        monthGridView.setAdapter(adapter);
    }

    @Override
    public void onDateSelected(LocalDate date) {

        Formatter formatter = manager.getFormatter();
        String s = date.getYear() + "." + date.getMonthOfYear() + "." + date.getDayOfMonth() + " 00:00:00";
        String s1 = date.getYear() + "年" + date.getMonthOfYear() + "月" + date.getDayOfMonth() + "日";
        String dayName = formatter.getDayName(date);

        // Formats the picked date the same way loadDayData formats today, then requests that day.
        curDay = DateFormatUtils.getUTCDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
        requestDayData();

    }

    private void requestDayData() {
        NetOutSignControl.POST_DAY_SHIFT_STATISTICS(UserConfig.getInstance().getCompanyConfig().CompanyID, new LookDayShiftStatistics.Request(curDay));
    }

    public void requestMonthData(boolean isMore) {
        // A fresh query restarts paging at 1; a load-more call keeps CurrentPage as moreOnclick
        // set it.
        if (!isMore) {
            CurrentPage = 1;
            TotalPage = 1;
        }
        // The request date is the first day of the selected month in the selected year.
        String signDate = DateFormatUtils.getUTCDate(mCurYear, mCurMonth, 1);
        NetOutSignControl.POST_MONTH_SHIFT_STATISTICS("api/wifisign/v1/LookMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, new LookMonthShiftStatistics.Request(signDate, CurrentPage, 0));
    }

    public void requestShiftRecordreMark(String Remark) {
        // The dialog stays up until handleShiftRecordreMark runs.
        showProgressDiaLog();
        AddShiftRecordRemark.Request request = new AddShiftRecordRemark.Request();
        request.ID = ID;
        request.LineNum = LineNum;
        request.Remark = Remark;
        NetOutSignControl.POST_ADD_SHIFT_RECORDRE_MARK("api/wifisign/v1/AddShiftRecordRemark/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, request);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResultDay(LookDayShiftStatistics.Response response){
        // A non-zero Code or missing Result leaves the current list and ID as they are. When
        // IsHasRecord is 0, the server's Info is toasted, but the list and ID are still replaced.
        if (response.Code == 0 && response.Result != null) {
            if(response.Result.IsHasRecord == 0) ToastUtils.showToast(getActivity(),response.Result.Info);
            ID = response.Result.ID;
            listDayBean = response.Result.RecordItem;
            dayAdpter.update(listDayBean);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResultMonth(LookMonthShiftStatistics.Response response){
        if (response.Code == 0 && response.Result != null) {
            // TotalPage is taken from each response, so the footer decision below uses the latest
            // count.
            TotalPage = response.TotalPage;
            if (response.Result.size() <= 0) {
                ToastUtils.showToast(getActivity(), "本月没有考勤记录");
            }
            // Rows are tagged with the first day of whichever month is selected when the response
            // arrives.
            String signDate = DateFormatUtils.getUTCDate(mCurYear, mCurMonth, 1);
            // refresh is true for a new month or a mode switch, so the list is cleared and then
            // filled; it is false for load-more, so rows are appended.
            if (refresh)
                listMothBean.clear();
            listMothBean.addAll(OAOutSignMonthBean.transform(response.Result, signDate));
            monthAdpter.update(listMothBean);
            // For example, with TotalPage 3 the footer offers more after page 1 or 2 and is hidden
            // after page 3.
            if (TotalPage > CurrentPage) {
                setMoreViewStatus(1);
            } else {
                setMoreViewStatus(0);
            }
            // Only a first page scrolls back to the top; appended pages keep the scroll position.
            if (CurrentPage == 1) scrollView.scrollTo(0, 0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShiftRecordreMark(AddShiftRecordRemark.Response response){
        // On success the day is reloaded so the appealed row shows its new state; the dialog
        // closes whatever the Code.
        if (response.Code == 0) {
            ToastUtils.showToast(getActivity(), "已经申诉");
            requestDayData();
        }
        closeProgressDiaLog();
    }

    /**
     * One grid cell: a 1-based month and whether it is the selected one.
     */
    class MonthModel {
        int month;
        boolean isChecked;

        MonthModel(int month, boolean isChecked) {
            this.month = month;
            this.isChecked = isChecked;
        }
    }

    class ViewHolder {
        CheckBox tv;
    }

    class MonthAdapter extends BaseAdapter {
        List<MonthModel> list = new ArrayList<>();

        /**
         * Builds twelve cells for months 1 to 12; month is 1-based, so month 3 checks index 2.
         */
        public MonthAdapter(int month) {
            int size = 12;
            for (int i = 0; i < size; i++) {
                if (i == month - 1) {
                    list.add(new MonthModel(i + 1, true));
                } else {
                    list.add(new MonthModel(i + 1, false));
                }
            }
        }

        /**
         * Keeps exactly one cell checked and redraws the grid.
         */
        private void updateChecked(int position) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).isChecked = true;
                } else {
                    list.get(i).isChecked = false;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // 每次都重新创建条目视图
            if (true) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_work_oa_outsign_statistics_month, null);
                holder.tv = (CheckBox) view.findViewById(R.id.frag_work_oa_outsign_statistics_month_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tv.setText(list.get(position).month + "月");
            // The checked state is set before the listener below is attached, so drawing a cell
            // does not itself trigger a reload.
            holder.tv.setChecked(list.get(position).isChecked);
            if (list.get(position).isChecked) {
                holder.tv.setBackgroundResource(R.drawable.shape_outsign_statistics_circle_blue);
                holder.tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.tv.setBackgroundResource(R.color.white);
                holder.tv.setTextColor(getResources().getColor(R.color.common_style_gray_hint_6));
            }

            holder.tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check acts: it moves the selection to this cell and then reloads the
                    // month statistics for it; an uncheck does nothing.
                    if (isChecked) {
                        updateChecked(position);
                        selectMonthResult(list.get(position).month);
                    }
                }
            });
            return view;
        }
    }

    /**
     * 选中月份后重新加载月统计
     *
     * @param month
     */
    public void selectMonthResult(int month) {
        // refresh makes the coming response replace the list, and requestMonthData(false) starts
        // at page 1.
        mCurMonth = month;
        refresh = true;
        requestMonthData(false);
    }


    private void GoforEditPage() {
        // Opens edit page 630 with no bundle; its result returns to onActivityResult under
        // EDIT_CODE.
        StartUtils.GoForResult(this, null, 630, EDIT_CODE);
    }

    private void showProgressDiaLog() {
        // Built once on first use and reused afterwards; the user cannot cancel it.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content("请稍等...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with EDIT_CODE sends a remark, using the bundle_content extra as its
        // text.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_CODE:
                    String str = data.getStringExtra("bundle_content");
                    requestShiftRecordreMark(str);
                    break;
            }
        }

    }

    @Override
    protected void reset() {
        // Unregisters from EventBus, matching the registration in initUI.
        super.reset();
        EventBus.getDefault().unregister(this);
    }


}
