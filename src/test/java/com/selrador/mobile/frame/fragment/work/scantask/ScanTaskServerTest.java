package com.selrador.mobile.frame.fragment.work.scantask;

import com.selrador.mobile.ServerLogin;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskCheckOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The scan-task page (192) lists the company's open tasks; a scanned code is checked against a
 * task's lines and kept as a scan, and the task's scanned count grows.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTaskServerTest {

    private AppServer server;
    private Activity activity;
    private final AtomicReference<ScanTaskCheckOrder.Response> checked = new AtomicReference<>();
    private final AtomicReference<ScanTaskAddDetailLog.Response> scanned = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onChecked(ScanTaskCheckOrder.Response response) {
        checked.set(response);
    }

    @Subscribe
    public void onScanned(ScanTaskAddDetailLog.Response response) {
        scanned.set(response);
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
        until(() -> checked.get() != null);
        assertEquals(1, checked.get().Result.Items.size());
        assertEquals(0, checked.get().Result.Scaned);

        ScanTaskAddDetailLog.Request scan = new ScanTaskAddDetailLog.Request();
        scan.DocEntry = task;
        scan.ParentLineNum = 1;
        scan.BarCode = "6901234567890";
        scan.Qty1 = 3;
        NetScanTaskControl.POST_ADD_SCAN_ORDER_DETAIL_LOG(0, companyID, scan);
        until(() -> scanned.get() != null);
        // the answer holds the new scan, which the line's page puts on top of its scans
        assertEquals(1, scanned.get().Result.Items.size());
        assertEquals(3f, scanned.get().Result.Items.get(0).Qty1, 0.001f);

        CommonActivity page = ServerLogin.open(activity, 192);
        ScanTaskList.ScanTask row = (ScanTaskList.ScanTask) ServerLogin.listed(page, 1).getAdapter().getItem(0);
        assertEquals("RK-001", row.TaskBarCode);
        assertEquals(3f, row.ScanQty1, 0.001f);
    }
}
