/*
 * Shows one month as a vertical list of week rows inside a ScheduleRecyclerView, using grid data
 * from MonthDataUtil that setYearMonth wraps in a new adapter. requestReadCalendar sends the range
 * from the grid's top-left to bottom-right cell to the server, and parseResult marks holidays and
 * hands the returned schedules to the adapter. A tap opens a day's schedules in the owning
 * fragment or starts adding one; a long press, drag and release selects a day range to add.
 * Callers move an existing schedule through setScheduleInfo, showTransView, setSelectChange and
 * setActionUp, which posts the new dates.
 */
package com.selrador.mobile.frame.widget.schedule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScheduleControl;
import com.selrador.mobile.frame.adatper.ScheduleRecyclerViewAdapter;
import com.selrador.mobile.frame.fragment.mine.schedule.ScheduleHomeFragment;
import com.selrador.mobile.frame.fragment.mine.schedule.listener.ScheduleItemTouchListener;
import com.selrador.mobile.module.entity.scheduledata.DayData;
import com.selrador.mobile.module.internet.schedule.ModifyDate;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.MonthDataUtil;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleMonthView extends LinearLayout {

    public int month;
    public int year;
    @Bind(R.id.schedule_month_view_recyclerView)
    ScheduleRecyclerView recyclerView;
    /**
     * Null until setYearMonth runs; the tap handler, onActionUp and setActionUp use it without a
     * check, so setYearMonth must be called before touches or drags reach this view.
     */
    public ScheduleRecyclerViewAdapter adapter;
    /**
     * Schedule being moved; set by setScheduleInfo, and modifyDate sends its DocEntry to identify
     * it.
     */
    private LocalCalendarT items;
    /**
     * Span of that schedule from ScheduleUtil.getDateLength; modifyDate reads 1 as a one-hour
     * event and any other value as a count of days.
     */
    private int dateLength;
    private ScheduleHomeFragment fragment;
    public static final String KEY_CURRENT_LOCAL_CALENDAR = "schedule_month_view_key_current_local_calendar";
    /**
     * Row and x of the long-press anchor; each drag highlight and the final add range start from
     * this cell.
     */
    private int firstPosition;
    private float firstX;
    /**
     * Row and x of the latest drag point, read by addSchedule only when isSelectChange is true.
     */
    private int upPosition;
    private float upX;
    /**
     * Reset on each long press and set by the first onSelectChange, so a release with no drag adds
     * a one-day schedule.
     */
    private boolean isSelectChange;
    /**
     * Previous drag point, compared with the new one by ScheduleUtil.isUpdate to decide whether
     * the highlight is redrawn.
     */
    private int lastAddPosition;
    private float lastAddX;
    /**
     * Set to true only when requestReadCalendar sends a request, whatever the outcome.
     */
    public boolean isRequestData;

    /**
     * The context comes from fragment.getActivity(), so the fragment must already be attached when
     * this view is built.
     */
    public ScheduleMonthView(ScheduleHomeFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.schedule_month_view, this);
        // Must follow the inflate, because binding looks up recyclerView by id among the views
        // just inflated.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        setOnClickListener();
        //添加触摸事件
        recyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * Each call builds a new adapter keyed by row index 0 to monthRow - 1, which drops schedules
     * and holiday flags loaded for the previous adapter until requestReadCalendar runs again.
     */
    public void setYearMonth(int year, int month) {
        Map<Integer, List<DayData>> monthMap = MonthDataUtil.getMonthData(year, month);
        this.year = year;
        this.month = month;
        int monthRow = MonthDataUtil.getMonthRow(year, month);
        adapter = new ScheduleRecyclerViewAdapter(getContext(), monthMap,monthRow);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns row 0, column 0 of the grid, or the current time if no month has been set.
     */
    public Calendar getFirstDayCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (adapter != null) {
            Map<Integer, List<DayData>> monthData = adapter.getMonthData();
            List<DayData> dayDatas = monthData.get(0);
            DayData dayData = dayDatas.get(0);
            calendar = dayData.getCalendar();
        }
        return calendar;
    }

    /**
     * Returns column 6 of the last row, the bottom-right cell, or the current time if no month has
     * been set.
     */
    public Calendar getEndDayCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (adapter != null) {
            Map<Integer, List<DayData>> monthData = adapter.getMonthData();
            List<DayData> dayDatas = monthData.get(adapter.getMonthRow() - 1);
            DayData dayData = dayDatas.get(6);
            calendar = dayData.getCalendar();
        }
        return calendar;
    }

    /**
     * Sends the same corner cells as getFirstDayCalendar and getEndDayCalendar, as UTC strings, as
     * the request's StartDate and EndDate.
     */
    public void requestReadCalendar(final ReadCalendar.Request request) {
        if (adapter != null) {
            Map<Integer, List<DayData>> monthData = adapter.getMonthData();
            if (monthData != null) {
                isRequestData = true;
                List<DayData> dayDatas = monthData.get(0);
                DayData dayData = dayDatas.get(0);
                Calendar calendarStart = dayData.getCalendar();
                request.StartDate = DateFormatUtils.translateCalendarToUTC(calendarStart);
                List<DayData> dayDatasEnd = monthData.get(adapter.getMonthRow() - 1);
                DayData dayDataEnd = dayDatasEnd.get(6);
                Calendar calendarEnd = dayDataEnd.getCalendar();
                request.EndDate = DateFormatUtils.translateCalendarToUTC(calendarEnd);
                LogUtils.I("dragon", "request = " + request.toString());
                NetScheduleControl.POST_READ_SCHEDULE_VESIGN_2(request, new Callback<ReadCalendar.Response>() {
                    @Override
                    public void onResponse(Call<ReadCalendar.Response> call, Response<ReadCalendar.Response> response) {
                        // Only an HTTP success with Code 0 and a non-null Result gets parsed; a
                        // non-zero Code shows the server's Msg, and onFailure does nothing, so a
                        // failed read leaves the grid as it was.
                        if (response != null && response.isSuccess()) {
                            ReadCalendar.Response response1 = response.body();
                            if (response1 != null) {
                                LogUtils.I("dragon", "Response = " + response1.toString());
                                if (response1.Code == 0) {
                                    ReadCalendar.Result result = response1.Result;
                                    if (result != null) {
                                        parseResult(result);
                                    }
                                } else {
                                    ToastUtils.showToast(getContext(), response1.Msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReadCalendar.Response> call, Throwable t) {
                    }
                });
            }
        }
    }

    /**
     * Holidays are date-time strings cut at the first "T", so only the date part before it is
     * compared.
     */
    private void parseResult(ReadCalendar.Result result) {
        //解析节假日
        if (result.Holidays != null && !result.Holidays.isEmpty()) {
            List<String> dates = new ArrayList<>();
            List<String> holidays = result.Holidays;
            if (holidays != null && !holidays.isEmpty()) {
                for (String s : holidays) {
                    String[] split = s.split("T");
                    if (split.length > 0) {
                        String date = split[0];
                        dates.add(date);
                    }
                }
            }
            //遍历当前月份的日期,标记节假日
            Map<Integer, List<DayData>> monthData = adapter.getMonthData();
            if (monthData != null && !monthData.isEmpty()) {
                // Walks keys 0 to size - 1, which matches the row keys setYearMonth creates; each
                // cell's own calendar is cut at "T" the same way, so cells match by date
                // regardless of time.
                for (int i = 0; i < monthData.size(); i++) {
                    List<DayData> DayDatas = monthData.get(i);
                    for (DayData dayData : DayDatas) {
                        String date = DateFormatUtils.translateCalendarToUTC(dayData.getCalendar());
                        if (!TextUtils.isEmpty(date)) {
                            String[] split = date.split("T");
                            String temp = split[0];
                            if (!dates.isEmpty()) {
                                if (dates.contains(temp)) {
                                    // Flags are set both true and false, so a day missing from the
                                    // new list loses an earlier mark; an empty or null Holidays
                                    // list leaves all flags as they were.
                                    dayData.setHoliday(true);
                                } else {
                                    dayData.setHoliday(false);
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        if (adapter != null) {
            // Items are handed over even when no holidays came back; ScheduleUtil.getSchedule
            // later filters this list per tapped day.
            adapter.setReadCalendarList(result.Items);
        }
    }

    private void setOnClickListener() {
        recyclerView.setOnClickListener(new ScheduleRecyclerView.OnClickListener() {
            @Override
            public void onItemClick(int position, float x, float y) {
                LogUtils.I("dragon", "onItemClick x = " + x + " ; y = " + y + " position = " + position);
                List<LocalCalendarT> localCalendarList = null;
                DayData dayData = null;
                // The tapped row comes from position and the column from x through
                // ScheduleUtil.getDay; that day's schedules are then picked from the adapter's
                // list.
                Map<Integer, List<DayData>> monthData = adapter.getMonthData();
                if (monthData != null && !monthData.isEmpty()) {
                    List<DayData> DayDatas = monthData.get(position);
                    dayData = ScheduleUtil.getDay(DayDatas, x, getContext());
                    LogUtils.I("dragon", "点击的日期" + dayData.toString());
                    localCalendarList = ScheduleUtil.getSchedule(dayData, adapter.getReadCalendarList());
                }
                if (localCalendarList != null) {
                    LogUtils.I("dragon", "点击的日期的日程个数" + localCalendarList.size());
                }
                if (dayData != null) {
                    if (localCalendarList != null && !localCalendarList.isEmpty()) {
                        // A day with schedules opens them in the fragment; an empty day starts the
                        // add screen with only a start date.
                        fragment.showTransDayRootView(dayData, localCalendarList);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_style", 16);
                        String startUTC = DateFormatUtils.translateCalendarToUTC(dayData.getCalendar());
                        bundle.putString("key_start_date_utc", startUTC);
                        StartUtils.GoForResult(fragment, bundle, 224, 1);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, float x, float y) {
                LogUtils.E("dragon", "onItemLongClick position = " + position + " x = " + x + " ;  y = " + y);
                // Intercept mode makes touchListener report the following moves and the release
                // through onSelectChange and onActionUp.
                touchListener.setIntercept(true);
                isSelectChange = false;
                firstPosition = position;
                firstX = x;
                //加日程信息初始化
                initAddInfo(x, position);
                // Draws the highlight on the pressed cell alone before any drag.
                ScheduleUtil.setTransView(recyclerView, position, ScheduleUtil.getTransViewInfo(x,getContext()));
            }

        });
    }

    /**
     * Seeds the previous drag point with the anchor, so the first onSelectChange compares against
     * the pressed cell.
     */
    private void initAddInfo(float x, int position) {
        lastAddX = x;
        lastAddPosition = position;
    }

    /**
     * 添加日程
     */
    private void addSchedule() {
        // Resolves the anchor cell and, after a drag, the release cell; without a drag both are
        // the same day.
        if (adapter != null) {
            Map<Integer, List<DayData>> monthData = adapter.getMonthData();
            DayData dayDataOne = ScheduleUtil.getDay(monthData, firstPosition, firstX, getContext());
            DayData dayDataTwo;
            if (isSelectChange) {
                dayDataTwo = ScheduleUtil.getDay(monthData, upPosition, upX, getContext());
            } else {
                dayDataTwo = dayDataOne;
            }
            //计算先后顺序
            Calendar calendarOne = dayDataOne.getCalendar();
            Calendar calendarTwo = dayDataTwo.getCalendar();
            String startDate = null;
            String endDate = null;
            // Equal days give a start and a null end; when isRealBig(one, two) holds the two are
            // swapped, so the release day becomes the start.
            if (ScheduleUtil.isEqual(calendarOne, calendarTwo)) {
                startDate = DateFormatUtils.translateCalendarToUTC(calendarOne);
            } else if (ScheduleUtil.isRealBig(calendarOne, calendarTwo)) {
                startDate = DateFormatUtils.translateCalendarToUTC(calendarTwo);
                endDate = DateFormatUtils.translateCalendarToUTC(calendarOne);
            } else {
                startDate = DateFormatUtils.translateCalendarToUTC(calendarOne);
                endDate = DateFormatUtils.translateCalendarToUTC(calendarTwo);
            }
            // Same key_style and request values as the empty-day tap, now with an end date, which
            // is null for a single day.
            Bundle bundle = new Bundle();
            bundle.putInt("key_style", 16);
            bundle.putString("key_start_date_utc", startDate);
            bundle.putString("key_end_date_utc", endDate);
            StartUtils.GoForResult(fragment, bundle, 224, 1);
        }
    }

    ScheduleItemTouchListener touchListener = new ScheduleItemTouchListener(new ScheduleItemTouchListener.ScheduleListener() {

        @Override
        public void onSelectChange(int position, float x, float y) {
            // Every move is recorded, so addSchedule uses the last point even when no redraw
            // happened.
            isSelectChange = true;
            upPosition = position;
            upX = x;
            if (adapter != null) {
                //判断是否需要刷新
                if (ScheduleUtil.isUpdate(lastAddX, x, lastAddPosition, position, getContext())) {
                    // A redraw first hides the old highlight, then paints the span from the anchor
                    // cell to the current point.
                    adapter.hideTransView(recyclerView);
                    Map<Integer, List<DayData>> monthData = adapter.getMonthData();
                    if (monthData != null && !monthData.isEmpty()) {
                        ScheduleUtil.getTransViewInfo(recyclerView, getContext(), monthData, firstPosition, firstX, position, x);
                    }
                }
                //更新上次的信息
                lastAddX = x;
                lastAddPosition = position;
            }
        }


        @Override
        public void onActionUp() {
            // Hides the highlight before addSchedule starts the add screen with the selected
            // range.
            adapter.hideTransView(recyclerView);
            addSchedule();
        }
    });


    /**
     * Sentinels: -2 is never a real adapter position and setSelectChange skips -1, so the first
     * comparison after init never matches a real row.
     */
    private float lastX = -0.1f;
    private int lastPosition = -2;

    /**
     * 显示转换布局
     *
     * @param x       显示转换布局的起始x坐标
     * @param y       起始Y坐标
     */
    public void showTransView(float x, float y) {
        // Resets the previous point, then applies the starting point at once so a highlight can
        // show before any move.
        init();
        setSelectChange(x, y);
    }

    private void init() {
        lastX = -0.1f;
        lastPosition = -2;
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 选择事件改变
     */
    public void setSelectChange(float x, float y) {
        // x and y are in the recycler view's own coordinates, as findChildViewUnder expects.
        View childView = recyclerView.findChildViewUnder(x, y);
        if (childView != null) {
            int position = recyclerView.getChildAdapterPosition(childView);
            if (adapter != null) {
                // Skips NO_POSITION, which a child that is being removed or not yet bound reports.
                if (position != -1) {
                    if (ScheduleUtil.isUpdate(lastX, x, lastPosition, position, getContext())) {
                        adapter.hideTransView(recyclerView);
                        Map<Integer, List<DayData>> monthData = adapter.getMonthData();
                        if (monthData != null && !monthData.isEmpty()) {
                            int dayPosition = ScheduleUtil.getPosition(x, getContext());
                            // Remembers the target cell for setActionUp; the column comes from x
                            // through ScheduleUtil.getPosition.
                            dayData = monthData.get(position).get(dayPosition);
                            // Paints a highlight dateLength cells long starting at the target
                            // cell.
                            ScheduleUtil.getTransViewInfo(recyclerView, position, dateLength, dayPosition, getContext());
                        }
                    }
                    lastPosition = position;
                    lastX = x;
                }
            }
        }
    }

    /**
     * Target cell of the latest redraw in setSelectChange; stays null until the first one.
     */
    private DayData dayData;

    /**
     * Posts the change only when a target cell exists and isEditTime is true; the highlight is
     * hidden either way.
     */
    public void setActionUp(boolean isEditTime) {
        if (dayData != null) {
            if (isEditTime){
                modifyDate(dayData);
            }
        }
        adapter.hideTransView(recyclerView);
    }

    /**
     * Requires setScheduleInfo to have set items, because DocEntry is read from it.
     */
    private void modifyDate(final DayData day) {
        final ModifyDate.Request request = new ModifyDate.Request();
        request.DocEntry = items.DocEntry;
        Calendar calendarStart = day.getCalendar();
        // The new start keeps the target day and takes its time of day from ScheduleUtil.getHour
        // and getMinute.
        calendarStart.set(Calendar.HOUR_OF_DAY, ScheduleUtil.getHour());
        calendarStart.set(Calendar.MINUTE, ScheduleUtil.getMinute());
        // StartDate must be read before the add below, since the same Calendar is then moved to
        // the end time.
        request.StartDate = DateFormatUtils.translateCalendarToUTC(calendarStart);
        // Example: dateLength 1 ends one hour after the start; dateLength 3 ends two days later at
        // the same time of day.
        if (dateLength == 1)
            calendarStart.add(Calendar.HOUR_OF_DAY, 1);
        else
            calendarStart.add(Calendar.DATE, dateLength - 1);
        request.EndDate = DateFormatUtils.translateCalendarToUTC(calendarStart);

        // The loading dialog is closed in both callbacks, so every finished request removes it.
        DialogUtils.get().showLoadDialog(getContext(), getContext().getString(R.string.dialog_waitting));
        NetScheduleControl.POST_MODIFY_DATE(request, new Callback<ModifyDate.Response>() {
            @Override
            public void onResponse(Call<ModifyDate.Response> call, Response<ModifyDate.Response> response) {
                DialogUtils.get().closeLoadDialog();
                if (response != null && response.isSuccess()) {
                    ModifyDate.Response response1 = response.body();
                    if (response1 != null) {
                        if (response1.Code == 0) {
                            //修改当前集合中对应的值
                            List<LocalCalendarT> cache = adapter.getReadCalendarList();
                            if (cache != null && !cache.isEmpty()) {
                                // Finds the cached schedule by DocEntry; if none matches, nothing
                                // local changes and the fragment is not told.
                                int index = -1;
                                for (int i = 0; i < cache.size(); i++) {
                                    if (cache.get(i).DocEntry == request.DocEntry) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index != -1) {
                                    LocalCalendarT localCalendarT = cache.get(index);
                                    String beforeStartDate = localCalendarT.StartDate;
                                    String beforeEndDate = localCalendarT.EndDate;
                                    localCalendarT.StartDate = request.StartDate;
                                    localCalendarT.EndDate = request.EndDate;
                                    // Writes the new dates back into the adapter's list and passes
                                    // the old and new dates to the fragment.
                                    cache.set(index, localCalendarT);
                                    adapter.setReadCalendarList(cache);
                                    //通知fragment更新
                                    fragment.update(localCalendarT, beforeStartDate, beforeEndDate, request.StartDate, request.EndDate);
                                }
                            }
                        } else {
                            ToastUtils.showToast(getContext(), response1.Msg);
                        }
                    }

                } else {
                    // An HTTP failure shows the edit error; a success with a null body shows
                    // nothing.
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.eidt_error));
                }
            }

            @Override
            public void onFailure(Call<ModifyDate.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(getContext(), getContext().getString(R.string.eidt_error));
            }
        });
    }

    /**
     * Must be called before setActionUp with isEditTime, since modifyDate reads items, and before
     * showTransView, since highlights use dateLength.
     */
    public void setScheduleInfo(LocalCalendarT item) {
        this.items = item;
        dateLength = ScheduleUtil.getDateLength(item);
    }
}
