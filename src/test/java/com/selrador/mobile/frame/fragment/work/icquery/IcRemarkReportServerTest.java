/*
 * Checks the common remarks, the IC report and the stock authorisation pages, each opened by
 * ServerLogin.open with the company id in the bundle. After opening, two seconds of main-looper
 * time are run so delayed loads finish. The remarks test feeds results directly into the page's
 * first fragment's onActivityResult, in place of the pages that would return them. The
 * authorisation test creates its partner links through NetIcqueryControl and waits for each
 * response event before it opens a page.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import static com.selrador.mobile.ServerLogin.until;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.clickInDialog;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.activity.CommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The inquiry's common remarks: two added, one edited and one deleted on the remarks page, the rest
 * listed when the page opens again and for a colleague. The IC report counts a user's inquiries by
 * the company they went to, in the current year. A company authorises one of its user's partners'
 * companies for its stock, which that company's store filter then offers.
 */
@RunWith(RobolectricTestRunner.class)
public class IcRemarkReportServerTest extends IcServerFixture {

    /**
     * Runs before each test and adds a second user to the sender's company, so the remarks test
     * can check what a colleague sees.
     */
    @Before
    public void addColleague() {
        server.addMember(companyID, server.addUser("13900000009", "李四", "secret"), false);
    }

    @Test
    public void commonRemarksAreAddedEditedDeletedAndSharedInTheCompany() throws Exception {
        login("13900000001", "abc12345");
        CommonActivity remarks = open(170);
        Fragment page = remarks.getSupportFragmentManager().getFragments().get(0);
        // Request code 100 with content adds a remark. Code 101 with an event code of 1 and new
        // content replaces a remark's text, which the test checks by waiting for the new text.
        page.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("result_content", "请报含税价"));
        until(() -> texts(remarks).contains("请报含税价"));
        page.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("result_content", "需要原装"));
        until(() -> texts(remarks).contains("需要原装"));
        page.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("result_event_int_code", 1).putExtra("result_content", "需要原装正品"));
        until(() -> texts(remarks).contains("需要原装正品"));

        ListView list = remarks.findViewById(R.id.refresh_listview);
        // Long-pressing the first row, then choosing delete and confirming, must remove the first
        // remark added, which the following wait checks.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        clickInDialog("删除");
        clickInDialog("Submit");
        until(() -> !texts(remarks).contains("请报含税价"));

        // A reopened page and a colleague's page both load from the server, so both show the edit;
        // the colleague's page does not show the deleted remark.
        CommonActivity again = open(170);
        until(() -> texts(again).contains("需要原装正品"));
        login("13900000009", "secret");
        CommonActivity his = open(170);
        until(() -> texts(his).contains("需要原装正品"));
        assertFalse(texts(his).contains("请报含税价"));
    }

    @Test
    public void theReportCountsTheInquiriesSentToEachCompany() throws Exception {
        login("13900000001", "abc12345");
        for (String model : new String[]{"LM358", "NE555"}) {
            // Only the model is given (no brand, count 0), and both inquiries go to the fixture's
            // inquire target, so the report expects a count of 2 for that company.
            inquire(model, null, 0);
        }
        CommonActivity report = open(685);
        until(() -> texts(report).contains("南方电子"));
        assertTrue(texts(report).contains("询价数"));
        assertTrue(texts(report).contains("2"));
    }

    @Test
    public void aPartnersCompanyAuthorisedForTheStockSeesTheCompanyInItsStoreFilter() throws Exception {
        int thirdID = server.addCompany("北方半导体有限公司", "北方半导体", false);
        long third = server.addUser("13700000005", "赵六", "secret");
        server.addMember(thirdID, third, true);
        login("13900000001", "abc12345");
        // Each request is awaited before the next is sent, so both partner companies exist before
        // the authorisation page loads.
        NetIcqueryControl.GET_CONCERN_CREATE(companyID, supplierID, supplierUser);
        ServerLogin.await(events, com.selrador.mobile.module.internet.icquery.ConcernCreate.Response.class);
        NetIcqueryControl.GET_CONCERN_CREATE(companyID, thirdID, third);
        ServerLogin.await(events, com.selrador.mobile.module.internet.icquery.ConcernCreate.Response.class);

        CommonActivity auth = open(693);
        until(() -> texts(auth).contains("北方半导体有限公司") && texts(auth).contains("南方电子有限公司"));
        ListView list = auth.findViewById(R.id.fragment_icquery_partner_auth_select_lv);
        // The two companies' row order is not fixed, so the row to authorise is picked by its
        // text.
        int at = texts(list.getChildAt(0)).contains("南方电子有限公司") ? 0 : 1;
        list.getChildAt(at).findViewById(R.id.item_ic_partner_auth_select_control).performClick();
        until(() -> texts(auth).contains("取消授权"));
        // Reopening the page shows that the authorisation was stored by the server and not only
        // changed on the page.
        CommonActivity again = open(693);
        until(() -> texts(again).contains("取消授权"));

        login("13800000005", "secret", supplierID);
        CommonActivity filter = open(694, supplierID);
        until(() -> texts(filter).contains("张三的公司"));
    }

    private CommonActivity open(int id) {
        return open(id, companyID);
    }

    /**
     * idleFor advances the main looper's clock by two seconds and runs the posts that were delayed
     * within that time.
     */
    private CommonActivity open(int id, int company) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", company);
        CommonActivity page = ServerLogin.open(home, bundle, id);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return page;
    }

    private void login(String mobile, String password) throws Exception {
        login(mobile, password, companyID);
    }
}
