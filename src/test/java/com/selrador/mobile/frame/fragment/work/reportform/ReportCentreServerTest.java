/*
 * Checks the report centre against a fresh AppServer. setUp makes the server and a host Activity.
 * The test adds a second member, logs in as the first user and starts page 143 through StartUtils.
 * It then follows the first report into its HTML page and reads the markup the WebView was given.
 */
package com.selrador.mobile.frame.fragment.work.reportform;

import com.selrador.mobile.ServerLogin;
import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.internet.reportforms.ReportFormList;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/**
 * The report centre (page 143) lists the reports the server keeps for the company, and a report
 * opens in the common HTML page (144) with the company's data: its members and their mobiles.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCentreServerTest {

    private AppServer server;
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
    public void aReportOpensWithTheCompanysMembers() throws Exception {
        int companyID = ServerLogin.company(server);
        // The second member is added before login so that the report's data already contains them.
        server.addMember(companyID, server.addUser("13900000002", "李四", "secret"), false);
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);

        Bundle bundle = new Bundle();
        // The list is opened with qtype 0, and for this fresh company the server must answer with
        // exactly two reports.
        bundle.putInt("bundle_report_form_list_qtype", 0);
        StartUtils.Go(activity, bundle, 143, "报表");
        CommonActivity list = next(activity);
        // The list view may not exist yet, hence the null check before its count is read.
        until(() -> list.findViewById(R.id.refresh_listview) != null
                && ((ListView) list.findViewById(R.id.refresh_listview)).getCount() == 2);
        ListView rows = list.findViewById(R.id.refresh_listview);
        // The order matters: row 0 must be the address-book report, which is the one clicked
        // below.
        assertEquals("员工通讯录", ((ReportFormList.ReportFormBean) rows.getItemAtPosition(0)).Name);
        assertEquals("部门人数", ((ReportFormList.ReportFormBean) rows.getItemAtPosition(1)).Name);

        rows.performItemClick(null, 0, 0);
        CommonActivity page = next(list);
        WebView web = page.findViewById(R.id.refresh_webview);
        // Robolectric's shadow records the last loadDataWithBaseURL call, and null means nothing
        // has been loaded yet.
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The HTML doubles as the failure message, and it must hold both members' names and the
        // new member's mobile.
        assertTrue(html, html.contains("张三") && html.contains("李四") && html.contains("13900000002"));
    }
}
