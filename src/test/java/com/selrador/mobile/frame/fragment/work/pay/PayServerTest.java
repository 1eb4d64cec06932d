/*
 * Drives the payment pages against an in-process AppServer under Robolectric. Each test gets a
 * fresh server and a host Activity from setUp, logs a user into a company the server makes, then
 * opens pages by number through ServerLogin and checks what they show. One shared Events object is
 * registered on the EventBus before each test and unregistered after, so replies to requests the
 * test sends directly can be awaited. The second and third tests both take an unpaid order on the
 * amount page, read its TransCode from the day's list and then mark it paid on the server, and the
 * bill page's figures depend on that order of steps.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import com.selrador.mobile.ServerLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.module.internet.pay.MerchantModel;
import com.selrador.mobile.module.internet.pay.PostLookTransDetail;
import com.selrador.mobile.module.internet.pay.PostSaveMerchantInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.AppServer;

/**
 * The payment page (145) asks the server for the company's account states: with no account it
 * offers the merchant application; once the application is saved it shows it under review (the
 * review is the payment platform's, which can't be had). A payment taken on the amount page stays
 * unpaid (the processors can't be had): the day's list shows it, the bill page counts it only once
 * the test itself marks it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayServerTest {

    /**
     * Replaced in setUp and stopped in tearDown, so no test sees another test's company, orders or
     * merchant data.
     */
    private AppServer server;
    private Activity activity;
    /**
     * Final and shared across tests; it is added to the default EventBus in setUp and removed in
     * tearDown, so it collects replies only while a test runs.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        // A bare Activity taken through its full lifecycle; it serves only as the context that
        // logins and page openings start from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // The subscriber is removed before the server stops, and JUnit runs this method even after
        // a failing test.
        server.stop();
    }

    @Test
    public void aSavedMerchantApplicationIsUnderReview() throws Exception {
        int companyID = ServerLogin.company(server);
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);

        CommonActivity home = open(companyID);
        Button btn = home.findViewById(R.id.fragment_pay_home_layout_btn);
        // Before anything is saved, the home button must carry the apply-for-merchant text, which
        // shows the server reported no account for the fresh company.
        ServerLogin.until(() -> "申请商户账户".equals(btn.getText().toString()));

        MerchantModel merchant = new MerchantModel();
        merchant.ShortName = "示例小店";
        merchant.Name = "示例小店有限公司";
        // The application is saved through the network control directly, not through the page's
        // form, with only the short name and the full name filled in.
        NetPayControl.POST_SAVE_MERCHANT_INFO(companyID, merchant);
        PostSaveMerchantInfo.Response saved = ServerLogin.await(events, PostSaveMerchantInfo.Response.class);
        // A Code of 0 is the success this test requires from the save.
        assertEquals(0, saved.Code);

        // A second page instance is opened so that the account states are read again after the
        // save.
        CommonActivity again = open(companyID);
        // The review view may not exist until the server answers, so it is checked for null before
        // its text, which must read 审核中.
        ServerLogin.until(() -> again.findViewById(R.id.fragment_pay_home_layout_review_tv_content) != null
                && "审核中".equals(((TextView) again.findViewById(R.id.fragment_pay_home_layout_review_tv_content)).getText().toString()));
    }

    @Test
    public void anOrderTakenOnThePageStaysUnpaidAndOnlyPaidOnesAreReported() throws Exception {
        int companyID = ServerLogin.company(server);
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);

        Bundle style = new Bundle();
        style.putInt("bundle_key_pay_style", PayStyleFragment.STYLE_APLIY);
        // The amount page is opened with the style bundle, and the text typed next becomes the
        // order's sum.
        CommonActivity money = ServerLogin.open(activity, style, 560);
        ((EditText) money.findViewById(R.id.activity_common_input_edit)).setText("12.5");
        money.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        // no pay code: the processor can't be had, the order stays unpaid
        ServerLogin.until(() -> "支付渠道不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        // the day's list holds the order, which opens on the result page
        Calendar now = Calendar.getInstance();
        Bundle day = new Bundle();
        // getUTCDate takes a 1-based month while Calendar.MONTH counts from 0, hence the +1: in
        // March MONTH is 2 and 3 is passed.
        day.putString(PayBillDetailFragment.BUNDLE_UTC_TIME, DateFormatUtils.getUTCDate(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
        // The day's list for today is opened under 676 with that date.
        CommonActivity list = ServerLogin.open(activity, day, 676);
        ListView rows = list.findViewById(R.id.frag_pay_bill_detail_mainList);
        // Exactly one row is expected because the server is fresh and only the order above was
        // taken.
        ServerLogin.until(() -> rows.getAdapter().getCount() == 1);
        // This TransCode is the key that setPayTransStatus needs below to mark this very order
        // paid.
        long transCode = ((PostLookTransDetail.DayBean) rows.getAdapter().getItem(0)).TransCode;
        rows.performItemClick(null, 0, 0);
        CommonItemView card = ServerLogin.next(list).findViewById(R.id.frg_pay_result_card);
        // The result card's right-hand text names the channel that the style bundle chose.
        ServerLogin.until(() -> "支付宝".equals(card.getRightTextStr()));

        // While the order is unpaid it is not counted; setting status 1 on the server turns the
        // count to 1, and todayCount opens a fresh bill page each time so it reads the new state.
        assertEquals("0", todayCount());
        server.setPayTransStatus(transCode, 1);
        assertEquals("1", todayCount());
    }

    /** The bill page's range starts two months before this one, and its months show their days. */
    @Test
    public void theBillPageStartsTwoMonthsBackAndShowsThePaidDays() throws Exception {
        int companyID = ServerLogin.company(server);
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        Bundle style = new Bundle();
        style.putInt("bundle_key_pay_style", PayStyleFragment.STYLE_APLIY);
        CommonActivity money = ServerLogin.open(activity, style, 560);
        ((EditText) money.findViewById(R.id.activity_common_input_edit)).setText("30");
        money.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        ServerLogin.until(() -> "支付渠道不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        Calendar now = Calendar.getInstance();
        Bundle day = new Bundle();
        day.putString(PayBillDetailFragment.BUNDLE_UTC_TIME, DateFormatUtils.getUTCDate(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
        ListView rows = ServerLogin.open(activity, day, 676).findViewById(R.id.frag_pay_bill_detail_mainList);
        ServerLogin.until(() -> rows.getAdapter().getCount() == 1);
        // The order is marked paid so that the bill page has a paid day to show in the current
        // month.
        server.setPayTransStatus(((PostLookTransDetail.DayBean) rows.getAdapter().getItem(0)).TransCode, 1);

        CommonActivity bill = ServerLogin.open(activity, 675);
        ExpandableListView months = bill.findViewById(R.id.frag_pay_bill_mainList);
        // The groups are months; the check waits for at least one group so that isGroupExpanded
        // reads a filled adapter.
        ServerLogin.until(() -> months.getExpandableListAdapter().getGroupCount() > 0);
        // The first month group must already be open without any click.
        assertTrue(months.isGroupExpanded(0));
        Calendar start = Calendar.getInstance();
        // Calendar.add carries into the year: in February MONTH is 1, and two months back is
        // December of the previous year, so the expected text ends in 12月.
        start.add(Calendar.MONTH, -2);
        assertEquals(start.get(Calendar.YEAR) + "年" + (start.get(Calendar.MONTH) + 1) + "月",
                ((CommonItemView) bill.findViewById(R.id.frag_pay_bill_filler_start)).getRightTextStr());
    }

    /** today's count of paid transactions, as the bill page shows it */
    private String todayCount() throws Exception {
        // Each call opens a new bill page, so the count reflects the server's state at that
        // moment.
        TextView count = ServerLogin.open(activity, 675).findViewById(R.id.frag_pay_bill_today_number);
        // An empty text means the count has not loaded yet.
        ServerLogin.until(() -> count.getText().length() > 0);
        return count.getText().toString();
    }

    /**
     * Opens the payment page (145) for the given company, with its id under bundle_company_id.
     */
    private CommonActivity open(int companyID) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        return ServerLogin.open(activity, bundle, 145);
    }
}
