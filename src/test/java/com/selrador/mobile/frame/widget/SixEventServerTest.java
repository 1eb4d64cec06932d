/*
 * Exercises the OA six-events and notice screens against a fresh AppServer under Robolectric.
 * setUp makes the server, a host Activity and a company, and registers the shared Events on the
 * EventBus. Each test logs in, then either creates items through OARequestControl and checks how
 * pages show them, or drives a page and reads back what the server kept. Pages build their views
 * on delayed main-looper tasks, so the tests advance the looper by fixed amounts before touching
 * views and poll server state inside until. The helpers open the notice list, pass taps to the
 * nearest clickable ancestor, count OA rows and gather the event check boxes.
 */
package com.selrador.mobile.frame.widget;

import static com.selrador.mobile.ServerLogin.await;
import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.selrador.mobile.AppWork;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OASixEventBaseBean;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * 六件事 in the OA detail page (535): 张三 ticks the second of his two events, and the item the
 * server keeps has it done, the first not. The six-events and notice lists reload after each create;
 * 李四 finds 张三's two notices under 未读, taps the second one's text, and then 未读 lists only the other, 已读 the tapped one.
 * On the create page (530) a date confirmed without scrolling the wheels is kept with this year.
 */
@RunWith(RobolectricTestRunner.class)
public class SixEventServerTest {

