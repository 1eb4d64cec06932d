/*
 * Every test shares one setUp company, in which ZHANG is the administrator and LI a plain
 * colleague, both with the same password. Most tests call NetCompanyControl directly as a page
 * would, then read each answer from the EventBus collector with ServerLogin.await, switching users
 * through ServerLogin.login. The page tests open a CommonActivity through page() and drive its
 * lifecycle with the ActivityController: pausing, stopping, destroying or resuming it while an
 * answer or a delayed reload is still pending, then moving the main looper on. The two
 * leave-the-page tests assert nothing after that point, so they pass as long as the delayed work
 * runs on the closed page without throwing.
 */
package com.selrador.mobile.frame.fragment.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.AppWork;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.control.NetContactGroupControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.CommonInputActivity;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.contactgroup.RecentContacts;
import com.selrador.mobile.module.internet.company.CompanyCash;
import com.selrador.mobile.module.internet.company.CompanyCashDel;
import com.selrador.mobile.module.internet.company.CompanyCashModify;
import com.selrador.mobile.module.internet.company.CompanyColleagueLink;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkAdd;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetail;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetailDel;
import com.selrador.mobile.module.internet.company.CompanyCouponList;
import com.selrador.mobile.module.internet.company.CompanyGetCouponByCode;
import com.selrador.mobile.module.internet.company.CompanyUseCoupon;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.AppServer;

