/*
 * Tests applying for a score through the approval flow against a local server from
 * ServerLogin.server(). The member logs in and sends an approval Create.Request whose DataSource
 * is the JSON of the score asked for; the leader logs in and approves it with an OACommentBean
 * reply; the member logs in again and reads the application lists and the score detail. Both
 * requests go through OARequestControl via send, which turns ServerLogin.sent's message into null
 * on success. List answers come back through callbacks, and the detail comes back through the
 * EventBus listener registered in setUp.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.score.ScoreApplyList;
import com.selrador.mobile.module.internet.score.ScoreDetailList;
import com.selrador.mobile.module.internet.score.ScoreInputListById;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * Applying for a score (ScoreAddFragment hands the score asked for to the approval page as form
 * 33001): 李四's application waits under 申请中 (ApplyList Status 0); once his leader 张三 approves
 * it, it moves to the approved tab (Status 1) and its points show in 李四's score detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreApplyServerTest {

    private AppServer server;
    private Activity activity;
    /**
     * Listener on the default EventBus for the length of one test, handed to ServerLogin.await
     * with a response class; tearDown unregisters it.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();
    private int company;
    /**
     * User ids of the leader and the member; the leader's id is also the approver handed to
     * ServerLogin.approval.
     */
    private long zhang;
    private long li;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        // Both users exist before the company does, and both are then joined to it, with the true
        // flag only for the first.
        zhang = server.addUser("13900000001", "张三", "secret");
        li = server.addUser("13900000009", "李四", "secret");
        company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, zhang, true);
        server.addMember(company, li, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void anApprovedApplicationCountsForTheApplicant() throws Exception {
        ServerLogin.login(activity, "13900000009", "secret");
        ScoreInputListById.Result asked = new ScoreInputListById.Result();
        asked.BechanceDate = "2026-12-01T10:00:00+08:00";
        asked.CategoryCode = 1;
        asked.CategoryName = "日常积分";
        asked.RuleCode = 1;
        asked.RuleName = "按时完成任务";
        asked.ProjectScoreType = 1;
        // ProjectCashScore 10 is the value later asserted as IntegralQty1, both in the waiting
        // application and in the score detail.
        asked.ProjectCashScore = 10;
        Create.Request create = ServerLogin.approval("33001", null, zhang, "张三");
        create.ApproveData.BaseFormID = "33001";
        // The score travels as JSON in DataSource, and BaseFormID repeats the 33001 form id passed
        // to approval.
        create.ApproveData.DataSource = GsonUtils.getInstance().toJson(asked);
        // null is send's success value.
        assertEquals(null, send(OARequestControl.APPROVE, create));
        com.selrador.mobile.module.internet.score.ScoreInputList.Result waiting = applications(0).Result.get(0);
        assertEquals("按时完成任务", waiting.RuleName);
        assertEquals(10, waiting.IntegralQty1);
        // Nothing is in the Status 1 list yet.
        assertEquals(0, applications(1).Result.size());

        ServerLogin.login(activity, "13900000001", "secret");
        OACommentBean approve = new OACommentBean();
        // The reply names the waiting application by its DocEntry; OrderType 2 and ApproveStatus 1
        // are the values this approval sends.
        approve.DocEntry = waiting.DocEntry;
        approve.OrderType = 2;
        approve.ApproveStatus = 1;
        approve.Content = "同意";
        assertEquals(null, send(OARequestControl.APPROVEREPLY, approve));

        ServerLogin.login(activity, "13900000009", "secret");
        // After approval the application has moved: the Status 0 list is empty and the Status 1
        // list holds one.
        assertEquals(0, applications(0).Result.size());
        assertEquals(1, applications(1).Result.size());
        ScoreDetailList.Request mine = new ScoreDetailList.Request();
        // Detail for the member's own UserSign, first page; one entry worth 10 points is expected.
        mine.UserSign = li;
        mine.CurrentPage = 1;
        NetScoreControl.POST_SCORE_DETAIL(company, mine);
        ScoreDetailList.Response detail = ServerLogin.await(events, ScoreDetailList.Response.class);
        assertEquals(1, detail.Result.size());
        assertEquals(10, detail.Result.get(0).IntegralQty1);
    }

    private ScoreApplyList.Response applications(int status) throws Exception {
        ScoreApplyList.Request request = new ScoreApplyList.Request();
        request.Status = status;
        // PageDate is the minimum date, the same value the score list requests send.
        request.PageDate = "0001-01-01T00:00:00+08:00";
        AtomicReference<ScoreApplyList.Response> answer = new AtomicReference<>();
        NetScoreControl.POST_SCORE_APPLY_LIST(company, request, ServerLogin.callback(answer));
        ServerLogin.await(answer);
        // Each answer must have Code 0, so callers only ever get successful lists.
        assertEquals(0, answer.get().Code);
        return answer.get();
    }

    /** Hands the bean to the control as the approval pages do; null when it succeeded, else the message. */
    private String send(int type, Object bean) throws Exception {
        // A new control for each call, bound to the test's company.
        OARequestControl control = new OARequestControl().setCompanyID(company);
        // The bean's class picks the startRequest overload; any bean that is not a Create.Request
        // is cast to OACommentBean.
        if (bean instanceof Create.Request) control.startRequest(type, (Create.Request) bean, null);
        else control.startRequest(type, (OACommentBean) bean, null);
        // ServerLogin.sent yields the control's message, empty on success; the control is reset
        // before the empty string is mapped to null.
        String result = ServerLogin.sent(control);
        control.reset();
        return result.isEmpty() ? null : result;
    }
}
