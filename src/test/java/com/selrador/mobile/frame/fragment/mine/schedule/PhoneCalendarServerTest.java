package com.selrador.mobile.frame.fragment.mine.schedule;

import static com.selrador.mobile.ServerLogin.await;
import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.selrador.mobile.PhoneCalendar;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetScheduleControl;
import com.selrador.mobile.module.internet.schedule.ModifyDate;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * 我的 → 日程 (page 261) with the phone's calendar: its two events are imported as the user's
 * schedules at the first open; one moved to another day (as the month view's drag sends it) is
 * kept there; one deleted in the phone's calendar leaves the server at the next open.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCalendarServerTest {

    private AppServer server;
    private Activity activity;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void thePhonesEventsAreImportedMovedAndDeleted() throws Exception {
        PhoneCalendar phone = PhoneCalendar.register();
        phone.add("牙医预约", 15);
        phone.add("读书会", 18);
        ServerLogin.login(activity, "13900000001", "secret", events);
        open();
        until(() -> schedules().size() == 2);
        LocalCalendarT dentist = schedules().stream().filter(s -> s.Content.equals("牙医预约")).findFirst().get();

        ModifyDate.Request move = new ModifyDate.Request();
        move.DocEntry = dentist.DocEntry;
        move.StartDate = dentist.StartDate.replaceFirst("-15T", "-16T");
        move.EndDate = dentist.EndDate.replaceFirst("-15T", "-16T");
        AtomicReference<ModifyDate.Response> moved = new AtomicReference<>();
        NetScheduleControl.POST_MODIFY_DATE(move, callback(moved));
        assertEquals(0, await(moved).Code);
        assertEquals(move.StartDate, schedules().stream().filter(s -> s.DocEntry == dentist.DocEntry).findFirst().get().StartDate);

        phone.remove("读书会");
        open();
        until(() -> schedules().size() == 1);
        assertEquals("牙医预约", schedules().get(0).Content);
    }

    private void open() {
        StartUtils.Go(activity, 261);
        next(activity);
        // the page's import runs on a worker thread of its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private List<LocalCalendarT> schedules() {
        ReadCalendar.Request request = new ReadCalendar.Request();
        request.IsMy = 1;
        AtomicReference<ReadCalendar.Response> read = new AtomicReference<>();
        NetScheduleControl.POST_READ_SCHEDULE_VESIGN_2(request, callback(read));
        try {
            return await(read).Result.Items;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
