/*
 * Shows a paged list of payment records with a total amount and count, plus a trailing-edge filter
 * drawer for date range, status, payment type and transaction number. Every load goes through
 * requestReadTransInfo, which sends the current filters and page through HttpClient; the reply
 * returns as a message to MyHandler, which calls loadData to replace the list on a refresh or
 * append to it on a load-more, then ends the pull gesture. isRefresh, CurrentPage and PageSize are
 * the shared paging state: pull-down and filter submit restart at page one, and pull-up advances
 * one page until PageSize is reached. Tapping a row opens PayResultActivity with that record's
 * TransCode.
 */
package com.selrador.mobile.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.PayBillAdapter;
import com.selrador.mobile.bean.pay.ReadTransInfo;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.datewheels.SelectWheelDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

/*
 收款记录
 */
public class PayBillActivity extends BaseActivity {
    /**
     * Codes passed to YearMontDaySelectDialog so its callback knows whether the picked date is the
     * start or the end of the range.
     */
    static int CREAT_START_DATE = 1001;
    static int CREAT_END_DATE = 1002;

    /**
     * Message what values MyHandler switches on: a list reply from the server, or the signal that
     * no page is left to load.
     */
    static final int KEY_READ_TRANS_INFO = 0;
    static final int KEY_READ_NO_MORE = 1;

    @Bind(R.id.activity_pay_bill_drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.activity_pay_bill_mainList)
    PullableListView mainListView;

    @Bind(R.id.activity_pay_bill_today_money)
    TextView moneyTv;
    @Bind(R.id.activity_pay_bill_today_number)
    TextView numberTv;

    @Bind(R.id.activity_pay_bill_filte_start_tv)
    TextView startTv;
    @Bind(R.id.activity_pay_bill_filte_end_tv)
    TextView endTv;
    @Bind(R.id.activity_pay_bill_filte_transaction_tv)
    EditText transactionTv;
    @Bind(R.id.activity_pay_bill_filte_state_tv)
    TextView stateTv;
    @Bind(R.id.activity_pay_bill_filte_paytype_tv)
    TextView paytypeTv;

    MyHandler myHandler;
    /**
     * Hold the selected indices from the type and status menus; both start at 0, the first entry
     * of each menu.
     */
    int PayType, Status;

    /**
     * Stay null until a date is picked; JSONObject.put with a null value leaves that key out of
     * the request body.
     */
    String StartDate, EndDate;
    /**
     * Set once in onCreate and never moved, so every date dialog opens on the day the screen was
     * created.
     */
    Calendar mCalendar;

    /**
     * Backing list shared with PayBillAdapter; loadData changes it in place and then notifies the
     * adapter, so it must not be reassigned after iniUI.
     */
    List<ReadTransInfo.Detail> details;

    PayBillAdapter adapter;