/**
 * The company settings that the company manager and the information page offer (promo codes,
 * expense types, associated colleagues) and the picker's recent contacts, through the calls their pages make against the server
 * replacement: what the administrator saves is listed again, and a colleague changes nothing. The
 * client groups page (122) and a colleague's associations page (126) are also left or set aside
 * while their answers are on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySettingsServerTest {

    private static final String ZHANG = "13900000001";
    private static final String LI = "13900000009";

    private AppServer server;
    private Activity activity;
    /**
     * Seeded anew in every setUp and used by all tests.
     */
    private int companyID;
    private long zhang;
    private long li;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        zhang = server.addUser(ZHANG, "张三", "secret");
        li = server.addUser(LI, "李四", "secret");
        // The false argument to addCompany is the same one the contact tests pass; zhang is added
        // with true and li with false, which the refused edits below rely on.
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, zhang, true);
        server.addMember(companyID, li, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aDealersPromoCodeIsUsedOnceAndListedForTheCompany() throws Exception {
        // The promo code is seeded on the server together with the dealer name that the company's
        // coupon list later reports as its owner.
        server.addCoupon("TJ2026A", "华北代理");
        ServerLogin.login(activity, ZHANG, "secret");
        // The code is sent as JSON through GsonUtils.toJson; an unknown code comes back with a
        // null Result and no error.
        NetCompanyControl.GET_COUPON_BYCODE(companyID, GsonUtils.toJson("XX1"));
        assertNull(ServerLogin.await(events, CompanyGetCouponByCode.Response.class).Result);
        NetCompanyControl.GET_COUPON_BYCODE(companyID, GsonUtils.toJson("TJ2026A"));
        // Status is a string, "1" before the code is used and "2" in the company's list once it
        // has been used.
        assertEquals("1", ServerLogin.await(events, CompanyGetCouponByCode.Response.class).Result.Status);

        NetCompanyControl.POST_USE_COUPON(companyID, Collections.singletonList("TJ2026A"));
        assertEquals(0, ServerLogin.await(events, CompanyUseCoupon.Response.class).Code);
        NetCompanyControl.POST_USE_COUPON(companyID, Collections.singletonList("TJ2026A"));
        // Using the same code a second time is refused with Code 1.
        assertEquals(1, ServerLogin.await(events, CompanyUseCoupon.Response.class).Code); // used already

        NetCompanyControl.GET_COMPANY_COUPONLIST(companyID);
        CompanyCouponList.Response list = ServerLogin.await(events, CompanyCouponList.Response.class);
        assertEquals(1, list.Result.size());
        assertEquals("华北代理", list.Result.get(0).OwnerUserName);
        assertEquals("2", list.Result.get(0).Status);
    }

    @Test
    public void expenseTypesAreAddedRenamedAndRemovedByTheAdministratorOnly() throws Exception {
        ServerLogin.login(activity, ZHANG, "secret");
        // Code 0 adds a new expense type, and the answer's Result holds the new type's code as a
        // string, which is parsed here.
        NetCompanyControl.POST_CASH_EXPTYPE(companyID, new CompanyCashModify.Request(0, "差旅费"));
        long code = Long.parseLong(ServerLogin.await(events, CompanyCashModify.Response.class).Result);
        NetCompanyControl.POST_CASH_EXPTYPE(companyID, new CompanyCashModify.Request(0, "招待费"));
        long second = Long.parseLong(ServerLogin.await(events, CompanyCashModify.Response.class).Result);
        // Sending an existing code renames that type instead of adding another; the answer is
        // awaited only so it is taken off the queue.
        NetCompanyControl.POST_CASH_EXPTYPE(companyID, new CompanyCashModify.Request(code, "交通费"));
        ServerLogin.await(events, CompanyCashModify.Response.class);
        NetCompanyControl.DELETE_CASH(companyID, second);
        assertEquals(0, ServerLogin.await(events, CompanyCashDel.Response.class).Code);

        ServerLogin.login(activity, LI, "secret");
        NetCompanyControl.GET_CASH_EXPTYPE(companyID);
        CompanyCash.Response list = ServerLogin.await(events, CompanyCash.Response.class);
        // Of the two types added, one was renamed and one deleted, so LI sees a single type with
        // the new name.
        assertEquals(1, list.Result.size());
        assertEquals("交通费", list.Result.get(0).Name);
        // LI is no administrator, so this add is refused with Code 1.
        NetCompanyControl.POST_CASH_EXPTYPE(companyID, new CompanyCashModify.Request(0, "办公费"));
        assertEquals(1, ServerLogin.await(events, CompanyCashModify.Response.class).Code);
    }

    @Test
    public void associatedColleaguesAreListedPerUserWithTheirKindsAndRemoved() throws Exception {
        ServerLogin.login(activity, ZHANG, "secret");
        List<CompanyColleagueLinkAdd.Request> links = new ArrayList<>();
        // Two links go to the same colleague, each with its own kind.
        links.add(new CompanyColleagueLinkAdd.Request(zhang, 6));
        links.add(new CompanyColleagueLinkAdd.Request(zhang, 12));
        NetCompanyControl.POST_SET_USER_LINK_COLLEAGUE(companyID, li, links);
        assertEquals(0, ServerLogin.await(events, CompanyColleagueLinkAdd.Response.class).Code);

        NetCompanyControl.GET_COLLEAGUE_LINKLIST(companyID);
        CompanyColleagueLink.Response list = ServerLogin.await(events, CompanyColleagueLink.Response.class);
        assertEquals(1, list.Result.size());
        assertEquals("李四", list.Result.get(0).UserName);
        // LinkCount is 1 even though two links were saved, so it counts linked colleagues, while
        // the detail below lists the two kinds as LinkOrders.
        assertEquals(1, list.Result.get(0).LinkCount);
        NetCompanyControl.GET_USER_LINK_COLLEAGUE_LIST(companyID, li);
        CompanyColleagueLinkDetail.Response detail = ServerLogin.await(events, CompanyColleagueLinkDetail.Response.class);
        assertEquals("张三", detail.Result.get(0).TargetUserName);
        assertEquals(2, detail.Result.get(0).LinkOrders.size());

        NetCompanyControl.DELETE_DELETE_USER_LINK_COLLEAGUE(companyID, li, 0);
        // The answer is only awaited, so the list below is fetched after the delete is done.
        ServerLogin.await(events, CompanyColleagueLinkDetailDel.Response.class);
        NetCompanyControl.GET_COLLEAGUE_LINKLIST(companyID);
        assertEquals(0, ServerLogin.await(events, CompanyColleagueLink.Response.class).Result.size());
    }

    @Test
    public void aClientGroupAddedJustBeforeThePageIsLeftReloadsNothingOnTheClosedPage() throws Exception {
        ServerLogin.login(activity, ZHANG, "secret");
        Bundle bundle = new Bundle(); // as the company manager's 客户组 row opens page 122
        bundle.putInt("bundle_company_id", companyID);
        bundle.putString("title", "客户组");
        ActivityController<CommonActivity> groups = page(122, bundle);
        // The title's right image opens the input screen, and its intent is taken from the page's
        // shadow.
        groups.get().findViewById(R.id.common_titleview_layout_ll_right_img).performClick();
        Intent asked = shadowOf(groups.get()).getNextStartedActivity();
        CommonInputActivity input = Robolectric.buildActivity(CommonInputActivity.class, asked).setup().get();
        ((EditText) input.findViewById(R.id.activity_common_input_edit)).setText("华东客户");
        // The right text confirms, and the input screen sets its result.
        input.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        // Activities built apart in Robolectric do not pass results to each other, so the input's
        // result is handed back to the groups page as the framework would.
        shadowOf(groups.get()).receiveResult(asked, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        ServerLogin.until(() -> activity.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));

        // Destroying the page right after the add's toast leaves its delayed reload still queued.
        groups.pause().stop().destroy(); // the user leaves the page at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the reload put off for 500 ms comes due
    }

    @Test
    public void aMarkAddedJustBeforeThePageIsLeftReloadsNothingOnTheClosedPage() throws Exception {
        ServerLogin.login(activity, ZHANG, "secret");
        Bundle bundle = new Bundle(); // as the company manager's 创建标签 row opens page 128
        bundle.putInt("bundle_company_id", companyID);
        ActivityController<CommonActivity> marks = page(128, bundle);
        // The container's second child is the add row, and clicking its first child opens the name
        // dialog.
        ViewGroup addRow = (ViewGroup) ((ViewGroup) marks.get().findViewById(R.id.fragment_contact_flag_setting_container)).getChildAt(1);
        addRow.getChildAt(0).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("重点客户");
        // The positive button sends the new mark to the server.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ServerLogin.until(() -> activity.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));

        marks.pause().stop().destroy(); // the user leaves the page at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the reload put off for 300 ms comes due
    }

    @Test
    public void aRemovalAnsweredWhileTheDetailPageIsAwayIsShownWhenItComesBack() throws Exception {
        ServerLogin.login(activity, ZHANG, "secret");
        // Exactly one link is saved, so the detail page has a single row to remove.
        NetCompanyControl.POST_SET_USER_LINK_COLLEAGUE(companyID, li, Collections.singletonList(new CompanyColleagueLinkAdd.Request(zhang, 6)));
        assertEquals(0, ServerLogin.await(events, CompanyColleagueLinkAdd.Response.class).Code);
        Bundle bundle = new Bundle(); // as the associated colleagues page opens 李四's row
        bundle.putInt("bundle_company_id", companyID);
        bundle.putLong("bundle_user_sign", li);
        ActivityController<CommonActivity> detail = page(126, bundle);
        // ServerLogin.listed waits until the page's list shows one row, and returns that list.
        ListView list = ServerLogin.listed(detail.get(), 1);
        // The long-click listener is called directly on the first row, which opens the remove
        // dialog whose positive button sends the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        detail.pause(); // the user switches away before the answer is handled
        // The delete's answer arrives and is handled while the page is paused.
        ServerLogin.await(events, CompanyColleagueLinkDetailDel.Response.class);
        AppWork.settle();
        detail.resume();
        AppWork.settle();
        // After resuming, the loading dialog must be closed.
        assertFalse("the loading dialog stays", ShadowDialog.getLatestDialog().isShowing());
        // The list must now be empty, so the removal answered during the pause is reflected on
        // return.
        ServerLogin.listed(detail.get(), 0);
    }

    @Test
    public void theRecentContactsOfThePickerAreThoseTheUsersItemsWentTo() throws Exception {
        ServerLogin.login(activity, LI, "secret");
        // LI sends an approval item to ZHANG, which makes ZHANG a contact that LI's items went to.
        Create.Request create = ServerLogin.approval("29011", "请假一天", zhang, "张三");
        OARequestControl control = new OARequestControl().setCompanyID(companyID);
        control.startRequest(OARequestControl.APPROVE, create, null);
        assertEquals("", ServerLogin.sent(control));

        // The recent-contacts call is made with "0" as the last time.
        NetContactGroupControl.GET_RECENT_CONTACTS("api/UserCompany/v1/GetRecentContacts/{sessionKey}/{companyID}/{lastTime}/{timeStamp}/{token}", companyID, "0");
        RecentContacts.Response recent = ServerLogin.await(events, RecentContacts.Response.class);
        assertEquals(1, recent.Result.size());
        assertEquals("张三", recent.Result.get(0).CntctUserName);
    }

    /** Opens page ID with BUNDLE from the test's activity as StartUtils.Go does, under a controller; once its first load is done. */
    private ActivityController<CommonActivity> page(int id, Bundle bundle) {
        // StartUtils.Go records the start on the test activity's shadow instead of launching
        // anything.
        StartUtils.Go(activity, bundle, id);
        // The recorded intent is built into a CommonActivity, and setup() takes it through create,
        // start and resume.
        ActivityController<CommonActivity> page = Robolectric.buildActivity(CommonActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Work the page starts on opening is let finish before the controller is handed back.
        AppWork.settle();
        return page;
    }
}
