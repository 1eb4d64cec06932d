package com.selrador.mobile.frame.fragment.work.scantask;

import com.selrador.mobile.ServerLogin;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskCheckOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/**
 * The scan-task page (192) lists the company's open tasks; a scanned code is checked against a
 * task's lines and kept as a scan, and the task's scanned count grows.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTaskServerTest {

    private AppServer server;
    private Activity activity;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aScannedCodeCountsOnItsTask() throws Exception {
        int companyID = ServerLogin.company(server);
        long task = server.addScanTask(companyID, "RK-001", "入库", "A100", "螺丝", "6901234567890", 10);
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);

        ScanTaskCheckOrder.Request check = new ScanTaskCheckOrder.Request();
        check.DocEntry = task;
        check.BarCode = "6901234567890";
        NetScanTaskControl.POST_CHECK_SCAN_ORDER_DETAIL(0, companyID, check);
        ScanTaskCheckOrder.Response checked = ServerLogin.await(events, ScanTaskCheckOrder.Response.class);
        assertEquals(1, checked.Result.Items.size());
        assertEquals(0, checked.Result.Scaned);

        ScanTaskAddDetailLog.Request scan = new ScanTaskAddDetailLog.Request();
        scan.DocEntry = task;
        scan.ParentLineNum = 1;
        scan.BarCode = "6901234567890";
        scan.Qty1 = 3;
        NetScanTaskControl.POST_ADD_SCAN_ORDER_DETAIL_LOG(0, companyID, scan);
        ScanTaskAddDetailLog.Response scanned = ServerLogin.await(events, ScanTaskAddDetailLog.Response.class);
        // the answer holds the new scan, which the line's page puts on top of its scans
        assertEquals(1, scanned.Result.Items.size());
        assertEquals(3f, scanned.Result.Items.get(0).Qty1, 0.001f);

        CommonActivity page = ServerLogin.open(activity, 192);
        ScanTaskList.ScanTask row = (ScanTaskList.ScanTask) ServerLogin.listed(page, 1).getAdapter().getItem(0);
        assertEquals("RK-001", row.TaskBarCode);
        assertEquals(3f, row.ScanQty1, 0.001f);
    }
}
