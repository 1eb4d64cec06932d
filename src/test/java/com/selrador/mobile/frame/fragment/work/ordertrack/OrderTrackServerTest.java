/*
 * Exercises order tracking end to end with Robolectric against an in-process AppServer, switching
 * between two members of one company by logging in again. Orders are created directly through
 * OrderTrackControl with a bean that has one process and one contact. Lists, detail and edit pages
 * open by page ID through ServerLogin.open. Tests wait either on the texts a page shows or on
 * EventBus responses gathered in events, which await reads and clear empties.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.OrderTrackControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.module.event.OrderTrackContactSelectResultEvent;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackCreate;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackListForCompanyUser;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.AppServer;

/**
 * Order tracking against the server replacement: orders that 张三 creates for a factory whose contact
 * (a CRM contact with 李四's mobile) leads their process are in 张三's sent list and in 李四's received list, open on the detail
 * page, and 李四's report finishes the process and the order; 张三, not the leader, can't report.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackServerTest {

    private AppServer server;
    private Activity home;
    private int companyID;
    /**
     * User ID of the second member, later sent as ReciveUserSign to ask for that member's received
     * orders.
     */
    private long leader;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "abc12345"), true);
        leader = server.addUser("13900000009", "李四", "secret");
        server.addMember(companyID, leader, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void ordersReachBothSidesAndTheLeadersReportFinishesThem() throws Exception {
        // Two orders are created by the owner, and the list opened with function_style 1001 must
        // show both factory names.
        login("13900000001", "abc12345");
        long first = create("华东贸易", "春季订单 200 件");
        create("北方机械", "配件 50 套");

        List<String> sent = ServerLogin.texts(openList(1001));
        assertTrue(sent.contains("华东贸易"));
        assertTrue(sent.contains("北方机械"));
        assertNotEquals(0, report(first).Code);   // 张三 leads no process

        login("13900000009", "secret");
        // After logging in as the second member, the list with style 1001 replaced by 1002 shows
        // each order's factory and description.
        CommonActivity received = openList(1002);
        List<String> shown = ServerLogin.texts(received);
        assertTrue(shown.contains("华东贸易"));
        assertTrue(shown.contains("配件 50 套"));

        ListView list = received.findViewById(R.id.frg_order_child_list_title_lv);
        int row = list.getAdapter().getCount() - 1;   // newest first: the first order is last
        list.performItemClick(null, row, row);
        CommonActivity detail = ServerLogin.next(received);
        // The detail loads its order after opening, so its texts are awaited.
        ServerLogin.until(() -> ServerLogin.texts(detail).contains("订单信息：春季订单 200 件"));
        assertTrue(ServerLogin.texts(detail).contains("加工厂：华东贸易"));

        // The report that failed for the owner now succeeds with Code 0, a ViewDocSecStatus of 1
        // and this device's name.
        DocCommentCreate.Response reported = report(first);
        assertEquals(0, reported.Code);
        assertEquals(1, reported.Result.ViewDocSecStatus);
        assertEquals(UserConfig.getInstance().getDeviceName(), reported.Result.DeviceName);   // the detail's "来自..."

        // Asks for the second member's orders with DocStatuses [1]. Only the reported order
        // matches, so there is one result, carrying the first factory name.
        OrderTrackListForCompanyUser.Request done = new OrderTrackListForCompanyUser.Request();
        done.ReciveUserSign = leader;
        done.IsGetNew = 1;
        done.DocStatuses = Collections.singletonList(1);
        events.clear();   // the list pages' own answers
        OrderTrackControl.POST_ORDER_TRACK_LIST_FOR_COMPANY_USER(7, companyID, done);
        OrderTrackListForCompanyUser.Response finished = ServerLogin.await(events, OrderTrackListForCompanyUser.Response.class);
        assertEquals(1, finished.Result.size());
        assertEquals("华东贸易", finished.Result.get(0).CardName);
    }

    /** The edit page's 添加进程 adds a second process, filled as its pickers answer; the saved order's detail shows both. */
    @Test
    public void aProcessAddedOnTheEditPageReachesTheDetail() throws Exception {
        // Creates an order, opens its detail and then its edit page, and adds a second process
        // row. The row is filled by posting the events that the name input and the contact picker
        // would post, tagged with the codes read from the intents they were started with.
        login("13900000001", "abc12345");
        long entry = create("华东贸易", "钢板一批");
        CommonActivity detail = detail(entry);
        tap(detail.findViewById(R.id.common_titleview_layout_ll_right_text));   // Edit
        CommonActivity edit = ServerLogin.next(detail);
        tap(ServerLogin.shownText(edit.getWindow().getDecorView(), "添加进程"));
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the new process row, which exists once the looper has run after the tap.
        View second = ((ListView) edit.findViewById(R.id.fragment_order_track_create_listview_process)).getChildAt(1);
        tap(second.findViewById(R.id.item_order_track_create_process_ll_name));
        // The input page itself never runs. The tag from its intent lets the posted
        // CommonInputEvent reach the edit page as its answer.
        String nameTag = shadowOf(edit).getNextStartedActivity().getStringExtra("bundle_string_code");
        EventBus.getDefault().post(new CommonInputEvent(nameTag, "焊接"));
        tap(second.findViewById(R.id.item_order_track_create_process_itemview_completion_time).findViewById(R.id.common_item_layout_ll));
        // Confirms the date dialog with the date it already shows.
        tap(ServerLogin.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        tap(second.findViewById(R.id.item_order_track_create_process_itemview_principal).findViewById(R.id.common_item_layout_ll));
        long leaderTag = shadowOf(edit).getNextStartedActivity().getLongExtra("bundle_event_tag", 0);
        // The leader is answered the same way, with contact 7, the same contact create() uses.
        EventBus.getDefault().post(new OrderTrackContactSelectResultEvent(leaderTag, new OrderTrackBean.Cntcts(7, "李四", "13900000009")));
        tap(edit.findViewById(R.id.common_titleview_layout_ll_right_text));   // Save
        ServerLogin.until(edit::isFinishing);

        // The reopened detail shows the saved order. names() keeps only the Processes rows, in
        // adapter order: 生产 from create() and then 焊接.
        ListView processes = detail(entry).findViewById(R.id.refresh_listview);
        ServerLogin.until(() -> names(processes).size() == 2);
        assertEquals(java.util.Arrays.asList("生产", "焊接"), names(processes));
    }

    /** A file chooser that answers with no address (nothing to read a name from) asks for another file. */
    @Test
    public void aChosenFileWithoutAnAddressAsksForAnother() throws Exception {
        // Result code 103 with an empty Intent goes straight to each OrderTrackCreateFragment on
        // page 161. The toast text is matched exactly, including its trailing null.
        login("13900000001", "abc12345");
        CommonActivity page = ServerLogin.open(home, new Bundle(), 161);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTrackCreateFragment) f.onActivityResult(103, Activity.RESULT_OK, new Intent());
        }
        assertEquals("请重新选择文件！null", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adapter items of other types are skipped, and the order of Processes rows is kept.
     */
    private static List<String> names(ListView processes) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < processes.getAdapter().getCount(); i++) {
            Object row = processes.getAdapter().getItem(i);
            if (row instanceof OrderTrackBean.Processes) names.add(((OrderTrackBean.Processes) row).ProcessName);
        }
        return names;
    }

    /**
     * The entry is narrowed to int for the bundle. The wait on 钢板一批 means this helper only
     * completes for the order made in aProcessAddedOnTheEditPageReachesTheDetail.
     */
    private CommonActivity detail(long entry) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("key_docentry", (int) entry);
        bundle.putInt("bundle_company_id", companyID);
        CommonActivity page = ServerLogin.open(home, bundle, 163);
        ServerLogin.until(() -> ServerLogin.texts(page).contains("订单信息：钢板一批"));
        return page;
    }

    private static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What OrderTrackCreateFragment sends: one process led by the factory's one contact, who has 李四's mobile. */
    private long create(String factory, String desc) throws Exception {
        // CardCode is "C" followed by the factory name's hashCode, so the same name always gives
        // the same code. The contact and the process leader share ID 7. Code 0 is required, and
        // Result is returned as the order's entry.
        OrderTrackBean bean = new OrderTrackBean();
        bean.CompanyID = companyID;
        bean.CardCode = "C" + factory.hashCode();
        bean.CardName = factory;
        bean.OrderDesc = desc;
        OrderTrackBean.Processes process = new OrderTrackBean.Processes();
        process.ProcessName = "生产";
        process.FinishDate = DateFormatUtils.getUTCDate(2030, 1, 1, 10, 0);
        process.LeaderID = 7;
        process.LeaderName = "李四";
        bean.Cntcts = new ArrayList<>(Collections.singletonList(new OrderTrackBean.Cntcts(7, "李四", "13900000009")));
        bean.Processes = new ArrayList<>(Collections.singletonList(process));
        OrderTrackControl.POST_ORDER_TRACK_CREATE(companyID, bean);
        OrderTrackCreate.Response created = ServerLogin.await(events, OrderTrackCreate.Response.class);
        assertEquals(0, created.Code);
        return created.Result;
    }

    /** The process report page's send (OARequestControl ORDER_REPORT) on the order's first process. */
    private DocCommentCreate.Response report(long docEntry) throws Exception {
        // DocSecKey 1 and the second argument 1 both point at the order's first process. Code is
        // not checked here, so callers can assert either a refusal or a success.
        OACommentBean comment = new OACommentBean();
        comment.DocEntry = docEntry;
        comment.DocSecKey = 1;
        comment.Content = "已完工";
        OrderTrackControl.POST_ORDER_TRACK_PROCESS_REPORT(docEntry, 1, comment);
        return ServerLogin.await(events, DocCommentCreate.Response.class);
    }

    private CommonActivity openList(int style) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("function_style", style);
        CommonActivity page = ServerLogin.open(home, bundle, 680);
        // Waits until the list view exists, has an adapter and shows exactly 2 rows, the two
        // orders the calling test created. With any other count the wait never ends.
        ServerLogin.until(() -> {
            ListView list = page.findViewById(R.id.frg_order_child_list_title_lv);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        return page;
    }

    private void login(String mobile, String password) throws Exception {
        // Logs in and selects companyID; a second call in a test replaces the session with the
        // other user.
        ServerLogin.loginToCompany(home, mobile, password, companyID);
    }
}