    private AppServer server;
    private Activity activity;
    /**
     * Made anew in setUp, so every test works in its own company.
     */
    private int companyID;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = ServerLogin.company(server);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void anEventTickedInTheDetailIsKeptDone() throws Exception {
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        BaseOABean six = new BaseOABean();
        // OrderType 22 matches the key_ordertype and the GET_OA_DETAIL type used below, so all
        // three refer to the same kind of item.
        six.OrderType = 22;
        six.SixEvents = new ArrayList<>();
        six.SixEvents.add(new OASixEventBaseBean(1, "拜访华东客户", ""));
        six.SixEvents.add(new OASixEventBaseBean(2, "整理季度报表", ""));
        OARequestControl control = new OARequestControl().setCompanyID(companyID);
        control.startRequest(OARequestControl.NORMAL, six, null);
        assertEquals("", ServerLogin.sent(control));
        // The create reply carries the new item's DocEntry as its Result, and both the detail page
        // and the later lookups use it.
        long docEntry = ServerLogin.await(events, com.selrador.mobile.module.internet.oa.OACreate.Response.class).Result;

        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("key_ordertype", 22);
        bundle.putLong("key_docentry", docEntry);
        CommonActivity page = ServerLogin.open(activity, bundle, 535);
        // the detail page builds its views 300 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        List<CheckBox> boxes = new ArrayList<>();
        // The boxes are gathered afresh on each poll because the views may be rebuilt, and the
        // second box must be enabled before it is clicked.
        until(() -> {
            boxes.clear();
            collect(page.getWindow().getDecorView(), boxes);
            return boxes.size() == 2 && boxes.get(1).isEnabled();
        });
        boxes.get(1).performClick();

        // Each poll fetches the item again from the server, so the check passes only once the
        // click has been saved: the second event at 1 and the first still at 0.
        until(() -> {
            AtomicReference<OADetail.Response> detail = new AtomicReference<>();
            NetOAControl.GET_OA_DETAIL(companyID, 22, docEntry, callback(detail));
            try {
                List<OASixEventBaseBean> kept = await(detail).Result.SixEvents;
                return kept.get(1).Completed == 1 && kept.get(0).Completed == 0;
            } catch (InterruptedException e) {
                // The lambda cannot throw the checked InterruptedException, so it is wrapped in an
                // AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theSixEventAndNoticeListsReloadAfterEachCreate() throws Exception {
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        // The same steps run first for 22, the six events, and then for 21, the notices, with page
        // 532 serving both.
        for (int type : new int[]{22, 21}) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyID);
            bundle.putInt("key_ordertype", type);
            CommonActivity page = ServerLogin.open(activity, bundle, 532);
            AtomicReference<Fragment> shown = new AtomicReference<>();
            // The list fragment is taken to be the OABaseHandFragment that already has a view.
            until(() -> {
                for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                    if (f instanceof OABaseHandFragment && f.getView() != null) shown.set(f);
                }
                return shown.get() != null;
            });
            Fragment list = shown.get();
            // the list builds its views 300 ms after it opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            for (int sent = 1; sent <= 2; sent++) {
                BaseOABean item = new BaseOABean();
                item.OrderType = type;
                item.Title = "第" + sent + "条";
                item.Content = "第" + sent + "条";
                item.IsPublic = 1; // to the whole company
                item.SixEvents = new ArrayList<>();
                item.SixEvents.add(new OASixEventBaseBean(1, "第" + sent + "条", ""));
                OARequestControl control = new OARequestControl().setCompanyID(companyID);
                control.startRequest(OARequestControl.NORMAL, item, null);
                assertEquals("", ServerLogin.sent(control));
                // the create page returns as the host hands its result back to the list
                list.onActivityResult(300, Activity.RESULT_OK, null);
                // Half a second lets the reload that the result triggers run before the rows are
                // counted.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                int expected = sent;
                // expected copies the loop counter because a lambda needs an effectively final
                // value; after the n-th create the list must show n rows.
                until(() -> rows(page) == expected);
            }
        }
        // A second member is added and logged in, so both public notices are unread for that
        // member.
        server.addMember(companyID, server.addUser("13900000009", "李四", "secret"), false);
        ServerLogin.loginToCompany(activity, "13900000009", "secret", companyID);
        CommonActivity unread = notices();
        until(() -> rows(unread) == 2);
        ListView list = unread.findViewById(R.id.refresh_listview);
        // Scrolling to the last row lays it out, so that its text can be found.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(ServerLogin.shownText(list, "第1条")); // the text of the second row, the older notice
        AppWork.settle();
        // A new page is opened so that the unread tab loads again after the tap.
        CommonActivity again = notices();
        until(() -> rows(again) == 1 && ServerLogin.shownText(again.getWindow().getDecorView(), "第2条") != null);
        // Tapping the 已读 tab switches the same page to the read notices, where the tapped one must
        // be the only row.
        tap(ServerLogin.shownText(again.getWindow().getDecorView(), "已读"));
        until(() -> rows(again) == 1 && ServerLogin.shownText(again.getWindow().getDecorView(), "第1条") != null);
    }

    @Test
    public void aDateConfirmedUnscrolledKeepsThisYear() throws Exception {
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        CommonActivity page = ServerLogin.open(activity, bundle, 530);
        // the create page builds its views 300 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        page.findViewById(R.id.view_six_event_time).performClick();
        // The date dialog is confirmed at once, which leaves its wheels at their starting values.
        tap(ServerLogin.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ((EditText) page.findViewById(R.id.item_view_six_event_content)).setText("拜访华东客户");
        shadowOf(Looper.getMainLooper()).idle(); // the page's buttons take a new click a frame after the last
        // Saving through the title bar's right text creates the six-events item whose FinishDate
        // is checked below.
        page.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        List<BaseOABean> kept = new ArrayList<>();
        until(() -> {
            try {
                // The poll ends once the company's type-22 list holds any item; the company is
                // new, so item 0 is the one just saved.
                kept.addAll(ServerLogin.oaList(companyID, ServerLogin.oaRequest(22)).Result);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return !kept.isEmpty();
        });
        // FinishDate is a UTC string turned back into a Calendar, and only its year is compared
        // with the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR),
                DateFormatUtils.translateUTCToCalendar(kept.get(0).FinishDate).get(Calendar.YEAR));
    }

    /** The notice list page (its 未读 tab), opened anew. */
    private CommonActivity notices() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("key_ordertype", 21);
        CommonActivity page = ServerLogin.open(activity, bundle, 532);
        // The looper is advanced by the same 300 ms the other pages need to build their views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return page;
    }

    /** A tap on VIEW, which the clickable view around it takes. */
    private static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        // Text inside a row or a tab may not take clicks itself, so the click goes to the first
        // clickable view found walking up from it.
        view.performClick();
    }

    /** The OA items the page's list shows. */
    private static int rows(Activity page) {
        ListView list = page.findViewById(R.id.refresh_listview);
        int rows = 0;
        // Only BaseOABean entries are counted, so any other kind of adapter item is left out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof BaseOABean) rows++;
        }
        return rows;
    }

    /**
     * Walks the view tree depth first and adds each view carrying the event check-box id in layout
     * order, so index 1 is the second event.
     */
    private static void collect(View view, List<CheckBox> boxes) {
        if (view.getId() == R.id.item_view_six_event_show_cbx) boxes.add((CheckBox) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), boxes);
        }
    }
}
