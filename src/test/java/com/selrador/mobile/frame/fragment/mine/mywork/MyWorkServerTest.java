/*
 * Checks the waiting items and the counts of the 工作 page for two signed-in members of one company.
 * Requests are sent through OARequestControl, and the test requires ServerLogin.sent to return an
 * empty string before it goes on. Answers on the bus come from the shared Events subscriber. The
 * first test fills 张三's approvals with two leave requests from 李四 and checks that the list shrinks
 * by one after an approval. The second follows a task from its creation, through its executor's
 * report, to the review count of its maker.
 */
package com.selrador.mobile.frame.fragment.mine.mywork;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetOAWorkControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.mywork.MineWorkList;
import com.selrador.mobile.module.internet.mywork.MineWorkNember;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OATaskStatusChange;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/**
 * 我的 → 工作 (page 545): 李四's two leave requests wait on his approver 张三, whose 待审批的 tab
 * lists them with its count; once he has approved one, the page lists only the other. A task
 * waits on its executor to report it (待汇报的), then on its maker to review it (待点评的).
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkServerTest {

    private AppServer server;
    private Activity activity;
    /**
     * The company id is passed to every control, every count call and every login into the
     * company.
     */
    private int companyID;
    /**
     * 张三 is named as the approver in leave(). 李四 is the task's executor.
     */
    private long zhang;
    private long li;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        zhang = server.addUser("13900000001", "张三", "abc12345");
        server.addMember(companyID, zhang, true);
        li = server.addUser("13900000009", "李四", "secret");
        server.addMember(companyID, li, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void theApprovalsWaitingOnTheUserAreCountedAndListed() throws Exception {
        ServerLogin.login(activity, "13900000009", "secret");
        leave("家中有事请假一天");
        leave("周五下午请假");

        ServerLogin.loginToCompany(activity, "13900000001", "abc12345", companyID);
        ListView rows = open();
        // The adapter counts header rows too, so they are subtracted. The rows arrive after the
        // page has loaded, which is why until waits for them.
        until(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 2);
        // The first item sits right after the headers. It is 周五下午请假, the leave filed second, so
        // the newer leave is listed first.
        MineWorkList.WorkBean first = (MineWorkList.WorkBean) rows.getAdapter().getItem(rows.getHeaderViewsCount());
        assertEquals("周五下午请假", first.Content);
        assertEquals("李四", first.UserName);
        assertEquals(2, first.OrderType);

        OACommentBean agree = new OACommentBean();
        agree.DocEntry = first.DocEntry;
        // The reply carries OrderType 2, the same value the listed item holds, with ApproveStatus
        // 1 and the comment 同意.
        agree.OrderType = 2;
        agree.ApproveStatus = 1;
        agree.Content = "同意";
        OARequestControl control = new OARequestControl().setCompanyID(companyID);
        control.startRequest(OARequestControl.APPROVEREPLY, agree, null);
        assertEquals("", ServerLogin.sent(control));
        // A fresh page loads again, and only the other leave is left on it.
        ListView again = open();
        until(() -> again.getAdapter().getCount() - again.getHeaderViewsCount() == 1);
        assertEquals("家中有事请假一天", ((MineWorkList.WorkBean) again.getAdapter().getItem(again.getHeaderViewsCount())).Content);
    }

    @Test
    public void aTaskWaitsOnItsExecutorToReportAndThenOnItsMakerToReview() throws Exception {
        ServerLogin.login(activity, "13900000001", "abc12345");
        BaseOABean task = new BaseOABean();
        // The task is created with OrderType 6, the same order type the later OATaskStatusChange
        // passes. ExecUser makes 李四 the executor.
        task.OrderType = 6;
        task.CompanyID = companyID;
        task.Content = "写季度总结";
        task.ExecUser = li;
        OARequestControl control = new OARequestControl().setCompanyID(companyID);
        control.startRequest(OARequestControl.NORMAL, task, null);
        assertEquals("", ServerLogin.sent(control));
        // The new task's DocEntry comes back as the Result of the OACreate answer on the bus.
        long docEntry = ServerLogin.await(events, OACreate.Response.class).Result;

        ServerLogin.login(activity, "13900000009", "secret");
        // 李四 has exactly one item under WorkType 1, the one waiting for his report.
        assertEquals(1, count(1));
        // The request uses order type 6, the DocEntry narrowed to an int, and status 3. After it,
        // WorkType 1 counts 0.
        OATaskStatusChange.Request report = new OATaskStatusChange.Request(6, (int) docEntry, 3);
        report.Comment.Content = "已完成";
        OARequestControl reporting = new OARequestControl().setCompanyID(companyID);
        reporting.startRequest(OARequestControl.REPORT, report, null);
        assertEquals("", ServerLogin.sent(reporting));
        assertEquals(0, count(1));

        ServerLogin.login(activity, "13900000001", "abc12345");
        // The maker now has one item under WorkType 2. He has none under WorkType 0, since no
        // approvals exist in this test.
        assertEquals(1, count(2));
        assertEquals(0, count(0));
    }

    /** the count of the signed-in user's WorkType in the company, as the page's tabs show it */
    private int count(int workType) throws Exception {
        // Both arguments are the company id. Only the Items of the first Result entry are
        // searched, and a WorkType that is missing counts as 0, so an absent tab and an empty one
        // look the same.
        NetOAWorkControl.GET_MY_WORK_COUNT(companyID, companyID);
        MineWorkNember.Response counts = ServerLogin.await(events, MineWorkNember.Response.class);
        for (MineWorkNember.ItemsBean item : counts.Result.get(0).Items) {
            if (item.WorkType == workType) return item.Count;
        }
        return 0;
    }

    private void leave(String content) throws Exception {
        // Built with ServerLogin.approval, naming 张三 as the approver, and sent as an APPROVE
        // request under the company.
        Create.Request create = ServerLogin.approval("29011", content, zhang, "张三");
        OARequestControl control = new OARequestControl().setCompanyID(companyID);
        control.startRequest(OARequestControl.APPROVE, create, null);
        assertEquals("", ServerLogin.sent(control));
    }

    private ListView open() {
        // Each call opens a new instance of page 545 and returns its refresh list view.
        return ServerLogin.open(activity, 545).findViewById(R.id.refresh_listview);
    }
}
