/*
 * Drives three contact pages against a local AppServer that setUp builds fresh for each test, with
 * two users who are both members of one company (added with opposite flags). Each test logs in
 * through ServerLogin, opens its page either by a StartUtils page id (through open) or as a
 * directly built activity, and then polls with until, because the pages load from the server
 * asynchronously. Rows are found by their visible text through row and texts. A row that is not
 * laid out or not shown is therefore invisible to the assertions, even if the adapter holds it.
 */
package com.selrador.mobile.frame.fragment.contact;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.AppWork;
import com.selrador.mobile.PhoneContacts;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.ContactCompanyStructActivity;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * The contact pages whose list stands beside a letter side bar (phone contacts to add as friends,
 * a company's positions) and the company page's title menu (quit the company), against the
 * server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSideBarServerTest {

    /**
     * Created in setUp and stopped in tearDown, so no server data carries from one test into the
     * next.
     */
    private AppServer server;
    private Activity home;
    private int companyID;
    private long zhang;
    private long li;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        // The passwords given here must match the ones the tests later pass to ServerLogin.login.
        zhang = server.addUser("13900000001", "张三", "abc12345");
        li = server.addUser("13900000009", "李四", "secret");
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, zhang, true);
        server.addMember(companyID, li, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void phoneContactsAreListedAndOneIsAskedToBeAFriend() throws Exception {
        // The permission is granted before the page opens, so that the phone contacts added below
        // are what the page lists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts phone = PhoneContacts.register();
        phone.add("王小明", "13600000001");
        // This number matches a user registered in setUp, and that row is the one whose add button
        // is tapped.
        phone.add("李四", "13900000009");
        ServerLogin.login(home, "13900000001", "abc12345");

        CommonActivity page = open(113, null);
        ListView list = page.findViewById(R.id.fragment_contact_add_friend_by_mobile_listview);
        // texts walks the ListView, so both names must be in rows that are actually shown before
        // the wait ends.
        until(() -> texts(list).contains("王小明") && texts(list).contains("李四"));
        View add = row(list, "李四").findViewById(R.id.common_item_layout_tv_right_btn);
        assertTrue(add.isShown());
        add.performClick();
        // The toast is compared with the app's string resource. The row's text then switches to
        // the waiting string.
        until(() -> page.getString(R.string.friend_requested).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(list).contains(page.getString(R.string.watting_agree)));
    }

    @Test
    public void positionsAreListedWithTheirPeople() throws Exception {
        // One role gets one member and the other gets none, which is why "1人" appears next to the
        // first role only.
        server.putInRole(companyID, li, server.addRole(companyID, "经理"));
        server.addRole(companyID, "主管");
        ServerLogin.login(home, "13900000001", "abc12345");
        // The sync fills the local database that DbUtils reads from on the next line. The company
        // passed to the page therefore exists only after login and sync.
        ServerLogin.sync();

        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_company_info", DbUtils.query_Company_By_CompanyID(companyID));
        CommonActivity page = open(211, bundle);
        ListView list = page.findViewById(R.id.fragment_contact_company_struct_show_role_listview);
        until(() -> texts(list).containsAll(List.of("经理", "1人", "主管", "张三")));   // the positions with their counts, then who has none
        // The role rows sit in a separate list view inside the page. indexOfChild is used as the
        // adapter position, which holds only while the list's first visible row is position 0.
        ListView roles = page.findViewById(R.id.common_measure_list_view);
        View manager = row(roles, "经理");
        roles.performItemClick(manager, roles.indexOfChild(manager), 0);
        CommonActivity people = ServerLogin.next(page);
        until(() -> texts(people.getWindow().getDecorView()).contains("李四"));
    }

    @Test
    public void aMemberQuitsTheCompanyFromItsTitleMenu() throws Exception {
        ServerLogin.login(home, "13900000009", "secret");
        Intent intent = new Intent(home, ContactCompanyStructActivity.class).putExtra("bundle_company_id", companyID);
        // Built directly with its intent extra instead of through StartUtils, so the activity
        // under test is held here rather than found with next.
        ContactCompanyStructActivity page = Robolectric.buildActivity(ContactCompanyStructActivity.class, intent).setup().get();
        AppWork.settle(); // the page's first load

        View menu = page.findViewById(R.id.common_titleview_layout_ll_right_img);
        assertTrue(menu.isShown());
        menu.performClick();
        AlertDialog items = ShadowAlertDialog.getLatestAlertDialog();
        // The title menu's first item must be the quit action, since clickOnItem(0) below picks it
        // by index.
        assertEquals("退出公司", shadowOf(items).getItems()[0]);
        shadowOf(items).clickOnItem(0);
        // The confirmation appears after the item click has been handled, so the test waits until
        // a MaterialDialog is the latest dialog before pressing its positive button.
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        until(page::isFinishing);

        boolean member = false;
        // A fresh login answers from the server, so scanning its company list checks what the
        // server kept. The |= turns true if any listed company has this id.
        for (CompanyT c : ServerLogin.login(home, "13900000009", "secret").Companys.Items) {
            member |= c.CompanyID == companyID;
        }
        assertFalse(member);
    }

    private CommonActivity open(int id, Bundle bundle) {
        // A null bundle becomes an empty one before the page is started.
        StartUtils.Go(home, bundle == null ? new Bundle() : bundle, id);
        // Returns the activity that the page start launched from home.
        return ServerLogin.next(home);
    }

    private static View row(ListView list, String text) {
        // Only the children the list has laid out are searched. A missing row fails with an
        // AssertionError that names the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts shown in the rows that the list lays out within its height. */
    public static List<String> texts(View view) {
        // Depth-first over the view tree: each shown TextView adds its text, and every ViewGroup's
        // children are visited in order. For example, a row holding a name and a hidden button
        // yields just the name.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
