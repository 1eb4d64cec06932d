/*
 * Runs the imported-contacts pages against the server replacement. It loads a fake address book in
 * which one number already has an account. On the select page it picks the contact without an
 * account and carries the result back to the import page by hand. That page rejects a send with no
 * company name, then accepts one. Finally it opens the company list and that company's people.
 * Robolectric records started activities instead of launching them, so each new page is built from
 * its recorded intent or opened through ServerLogin helpers. A second test checks that a long
 * press on the list's add footer shows no dialog.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import static com.selrador.mobile.ServerLogin.until;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.rows;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.selrador.mobile.PhoneContacts;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Imported contacts (IC home's repertory), against the server replacement: the select page lists
 * the phone's address book and marks the number that already has an account; the picked person
 * goes to the import page, which wants a company name first; the imported company is listed and
 * opens on its people.
 */
@RunWith(RobolectricTestRunner.class)
public class IcImportContactServerTest {

    private AppServer server;
    private Activity home;
    private int companyID;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "abc12345"), true);
        server.addUser("13800000005", "王五", "secret");
        // Without the contacts permission the select page could not read the fake address book set
        // up next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts phone = PhoneContacts.register();
        phone.add("王经理", "13700000001");
        // This entry's number matches the account added above, so the select page marks it as used
        // and it can't be picked.
        phone.add("王五", "13800000005");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void picksAContactFromThePhoneAndImportsItUnderACompany() throws Exception {
        ServerLogin.loginToCompany(home, "13900000001", "abc12345", companyID);
        CommonActivity sub = open(692);

        // the add footer opens the address book; 王五 has an account, so he can't be picked
        sub.findViewById(R.id.fragment_icquery_import_contact_sub_foot).performClick();
        // The footer's tap only records an intent, and the select page is built from that intent
        // next.
        Intent pick = startedFrom(sub);
        CommonActivity select = Robolectric.buildActivity(CommonActivity.class, pick).setup().get();
        // Waits for both the pickable contact and a row marked 已使用, so the check runs after the
        // account lookup has finished.
        until(() -> texts(select).contains("王经理") && texts(select).stream().anyMatch(t -> t.startsWith("已使用")));
        View row = rowShowing(select, "王经理");
        ((CheckBox) row.findViewById(R.id.fragment_icquery_addparnter_contact_item_top_check)).setChecked(true);
        select.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not send the select page's result back, so it is fed in with the
        // original request intent.
        shadowOf(sub).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        until(() -> rows(sub).contains("13700000001"));
        // The number that has an account must not reach the import list, which shows that only the
        // checked row was passed on.
        assertFalse(rows(sub).contains("13800000005"));

        View send = sub.findViewById(R.id.common_titleview_layout_ll_right_text);
        send.performClick();
        // The first send has no company name, so it stops at this toast and does not finish the
        // page.
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        ((CommonItemView) sub.findViewById(R.id.fragment_icquery_import_contact_sub_head_itemview)).getRightEditTextView().setText("华强电子");
        shadowOf(Looper.getMainLooper()).idle();   // the title button takes a tap again once the tap before is done
        send.performClick();
        // With a name filled in, the send goes through and the import page closes.
        until(sub::isFinishing);

        CommonActivity list = open(691);
        until(() -> rows(list).contains("华强电子"));
        ListView companies = list.findViewById(R.id.fragment_icquery_import_contact_lv);
        // The first data row sits after any header views, so its child index is the header count
        // while its adapter position is 0.
        companies.performItemClick(companies.getChildAt(companies.getHeaderViewsCount()), 0, 0);
        CommonActivity people = ServerLogin.next(list);
        until(() -> rows(people).contains("王经理") && rows(people).contains("13700000001"));
    }

    @Test
    public void aLongPressOnTheAddFooterOffersNoDelete() throws Exception {
        ServerLogin.loginToCompany(home, "13900000001", "abc12345", companyID);
        CommonActivity sub = open(692);
        ListView list = sub.findViewById(R.id.fragment_icquery_import_contact_sub_lv);
        View foot = sub.findViewById(R.id.fragment_icquery_import_contact_sub_foot);
        // Clearing earlier dialogs means the null check below sees only a dialog opened by this
        // long press.
        ShadowDialog.reset();
        // the footer is no row: a 删除 offered on it removed a row past the list's end
        list.getOnItemLongClickListener().onItemLongClick(list, foot, list.getPositionForView(foot), 0);
        // Runs any posted main-thread work, so a dialog the long press queued would already be
        // showing when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The page id goes both into the bundle under ID and to ServerLogin.open as its third
     * argument.
     */
    private CommonActivity open(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        return ServerLogin.open(home, bundle, id);
    }

    private static Intent startedFrom(Activity page) throws InterruptedException {
        // A list holds the intent because the lambda can't assign a local variable. Each intent
        // taken from getNextStartedActivity is consumed, so it has to be kept when found.
        List<Intent> started = new ArrayList<>();
        until(() -> {
            Intent i = shadowOf(page).getNextStartedActivity();
            if (i != null) started.add(i);
            return !started.isEmpty();
        });
        return started.get(0);
    }

    /**
     * Looks only at rows that currently have child views and returns the first one whose texts
     * contain the given text. It fails the test with an AssertionError if no such row is showing.
     */
    private static View rowShowing(Activity page, String text) {
        ListView list = page.findViewById(R.id.fragment_icquery_addpartner_by_contact_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }
}
