/*
 * Drives the attendance out-sign pages through the app against a local server from
 * ServerLogin.server(), which tearDown stops after every test. Each test adds a company and an
 * attendance group centred on one point, logs in to that company and opens a page by number
 * through ServerLogin.open. The first two tests feed a GPS fix through Robolectric's shadow
 * LocationManager before opening page 628, so the sign-in button and its popup work from that fix.
 * Results are read back from the page's list adapter, toasts and dialogs, with conditions handed
 * to ServerLogin.until or the main looper idled between steps.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.OAOutSignRecordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.AppServer;

/**
 * Out-sign (考勤, 628): outside the attendance group's place the sign-in is a field sign-in (外勤)
 * with its remark; the server keeps it, and an appeal's reason replaces the appeal button. The
 * day's sign-out row offers 更新, which takes the sign-out again; the month statistics' arrows turn
 * the year.
 */
@RunWith(RobolectricTestRunner.class)
public class OutSignServerTest {

    /**
     * The local server from ServerLogin.server(); each test adds its own company and group to it,
     * and tearDown stops it.
     */
    private AppServer server;
    /**
     * A bare activity, set up once per test, from which the login starts and the pages under test
     * are opened.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFieldSignInIsKeptAndAppealed() throws Exception {
        int companyID = ServerLogin.company(server);
        // The group's point and radius; the fix set below lies 0.0413° north and 0.0525° east of
        // that point, roughly 6 km away, so the sign-in counts as outside the group's place.
        server.addShiftGroup(companyID, "总部考勤组", 39.9087, 116.3975, 300, "09:00", "18:00");
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.95);
        fix.setLongitude(116.45);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated before page 628 opens; locate below repeats these same steps for
        // the second test.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);

        CommonActivity page = ServerLogin.open(activity, 628);
        View button = page.findViewById(R.id.frag_work_oa_outsign_clock_button_layout);
        // The condition needs both a clickable button and the 外勤打卡 label, the field sign-in case
        // this test is about.
        ServerLogin.until(() -> button.isClickable() && "外勤打卡".equals(
                ((android.widget.TextView) page.findViewById(R.id.frag_work_oa_outsign_clock_button_tv)).getText().toString()));
        button.performClick();
        // The tap opens a popup window; its content view holds the remark field and the sign-in
        // button used next.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.frag_work_oa_outsign_out_edit)).setText("拜访客户");
        popup.findViewById(R.id.popview_oa_outsign_out_clockin).performClick();
        ListView rows = page.findViewById(R.id.fra_work_oa_outsign_list);
        // A single row stands for the sign-in record the server kept; its bean is read straight
        // from the adapter.
        ServerLogin.until(() -> rows.getAdapter().getCount() == 1);
        OAOutSignRecordBean signIn = (OAOutSignRecordBean) rows.getAdapter().getItem(0);
        // Status 6, the remark typed in the popup and IsAppeal 1 are the values the server
        // returned for this record.
        assertEquals(6, signIn.Status);
        assertEquals("拜访客户", signIn.Remark);
        assertEquals(1, signIn.IsAppeal);

        // The page's first fragment is taken to be WorkOAOutSignFragment; the cast fails if
        // another fragment comes first.
        WorkOAOutSignFragment fragment = (WorkOAOutSignFragment) page.getSupportFragmentManager().getFragments().get(0);
        // LineNum is set to the kept record's before the result arrives, so the reason delivered
        // with request code 1001 and the bundle_content extra applies to that record.
        fragment.control.LineNum = signIn.LineNum;
        fragment.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("bundle_content", "在客户处开会"));
        // Once the reason has replaced the remark, IsAppeal on the same row reads 0 instead of 1.
        ServerLogin.until(() -> "在客户处开会".equals(((OAOutSignRecordBean) rows.getAdapter().getItem(0)).Remark));
        assertEquals(0, ((OAOutSignRecordBean) rows.getAdapter().getItem(0)).IsAppeal);
    }

    @Test
    public void theSignOutIsUpdatedFromItsRow() throws Exception {
        int companyID = ServerLogin.company(server);
        server.addShiftGroup(companyID, "总部考勤组", 39.9087, 116.3975, 300, "09:00", "18:00");
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        locate(39.95, 116.45);
        CommonActivity page = ServerLogin.open(activity, 628);
        ListView rows = page.findViewById(R.id.fra_work_oa_outsign_list);
        // Two taps: the first makes the sign-in row and the second the sign-out row. Each pass
        // waits for the row count to reach n, so the second tap cannot come before the first
        // record is listed.
        for (int n = 1; n <= 2; n++) {
            View button = page.findViewById(R.id.frag_work_oa_outsign_clock_button_layout);
            ServerLogin.until(button::isClickable);
            button.performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.popview_oa_outsign_out_clockin).performClick();
            // A final copy of n for the lambda.
            int count = n;
            ServerLogin.until(() -> rows.getAdapter().getCount() == count);
        }

        // the sign-out's row shows 更新, whose question's 确定 takes the sign-out again
        ServerLogin.until(() -> ServerLogin.shownText(rows, "更新") != null);
        // The text view that shows 更新, found among the list's shown rows.
        View update = ServerLogin.shownText(rows, "更新");
        while (!update.isClickable()) update = (View) update.getParent();
        update.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Modify success as the latest toast shows that the repeated sign-out was accepted.
        ServerLogin.until(() -> "Modify success".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theMonthStatisticsArrowsTurnTheYear() throws Exception {
        int companyID = ServerLogin.company(server);
        server.addShiftGroup(companyID, "总部考勤组", 39.9087, 116.3975, 300, "09:00", "18:00");
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        // Page 629 is the statistics page; switchView(false) on its first fragment comes before
        // the month view's year title and arrows are read.
        CommonActivity page = ServerLogin.open(activity, 629);
        ((WorkOAOutSignStatisticsFragment) page.getSupportFragmentManager().getFragments().get(0)).switchView(false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView year = page.findViewById(R.id.frag_work_oa_outsign_statistics_month_yeartitle);
        // With the current year Y, one left arrow gives Y-1, and two right arrows then give Y and
        // Y+1, so each tap moves the year by one.
        int now = Calendar.getInstance().get(Calendar.YEAR);
        tap(page.findViewById(R.id.frag_work_oa_outsign_statistics_month_left));
        assertEquals((now - 1) + "年", year.getText().toString());
        tap(page.findViewById(R.id.frag_work_oa_outsign_statistics_month_right));
        tap(page.findViewById(R.id.frag_work_oa_outsign_statistics_month_right));
        assertEquals((now + 1) + "年", year.getText().toString());
    }

    /**
     * Sets the shadow LocationManager's GPS fix to the given point, stamped with the current time.
     */
    private static void locate(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** A tap as a user's: the view shows, with a size. */
    private static void tap(View view) {
        // A view that is hidden or has zero width or height fails this assertion, so a tap on a
        // control the user could not see never passes.
        org.junit.Assert.assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();   // a tap's debounce ends with the frame
    }
}
