/*
 * Checks the year summary report's counts against OA items made in the same test, all under one
 * logged-in member of a one-member company. Items go in through OARequestControl and must report
 * an empty outcome. The report is read in two ways. NetCrmControl.POST_YEAR_SUMMARY_REPORT answers
 * over EventBus to the events sink. Opening page 656 instead gives rows that are read from its
 * fragment's mainData once filled. Month counts are looked up by Calendar.MONTH of the current
 * date, so they assume the items were made this month.
 */
package com.selrador.mobile.frame.fragment.work.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.YearReportBean;
import com.selrador.mobile.module.internet.crm.partner.CRMYearSummaryReport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.AppServer;

/**
 * The year summary report (page 656, opened from an info page's report button): a user's report
 * counts the OA items he made this year by kind and month; a client's counts the items that name
 * the client, by their makers.
 */
@RunWith(RobolectricTestRunner.class)
public class YearSummaryReportServerTest {

    private AppServer server;
    private Activity activity;
    private int companyID;
    private long me;
    /**
     * Registered with EventBus in setUp and unregistered in tearDown; await reads report answers
     * from it.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        me = server.addUser("13900000001", "张三", "secret");
        server.addMember(companyID, me, true);
        // LoginToCompany logs in and enters this company in one step, so every request below runs
        // in it.
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void theReportCountsTheItemsOfTheUserAndOfTheClient() throws Exception {
        // Two order-11 items are made; only the second carries a client attachment with card code
        // C001.
        send(item("今天的会议纪要"), null);
        List<OAAttachmentBean> client = new ArrayList<>();
        client.add(new OAAttachmentBean(6, "华东贸易", null, null, "C001", 0, 0, 0));
        send(item("拜访华东贸易"), client);

        // the client's report, as the page asks for it
        CRMYearSummaryReport.Request request = new CRMYearSummaryReport.Request();
        request.Year = Calendar.getInstance().get(Calendar.YEAR);
        // AllUser 1 with CardCode C001 asks for every maker's items that name this client, limited
        // to order type 11.
        request.AllUser = 1;
        request.CardCode = "C001";
        request.RelationType = 1;
        request.CurrentPage = 1;
        request.Orders = new ArrayList<>();
        request.Orders.add(new CRMYearSummaryReport.OrdersBean(11, "0"));
        NetCrmControl.POST_YEAR_SUMMARY_REPORT(companyID, request);
        CRMYearSummaryReport.Response byClient = ServerLogin.await(events, CRMYearSummaryReport.Response.class);
        assertEquals(1, byClient.Result.size());
        assertEquals("张三", byClient.Result.get(0).UserName);
        // Only the second item names C001, so 张三's single row counts 1 for the year.
        assertEquals(1, byClient.Result.get(0).Items.get(0).YearCount);

        // Type 0 with the user's key opens his own report; both order-11 items are his.
        YearReportBean.OrderItemBean shares = share(open(0, String.valueOf(me)));
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertEquals(2, shares.YearCount);
        // MonthCount is indexed by Calendar.MONTH, which is 0 for January, so the item made in
        // March would sit at index 2.
        assertEquals(2, shares.MonthCount.get(month).number);
    }

    @Test
    public void theUsersOwnToDosAreCountedInHisReportAndListedOnHisPage() throws Exception {
        for (String content : new String[]{"买打印纸", "交周报"}) {
            BaseOABean todo = new BaseOABean();
            todo.OrderType = 17;
            todo.Content = content;
            // as the 待办事项 module's create page sends it: a personal to-do, company 0
            OARequestControl control = new OARequestControl().setCompanyID(0).startRequest(9, todo, new ArrayList<>());
            // An empty outcome from ServerLogin.sent is success.
            assertEquals("", ServerLogin.sent(control));
            control.reset();
        }
        // his info page's 待办事项 tab
        Bundle bundle = new Bundle();
        bundle.putInt("key_ordertype", 17);
        bundle.putInt("bundle_company_id", companyID);
        // The info model names 张三 by his key, so the page lists his to-dos.
        bundle.putSerializable("key_style", new OABaseInfoFragment.BaseInfoModel(0, String.valueOf(me), "张三", "个人信息"));
        CommonActivity page = ServerLogin.open(activity, bundle, 553);
        OABaseListFragment list = (OABaseListFragment) page.getSupportFragmentManager().getFragments().get(0);
        // the list builds its views and loads 300 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Both personal to-dos must reach the list even though the page was opened with the
        // company's ID.
        ServerLogin.until(() -> list.datas != null && list.datas.size() == 2);

        // his report, as the page asks for it
        CRMYearSummaryReport.Request request = new CRMYearSummaryReport.Request();
        request.Year = Calendar.getInstance().get(Calendar.YEAR);
        request.Users = new ArrayList<>();
        // The user key is narrowed to int for the Users filter.
        request.Users.add((int) me);
        request.CurrentPage = 1;
        request.Orders = new ArrayList<>();
        request.Orders.add(new CRMYearSummaryReport.OrdersBean(17, "0"));
        NetCrmControl.POST_YEAR_SUMMARY_REPORT(companyID, request);
        CRMYearSummaryReport.ItemsBean todos = ServerLogin.await(events, CRMYearSummaryReport.Response.class).Result.get(0).Items.get(0);
        assertEquals(2, todos.YearCount);
        // Both to-dos fall in the current month, so that month's count equals the year's count of
        // 2.
        assertEquals(2, (int) todos.MonthCount.get(Calendar.getInstance().get(Calendar.MONTH)));
    }

    /** Opens the report as the info page's report button does; the rows it shows once they came. */
    private List<YearReportBean> open(int type, String id) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        // The key is parsed back from its string form; it must fit in an int.
        bundle.putInt("key_code", Integer.parseInt(id));
        CommonActivity page = ServerLogin.open(activity, bundle, 656);
        OAYearSummaryReportFragment report = (OAYearSummaryReportFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Waits until the fragment's mainData has rows, since the report arrives after the page
        // shows.
        ServerLogin.until(() -> !report.mainData.isEmpty());
        return report.mainData;
    }

    private static YearReportBean.OrderItemBean share(List<YearReportBean> rows) {
        // Looks only at the first row's items and returns the one with order type 11.
        for (YearReportBean.OrderItemBean item : rows.get(0).Items) {
            if (item.OrderType == 11) return item;
        }
        // Fails the test if the report has no order-11 item.
        throw new AssertionError("no shares in the report");
    }

    private BaseOABean item(String content) {
        BaseOABean bean = new BaseOABean();
        bean.OrderType = 11;
        bean.CompanyID = companyID;
        bean.Content = content;
        // The items are made public with IsPublic set to 1.
        bean.IsPublic = 1;
        return bean;
    }

    private void send(BaseOABean bean, List<OAAttachmentBean> attachments) throws Exception {
        // Attachments may be null, as for the first item, or carry the client link.
        OARequestControl control = new OARequestControl().setCompanyID(companyID).startRequest(OARequestControl.NORMAL, bean, attachments);
        assertEquals("", ServerLogin.sent(control));
        control.reset();
    }
}
