/*
 * Exercises the logistics pages against a local AppServer that each test starts in setUp and stops
 * in tearDown. Each test seeds a company and tasks on that server, signs in through ServerLogin on
 * a bare Robolectric activity, and opens a page by its number. Calls made straight through
 * NetLogisticsControl answer through callbacks that fill AtomicReferences. ServerLogin.until polls
 * until those answers or the page's list are ready. After clicks, the test idles the main looper
 * or polls before it checks the views.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import com.selrador.mobile.ServerLogin;
import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemComplete;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemConfirm;
import com.selrador.mobile.module.internet.logistics.PostLogisticsList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The logistics page (565) opens with its department search and lists the company's pending
 * tasks that the server keeps; a task whose plate numbers are entered and verified moves to the
 * handled tab. A remark typed into a car room (812) stays when a row is added.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsServerTest {

    /**
     * Replaced for every test, so tasks and members added in one test are not seen by another.
     */
    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        // A bare host activity, needed only as the context that ServerLogin signs in from and
        // opens pages from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server that this test's setUp started.
        server.stop();
    }

    @Test
    public void thePendingTasksAreListed() throws Exception {
        int companyID = ServerLogin.company(server);
        server.addLogisticsTask(companyID, "WL-001", "", 2);
        // The returned id is kept because the completion and confirm calls below name this task.
        // It is cast to int at those calls because they take an int.
        long second = server.addLogisticsTask(companyID, "WL-002", "", 1);
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);

        CommonActivity page = ServerLogin.open(activity, 565);
        ListView rows = ServerLogin.listed(page, 2);
        // Rows keep the server's order: the task added first is row 0.
        assertEquals("WL-001", ((PostLogisticsList.LogisticsBean) rows.getAdapter().getItem(0)).TaskNum);

        // a plate number entered into a car room, then verified: the task is handled
        AtomicReference<PostLogisticsItemComplete.Response> done = new AtomicReference<>();
        // Enters one plate number with its room for the second task, as the plate number page
        // would send it.
        NetLogisticsControl.POST_LOGISTICS_ITEMCOMPLETE(companyID, (int) second, Collections.singletonList(
                new LogisticsPlateNumberFragment.PostPlateNumberModel("京A12345", "C1")), callback(done));
        until(() -> done.get() != null);
        // One plate has been entered and none verified yet, so the answer counts one unconfirmed
        // plate.
        assertEquals(1, done.get().Result.UnConfirmNum);
        AtomicReference<PostLogisticsItemConfirm.Response> verified = new AtomicReference<>();
        NetLogisticsControl.POST_LOGISTICS_ITEMCONFIRM(companyID, (int) second, Collections.singletonList("京A12345"), callback(verified));
        until(() -> verified.get() != null);
        // Verifying the only entered plate is expected to give the task a document status of 1.
        assertEquals(1, verified.get().Result.DocStatus);

        page.findViewById(R.id.home_finished_linerlayout).performClick();
        // The handled tab reloads from the server, so the test polls until the list drops from two
        // rows to one.
        until(() -> rows.getAdapter().getCount() == 1);
        assertEquals("WL-002", ((PostLogisticsList.LogisticsBean) rows.getAdapter().getItem(0)).TaskNum);
    }

    @Test
    public void aCarRoomRemarkIsKeptWhenARowIsAdded() throws Exception {
        int companyID = ServerLogin.company(server);
        long task = server.addLogisticsTask(companyID, "WL-003", "", 2);
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);

        // the remark typed into the first car room is what the confirm sends for it
        Bundle bundle = new Bundle();
        // Page 812 finds its task under this key. Without it the page would not know which task to
        // load.
        bundle.putLong("key_docentry", task);
        CommonActivity page = ServerLogin.open(activity, bundle, 812);
        LinearLayout rows = page.findViewById(R.id.input_linear_layout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.change_label_detail_content)).setText("C1");
        ((EditText) rows.getChildAt(0).findViewById(R.id.input_remark_editview)).setText("靠左");
        page.findViewById(R.id.input_add_car_room_linear_layout).performClick();
        // Runs the work posted by the add click so that the new row is attached before it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());
        // Row 0 must keep its room and remark after a second row is added. Only row 0 was ever
        // typed into.
        assertEquals("C1", ((EditText) rows.getChildAt(0).findViewById(R.id.change_label_detail_content)).getText().toString());
        assertEquals("靠左", ((EditText) rows.getChildAt(0).findViewById(R.id.input_remark_editview)).getText().toString());
    }
}
