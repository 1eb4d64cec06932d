/*
 * Shows a payment report for a range of months: today's amount and count, then an expandable list
 * with one group per month whose children are days, the range being picked in an end-side drawer.
 * initUI resolves the company, wires the title bars, drawer, pickers and list, sets a default
 * range and sends the first request. handleResult applies each PostLookTransReport.Response from
 * EventBus on the main thread. PageYear, PageMonth and ReadOver from each response drive the next
 * load-more, and isLoadMore decides whether a result replaces or extends the lists.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.frame.adatper.PayBillAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.pay.PostLookTransReport;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableExpandableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每月对账 侧边抽屉选择起止月份 主界面对账内容
 */
public class PayBillFragment extends BaseFragment {

    // 筛选抽屉
    @Bind(R.id.frag_pay_bill_drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.frag_pay_bill_filler_title)
    CommonTitleView fillerTitleView;
    @Bind(R.id.frag_pay_bill_filler_start)
    CommonItemView fillerStart;
    @Bind(R.id.frag_pay_bill_filler_end)
    CommonItemView fillerEnd;

    // 对账内容
    @Bind(R.id.frag_pay_bill_title)
    CommonTitleView titleView;
    @Bind(R.id.frag_pay_bill_today_money)
    TextView today_money;
    @Bind(R.id.frag_pay_bill_today_number)
    TextView today_number;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.frag_pay_bill_mainList)
    PullableExpandableListView listView;

    Calendar mCalendar;
    String StartDate;
    String EndDate;
    PayBillAdapter adapter;
    List<PostLookTransReport.MonthBean> monthBeans;
    /**
     * Parallel to monthBeans: entry i holds the DayItems of month i, which the adapter and
     * onChildClick rely on.
     */
    List<List<PostLookTransReport.DayBean>> dayBeans;
    /**
     * Year and month strings of the current range ends, index 0 the year and 1 the month; they are
     * passed to the picker dialogs and replaced by each picker result.
     */
    String[] resultStartArrays;
    String[] resultEndArrays;

    int CompanyID;
    /**
     * PageYear and PageMonth are copied from each response and sent back unchanged on the next
     * load-more; a reset request sends 0 for both.
     */
    int PageYear;
    int PageMonth;
    int ReadOver; //0 表示还有更多
    int TodayCount;
    double TodayAmount;

    /**
     * Set true by load-more and back to false only by a reset request, so a fresh load clears the
     * lists and a load-more appends.
     */
    boolean isLoadMore;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_bill;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View parent) {

        EventBus.getDefault().register(this);

        // A -1 from getCompanyID falls back to the signed-in company from UserConfig.
        CompanyID = getCompanyID();
        if (CompanyID == -1)
            CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;

        initTitle();
        initCommonItemView();

        mCalendar = Calendar.getInstance();
        monthBeans = new ArrayList<>();
        dayBeans = new ArrayList<>();
        adapter = new PayBillAdapter(getActivity(), monthBeans, dayBeans);
        listView.setAdapter(adapter);
        listView.setLongClickable(false);
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(false);
        // Builds a UTC date from the group's Year and the child's Month and Day, and passes it
        // under the key PayBillDetailFragment reads; returning true marks the click handled.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                PostLookTransReport.MonthBean mothBean = monthBeans.get(groupPosition);
                PostLookTransReport.DayBean dayBean = dayBeans.get(groupPosition).get(childPosition);
                String utcTime = DateFormatUtils.getUTCDate(Integer.valueOf(mothBean.Year), Integer.valueOf(dayBean.Month), Integer.valueOf(dayBean.Day));
                Bundle bundle = new Bundle();
                bundle.putString(PayBillDetailFragment.BUNDLE_UTC_TIME, utcTime);
                StartUtils.Go(getActivity(), bundle, 676);
                return true;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group taps, so users cannot collapse or expand months
                // themselves; expansion is set in handleResult.
                return true;
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more asks the server only while ReadOver is 0, keeping the saved cursor
                // with request(false); otherwise the loader is closed with code 0.
                if (ReadOver == 0) {
                    isLoadMore = true;
                    request(false);
                } else {
                    RefreshLayoutUtils.loadEnd(refreshLayout, 0);
                }
            }
        });
        // initTime must run before the first request, since request copies StartDate and EndDate
        // into the query.
        initTime();

        request(true);
    }

    private void initTitle() {
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean canClick) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean canClick) {
                drawerLayout.openDrawer(GravityCompat.END);
            }

            @Override
            public void clickTitle(boolean canClick) {

            }
        });
        fillerTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean canClick) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }

            @Override
            public void clickRight(boolean canClick) {
                // Confirming the filter closes the drawer and reloads from the start with the
                // StartDate and EndDate last set by the pickers; picking months alone sends
                // nothing.
                drawerLayout.closeDrawer(GravityCompat.END);
                isLoadMore = false;
                request(true);
            }

            @Override
            public void clickTitle(boolean canClick) {

            }
        });
        // Locked closed, the drawer cannot be swiped open and opens only through the title bar's
        // right button. The listener unlocks it while it is open so it can be swiped shut, and
        // locks it again once closed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * isReset clears isLoadMore, ReadOver and the cursor, so the query carries PageYear and
     * PageMonth 0; otherwise it carries the cursor saved from the last response.
     */
    private void request(boolean isReset) {
        if (isReset) {
            isLoadMore = false;
            ReadOver = 0;
            PageYear = 0;
            PageMonth = 0;
        }
        PostLookTransReport.Request request = new PostLookTransReport.Request();
        request.StartDate = StartDate;
        request.EndDate = EndDate;
        request.PageYear = PageYear;
        request.PageMonth = PageMonth;
        NetPayControl.POST_LOOKTRANS_REPORT(CompanyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(PostLookTransReport.Response event) {

        // A failed response or one with no Result leaves the lists, cursor and ReadOver unchanged
        // and only ends the loader.
        if (event.Code == 0 && event.Result != null) {

            PageYear = event.Result.PageYear;
            PageMonth = event.Result.PageMonth;
            ReadOver = event.Result.ReadOver;

            // Only a fresh load replaces the lists and today's totals; load-more results are
            // appended after the months already shown.
            if (!isLoadMore) {
                TodayAmount = event.Result.TodayAmount;
                TodayCount = event.Result.TodayCount;
                monthBeans.clear();
                dayBeans.clear();
                // The double is shown through string concatenation, so an amount of 100 appears as
                // 100.0 and 12.5 as 12.5.
                today_money.setText(TodayAmount + "");
                today_number.setText(TodayCount + "");
            }
            if (event.Result.MonthItems != null) {
                monthBeans.addAll(event.Result.MonthItems);
                for (PostLookTransReport.MonthBean monthBean : event.Result.MonthItems) {
                    dayBeans.add(monthBean.DayItems);
                }
            }
            adapter.notifyDataSetChanged();
            //展开前三个分组
            for (int i = 0; i < 3 && i < monthBeans.size(); i++) {
                // Runs after every successful response, expanding groups 0 to 2; with only two
                // months loaded, only those two are expanded.
                listView.expandGroup(i);
            }
        }
        RefreshLayoutUtils.loadEnd(refreshLayout, event.Code);
    }

    private void initCommonItemView() {
        fillerStart.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                startYearMontSelectDialog();
            }
        });
        fillerEnd.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                endYearMontSelectDialog();
            }
        });
    }

    private void initTime() {

        // The default range covers preTime months ending with the current one: in May the end is
        // May and the start month passed on is 5 - 2 = 3, March.
        int preTime = 3;
        Calendar endCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to store the month as users number it.
        resultEndArrays = new String[]{endCalendar.get(Calendar.YEAR) + "", (endCalendar.get(Calendar.MONTH) + 1) + ""};
        fillerEnd.setRightTextValueString(resultEndArrays[0] + "年" + resultEndArrays[1] + "月");
        EndDate = DateFormatUtils.getUTCDate(Integer.valueOf(resultEndArrays[0]), Integer.valueOf(resultEndArrays[1]), 31);

        // Year and month are read back from the returned Calendar rather than used directly, so
        // the strings match the date it holds.
        Calendar calendar = DateFormatUtils.getCalendar(Integer.valueOf(resultEndArrays[0]), Integer.valueOf(resultEndArrays[1]) - (preTime - 1), 1);
        resultStartArrays = new String[]{calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + ""};
        fillerStart.setRightTextValueString(resultStartArrays[0] + "年" + resultStartArrays[1] + "月");
        StartDate = DateFormatUtils.getUTCDate(Integer.valueOf(resultStartArrays[0]), Integer.valueOf(resultStartArrays[1]), 1);
    }


    private void startYearMontSelectDialog() {
        SelectBean[] initBeans = null;
        if (resultStartArrays != null) {
            initBeans = new SelectBean[resultStartArrays.length];
            initBeans[0] = new SelectBean(1, resultStartArrays[0]);
            initBeans[1] = new SelectBean(2, resultStartArrays[1]);
        }

        CommonSelectWheelDialog selectWheelDialog = new CommonSelectWheelDialog(getActivity(), getResources().getString(R.string.please_select_year_month), 102, initBeans);
        selectWheelDialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArrays) {
                // Only the stored start changes here, with StartDate taking day 1 of the picked
                // month; no request is sent.
                resultStartArrays = resultArrays;
                fillerStart.setRightTextValueString(resultArrays[0] + "年" + resultArrays[1] + "月");
                StartDate = DateFormatUtils.getUTCDate(Integer.valueOf(resultArrays[0]), Integer.valueOf(resultArrays[1]), 1);
            }
        });
        selectWheelDialog.showDialog();
    }

    private void endYearMontSelectDialog() {
        SelectBean[] initBeans = null;
        if (resultEndArrays != null) {
            initBeans = new SelectBean[resultEndArrays.length];
            initBeans[0] = new SelectBean(1, resultEndArrays[0]);
            initBeans[1] = new SelectBean(2, resultEndArrays[1]);
        }

        CommonSelectWheelDialog selectWheelDialog = new CommonSelectWheelDialog(getActivity(), getResources().getString(R.string.please_select_year_month), 102, initBeans);
        selectWheelDialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArrays) {
                // Like the start picker, this stores the month and date only; nothing is sent
                // until the filter is confirmed.
                resultEndArrays = resultArrays;
                fillerEnd.setRightTextValueString(resultArrays[0] + "年" + resultArrays[1] + "月");
                // 结束日期取所选月份的最后一天
                EndDate = DateFormatUtils.getUTCDate(Integer.valueOf(resultArrays[0]), Integer.valueOf(resultArrays[1]), 31);
            }
        });
        selectWheelDialog.showDialog();
    }

    @Override
    protected void reset() {
        super.reset();
        // Removes the EventBus registration made in initUI so responses stop reaching this
        // fragment after reset.
        EventBus.getDefault().unregister(this);
    }
}
