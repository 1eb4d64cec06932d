/*
 * Creates schedules through the create page (224), opened with a bundle the way the month opens
 * it, and then checks the result on the month page or the edit page. Both tests sign in, set the
 * company config from the local database, and open the create page on the 3rd of the current month
 * with key_style 16. The first test turns the group toggle on before saving, then looks for the
 * schedule's text among the visible views of the month page. The second reads back the saved
 * schedule's DocEntry, adds a reminder through NetPersonalOAControl, and opens page 224 again with
 * that DocEntry for editing.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.admin.control.NetScheduleControl;
import com.selrador.mobile.frame.widget.OATimeAlertDialog;
import com.selrador.mobile.frame.widget.ScheduleView;
import com.selrador.mobile.module.internet.oa.OACreateRemind;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * A schedule saved with the create page's 群聊发布 on (a work group made from it) is the user's schedule
 * too: 日程's month shows it on its day. A schedule whose reminder was set from its 更多 (a reminder
 * with no repeat rule) opens for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleGroupServerTest {

    private AppServer server;
    private Activity activity;
    /**
     * Used to look up the company in the local database after signing in.
     */
    private int companyID;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        companyID = ServerLogin.company(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aScheduleSentToAGroupShowsInTheMonth() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        // the main page's company, which the create page sends the group to
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));
        // the month's 3rd opens the create page as a tap on an empty day does
        Calendar third = Calendar.getInstance();
        // Only the day is changed, so the month and the time of day stay those of the current
        // moment.
        third.set(Calendar.DAY_OF_MONTH, 3);
        Bundle bundle = new Bundle();
        // The same 16 is passed as the type to the personal OA reminder call below.
        bundle.putInt("key_style", 16);
        bundle.putString("key_start_date_utc", DateFormatUtils.translateCalendarToUTC(third));
        Activity create = ServerLogin.open(activity, bundle, 224);
        // Idling the main looper for a second lets the opening page run its posted main-thread
        // work before its views are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click goes to the toggle button inside the 群聊发布 item, not to the item itself.
        create.findViewById(R.id.frg_work_oa_base_create_group_sent).findViewById(R.id.common_item_layout_toggle_btn).performClick();
        ((TextView) create.findViewById(R.id.frg_work_oa_base_create_edt_content)).setText("周一例会");
        create.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        // Saving finishes the create page. The month is opened only after that.
        until(create::isFinishing);

        Activity month = ServerLogin.open(activity, 261);
        // shown walks the whole view tree, so the text may sit in any cell of the month.
        until(() -> shown(month.getWindow().getDecorView(), "周一例会"));
    }

    @Test
    public void aScheduleWithAReminderAndNoRepeatOpensForEditing() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));
        Calendar third = Calendar.getInstance();
        third.set(Calendar.DAY_OF_MONTH, 3);
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 16);
        bundle.putString("key_start_date_utc", DateFormatUtils.translateCalendarToUTC(third));
        Activity create = ServerLogin.open(activity, bundle, 224);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TextView) create.findViewById(R.id.frg_work_oa_base_create_edt_content)).setText("周二复盘");
        create.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(create::isFinishing);
        ReadCalendar.Request read = new ReadCalendar.Request();
        read.IsMy = 1;
        AtomicReference<ReadCalendar.Response> listed = new AtomicReference<>();
        NetScheduleControl.POST_READ_SCHEDULE_VESIGN_2(read, ServerLogin.callback(listed));
        // The first listed item is the new schedule, since it is the only one this user has.
        long docEntry = ServerLogin.await(listed).Result.Items.get(0).DocEntry;
        // a reminder 15 minutes after, as the schedule's 更多 > 提醒 sets it (OAMoreOptionControl): no repeat rule
        AtomicReference<OACreateRemind.Response> reminded = new AtomicReference<>();
        NetPersonalOAControl.POST_PERSONAL_OA_CREEATE_REMIND(16, docEntry,
                new OACreateRemind.Request(new OATimeAlertDialog.Model(4, "15分钟之后", 15)), ServerLogin.callback(reminded));
        // The test waits on the reminder so that it is stored before the edit page loads the
        // schedule.
        ServerLogin.await(reminded);

        // the month's 编辑 of it (ScheduleHomeFragment.editSchedule)
        Bundle edit = new Bundle();
        edit.putInt("key_style", 16);
        edit.putLong("key_schedule_docentry", docEntry);
        Activity editing = ServerLogin.open(activity, edit, 224);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The content appearing among the page's texts shows that the load has finished.
        until(() -> ServerLogin.texts(editing).contains("周二复盘"));
        // With a reminder that has no repeat rule, the repeat row must read 不重复.
        assertEquals("不重复", ((ScheduleView) editing.findViewById(R.id.frg_work_oa_base_create_schedule)).civRepeat.getRightTextStr());
    }

    /**
     * A depth-first search: a hidden view skips its whole subtree, and the first visible TextView
     * whose text matches exactly ends the search.
     */
    private static boolean shown(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
