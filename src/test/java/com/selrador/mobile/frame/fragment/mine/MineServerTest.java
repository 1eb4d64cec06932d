/*
 * Drives the calls behind the mine tab's pages straight through the Net*Control statics after
 * signing in as one of the server's users. Answers come back in two ways: responses posted on the
 * default EventBus are picked up by the Events subscriber registered in setUp and read with
 * await(Class), while calls that take a callback fill an AtomicReference read with waitFor. setUp
 * builds one company holding two users; a test changes who is signed in by calling login again,
 * and most tests first send a request the server must refuse, then the one it accepts.
 */
package com.selrador.mobile.frame.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.until;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetAccountInfoControl;
import com.selrador.mobile.admin.control.NetAccountRegisterControl;
import com.selrador.mobile.admin.control.NetFagControl;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.updateData.SynMemo;
import com.selrador.mobile.module.internet.oa.MemoCreate;
import com.selrador.mobile.module.internet.oa.MemoDelete;
import com.selrador.mobile.module.table.MemoT;
import com.selrador.mobile.module.internet.account.AccountRegisterSendValidate;
import com.selrador.mobile.module.internet.account.ChangeMobilePhone;
import com.selrador.mobile.module.internet.account.CheckPassword;
import com.selrador.mobile.module.internet.account.MobilePhoneExists;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.admin.control.NetScheduleControl;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OADelete;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.internet.account.AccountInfoModifyPwd;
import com.selrador.mobile.module.internet.account.AccountInfoUpdate;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.fag.FagListAdd;
import com.selrador.mobile.module.internet.fag.FagListDel;
import com.selrador.mobile.module.internet.fag.TagList;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The mine tab's personal info, password change and tags, through the calls these pages make
 * (PersonalInfoFragment, ChangePwdFragment, TagFragment) against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MineServerTest {

    /**
     * The user whose account the tests change; COLLEAGUE is the second member, used to see those
     * changes from another account.
     */
    private static final String MOBILE = "13900000001";
    private static final String COLLEAGUE = "13900000002";

    private AppServer server;
    private Activity activity;
    private int companyID;
    private long userSign;
    /**
     * Collects the responses posted on the bus; it is registered in setUp and unregistered in
     * tearDown, since the default bus is shared and a leftover subscriber would stay on it.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        userSign = server.addUser(MOBILE, "张三", "abc12345");
        server.addMember(companyID, userSign, false);
        // The colleague's sign is not kept: only its login by mobile number is needed.
        server.addMember(companyID, server.addUser(COLLEAGUE, "李四", "secret"), false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void changedNameReachesTheColleagueAfterSync() throws Exception {
        // The colleague syncs first so the old name 张三 is confirmed in the local table; the check
        // at 412 then shows a real change.
        assertEquals(0, login(COLLEAGUE, "secret").Code);
        ServerLogin.sync();
        assertEquals("张三", DbUtils.query_User_By_CompanyID_UserSign(companyID, userSign).UserName);

        assertEquals(0, login(MOBILE, "abc12345").Code);
        AccountInfoUpdate.Request update = new AccountInfoUpdate.Request();
        // An empty name must be refused with a non-zero code before the valid name is sent with
        // the same request object.
        update.UserName = "";
        NetAccountInfoControl.POST_UPDATE_INFO(update);
        assertNotEquals(0, await(AccountInfoUpdate.Response.class).Code);
        update.UserName = "张三丰";
        NetAccountInfoControl.POST_UPDATE_INFO(update);
        assertEquals(0, await(AccountInfoUpdate.Response.class).Code);

        // Signing in again as the colleague and syncing reloads the company's users, where the new
        // name must now appear.
        assertEquals(0, login(COLLEAGUE, "secret").Code);
        ServerLogin.sync();
        assertEquals("张三丰", DbUtils.query_User_By_CompanyID_UserSign(companyID, userSign).UserName);
    }

    @Test
    public void changedPasswordRefusesTheOldOne() throws Exception {
        assertEquals(0, login(MOBILE, "abc12345").Code);
        AccountInfoModifyPwd.Request change = new AccountInfoModifyPwd.Request();
        // A wrong old password must be refused; only OldMd5Pwd is replaced for the second try, so
        // NewMd5Pwd stays the same.
        change.OldMd5Pwd = MD5Util.MD5Encode("wrong", "UTF-8");
        change.NewMd5Pwd = MD5Util.MD5Encode("xyz12345", "UTF-8");
        NetAccountInfoControl.POST_CHANG_PWD(change);
        assertNotEquals(0, await(AccountInfoModifyPwd.Response.class).Code);
        change.OldMd5Pwd = MD5Util.MD5Encode("abc12345", "UTF-8");
        NetAccountInfoControl.POST_CHANG_PWD(change);
        assertEquals(0, await(AccountInfoModifyPwd.Response.class).Code);

        // The old password is now answered with 1010 and the new one lets the user in.
        assertEquals(1010, login(MOBILE, "abc12345").Code);
        assertEquals(0, login(MOBILE, "xyz12345").Code);
    }

    @Test
    public void mobileChangesWithTheCodeSentToTheNewNumber() throws Exception {
        assertEquals(0, login(MOBILE, "abc12345").Code);
        CheckPassword.Request check = new CheckPassword.Request();
        check.Password = MD5Util.MD5Encode("wrong", "UTF-8");
        NetAccountRegisterControl.POST_CHECK_PASSWORD(check);
        assertNotEquals(0, await(CheckPassword.Response.class).Code);
        MobilePhoneExists.Request exists = new MobilePhoneExists.Request();
        // The colleague's number is already taken, so the existence check must answer non-zero.
        exists.NewMobilePhone = COLLEAGUE;
        NetAccountRegisterControl.POST_MOBILE_PHONE_EXISTS(exists);
        assertNotEquals(0, await(MobilePhoneExists.Response.class).Code);

        // Sends a code to the new number; the server keeps it, and lastCode reads it back below.
        NetAccountRegisterControl.POST_SEND_VALIDATE_CODE(new AccountRegisterSendValidate.Request(0, "13900000005"));
        ChangeMobilePhone.Request change = new ChangeMobilePhone.Request();
        change.OldMobilePhone = MOBILE;
        change.NewMobilePhone = "13900000005";
        // CheckKey is the Result of the send-code answer, which ties the change request to that
        // code.
        change.CheckKey = await(AccountRegisterSendValidate.Response.class).Result;
        // Appending 9 gives a string that differs from the code sent, so the server must refuse
        // it.
        change.CheckCode = server.lastCode("13900000005") + "9";
        final AtomicReference<ChangeMobilePhone.Response> changed = new AtomicReference<>();
        // The same reference is reused for both tries; waitFor empties it after each read, so the
        // answer from 453 cannot be mistaken for the one from 450.
        NetAccountRegisterControl.POST_CHANGE_MOBILE_PHONE(change, callback(changed));
        assertNotEquals(0, waitFor(changed).Code);
        change.CheckCode = server.lastCode("13900000005");
        NetAccountRegisterControl.POST_CHANGE_MOBILE_PHONE(change, callback(changed));
        assertEquals(0, waitFor(changed).Code);

        // After the change the old number no longer signs in, while the same password works on the
        // new number.
        assertNotEquals(0, login(MOBILE, "abc12345").Code);
        assertEquals(0, login("13900000005", "abc12345").Code);
    }

    @Test
    public void notesAreSyncedIntoTheListAndDeletedFromIt() throws Exception {
        assertEquals(0, login(MOBILE, "abc12345").Code);
        BaseOABean note = new BaseOABean();
        note.Content = "<p>买牛奶</p>";
        note.Summary = "买牛奶";
        // Content carries the markup and Summary the plain text; 481 checks Summary in the synced
        // list.
        NetOAControl.POST_MEMO_CREATE(27, GsonUtils.toJson(note));
        // The first memo's DocEntry is kept so it can be deleted below, leaving only the second
        // memo.
        long first = await(MemoCreate.Response.class).Result.DocEntry;
        note.Summary = "周五交报告";
        note.Content = "<p>周五交报告</p>";
        NetOAControl.POST_MEMO_CREATE(27, GsonUtils.toJson(note));
        assertEquals(0, await(MemoCreate.Response.class).Code);
        // Memos reach the local table only through SynMemo, so a sync follows each change before
        // the table is read.
        syncMemos();
        assertEquals(2, DbUtils.query_MemoT_CurrentUserSign().size());

        final AtomicReference<MemoDelete.Response> deleted = new AtomicReference<>();
        NetOAControl.DELETE_MEMO_DELETE(27, first, callback(deleted));
        assertEquals(0, waitFor(deleted).Code);
        syncMemos();
        List<MemoT> left = DbUtils.query_MemoT_CurrentUserSign();
        assertEquals(1, left.size());
        assertEquals("周五交报告", left.get(0).Summary);
    }

    private void syncMemos() throws InterruptedException {
        final AtomicBoolean synced = new AtomicBoolean();
        // Success sets the flag; a failure leaves it false, so the wait at 496 does not end on a
        // failed sync.
        new SynMemo().start(new SynMemo.UpdateListener() {
            @Override
            public void updateSuccess() {
                synced.set(true);
            }

            @Override
            public void updateFailure() {
            }
        });
        until(synced::get);
    }

    @Test
    public void tagsAreAddedListedAndDeleted() throws Exception {
        assertEquals(0, login(MOBILE, "abc12345").Code);
        // The braces are placeholders passed as they stand to NetFagControl; the delete below uses
        // its own template with {tagID}.
        String url = "api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}";
        // The body is the tag name serialized as a JSON string.
        NetFagControl.POST_ADD_MY_FAG(url, GsonUtils.toJson("VIP"));
        // The add answers with the new tag's id, which the delete below needs.
        int vip = await(FagListAdd.Response.class).Result;
        NetFagControl.POST_ADD_MY_FAG(url, GsonUtils.toJson("Partner"));
        assertEquals(0, await(FagListAdd.Response.class).Code);
        NetFagControl.DELETE_MY_FAG("api/user/v1/Tag/{sessionKey}/{tagID}/{timeStamp}/{token}", vip);
        assertEquals(0, await(FagListDel.Response.class).Code);

        NetFagControl.GET_MY_FAG_LIST(url);
        // Trace: VIP and Partner were added and VIP deleted, so exactly one tag, Partner, must be
        // listed.
        List<TagList.MyTagsBean> tags = await(TagList.Response.class).Result.MyTags;
        assertEquals(1, tags.size());
        assertEquals("Partner", tags.get(0).TagName);
    }

    @Test
    public void scheduleWithAParticipantIsListedForBothUntilDeleted() throws Exception {
        // A third member, who is made a participant of the schedule rather than its creator.
        long colleague = server.addUser("13900000003", "王五", "secret");
        server.addMember(companyID, colleague, false);
        assertEquals(0, login(MOBILE, "abc12345").Code);
        BaseOABean schedule = new BaseOABean();
        schedule.Content = "周会";
        schedule.StartDate = "2026-12-10T09:00:00+08:00";
        schedule.EndDate = "2026-12-10T10:00:00+08:00";
        schedule.Participants = new ArrayList<>();
        schedule.Participants.add(new OASendUserBean(companyID, 1, "王五", String.valueOf(colleague)));
        NetPersonalOAControl.POST_PERSONAL_OA_CREATE(16, GsonUtils.toJson(schedule));
        // Kept for the deletes below; the second schedule, 月会, is in January 2027, outside the
        // December range, so December holds only 周会.
        long docEntry = await(OACreate.Response.class).Result;
        schedule.Content = "月会";
        schedule.StartDate = "2027-01-10T09:00:00+08:00";
        schedule.EndDate = "2027-01-10T10:00:00+08:00";
        NetPersonalOAControl.POST_PERSONAL_OA_CREATE(16, GsonUtils.toJson(schedule));
        assertEquals(0, await(OACreate.Response.class).Code);

        // The calendar read runs as 王五 with IsMy set, so 周会 shows up for the participant as well
        // as for its creator.
        assertEquals(0, login("13900000003", "secret").Code);
        List<LocalCalendarT> december = readCalendar("2026-12-01T00:00:00+08:00", "2026-12-31T23:59:59+08:00");
        assertEquals(1, december.size());
        assertEquals("周会", december.get(0).Content);

        final AtomicReference<OADelete.Response> deleted = new AtomicReference<>();
        NetPersonalOAControl.DELETE_PERSONAL_OA_DELETE(16, docEntry, callback(deleted));
        // The participant's delete must be refused; the creator then signs back in and the delete
        // goes through.
        assertNotEquals(0, waitFor(deleted).Code);
        assertEquals(0, login(MOBILE, "abc12345").Code);
        NetPersonalOAControl.DELETE_PERSONAL_OA_DELETE(16, docEntry, callback(deleted));
        assertEquals(0, waitFor(deleted).Code);
        // This December read runs as the creator, so an empty list shows the deleted schedule is
        // gone for him too.
        assertTrue(readCalendar("2026-12-01T00:00:00+08:00", "2026-12-31T23:59:59+08:00").isEmpty());
    }

    @Test
    public void commentAndPraiseOnAScheduleShowInItsDetail() throws Exception {
        assertEquals(0, login(MOBILE, "abc12345").Code);
        BaseOABean schedule = new BaseOABean();
        schedule.Content = "周会";
        schedule.StartDate = "2026-12-10T09:00:00+08:00";
        schedule.EndDate = "2026-12-10T10:00:00+08:00";
        NetPersonalOAControl.POST_PERSONAL_OA_CREATE(16, GsonUtils.toJson(schedule));
        long docEntry = await(OACreate.Response.class).Result;
        OACommentBean comment = new OACommentBean();
        comment.Content = "记得带电脑";
        comment.DocEntry = docEntry;
        comment.OrderType = 16;
        final AtomicReference<OACommend.Response> commented = new AtomicReference<>();
        NetPersonalOAControl.POST_PERSONAL_OA_ADD_COMMENT(docEntry, 16, comment, callback(commented));
        // The comment's answer carries the new comment's id in Result; it is kept to delete that
        // comment at 578.
        int code = waitFor(commented).Result;
        final AtomicReference<OAPraise.Response> praised = new AtomicReference<>();
        NetPersonalOAControl.GET_PERSONAL_OA_PRAISE(1, 16, docEntry, callback(praised));
        assertEquals(0, waitFor(praised).Code);

        final AtomicReference<OADetail.Response> detail = new AtomicReference<>();
        NetPersonalOAControl.GET_PERSONAL_OA_DETAIL(16, docEntry, callback(detail));
        BaseOABean shown = waitFor(detail).Result;
        assertEquals(1, shown.Comments.size());
        assertEquals("记得带电脑", shown.Comments.get(0).Content);
        // The praise was sent by the signed-in user, so the detail reports him as praising and a
        // count of one.
        assertEquals(1, shown.MePraise);
        assertEquals(1, shown.PraiseCount);

        final AtomicReference<OADeleteComment.Response> deleted = new AtomicReference<>();
        NetPersonalOAControl.DELETE_PERSONAL_OA_DELETE_COMMENT(16, code, callback(deleted));
        assertEquals(0, waitFor(deleted).Code);
        NetPersonalOAControl.GET_PERSONAL_OA_DETAIL(16, docEntry, callback(detail));
        // The same reference is read again; waitFor emptied it after the first detail, so this is
        // the answer to the second request.
        assertTrue(waitFor(detail).Result.Comments.isEmpty());
    }

    /**
     * Asks for the signed-in user's own calendar between FROM and TO and returns the listed items.
     */
    private List<LocalCalendarT> readCalendar(String from, String to) throws InterruptedException {
        ReadCalendar.Request request = new ReadCalendar.Request();
        request.IsMy = 1;
        request.StartDate = from;
        request.EndDate = to;
        final AtomicReference<ReadCalendar.Response> read = new AtomicReference<>();
        NetScheduleControl.POST_READ_SCHEDULE_VESIGN_2(request, callback(read));
        return waitFor(read).Result.Items;
    }

    /** The answer in VALUE, which is then emptied for the next call that answers into it. */
    private static <T> T waitFor(AtomicReference<T> value) throws InterruptedException {
        T result = ServerLogin.await(value);
        // Emptied so that the next call reusing this reference waits for its own answer instead of
        // returning the previous one.
        value.set(null);
        return result;
    }

    /** MOBILE logs in with PASSWORD as the login page does; the page acts only on an answer that lets him in. */
    private AccountLoginUser.Response login(String mobile, String password) throws Exception {
        AccountLoginUser.Response response = ServerLogin.answer(activity, mobile, password);
        // Only on Code 0 is the session handed to the app; a refused login, as at 427, leaves the
        // previous sign-in in place.
        if (response.Code == 0) {
            LoginUtils.loginResult(activity, response, null);
            ServerLogin.loggedIn();
        }
        return response;
    }

    /**
     * Reads from the subscriber registered in setUp, so a request sent before that registration
     * would have its answer missed.
     */
    private <T> T await(Class<T> type) throws InterruptedException {
        return ServerLogin.await(events, type);
    }
}
