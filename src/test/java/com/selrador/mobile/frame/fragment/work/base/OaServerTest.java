package com.selrador.mobile.frame.fragment.work.base;

import static com.selrador.mobile.ServerLogin.await;
import static com.selrador.mobile.ServerLogin.callback;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryForwardFragment;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.icquery.LookICContactList;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.NetOAToDoControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAScore;
import com.selrador.mobile.module.internet.oa.OATaskDelay;
import com.selrador.mobile.module.internet.oa.OATaskStatusChange;
import com.selrador.mobile.module.internet.todo.TodoChangeState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * OA items through the app's own request control (what the approve create and reply pages hand
 * their beans to) and list calls, against the server replacement: 李四 sends an approval to 张三,
 * who sees it waiting on him, approves it with a comment, and then finds it among those he
 * approved; the item counts the comment and a praise for everyone; a request with no approver is
 * refused; the approval reaches 张三's message centre. A task for 李四 is delayed by its maker, reported done by 李四 and reviewed, which
 * moves it to the done ones. Personal to-dos: two added, listed as open, one marked done moves to the done tab. A journal
 * copied (CC) to 李四 is listed among those he received, not among 张三's. A task's maker sets its
 * reminder from the detail's 提醒 arrow. An inquiry's receiver forwards it (转发) from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OaServerTest {

    /**
     * Built per test by ServerLogin.server() and stopped in tearDown, so no test sees another's
     * data.
     */
    private AppServer server;
    private Activity activity;
    private int companyID;
    /**
     * User key returned by addUser; it is used as approver, task executor, CC receiver and inquiry
     * target.
     */
    private long zhang;
    private long li;
    /**
     * Sink for answers that come back over EventBus rather than through a callback;
     * ServerLogin.await(events, type) reads them.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    /**
     * Both users share the department 研发部, but only 张三 is added with the flag set to true.
     */
    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        zhang = server.addUser("13900000001", "张三", "abc12345");
        li = server.addUser("13900000009", "李四", "secret");
        server.addMember(companyID, zhang, true);
        server.addMember(companyID, li, false);
        String dept = server.addDept(companyID, "研发部", "");
        server.putInDept(companyID, zhang, dept);
        server.putInDept(companyID, li, dept);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is process-wide, so the sink must be unregistered or it would stay
        // registered into the next test.
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void anApprovalReachesItsApproverWhoApprovesIt() throws Exception {
        // 李四 logs in first so he is the maker of the approval; ServerLogin.approval names 张三 as
        // its approver.
        login("13900000009", "secret");
        Create.Request create = ServerLogin.approval("29011", "请假一天", zhang, "张三");
        // Null here means ServerLogin.sent gave an empty string, which send reads as success.
        assertEquals(null, send(new OARequestControl().setCompanyID(companyID), OARequestControl.APPROVE, create));

        login("13900000001", "abc12345");
        // The message list answers through the bus, so its first result is taken from events.
        NetMessageControl.POST_MESSAGE_LIST(companyID, 1, new MessageList.Request(0));
        MessageList.MListResultBean message = ServerLogin.await(events, MessageList.Response.class).Result.get(0);
        assertEquals(2, message.MessageType);
        assertEquals("审批", message.Subject);
        // The message text is the sender's name, a colon and the approval's content.
        assertEquals("李四: 请假一天", message.MsgText);
        // list(6) filters by relation 6 only, with the status filter cleared; it must hold just
        // this approval, with a pending count of 1.
        OAList.Response waiting = list(6);
        assertEquals(1, waiting.Result.size());
        assertEquals(1, waiting.PendingCount);
        BaseOABean item = waiting.Result.get(0);
        assertEquals("请假一天", item.Content);
        assertEquals("李四", item.UserName);
        assertEquals(4, item.calOAStatus());

        // The reply is tied to the listed item by its DocEntry, and its OrderType 2 matches the
        // approval order type that list asks for.
        OACommentBean reply = new OACommentBean();
        reply.DocEntry = item.DocEntry;
        reply.OrderType = 2;
        reply.ApproveStatus = 1;
        reply.Content = "同意";
        assertEquals(null, send(new OARequestControl().setCompanyID(companyID), OARequestControl.APPROVEREPLY, reply));
        // The praise's answer lands in a reference that is never read; its effect is checked only
        // through PraiseCount below.
        NetOAControl.GET_OA_PRAISE("api/oa/v1/Praise/{sessionKey}/{companyID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}",
                companyID, 1, item.DocEntry, 2, callback(new AtomicReference<>()));

        // Once replied to, the item leaves relation 6 and shows under relation 7.
        assertEquals(0, list(6).Result.size());
        assertEquals(1, list(7).Result.size());
        login("13900000009", "secret");
        // Back as 李四, relation 3 shows the item he made, now carrying 张三's reply.
        BaseOABean sent = list(3).Result.get(0);
        assertEquals(1, sent.ReplyCount);
        assertEquals("同意", sent.Comments.get(0).Content);
        assertEquals(1, sent.PraiseCount);
        // MePraise is 0 for 李四 because the praise was given while 张三 was logged in.
        assertEquals(0, sent.MePraise);
        AtomicReference<OADetail.Response> detail = new AtomicReference<>();
        // The detail is read with order type 2, the same type the approval was sent with.
        NetOAControl.GET_OA_DETAIL(companyID, 2, item.DocEntry, callback(detail));
        assertEquals(2, await(detail).Result.ApproveStatus);
    }

    @Test
    public void anApprovalWithoutApproverIsRefused() throws Exception {
        login("13900000009", "secret");
        // The request has content and an order type but no approver, so the control reports "发送失败"
        // rather than an empty outcome.
        Create.Request create = new Create.Request();
        create.ApproveData = new BaseOABean();
        create.ApproveData.OrderType = 2;
        create.ApproveData.Content = "请假一天";
        assertEquals("发送失败", send(new OARequestControl().setCompanyID(companyID), OARequestControl.APPROVE, create));
    }

    @Test
    public void aToDoMarkedDoneLeavesTheOpenOnes() throws Exception {
        // To-dos are personal: they are sent with company 0 and listed with CompanyIDs 0.
        login("13900000001", "abc12345");
        for (String text : new String[]{"买打印纸", "交周报"}) {
            BaseOABean todo = new BaseOABean();
            todo.OrderType = 17;
            todo.Content = text;
            assertEquals(null, send(new OARequestControl().setCompanyID(0), OARequestControl.TODO, todo));
        }
        assertEquals(2, todos(7).Result.size());
        TodoChangeState.Request done = new TodoChangeState.Request();
        // Rows come newest first: 买打印纸 was added before 交周报, so index 1 is 买打印纸, which is the row
        // marked done.
        done.DocEntry = todos(7).Result.get(1).DocEntry;
        done.Status = 1;
        AtomicReference<TodoChangeState.Response> changed = new AtomicReference<>();
        NetOAToDoControl.POST_PERSONAL_CHANGE_TODO_STATUS(done, callback(changed));
        assertEquals(0, await(changed).Code);

        // Status 7 now holds only 交周报, and status 8 holds the one marked done.
        assertEquals(1, todos(7).Result.size());
        assertEquals("交周报", todos(7).Result.get(0).Content);
        assertEquals("买打印纸", todos(8).Result.get(0).Content);
    }

    @Test
    public void aTaskForAColleagueIsDelayedReportedAndReviewed() throws Exception {
        // taskForLi leaves 张三 logged in, so the delay is made by the task's maker.
        long docEntry = taskForLi();
        OATaskDelay.Request delay = new OATaskDelay.Request();
        delay.DocEntry = docEntry;
        delay.DelayDate = "2031-01-01T10:00:00Z";
        delay.Comment.Content = "再给一年";
        assertEquals(null, send(new OARequestControl().setCompanyID(companyID), OARequestControl.TASKDELAY, delay));

        login("13900000009", "secret");
        // 李四 finds the task under relation 14 and status 4, with the finish date moved from 2030
        // to 2031.
        BaseOABean mine = tasks(14, 4).Result.get(0);
        assertEquals("写季度总结", mine.Content);
        assertEquals("2031-01-01T10:00:00Z", mine.FinishDate);
        // The long DocEntry is narrowed to int here, so this step holds only while keys fit in an
        // int.
        OATaskStatusChange.Request report = new OATaskStatusChange.Request(6, (int) docEntry, 3);
        report.Comment.Content = "已完成";
        assertEquals(null, send(new OARequestControl().setCompanyID(companyID), OARequestControl.REPORT, report));

        login("13900000001", "abc12345");
        // Status 0 adds no status filter in tasks, so this counts every relation-6 task of 张三's.
        assertEquals(1, tasks(6, 0).Result.size());
        OAScore.Request review = new OAScore.Request();
        review.DocEntry = docEntry;
        review.OrderType = 6;
        review.Score = 4;
        review.Comment.Content = "很好";
        assertEquals(null, send(new OARequestControl().setCompanyID(companyID), OARequestControl.REVIEW, review));
        assertEquals(0, tasks(3, 4).Result.size());
        // ReplyCount 3 counts the three comments: the delay's "再给一年", the report's "已完成" and the
        // review's "很好".
        assertEquals(3, tasks(3, 6).Result.get(0).ReplyCount);
    }

    @Test
    public void aJournalCopiedToAColleagueIsListedAsReceivedByHimOnly() throws Exception {
        login("13900000001", "abc12345");
        BaseOABean journal = new BaseOABean();
        // Order type 12 is the journal type that journals lists; it is copied to 李四 through
        // CCUsers.
        journal.OrderType = 12;
        journal.CompanyID = companyID;
        journal.Content = "今天写完登录接口";
        // The CC entry carries 李四's user key as a string.
        journal.CCUsers.add(new OASendUserBean(companyID, 1, "李四", String.valueOf(li)));
        journal.RangeDesc = "李四";
        assertEquals(null, send(new OARequestControl().setCompanyID(companyID), OARequestControl.NORMAL, journal));
        // Relation 9 stays empty for the maker himself.
        assertEquals(0, journals(9).Result.size());

        login("13900000009", "secret");
        BaseOABean received = journals(9).Result.get(0);
        assertEquals("今天写完登录接口", received.Content);
        assertEquals("李四", received.CCUsers.get(0).Name);
        // Relation 3 is empty for 李四 because he did not make the journal.
        assertEquals(0, journals(3).Result.size());
    }

    @Test
    public void aTasksMakerSetsItsReminderFromTheDetail() throws Exception {
        // The task is made by 张三, who stays logged in, so the detail page opens for its maker.
        long docEntry = taskForLi();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("key_ordertype", 6);
        bundle.putLong("key_docentry", docEntry);
        // Page 535 opens with the company, order type 6 and the task's key taken from the bundle.
        CommonActivity detail = ServerLogin.open(activity, bundle, 535);
        // Each pass idles 100 ms of main-looper time until the reminder arrow exists and has a
        // click listener.
        ServerLogin.until(() -> {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the page loads a moment after it shows
            View arrow = detail.findViewById(R.id.view_approve_remind_time_arrow);
            return arrow != null && arrow.hasOnClickListeners();
        });
        tap(detail.findViewById(R.id.view_approve_remind_time_arrow));
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // ShownText finds the option by its visible text in the dialog's window.
        tap(ServerLogin.shownText(choices, "提前1天"));
        tap(choices.findViewById(R.id.view_select_tip_tv_ok));
        ServerLogin.until(() -> "设置提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        AtomicReference<OADetail.Response> kept = new AtomicReference<>();
        NetOAControl.GET_OA_DETAIL(companyID, 6, docEntry, callback(kept));
        OATimerRemindBean.OATimeItemsBean reminder = await(kept).Result.TimerRemind.Items.get(0);
        // One day ahead gives 1440 minutes, that is 24 × 60.
        assertEquals(2, reminder.TimerType);
        assertEquals(1440, reminder.Minute);
    }

    @Test
    public void aReceivedInquiryIsForwardedFromItsDetail() throws Exception {
        login("13900000001", "abc12345");
        // 张三 makes the inquiry; its part names 李四 through ItemUserSign, which makes 李四 its
        // receiver.
        InquiryCreate.Request inquiry = new InquiryCreate.Request();
        inquiry.NeedQty = 1000;
        inquiry.DeliveryDay = "现货";
        InquiryCreate.ModelInfo part = new InquiryCreate.ModelInfo();
        part.Model = "LM358";
        part.Brand = "TI";
        part.ItemCompanyID = companyID;
        part.ItemUserSign = li;
        inquiry.ShopCartItems = new ArrayList<>(Collections.singletonList(part));
        NetIcqueryControl.POST_INQUIRE_CREATE(1, companyID, inquiry);
        // The create answers over the bus, and the first result's DocEntry is the new inquiry's
        // key.
        long entry = ServerLogin.await(events, InquiryCreate.Response.class).Result.get(0).DocEntry;

        // 李四, its receiver, forwards it from its detail to 张三 (nobody picked is refused)
        login("13900000009", "secret");
        // The page code 573 is passed both under "ID" and to open.
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 573);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putString("bundle_form_id", "90002");
        bundle.putLong("key_docentry", entry);
        CommonActivity detail = ServerLogin.open(activity, bundle, 573);
        ServerLogin.until(() -> {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the page loads a moment after it shows
            return ServerLogin.shownText(detail.getWindow().getDecorView(), "转发") != null;
        });
        tap(ServerLogin.shownText(detail.getWindow().getDecorView(), "转发"));
        // The forward page is the activity the detail started when 转发 was tapped.
        CommonActivity forward = ServerLogin.next(detail);
        View send = forward.findViewById(R.id.common_titleview_layout_ll_right_text);
        // A send with no partner picked only raises the toast; the page stays open.
        send.performClick();
        assertEquals("Partner不能为空", ShadowToast.getTextOfLatestToast());
        // This models one contact as the contact picker would return it.
        LookICContactList.ChildModel to = new LookICContactList.ChildModel();
        to.UserSign = zhang;
        to.UserName = "张三";
        to.CompanyID = companyID;
        ((ICQueryInquiryForwardFragment) forward.getSupportFragmentManager().getFragments().get(0))
                .onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("result_content", new ArrayList<>(Collections.singletonList(to))));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the title button takes a tap at most each 800 ms
        send.performClick();
        // The forward page finishing is taken as the sign that the send went through.
        ServerLogin.until(forward::isFinishing);

        login("13900000001", "abc12345");
        AtomicReference<OAList.Response> received = new AtomicReference<>();
        // 张三 lists inquiries under relation 9; the forwarded one shows 李四, the forwarder, as its
        // user.
        NetIcqueryControl.POST_INQUIRE_LIST(companyID, Collections.singletonMap("MeRelats", Collections.singletonList(9)), callback(received));
        BaseOABean forwarded = await(received).Result.get(0);
        assertEquals("LM358", forwarded.Model);
        assertEquals("李四", forwarded.UserName);
    }

    /** A tap as a user's: on the view showing, with a size, or the nearest clickable one around it (a list row to its list). */
    private static void tap(View view) {
        // The view must be shown and laid out with a non-zero size, as a user could only tap such
        // a view.
        assertTrue(view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // The row's list position is the first visible position plus the row's index among the
            // list's children.
            list.performItemClick(view, list.getFirstVisiblePosition() + list.indexOfChild(view), 0);
        } else {
            view.performClick();
        }
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // result.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private OAList.Response journals(int meRelat) throws Exception {
        // Order type 12 plus one relation, keeping whatever status filter oaRequest sets.
        OAList.Request request = ServerLogin.oaRequest(12);
        request.MeRelats.add(meRelat);
        return ServerLogin.oaList(companyID, request);
    }

    private OAList.Response tasks(int meRelat, int status) throws Exception {
        OAList.Request request = ServerLogin.oaRequest(6);
        request.MeRelats.add(meRelat);
        // Status 0 means no status filter; any other value is added as the only status.
        if (status != 0) request.StatusRelats.add(status);
        return ServerLogin.oaList(companyID, request);
    }

    private OAList.Response todos(int status) throws Exception {
        // Built by hand rather than through oaRequest: order type 17, relation 15, company 0, and
        // the one status given, sent through the personal to-do call.
        OAList.Request request = new OAList.Request();
        request.OrderType = 17;
        request.IsGetNew = 1;
        request.MeRelats.add(15);
        request.StatusRelats.add(status);
        request.CompanyIDs.add(0);
        AtomicReference<OAList.Response> result = new AtomicReference<>();
        NetOAToDoControl.POST_PERSONAL_TODOLIST(request, callback(result));
        return await(result);
    }

    /** Hands the bean to the control as the page does; null when it succeeded, else the message. */
    private String send(OARequestControl control, int type, Object bean) throws Exception {
        // Dispatches on the runtime type so that the matching startRequest overload is picked; any
        // other type falls to the last branch and fails its OACommentBean cast.
        if (bean instanceof Create.Request) control.startRequest(type, (Create.Request) bean, null);
        else if (bean instanceof BaseOABean) control.startRequest(type, (BaseOABean) bean, null);
        else if (bean instanceof OATaskDelay.Request) control.startRequest(type, (OATaskDelay.Request) bean, null);
        else if (bean instanceof OATaskStatusChange.Request) control.startRequest(type, (OATaskStatusChange.Request) bean, null);
        else if (bean instanceof OAScore.Request) control.startRequest(type, (OAScore.Request) bean, null);
        else control.startRequest(type, (OACommentBean) bean, null);
        String done = ServerLogin.sent(control);
        // The control is reset once its outcome has been read.
        control.reset();
        return done.isEmpty() ? null : done;
    }

    private OAList.Response list(int meRelat) throws Exception {
        OAList.Request request = ServerLogin.oaRequest(2);
        request.MeRelats.add(meRelat);
        // Clears whatever status list oaRequest set, so that both pending and handled approvals
        // can match.
        request.StatusRelats = null;
        return ServerLogin.oaList(companyID, request);
    }

    private void login(String mobile, String password) throws Exception {
        ServerLogin.login(activity, mobile, password);
    }

    /** 张三 gives 李四 a task due in 2030; answers its DocEntry. */
    private long taskForLi() throws Exception {
        login("13900000001", "abc12345");
        BaseOABean task = new BaseOABean();
        task.OrderType = 6;
        task.CompanyID = companyID;
        task.Content = "写季度总结";
        task.ExecUser = li;
        // The due date is in 2030; the delay test later moves it to 2031.
        task.FinishDate = "2030-01-01T10:00:00Z";
        assertEquals(null, send(new OARequestControl().setCompanyID(companyID), OARequestControl.NORMAL, task));
        // Each test that calls this makes only one task, so the first relation-3 row is this one.
        return tasks(3, 0).Result.get(0).DocEntry;
    }
}
