/*
 * Builds an approval on a fresh server and checks the print menu of its header view. setUp creates
 * two users and a company and adds both, the first with addMember's flag set to true. The test
 * logs in as the second user and files a score approval with the first user as approver. It finds
 * the approval's DocEntry through the score apply list and feeds a BaseOABean for it to
 * OATogetherView. The menu must list only the templates kept for form 33001, and picking one must
 * start page 138, whose HTML is built from that template and the approval's data.
 */
package com.selrador.mobile.frame.widget;

import static com.selrador.mobile.ServerLogin.await;
import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.module.entity.ApproveUsersBean;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.score.ScoreApplyList;
import com.selrador.mobile.module.internet.score.ScoreInputListById;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * An approval's header (OATogetherView) offers the print templates kept for its form by name;
 * the one picked opens the HTML page (138) with the approval laid out in that template.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovePrintServerTest {

    private AppServer server;
    private Activity activity;
    private int company;
    /**
     * The first user's id is kept because the approval names this user as its approver.
     */
    private long zhang;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        zhang = server.addUser("13900000001", "张三", "secret");
        long li = server.addUser("13900000009", "李四", "secret");
        company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, zhang, true);
        server.addMember(company, li, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPickedTemplateShowsTheApprovalInItsLayout() throws Exception {
        // Three templates are added, two for form 33001 and one for 20001, so a menu of two shows
        // the list is filtered by form.
        server.addPrintTemplate(company, "33001", "积分单");
        server.addPrintTemplate(company, "33001", "积分明细");
        server.addPrintTemplate(company, "20001", "请假单");
        // The submitter is the second user, while the first is only the approver.
        ServerLogin.login(activity, "13900000009", "secret");
        ScoreInputListById.Result asked = new ScoreInputListById.Result();
        asked.RuleName = "按时完成任务";
        asked.ProjectCashScore = 10;
        Create.Request create = ServerLogin.approval("33001", "申请积分", zhang, "张三");
        // The score item travels as JSON in DataSource, and that is where the rule name found in
        // the printed HTML comes from.
        create.ApproveData.DataSource = GsonUtils.getInstance().toJson(asked);
        OARequestControl control = new OARequestControl().setCompanyID(company);
        control.startRequest(OARequestControl.APPROVE, create, null);
        // An empty string from sent is what this test takes as the create having gone through.
        assertEquals("", ServerLogin.sent(control));
        ScoreApplyList.Request request = new ScoreApplyList.Request();
        request.PageDate = "0001-01-01T00:00:00+08:00";
        AtomicReference<ScoreApplyList.Response> applied = new AtomicReference<>();
        NetScoreControl.POST_SCORE_APPLY_LIST(company, request, callback(applied));

        BaseOABean bean = new BaseOABean();
        bean.CompanyID = company;
        // The company has only this one application, so item 0 is the one just filed.
        bean.DocEntry = await(applied).Result.get(0).DocEntry;
        bean.OrderType = 2;
        bean.FormID = "33001";
        bean.FormName = "积分";
        bean.ApproveUsers.add(new ApproveUsersBean(zhang, "张三", 0));
        OATogetherView header = new OATogetherView(activity);
        header.loadData(bean);
        // layoutDesign is reached directly as a field. The wait checks both that the latest dialog
        // is a MaterialDialog and that its item list is non-null, since the templates arrive from
        // the server.
        header.layoutDesign.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, menu.getItems().size());
        // The templates keep the order they were added in, so item 1 is the second one added for
        // 33001.
        assertEquals("积分明细", menu.getItems().get(1).toString());
        // The selection callback is invoked directly with a throwaway View, standing for a tap on
        // item 1.
        menu.onItemSelected(menu, new android.view.View(activity), 1, menu.getItems().get(1), false);

        AtomicReference<Intent> opened = new AtomicReference<>();
        // Started intents are drained one at a time until one whose ID extra is 138 appears, and
        // the others are dropped.
        until(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getIntExtra("ID", 0) == 138) opened.set(next); // not the main page of the login
            return opened.get() != null;
        });
        // The HTML is read through DbUtils rather than from the started page, and it must hold the
        // template's heading, the approval's title and the rule name.
        String html = DbUtils.query_HtmlCodeT().code;
        assertTrue(html, html.contains("<h3>积分明细</h3>") && html.contains("申请积分") && html.contains("按时完成任务"));
    }
}
