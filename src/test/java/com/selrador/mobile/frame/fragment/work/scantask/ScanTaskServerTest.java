package com.selrador.mobile.frame.fragment.work.scantask;

import com.selrador.mobile.ServerLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskOverFragment;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskCheckOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailList;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/**
 * The scan-task page (192) lists the company's open tasks; a scanned code is checked against a
 * task's lines and kept as a scan, and the task's scanned count grows. On a line's scans page a
 * checked code is kept even where the task asks no quantity; the material picker's loading
 * dialog goes once the scan could not be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTaskServerTest {

    private AppServer server;
    private Activity activity;
    private final ServerLogin.Events events = new ServerLogin.Events();
    private int company;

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

    @Test
    public void aCheckedCodeIsKeptWhereTheTaskAsksNoQuantity() throws Exception {
        Bundle bundle = new Bundle(); // as the task page opens a line's scans (195)
        bundle.putSerializable("bundle_key_scan_task_bean", line("CK-007", "B200", "6907654321098"));
        bundle.putInt("bundle_company_id", company);
        CommonActivity page = ServerLogin.open(activity, bundle, 195);
        Fragment over = page.getSupportFragmentManager().getFragments().get(0);
        java.lang.reflect.Field loaded = ScanTaskOverFragment.class.getDeclaredField("detailLogBean");
        loaded.setAccessible(true);
        ((ScanTaskDetailLog.ScanTaskDetailLogBean) loaded.get(over)).AllowInputQty = 0; // the ERP's task asks no quantity
        EditText input = page.findViewById(R.id.view_scan_task_detail_search_edit_input);
        input.setText("6907654321098");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1f, ServerLogin.await(events, ScanTaskAddDetailLog.Response.class).Result.ScanQty1, 0.001f);
    }

    @Test
    public void theMaterialPickerLetsGoWhenTheScanCannotBeSent() throws Exception {
        ScanTaskDetailList.ScanTaskDetailItem item = line("CK-008", "C300", "6905555555555");
        Bundle bundle = new Bundle(); // as the task page opens the picker (197) for a code of several lines
        bundle.putSerializable("Materiel", new java.util.ArrayList<>(java.util.Arrays.asList(item)));
        bundle.putLong("docEntry", item.DocEntry);
        bundle.putString("barCode", "6905555555555");
        bundle.putInt("companyId", company);
        CommonActivity picker = ServerLogin.open(activity, bundle, 197);
        server.stop(); // the network goes
        android.widget.ListView list = picker.findViewById(R.id.frag_icquery_auth_company_select_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ServerLogin.until(() -> "网络连接失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Line 1 of a new task CODE of the ERP's in the user's company, for the item ITEM of the code BARCODE. */
    private ScanTaskDetailList.ScanTaskDetailItem line(String code, String item, String barCode) throws Exception {
        company = ServerLogin.company(server);
        ScanTaskDetailList.ScanTaskDetailItem line = new ScanTaskDetailList.ScanTaskDetailItem();
        line.DocEntry = server.addScanTask(company, code, "出库", item, "螺母", barCode, 5);
        line.LineNum = 1;
        ServerLogin.loginToCompany(activity, "13900000001", "secret", company);
        return line;
    }
}
