package com.selrador.mobile.frame.fragment.mine.schedule;

import static com.selrador.mobile.ServerLogin.await;
import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.PhoneCalendar;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetScheduleControl;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * 我的 → 日程 (page 261) with the phone's calendar: its two events are imported as the user's
 * schedules at the first open; one held in the day's list and drawn to another day of the month
 * is kept there; one deleted in the phone's calendar leaves the server at the next open.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCalendarServerTest {

    private AppServer server;
    private Activity activity;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        int companyID = ServerLogin.company(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // the screen's height, which the splash keeps at the start (the month's drag scrolls near its edges)
        UserConfig.getInstance().setScreenHeight(ScreenUtils.screenHeight(activity));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void thePhonesEventsAreImportedMovedAndDeleted() throws Exception {
        PhoneCalendar phone = PhoneCalendar.register();
        phone.add("牙医预约", 3);
        phone.add("读书会", 5);
        ServerLogin.login(activity, "13900000001", "secret");
        open();
        until(() -> schedules().size() == 2);
        LocalCalendarT dentist = schedules().stream().filter(s -> s.Content.equals("牙医预约")).findFirst().get();

        // in the month the user taps the 3rd, holds 牙医预约 in the day's list and draws it to the 4th
        Activity page = open();
        until(() -> shown(page, "牙医预约") != null);
        long down = SystemClock.uptimeMillis();
        touch(page, MotionEvent.ACTION_DOWN, down, shown(page, "3"));
        touch(page, MotionEvent.ACTION_UP, down, shown(page, "3"));
        down = SystemClock.uptimeMillis();
        touch(page, MotionEvent.ACTION_DOWN, down, shown(page, "牙医预约"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(page, MotionEvent.ACTION_MOVE, down, shown(page, "4"));
        touch(page, MotionEvent.ACTION_UP, down, shown(page, "4"));
        String fourth = dentist.StartDate.substring(0, 8) + "04";
        until(() -> schedules().stream().anyMatch(s -> s.DocEntry == dentist.DocEntry && s.StartDate.startsWith(fourth)));

        phone.remove("读书会");
        open();
        until(() -> schedules().size() == 1);
        assertEquals("牙医预约", schedules().get(0).Content);
    }

    @Test
    public void anEventWithADurationEndsThatLongAfterItsStart() throws Exception {
        PhoneCalendar phone = PhoneCalendar.register();
        long start = phone.add("周例会", 7, "PT2H");
        ServerLogin.login(activity, "13900000001", "secret");
        open();
        until(() -> schedules().size() == 1);
        assertEquals(ScheduleUtil.getUTCTime(String.valueOf(start + 2 * 3600000L)), schedules().get(0).EndDate);
    }

    private Activity open() {
        Activity page = ServerLogin.open(activity, 261);
        // the page's import runs on a worker thread of its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return page;
    }

    /** The shown view with this text on top of the others (the last drawn), where a finger on it lands. */
    private static View shown(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
    }

    private static View shown(Activity page, String text) {
        return shown(page.getWindow().getDecorView(), text);
    }

    /** A finger's event on the middle of AT, as the touch screen hands it to the window. */
    private static void touch(Activity page, int action, long down, View at) {
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
