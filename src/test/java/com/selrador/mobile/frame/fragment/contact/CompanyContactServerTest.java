/*
 * Each test seeds two users on a fresh AppServer, then sends the same NetCompanyControl,
 * NetIMFriendControl and NetSynchroControl calls the pages send and reads each answer with
 * ServerLogin.await from the Events collector that listens on the default EventBus. The users take
 * turns through ServerLogin.login, so every request is made as whoever logged in last, and the
 * order of logins inside a test is part of what it checks. Two tests open real pages through
 * ServerLogin.open and ServerLogin.next, and then check the views' size, visibility and text. The
 * rows and friends helpers poll lists and answers until they reach the state being checked.
 */
package com.selrador.mobile.frame.fragment.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.AppWork;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.internet.company.CompanyAddDept;
import com.selrador.mobile.module.internet.company.CompanyAddRole;
import com.selrador.mobile.module.internet.company.CompanyCreate;
import com.selrador.mobile.module.internet.company.CompanyInfo;
import com.selrador.mobile.module.internet.company.CompanyInfoByCode;
import com.selrador.mobile.module.internet.company.CompanyInfoModify;
import com.selrador.mobile.module.internet.company.CompanyModifyRequestStatus;
import com.selrador.mobile.module.internet.company.CompanyRequestList;
import com.selrador.mobile.module.internet.company.CompanySupperUserModify;
import com.selrador.mobile.module.internet.company.JoinCompany;
import com.selrador.mobile.module.internet.im.IMFriendAdd;
import com.selrador.mobile.module.internet.im.IMFriendDeleteFriend;
import com.selrador.mobile.module.internet.im.IMFriendGroupModify;
import com.selrador.mobile.module.internet.im.IMFriendModifyStatus;
import com.selrador.mobile.module.internet.im.IMFriendNew;
import com.selrador.mobile.module.internet.synchro.SynchroFriends;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * The company and contact jobs through the calls their pages make (create and join page,
 * new-colleague page, department and position pages, add-friend, new-friend and group pages)
 * against the server replacement: what one user saves, the other sees after login and sync.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyContactServerTest {

    /**
     * Phone numbers that serve as login names; setUp registers both with the server, and each
     * login passes one of them with its matching password.
     */
    private static final String ZHANG = "13900000001";
    private static final String LI = "13900000009";

    /**
     * A new server is made in every setUp and stopped in tearDown, so no user, company or
     * friendship carries over from one test to the next.
     */
    private AppServer server;
    /**
     * A bare activity that logins use as their context and that the page-opening helpers start
     * screens from.
     */
    private Activity activity;
    /**
     * Signs that addUser returns; tests use them for memberships, friend seeding, bundles and the
     * delete call.
     */
    private long zhang;
    private long li;
    /**
     * JUnit builds a new test instance for each test, so each test gets an empty collector; await
     * takes answers from it in the order they arrive.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The collector is registered before any request is made, so no answer posted later is
        // missed.
        EventBus.getDefault().register(events);
        zhang = server.addUser(ZHANG, "张三", "abc12345");
        li = server.addUser(LI, "李四", "secret");
    }

    @After
    public void tearDown() {
        // The default EventBus is one shared instance, so a collector left registered would keep
        // collecting answers during later tests.
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aCreatedCompanyIsJoinedByCodeOnceItsAdminAccepts() throws Exception {
        ServerLogin.login(activity, ZHANG, "abc12345");
        CompanyCreate.Request create = new CompanyCreate.Request();
        create.CompanyName = "星光科技有限公司";
        create.ShortName = "星光";
        create.Industry = 101;
        create.UserJoinCond = 1;
        NetCompanyControl.POST_CREATE_COMPANY(create);
        // The create answer's Result is the new company's ID, and every later company call in this
        // test uses it.
        int companyID = ServerLogin.await(events, CompanyCreate.Response.class).Result;

        // the company information page: saved, then read back with its code and industry
        CompanyInfoModify.Request modify = new CompanyInfoModify.Request();
        modify.CompanyName = "星光科技有限公司";
        modify.ShortName = "星光科技";
        modify.Address = "北京市海淀区";
        modify.UserJoinCond = 1;
        NetCompanyControl.POST_MODIFY_COMPANY_INFO(companyID, modify);
        // Here Code 0 marks an accepted call and 1 a refused one, which the unknown-code lookup
        // and the join below also show.
        assertEquals(0, ServerLogin.await(events, CompanyInfoModify.Response.class).Code);
        NetCompanyControl.GET_COMPANY_INFO(companyID);
        CompanyInfo.ResultBean info = ServerLogin.await(events, CompanyInfo.Response.class).Result;
        assertEquals("星光科技", info.ShortName);
        assertEquals("北京市海淀区", info.Address);
        // The industry is never sent in the modify request, so the name read back comes from the
        // numeric Industry given at creation.
        assertEquals("软件开发", info.IndustryName);
        // The company code is the ID written as a string, so the by-code lookup below finds the
        // company by String.valueOf(companyID).
        assertEquals(String.valueOf(companyID), info.CompanyCode);

        // From here on, every request carries LI's session until the next login.
        ServerLogin.login(activity, LI, "secret");
        NetCompanyControl.GET_COMPANY_INFO_BY_CODE("999999");
        assertEquals(1, ServerLogin.await(events, CompanyInfoByCode.Response.class).Code);
        NetCompanyControl.GET_COMPANY_INFO_BY_CODE(String.valueOf(companyID));
        assertEquals("星光科技", ServerLogin.await(events, CompanyInfoByCode.Response.class).Result.ShortName);
        // The company was created with UserJoinCond 1; the join is expected to wait for an
        // administrator rather than make LI a member at once.
        NetCompanyControl.GET_JOIN_COMPANY(companyID);
        assertEquals(1, ServerLogin.await(events, JoinCompany.Response.class).Result); // waits for the admin

        ServerLogin.login(activity, ZHANG, "abc12345");
        // The path template's placeholders are filled by the control, and -1 is passed as the
        // status; exactly one request is expected, which is LI's.
        NetCompanyControl.GET_REQUEST_LIST("api/company/v1/RequestList/{sessionKey}/{companyID}/{status}/{timeStamp}/{token}", companyID, -1);
        CompanyRequestList.Response requests = ServerLogin.await(events, CompanyRequestList.Response.class);
        assertEquals(1, requests.Result.size());
        assertEquals("李四", requests.Result.get(0).UserName);
        CompanyModifyRequestStatus.Request accept = new CompanyModifyRequestStatus.Request();
        // The requester's UserSign names which request to answer, and Status 1 accepts it.
        accept.RequestUser = requests.Result.get(0).UserSign;
        accept.Status = 1;
        NetCompanyControl.POST_MODIFY_REQUEST_STATUS("api/Company/v1/ModifyRequestStatus/{sessionKey}/{companyID}/{timeStamp}/{token}", companyID, accept);
        assertEquals(0, ServerLogin.await(events, CompanyModifyRequestStatus.Response.class).Code);

        boolean joined = false;
        // Membership is read from the company list that comes back with LI's login, not from a
        // separate call; because of |=, any single matching item is enough.
        for (com.selrador.mobile.module.table.CompanyT c : ServerLogin.login(activity, LI, "secret").Companys.Items) {
            // The ShortName must be the edited one, so LI's view reflects the info page's save and
            // not only the creation.
            joined |= c.CompanyID == companyID && "星光科技".equals(c.ShortName);
        }
        assertTrue(joined);
    }

    @Test
    public void departmentsAndPositionsOfTheAdminReachAColleagueAfterSync() throws Exception {
        // The company is seeded directly on the server: zhang is added with true and li with
        // false, and the refused department add at the end depends on that difference.
        int companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, zhang, true);
        server.addMember(companyID, li, false);

        ServerLogin.login(activity, ZHANG, "abc12345");
        CompanyAddDept.Request dept = new CompanyAddDept.Request();
        dept.DeptName = "市场部";
        dept.ParentCode = "";
        NetCompanyControl.POST_ADD_DEPT(companyID, dept);
        assertEquals("市场部", ServerLogin.await(events, CompanyAddDept.Response.class).Result.DeptName);
        CompanyAddRole.Request role = new CompanyAddRole.Request();
        role.RoleName = "经理";
        NetCompanyControl.POST_ADD_ROLE(companyID, role);
        assertEquals(0, ServerLogin.await(events, CompanyAddRole.Response.class).Code);
        // the administrators page: the last administrator stays
        List<Long> signs = new ArrayList<>();
        signs.add(zhang);
        NetCompanyControl.POST_SUPPER_USER_MODIFY(companyID, 0, signs);
        // This refusal leaves the department and role saved above in place, as the sync below
        // shows.
        assertEquals(1, ServerLogin.await(events, CompanySupperUserModify.Response.class).Code);

        ServerLogin.login(activity, LI, "secret");
        // The DbUtils queries below read the local database, not the server, so the sync has to
        // run first or they would find nothing.
        ServerLogin.sync();
        List<DeptT> depts = DbUtils.query_DeptAll_By_CompanyID(companyID);
        // Exactly one department means nothing else arrived through the sync.
        assertEquals(1, depts.size());
        assertEquals("市场部", depts.get(0).DeptName);
        List<RoleT> roles = DbUtils.query_RoleAll_By_CompanyID(companyID);
        assertEquals("经理", roles.get(0).RoleName);

        // a colleague who is no administrator changes nothing
        dept.DeptName = "销售部";
        // The request object is reused with a new name; LI is still logged in, so the refusal with
        // Code 1 comes from LI not being an administrator.
        NetCompanyControl.POST_ADD_DEPT(companyID, dept);
        assertEquals(1, ServerLogin.await(events, CompanyAddDept.Response.class).Code);
    }

    @Test
    public void aFriendRequestAcceptedMakesBothFriendsAndGroupsHoldThem() throws Exception {
        ServerLogin.login(activity, ZHANG, "abc12345");
        IMFriendAdd.Request add = new IMFriendAdd.Request();
        // No user was added under this number, so the first add is refused with Code 1.
        add.MobilePhone = "13900000000";
        add.UserName = "王五";
        NetIMFriendControl.POST_USER_FRIEND_ADD_FRIEND("api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}", add);
        assertEquals(1, ServerLogin.await(events, IMFriendAdd.Response.class).Code); // no such user
        add.MobilePhone = LI;
        add.UserName = "李四";
        NetIMFriendControl.POST_USER_FRIEND_ADD_FRIEND("api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}", add);
        assertEquals(0, ServerLogin.await(events, IMFriendAdd.Response.class).Code);

        ServerLogin.login(activity, LI, "secret");
        // LI sees a single request, and its Status of 0 means it has not been answered yet.
        NetIMFriendControl.GET_USER_FRIEND_NEW_FRIEND("api/UserFriend/v1/NewFriends/{sessionKey}/{timeStamp}/{token}");
        IMFriendNew.Response asked = ServerLogin.await(events, IMFriendNew.Response.class);
        assertEquals(1, asked.Result.size());
        assertEquals(0, asked.Result.get(0).Status);
        NetIMFriendControl.POST_USER_FRIEND_MODIFY_STATES("api/UserFriend/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}",
                new IMFriendModifyStatus.Request(asked.Result.get(0).UserSign, 1));
        assertEquals(0, ServerLogin.await(events, IMFriendModifyStatus.Response.class).Code);
        NetSynchroControl.GET_MY_FIEND("api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}", 0L);
        // friends() is used instead of one await because an empty friend list from an earlier sync
        // can be queued ahead of this answer.
        SynchroFriends.Response friends = friends();
        assertEquals(1, friends.Result.size());
        assertEquals("张三", friends.Result.get(0).UserName);
        assertEquals(0, friends.Result.get(0).GroupCode); // 我的好友 is group 0, which the group pages leave out

        // the group page sends the whole list: 我的好友 stays, 同学 is new
        List<IMFriendGroupModify.Request> groups = new ArrayList<>();
        // The existing group is sent back with its own code, and the new group also goes with code
        // 0; the answer lists two groups with the new one second, so the order sent is kept.
        groups.add(new IMFriendGroupModify.Request(friends.Result.get(0).GroupCode, "我的好友"));
        groups.add(new IMFriendGroupModify.Request(0, "同学"));
        NetIMFriendControl.POST_GROUP_MODITY("api/UserFriend/v1/GroupModify/{sessionKey}/{timeStamp}/{token}", groups);
        IMFriendGroupModify.Response modified = ServerLogin.await(events, IMFriendGroupModify.Response.class);
        assertEquals(2, modified.Result.size());
        assertEquals("同学", modified.Result.get(1).GroupName);

        ServerLogin.login(activity, ZHANG, "abc12345");
        NetSynchroControl.GET_MY_FIEND("api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}", 0L);
        // The same full sync, this time as ZHANG, confirms the friendship exists on both sides.
        assertEquals("李四", friends().Result.get(0).UserName);

        // removing the friend ends it on both sides
        NetIMFriendControl.DELETE_USER_FRIEND_DELETE_FRIEND("api/UserFriend/v1/DeleteFriend/{sessionKey}/{friendUser}/{timeStamp}/{token}", li);
        assertEquals(0, ServerLogin.await(events, IMFriendDeleteFriend.Response.class).Code);
        ServerLogin.login(activity, LI, "secret");
        // Clearing drops the non-empty lists still queued from the earlier syncs, so the await
        // below returns only an answer that arrives after this point.
        events.clear();
        NetSynchroControl.GET_MY_FIEND("api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}", 0L);
        SynchroFriends.Response none = ServerLogin.await(events, SynchroFriends.Response.class);
        // The server may report no friends as either a null or an empty list, and both are
        // accepted.
        assertTrue(none.Result == null || none.Result.isEmpty());
    }

    @Test
    public void theFriendPageShowsItsBackThatClosesItAndAPickerItsConfirmWord() throws Exception {
        int companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, zhang, true);
        server.addMember(companyID, li, false);
        // The login also picks the company, so pages opened afterwards show it.
        ServerLogin.loginToCompany(activity, ZHANG, "abc12345", companyID);

        // 通讯录 → the company → 李四: his page's back shows and closes it
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_user_sign", li);
        bundle.putInt("bundle_company_id", companyID);
        // These are the bundle keys and the type the friend page reads when it is opened for a
        // colleague.
        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
        CommonActivity friend = ServerLogin.open(activity, bundle, 671);
        View back = friend.findViewById(R.id.frag_friend_info_left);
        // A width and a height above zero show the back view was laid out, not merely inflated.
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(friend.isFinishing());

        // a colleague picker: its confirm says 确定 and has a size
        CommonSelectResult select = new CommonSelectResult();
        select.setParam(companyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
        StartUtils.GoForCommonSelectResult(activity, select);
        // ServerLogin.next gives back the picker screen that GoForCommonSelectResult started from
        // the activity.
        TextView confirm = ServerLogin.next(activity).findViewById(R.id.view_select_user_result_bottom_tv);
        assertEquals("确定", confirm.getText().toString());
        assertTrue(confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
    }

    @Test
    public void aFriendInNoCompanyOfMineOpensHisFriendPageNotTheAddFriendOne() throws Exception {
        // Seeding both directions makes the two users friends with no shared company.
        server.addFriend(zhang, li);
        server.addFriend(li, zhang);
        ServerLogin.login(activity, ZHANG, "abc12345");
        // The page is opened only once the login's sync has stored the friend row locally.
        ServerLogin.until(() -> DbUtils.query_Friend_By_UserSign(zhang, li) != null);

        Bundle bundle = new Bundle();
        bundle.putLong("bundle_user_sign", li);
        // No company ID is put in the bundle, and the normal bottom bar must show while the
        // special one stays hidden.
        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
        CommonActivity friend = ServerLogin.open(activity, bundle, 671);
        assertTrue(friend.findViewById(R.id.frag_friend_info_bottom_normal).isShown());
        assertFalse(friend.findViewById(R.id.frag_friend_info_bottom_special).isShown());
    }

    @Test
    public void aColleagueSearchFindsAgainWhomAnEarlierKeyLeftOut() throws Exception {
        int companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, zhang, true);
        server.addMember(companyID, li, false);
        ServerLogin.loginToCompany(activity, ZHANG, "abc12345", companyID);

        CommonSelectResult select = new CommonSelectResult();
        select.setParam(companyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
        StartUtils.GoForCommonSelectResult(activity, select);
        CommonActivity picker = ServerLogin.next(activity);
        ServerLogin.until(() -> {
            // Each poll moves the main looper's clock forward 100 ms, so loads the picker has put
            // off get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its lists load a little later
            // Two rows means both colleagues have loaded.
            return rows(picker.findViewById(R.id.fragment_contact_create_companygroup_colleague_lv)) == 2;
        });
        AppWork.settle();
        ListView colleagues = picker.findViewById(R.id.fragment_contact_create_companygroup_colleague_lv);

        SearchView search = picker.findViewById(R.id.frag_contact_create_companygroup_selectorganize_search);
        // A touch-down on the hint layout is sent first, as a user's tap would, before any text is
        // typed.
        search.getHintLayout().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        search.getEditInput().setText("张");
        assertEquals(1, rows(colleagues));
        // Typing "张" left only ZHANG in the list; "李" must find LI again, so each key must be
        // filtered against the full colleague list and not the one the last key narrowed.
        search.getEditInput().setText("李");
        assertEquals(1, rows(colleagues));
    }

    /**
     * Header and footer views are taken off the adapter count, so an adapter of 3 with one header
     * gives 2; a missing list or adapter counts as 0, which lets the polls keep waiting instead of
     * failing.
     */
    private static int rows(ListView list) {
        return list == null || list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The first friend list with friends in it (the login's own sync fetched an empty one before). */
    private SynchroFriends.Response friends() throws InterruptedException {
        // Null or empty answers are thrown away and the next one awaited, so this returns only
        // once a friend list with someone in it arrives.
        while (true) {
            SynchroFriends.Response response = ServerLogin.await(events, SynchroFriends.Response.class);
            if (response.Result != null && !response.Result.isEmpty()) {
                return response;
            }
        }
    }
}
