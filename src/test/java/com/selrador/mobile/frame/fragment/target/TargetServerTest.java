/*
 * Drives target projects end to end against a local AppServer through NetTargetControl. Each
 * answer arrives on the default EventBus and is taken with ServerLogin.await from the events
 * subscriber; the subtask list instead answers through a callback into an AtomicReference. The
 * tests switch the logged-in user on one host activity, so each request runs as whoever logged in
 * last. The second test chains its steps: the project id feeds the target node, the target's Code
 * becomes the task's parent, and the task's subtask is reported on through the report page, then
 * read back in detail and in the ranking.
 */
package com.selrador.mobile.frame.fragment.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.module.internet.target.entity.NodesExecUser;
import com.selrador.mobile.module.internet.target.entity.TargetOprProjectCreate;
import com.selrador.mobile.module.internet.target.net.TargetChart_Net;
import com.selrador.mobile.module.internet.target.net.TargetProjectLineMine_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectCreate_Net;

import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.TargetOprTargetCreate;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetail_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgress_Net;
import com.selrador.mobile.module.internet.target.net.TargetRank_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplit_Net;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * Target projects as CreateProjectFragment sends them and TargetHomeFragment lists and charts
 * them (NetTargetControl): a project without a name is refused; two are kept; the colleague named
 * in one finds it in his list, and its chart gives its quantity. A project split into a target and
 * a task (CreateTargetFragment, CreateTaskFragment) gives the task's executor a subtask in his
 * progress list; his report on it (the report page, 137) counts in its detail and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetServerTest {

    private AppServer server;
    private int company;
    private long li;
    /**
     * There is one subscriber per test. It must be registered before the first request so that no
     * answer is posted while nothing listens.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        EventBus.getDefault().register(events);
        // ServerLogin.company sets up the company the tests log in to. The user added next is the
        // colleague named in projects and tasks.
        company = ServerLogin.company(server);
        li = server.addUser("13900000009", "李四", "secret");
        server.addMember(company, li, false);
    }

    @After
    public void tearDown() {
        // Without this, the finished test's subscriber would stay on the shared default EventBus
        // and keep collecting events.
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void projectsAreKeptListedForTheirPeopleAndCharted() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.login(host, "13900000001", "secret");
        TargetOprProjectCreate project = new TargetOprProjectCreate();
        // Only UnitQty is set, so this first post has no Caption and must be answered with a
        // non-zero Code.
        project.UnitQty = "100";
        NetTargetControl.POST_NEW_PROJECT(company, 0, project);
        assertNotEquals(0, ServerLogin.await(events, TargetSplitProjectCreate_Net.Response.class).Code);

        // The same project object is reused, so UnitQty 100 carries into this post and the next
        // one.
        project.Caption = "年度销售";
        NetTargetControl.POST_NEW_PROJECT(company, 0, project);
        assertEquals(0, ServerLogin.await(events, TargetSplitProjectCreate_Net.Response.class).Code);
        project.Caption = "新品推广";
        project.Users = new ArrayList<>();
        // Naming the colleague as a user of this project is what puts it into his list below.
        project.Users.add(new NodesExecUser(1, String.valueOf(li)));
        NetTargetControl.POST_NEW_PROJECT(company, 0, project);
        // On success, Result carries the new project's id, which the chart request uses.
        long id = ServerLogin.await(events, TargetSplitProjectCreate_Net.Response.class).Result;
        NetTargetControl.GET_PROJECT_LIST_RELAT_ME(company);
        // The list has two projects, not three, because the refused one was not kept.
        assertEquals(2, ServerLogin.await(events, TargetProjectLineMine_Net.Response.class).Result.Category1Items.size());

        // Logging in again on the same host makes the following requests as the colleague.
        ServerLogin.login(host, "13900000009", "secret");
        NetTargetControl.GET_PROJECT_LIST_RELAT_ME(company);
        List<TargetProjectLineMine_Net.TargetItem> his = ServerLogin.await(events, TargetProjectLineMine_Net.Response.class).Result.Category1Items;
        assertEquals(1, his.size());
        assertEquals("新品推广", his.get(0).Caption);
        NetTargetControl.POST_TARGET_CHART_DATA(company, id, new TargetChart_Net.Request(id, 0));
        // The chart's Quantity is the UnitQty 100 set on the project before the first post.
        assertEquals("100", ServerLogin.await(events, TargetChart_Net.Response.class).Result.Quantity);
    }

    @Test
    public void aTaskGivesItsExecutorASubtaskToReportOn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.login(host, "13900000001", "secret");
        TargetOprProjectCreate project = new TargetOprProjectCreate();
        project.Caption = "年度销售";
        project.CalcType = 1;
        project.UnitQty = "100";
        NetTargetControl.POST_NEW_PROJECT(company, 0, project);
        // This project id becomes the parent of every node posted below.
        long id = ServerLogin.await(events, TargetSplitProjectCreate_Net.Response.class).Result;
        // the target page (107), opened by its id as StartUtils.Go does, offers the project to split
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(company));
        CommonActivity home = ServerLogin.open(host, 107);
        // projectMaps is private, so it is read by reflection. The poll waits until one of its
        // lists starts with the project created above.
        java.lang.reflect.Field maps = com.selrador.mobile.frame.fragment.target.TargetHomeFragment.class.getDeclaredField("projectMaps");
        maps.setAccessible(true);
        Object fragment = home.getSupportFragmentManager().getFragments().get(0);
        ServerLogin.until(() -> {
            try {
                java.util.Map<?, ?> offered = (java.util.Map<?, ?>) maps.get(fragment);
                return offered != null && offered.values().stream().anyMatch(list -> !((List<?>) list).isEmpty()
                        && ((TargetProjectLineMine_Net.TargetItem) ((List<?>) list).get(0)).Caption.equals("年度销售"));
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so a reflection failure is turned
                // into a test failure.
                throw new AssertionError(e);
            }
        });

        TargetOprTargetCreate target = new TargetOprTargetCreate();
        // This first node has neither Caption nor UnitQty and must be refused with a non-zero
        // Code.
        target.NodeType = 0;
        target.CalcType = 1;
        NetTargetControl.POST_NEW_NODE(company, id, 0, target);
        assertNotEquals(0, ServerLogin.await(events, TargetSplitNodeCreate_Net.Response.class).Code);
        target.Caption = "华东区";
        target.UnitQty = "100";
        NetTargetControl.POST_NEW_NODE(company, id, 0, target);
        assertEquals(0, ServerLogin.await(events, TargetSplitNodeCreate_Net.Response.class).Code);
        // The project id is passed twice. The answer's first node must be the target accepted just
        // above.
        NetTargetControl.GET_SPLIT_ITEM(1, company, id, id);
        TargetSplit_Net.Response split = ServerLogin.await(events, TargetSplit_Net.Response.class);
        assertEquals("华东区", split.Result.Nodes.get(0).Caption);
        // the project's look-up page (140) lists it from the first page on opening
        android.os.Bundle look = new android.os.Bundle();
        look.putLong("bundle_target_project_id", id);
        // listed waits until the look-up page shows one row.
        ServerLogin.listed(ServerLogin.open(host, look, 140), 1);

        TargetOprTargetCreate task = new TargetOprTargetCreate();
        task.NodeType = 1;
        // The task hangs under the target through the target's Code from the split answer.
        task.ParentCode = split.Result.Nodes.get(0).Code;
        task.Caption = "拜访客户";
        task.CalcType = 1;
        task.UnitQty = "50";
        // LocalDate prints as year-month-day, and the appended midnight gives a full timestamp.
        // Starting yesterday and ending in thirty days keeps today inside the task's span.
        task.StartDate = java.time.LocalDate.now().minusDays(1) + "T00:00:00";
        task.EndDate = java.time.LocalDate.now().plusDays(30) + "T00:00:00";
        task.ExecUser = new ArrayList<>();
        task.ExecUser.add(new NodesExecUser(1, String.valueOf(li)));
        NetTargetControl.POST_NEW_NODE(company, id, 0, task);
        assertEquals(0, ServerLogin.await(events, TargetSplitNodeCreate_Net.Response.class).Code);

        // From here on the colleague, who is the task's executor, makes the requests.
        ServerLogin.loginToCompany(host, "13900000009", "secret", company);
        TargetProgress_Net.Request mine = new TargetProgress_Net.Request();
        mine.ID = id;
        AtomicReference<TargetProgress_Net.Response> progress = new AtomicReference<>();
        NetTargetControl.POST_SUBTASK_LIST(company, id, mine, ServerLogin.callback(progress));
        // The first item of the first group is the one subtask, the one given to the colleague.
        TargetProgressBean subtask = ServerLogin.await(progress).Result.Items.get(0).Items.get(0);
        assertEquals("拜访客户", subtask.Caption);

        // the report page as the progress page opens it: 30 reported
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("bundle_company_id", company);
        bundle.putSerializable("bundle_target_plan_progress_bean", subtask);
        CommonActivity page = ServerLogin.open(host, bundle, 137);
        ((android.widget.EditText) page.findViewById(com.selrador.mobile.R.id.fragment_target_report_layout_edt_target)).setText("30");
        // The report is sent by the right text of the report page's title view. The page finishing
        // shows that the send completed.
        page.findViewById(com.selrador.mobile.R.id.fragment_target_report_layout_title_view)
                .findViewById(com.selrador.mobile.R.id.common_titleview_layout_ll_right_text).performClick();
        ServerLogin.until(page::isFinishing);

        NetTargetControl.GET_SUBTASK_DETAIL(company, id, subtask.Code);
        TargetProgressBean detail = ServerLogin.await(events, TargetPlanUserDetail_Net.Response.class).Result;
        assertEquals(1, detail.ReportDetail.size());
        // There is one report entry, and the closed quantity equals the 30 reported.
        assertEquals("30", detail.CloseQty);
        TargetRank_Net.Request rank = new TargetRank_Net.Request();
        rank.ID = id;
        rank.Filter1 = 5;
        rank.RankType = 3;
        NetTargetControl.POST_SUBTASK_REPORT_RANKED(1, company, id, rank);
        // 60 matches 30 reported out of the task's UnitQty of 50.
        assertEquals("60", ServerLogin.await(events, TargetRank_Net.Response.class).Result.MyRanked.ClosePercent);

        // his plan page (135), as the progress page's right button opens it, loads on opening
        android.os.Bundle plans = new android.os.Bundle();
        plans.putInt("bundle_company_id", company);
        plans.putLong("bundle_target_project_id", id);
        // The page staying open after setup shows it loaded without closing itself.
        org.junit.Assert.assertFalse(ServerLogin.open(host, plans, 135).isFinishing());
    }
}
