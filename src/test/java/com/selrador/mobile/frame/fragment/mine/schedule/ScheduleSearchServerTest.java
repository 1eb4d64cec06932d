/*
 * Creates schedules directly through NetPersonalOAControl, then drives the search page (221) and
 * the edit page (224) as a user would. create posts a schedule and reads its DocEntry from the
 * OACreate answer on the bus, so the Events subscriber registered in setUp must already be in
 * place. The saved schedule is read back with GET_PERSONAL_OA_DETAIL through a callback, which
 * checks what the edit page sent rather than what it showed. Views are checked with until, because
 * loads and searches answer only after the calls that start them.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import static com.selrador.mobile.ServerLogin.await;
import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.schedule.SearchSchedule;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * 日程's search (page 221): the text typed lists the user's schedules that hold it, under their day,
 * and a result opens the schedule's page. The edit page (page 224 with its DocEntry, as the day list's
 * 编辑 opens it) keeps the 全天 and 公开 it shows: saved with only its text changed, the schedule stays
 * all-day and public; a weekday ticked in its 重复 and cancelled is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchServerTest {

    private AppServer server;
    private Activity activity;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        int companyID = ServerLogin.company(server);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void theTextFindsItsScheduleWhichOpens() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        // The two schedules are on different days, and only the first contains the searched text
        // 评审.
        create("项目评审", "2026-12-10T09:00:00+08:00");
        create("客户拜访", "2026-12-12T14:00:00+08:00");

        Activity page = ServerLogin.open(activity, 221);
        ((EditText) ((ViewGroup) page.findViewById(R.id.fragment_schedule_search_input_view)).getChildAt(0)).setText("评审");
        ListView list = page.findViewById(R.id.fragment_schedule_search_list_view);
        // The list must show exactly one row, so the other schedule must not match.
        until(() -> list.isShown() && list.getAdapter().getCount() == 1);
        // The row view is built straight from the adapter, so its text can be checked without any
        // layout.
        TextView content = list.getAdapter().getView(0, null, list).findViewById(R.id.item_schedule_search_tv_content);
        assertEquals("项目评审", content.getText().toString());

        ((ViewGroup) content.getParent()).performClick();
        // Clicking the parent of the row's content opens the schedule's page, which next returns.
        Activity detail = next(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page loads after its refresh starts
        // shows accepts only a matching TextView that is visible. A hidden match does not stop the
        // search; it goes on among the siblings.
        until(() -> shows(detail.getWindow().getDecorView(), "项目评审"));
    }

    @Test
    public void aClearedBoxShowsNoLateResults() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        create("项目评审", "2026-12-10T09:00:00+08:00");

        Activity page = ServerLogin.open(activity, 221);
        EditText box = (EditText) ((ViewGroup) page.findViewById(R.id.fragment_schedule_search_input_view)).getChildAt(0);
        box.setText("评审");
        // Clearing the box right after typing does not stop the answer to the typed text from
        // arriving.
        box.setText("");
        // The test waits for that late SearchSchedule answer first, so the assert checks the list
        // after the answer has arrived.
        await(events, SearchSchedule.Response.class);
        assertFalse(page.findViewById(R.id.fragment_schedule_search_list_view).isShown());
    }

    @Test
    public void anAllDayPublicScheduleEditedStaysSo() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        BaseOABean schedule = new BaseOABean();
        schedule.Content = "周会";
        schedule.StartDate = "2026-12-10T00:00:00+08:00";
        schedule.EndDate = "2026-12-10T23:59:00+08:00";
        // The schedule runs from 00:00 to 23:59 of one day, with FullDay and IsPublic both 1.
        schedule.FullDay = 1;
        schedule.IsPublic = 1;
        long docEntry = create(schedule);

        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        bundle.putLong("key_schedule_docentry", docEntry);
        Activity edit = ServerLogin.open(activity, bundle, 224);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView content = edit.findViewById(R.id.frg_work_oa_base_create_edt_content);
        // The new text is set only after the loaded content shows.
        until(() -> "周会".equals(content.getText().toString()));
        content.setText("周会改到下午");
        edit.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(edit::isFinishing);

        AtomicReference<OADetail.Response> detail = new AtomicReference<>();
        NetPersonalOAControl.GET_PERSONAL_OA_DETAIL(16, docEntry, callback(detail));
        // This is the server's copy after the save. Only the text may differ, and FullDay and
        // IsPublic must still be 1.
        BaseOABean saved = await(detail).Result;
        assertEquals("周会改到下午", saved.Content);
        assertEquals(1, saved.FullDay);
        assertEquals(1, saved.IsPublic);
    }

    @Test
    public void aCancelledWeekdayIsNotSaved() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        BaseOABean schedule = new BaseOABean();
        schedule.Content = "周会";
        schedule.StartDate = "2026-12-10T09:00:00+08:00";
        // A timed one-hour schedule, so no repeat or all-day flag starts out set.
        schedule.EndDate = "2026-12-10T10:00:00+08:00";
        long docEntry = create(schedule);

        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        bundle.putLong("key_schedule_docentry", docEntry);
        Activity edit = ServerLogin.open(activity, bundle, 224);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView content = edit.findViewById(R.id.frg_work_oa_base_create_edt_content);
        until(() -> "周会".equals(content.getText().toString()));
        // 重复 → 每周 → 确定 takes today's weekday
        edit.findViewById(R.id.view_schedule_civ_repeat).findViewById(R.id.common_item_layout_ll).performClick();
        // getLatestDialog returns the repeat dialog that the click has just opened.
        Dialog repeat = ShadowDialog.getLatestDialog();
        repeat.findViewById(R.id.view_select_repeat_rb_week).performClick();
        repeat.findViewById(R.id.view_select_repeat_tv_ok).performClick();
        // opened again, the next weekday ticked and 取消
        edit.findViewById(R.id.view_schedule_civ_repeat).findViewById(R.id.common_item_layout_ll).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's pager lays out its pages
        GridView week = again.findViewById(R.id.view_week_grid_view);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1; // 0 Sunday … 6 Saturday
        // A worked case: on a Wednesday, DAY_OF_WEEK is 4, so today is 3, and grid index 3 is
        // Thursday. On a Sunday, today is 0, and index 0 is Monday.
        int next = today; // the grid runs Monday (0) to Sunday (6): the day after today
        // The item view, position and id are all passed as that same index.
        week.performItemClick(week.getAdapter().getView(next, null, week), next, next);
        // 取消 closes the dialog, and the new tick must not reach the saved schedule.
        again.findViewById(R.id.view_select_repeat_tv_cancel).performClick();
        edit.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(edit::isFinishing);

        AtomicReference<OADetail.Response> detail = new AtomicReference<>();
        NetPersonalOAControl.GET_PERSONAL_OA_DETAIL(16, docEntry, callback(detail));
        BaseOABean saved = await(detail).Result;
        // The saved repeat must hold only today's number, the one confirmed in the first dialog.
        assertEquals(Collections.singletonList(today), saved.TimerRemind.Repeat.DayOfWeeks);
    }

    /**
     * Start and end are the same instant, and the new DocEntry is dropped.
     */
    private void create(String content, String start) throws InterruptedException {
        BaseOABean schedule = new BaseOABean();
        schedule.Content = content;
        schedule.StartDate = start;
        schedule.EndDate = start;
        create(schedule);
    }

    /**
     * Posts with type 16, the same value as key_style, and waits on the bus for the OACreate
     * answer. A non-zero Code fails the test, and otherwise the new DocEntry is returned.
     */
    private long create(BaseOABean schedule) throws InterruptedException {
        NetPersonalOAControl.POST_PERSONAL_OA_CREATE(16, GsonUtils.toJson(schedule));
        OACreate.Response created = await(events, OACreate.Response.class);
        assertEquals(0, created.Code);
        return created.Result;
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