    /**
     * isRefresh is read when a reply arrives to choose between replacing and appending; PageSize,
     * taken from each refresh reply, acts as the page count, and CurrentPage is the last page
     * requested. Example: with PageSize 3, two pull-ups fetch pages 2 and 3, and a third pull-up
     * sends no request.
     */
    boolean isRefresh = true;
    int PageSize = 1;
    int CurrentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill);
        // Views must be bound before the drawer and list are set up below.
        ButterKnife.bind(this);
        mCalendar = Calendar.getInstance();
        myHandler = new MyHandler(this);
        // Locked closed, so an edge swipe cannot open the filter drawer; it opens only through
        // clickFilter.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            /**
             * 当drawer被打开时调用
             */
            @Override
            public void onDrawerOpened(View arg0) {
                // Unlocked while open so the user can swipe the drawer shut.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            /**
             * 当drawer滑动过程中
             */
            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            /**
             * 当drawer被关闭时调用
             */
            @Override
            public void onDrawerClosed(View arg0) {
                // Locked again so the next edge swipe cannot reopen it.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
        // iniUI must run before the first request so that details and adapter exist when the reply
        // reaches loadData.
        iniUI();
        requestReadTransInfo();
    }

    private void iniUI() {
        Space space = new Space(PayBillActivity.this);
        // A 17dp spacer is added as a list header, which shifts every adapter position by one in
        // the item click handler below.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp2px(17));
        space.setBackgroundResource(R.color.design_bgcolor);
        space.setLayoutParams(lp);
        mainListView.addHeaderView(space);
        mainListView.setIsCanLoad(true);
        details = new ArrayList<ReadTransInfo.Detail>();
        adapter = new PayBillAdapter(PayBillActivity.this, details);
        mainListView.setAdapter(adapter);
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 减去顶部占位的 header
                int position = i - 1;
                // Rejects the header tap (i is 0, so position is -1) and any index past the data;
                // tapping the first record gives i 1 and position 0.
                if (position < 0 || position >= details.size()) return;
                Bundle bundle = new Bundle();
                // Records whose Status equals 1 do nothing on tap; any other record passes its
                // TransCode and a flag of 1 to PayResultActivity.
                if (details.get(position).Status != 1) {
                    bundle.putLong("key_pay_result", details.get(position).TransCode);
                    bundle.putInt("key_pay_detail", 1);
                    UtilTool.startActivity(PayBillActivity.this, PayResultActivity.class, bundle);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                isRefresh = true;
                // Back to page one; the reply will replace the list and update PageSize.
                CurrentPage = 1;
                requestReadTransInfo();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多操作
                isRefresh = false;
                // CurrentPage advances only when a request is actually sent, so it always names
                // the last page fetched.
                if (CurrentPage < PageSize) {
                    CurrentPage += 1;
                    requestReadTransInfo();
                } else {
                    // No request is made when the last page is loaded; the message only lets
                    // MyHandler end the pull gesture.
                    myHandler.sendEmptyMessage(KEY_READ_NO_MORE);
                }
            }
        });
    }

    /**
     * isLImit true appends a page; false replaces the list and also updates PageSize and both
     * total views. A reply whose Details is null changes nothing here, not even PageSize or the
     * totals, though the handler still ends the gesture.
     */
    private void loadData(ReadTransInfo readTransInfo, boolean isLImit) {
        if (readTransInfo.Details == null) return;
        if (isLImit) {
            details.addAll(readTransInfo.Details);
        } else {
            PageSize = readTransInfo.PageSize;
            moneyTv.setText(readTransInfo.TodayAmount + "");
            numberTv.setText(readTransInfo.TodayCount + "");
            details.clear();
            details.addAll(readTransInfo.Details);
        }
        // A single notify after either branch redraws the list from the shared details.
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds the request body from the current filter state: page number, date range, status and
     * type indices, and the trimmed transactionTv text. MyHandler expects the reply under
     * KEY_READ_TRANS_INFO.
     */
    private void requestReadTransInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CurrentPage", CurrentPage);
            jsonObject.put("StartDate", StartDate);
            jsonObject.put("EndDate", EndDate);
            jsonObject.put("Status", Status);
            jsonObject.put("PayType", PayType);
            jsonObject.put("OtherTransCode", transactionTv.getText().toString().trim());
        } catch (JSONException e) {
            // If a put throws, the object built up to that point is still sent below.
            e.printStackTrace();
        }
        HttpClient.HttpType(myHandler, KEY_READ_TRANS_INFO, ReqParam.Pay_Read_Trans_Info, jsonObject.toString());
    }

    /**
     * Static, holding the activity only through a weak reference, so a pending reply does not keep
     * a finished activity alive; a reply that arrives after the activity has been collected is
     * dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<PayBillActivity> weakReference;

        private MyHandler(PayBillActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayBillActivity activity = weakReference.get();
            if (activity != null && msg != null) {
                switch (msg.what) {
                    case KEY_READ_TRANS_INFO:
                        if (msg.obj != null) {
                            ReadTransInfo readTransInfo = (ReadTransInfo) msg.obj;
                            // The flag is read when the reply arrives, not when the request was
                            // sent.
                            if (activity.isRefresh) {
                                activity.loadData(readTransInfo, false);
                                // msg.arg1 goes to ViewTool unchanged to finish the pull-down or
                                // pull-up gesture.
                                ViewTool.refreshEnd(activity.refreshLayout, msg.arg1);
                            } else {
                                activity.loadData(readTransInfo, true);
                                ViewTool.loadMoreEnd(activity.refreshLayout, msg.arg1);
                            }
                        }
                        break;
                    case KEY_READ_NO_MORE:
                        // Sent from onLoadMore through sendEmptyMessage, so arg1 here is 0.
                        ViewTool.refreshEnd(activity.refreshLayout, msg.arg1);
                        break;

                }
            }
        }
    }

    @OnClick(R.id.activity_pay_bill_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.activity_pay_bill_filter)
    public void clickFilter() {
        // Opening fires onDrawerOpened, which unlocks the drawer so it can be swiped closed.
        drawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.activity_pay_filter_bill_back)
    public void filterClickBack() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    @OnClick(R.id.activity_pay_bill_filte_submit)
    public void filterClickFilter() {
        // The drawer closes first, then paging restarts at page one in refresh mode so the
        // filtered reply replaces the old rows.
        drawerLayout.closeDrawer(Gravity.END);
        isRefresh = true;
        CurrentPage = 1;
        requestReadTransInfo();
    }

    @OnClick(R.id.activity_pay_bill_filte_start)
    public void filterStart() {
        YearMontDaySelectDialog(CREAT_START_DATE);
    }

    @OnClick(R.id.activity_pay_bill_filte_end)
    public void filterEnd() {
        YearMontDaySelectDialog(CREAT_END_DATE);
    }

    @OnClick(R.id.activity_pay_bill_filte_transaction)
    public void filterTransaction() {

    }

    @OnClick(R.id.activity_pay_bill_filte_state)
    public void filterState() {
        showStateDialog();
    }

    @OnClick(R.id.activity_pay_bill_filte_paytype)
    public void filterPaytype() {
        showTypeDialog();
    }

    // 展示筛选支付情况的弹出窗
    private void showStateDialog() {
        // The selected index itself becomes Status in the request, so reordering this array
        // changes what is sent.
        final String[] scoreStyleNameArray = new String[]{"全部", "等待支付", "支付成功", "等待退款", "退款成功", "关闭", "支付失败"};
        //展示弹出列表类目窗口
        MyDialog.showListViewMenu(this, "请选择状态", scoreStyleNameArray, new MyDialog.MenuItemClickListener() {
            @Override
            public void confirm(int index) {
                // A negative index is ignored and the previous filter stays in place.
                if (index >= 0) {
                    Status = index;
                    stateTv.setText(scoreStyleNameArray[index]);
                }
            }
        });
    }

    // 展示筛选支付类型的弹出窗
    private void showTypeDialog() {
        // As with status, the index becomes PayType, so the order here defines the values sent.
        final String[] scoreStyleNameArray = new String[]{"全部", "微信公众号", "微信扫码", "APP支付", "微信小额支付"};
        //展示弹出列表类目窗口
        MyDialog.showListViewMenu(this, "请选择状态", scoreStyleNameArray, new MyDialog.MenuItemClickListener() {
            @Override
            public void confirm(int index) {
                if (index >= 0) {
                    PayType = index;
                    paytypeTv.setText(scoreStyleNameArray[index]);
                }
            }
        });
    }

    protected void YearMontDaySelectDialog(final int type) {

        // Calendar.MONTH counts from 0, hence the +1: January is passed to the dialog as 1.
        SelectWheelDialog dialog = new SelectWheelDialog(this,
                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DATE));
        dialog.show();
        dialog.setTitle("选择年月日");
        dialog.setDateWheelCommitListener(new SelectWheelDialog.onCommitListener() {

            @Override
            public void getDate(int year, int month, int day, int hour,
                                int min, String second, String sign, String sex) {

                // One listener serves both fields, and type picks which string and label are set;
                // the label shows the numbers as the dialog delivers them, while StartDate or
                // EndDate gets DateFormatUtil's value. Picking a date sends no request; only
                // submit reloads.
                if (type == CREAT_START_DATE) {
                    StartDate = DateFormatUtil.getCurrentDateByUTC(year, month, day);
                    startTv.setText(year + "年" + month + "月" + day + "日");
                } else if (type == CREAT_END_DATE) {
                    EndDate = DateFormatUtil.getCurrentDateByUTC(year, month, day);
                    endTv.setText(year + "年" + month + "月" + day + "日");
                }
            }
        });
    }

    /**
     * applyDimension multiplies by the display density and the cast truncates: 17dp gives 34px at
     * density 2.0 and 25px at density 1.5.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources()
                        .getDisplayMetrics());
    }


}
