/*
 * Drives the contact, mail and scope-picker screens through OtherVersionScreens. Each test starts
 * after signIn and ownDatabase have written the signed-in company, users and database file, and
 * after the static colleague list has been cleared. It then opens screens with the extras a caller
 * would pass and checks their titles or rows. Titles are read with texts, which walks the visible
 * TextViews. List contents are read with rows, which asks each adapter for its row views directly.
 * The recipient test also takes a child screen's cancelled result before it confirms.
 */
package com.selrador.mobile;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.custom.SelectSendScope;
import com.selrador.mobile.custom.SelectSendScopeList;
import com.selrador.mobile.custom.SelectSendScopeListChild;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.widget.spdwidget.ColleagueNotExpandListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The other versions' CRM pickers, mail screens, scope picker and contacts open with their titles and the synced colleague 李四. */
@RunWith(RobolectricTestRunner.class)
public class OldContactMailScreensTest {

    @Before
    public void signIn() throws Exception {
        OtherVersionScreens.signIn();
        // ownDatabase must follow signIn: it builds its file name from the appPath that signIn
        // sets, and it moves localDBName away from the path that signIn's rows were written under.
        OtherVersionScreens.ownDatabase();
        // The colleague list is a static field, so clearing it before each test keeps a list set
        // by one test from being seen in another; tests that need it assign it themselves.
        SystemSynch.list_colleagueList = null;
    }

    @Test
    public void crmPickersAndSubordinatesOpenWithTheirTitles() {
        // With null extras, open skips putExtras, so the screen gets an intent that carries only
        // its component.
        assertTrue(texts(open(CRMContactsActivity.class, null)).contains("全部联系人"));
        Bundle subordinates = new Bundle();
        subordinates.putInt("int", 16);
        Activity sub = open(SubordinateActivity.class, subordinates);
        // Compared with the activity's own string resource rather than a literal, so the check
        // holds whichever resource values are loaded.
        assertTrue(texts(sub).contains(sub.getString(R.string.immediate_subordinate)));
        Bundle client = new Bundle();
        client.putString("dataType", "5");
        client.putInt("chooseValueType", 2);
        client.putBoolean("isNew", true);
        assertTrue(texts(open(ChooseValueCrmClientActivity.class, client)).contains("选择客户"));
    }

    @Test
    public void mailScreensShowTheBoxAndTheColleaguesWithMail() {
        // EmailActivity only has to open without throwing; nothing on it is asserted.
        open(EmailActivity.class, null);
        Bundle inbox = new Bundle();
        inbox.putInt("categor", 3);
        Activity list = open(EmailListActivity.class, inbox);
        assertTrue(texts(list).contains(list.getString(R.string.showjian)));
        // The mail is never stored by this test; it reaches the content screen only as the
        // Serializable EMAIL extra.
        com.selrador.mobile.db.table.T_Mail mail = new com.selrador.mobile.db.table.T_Mail();
        mail.Code = 7;
        mail.Sender = "lisi@example.com";
        mail.Subject = "周报";
        mail.MailType = 3;
        Bundle reading = new Bundle();
        reading.putSerializable("EMAIL", mail);
        assertTrue(texts(open(MailContentActivity.class, reading)).contains("comment back"));
        // Assigned only after the earlier screens have opened, so MailOperationActivity is the
        // first screen here to see this one-colleague list.
        SystemSynch.list_colleagueList = new ArrayList<>(Arrays.asList(
                new SelectSendScopeActivity03Data("李四", 2, "研发部", "", "lisi", "lisi@example.com")));
        Bundle receiving = new Bundle();
        receiving.putInt("top_id", 1);
        // rows is used rather than texts because the colleague sits in an adapter-backed list
        // whose row views are not laid out.
        assertTrue(rows(open(MailOperationActivity.class, receiving)).contains("李四"));
    }

    @Test
    public void recipientsReviewedAndLeftWithBackAreStillReturned() {
        SystemSynch.list_colleagueList = new ArrayList<>(Arrays.asList(
                new SelectSendScopeActivity03Data("李四", 2, "研发部", "", "lisi", "lisi@example.com")));
        List<SelectSendScopeListChild> chosen = new ArrayList<>(Arrays.asList(new SelectSendScopeListChild("李四", "lisi@example.com")));
        Bundle receiving = new Bundle();
        receiving.putInt("top_id", 1);
        // The same colleague is passed in as already chosen, nested SelectSendScope to
        // SelectSendScopeList to SelectSendScopeListChild, under one group.
        receiving.putSerializable("selectSendScope", new SelectSendScope(new ArrayList<>(Arrays.asList(new SelectSendScopeList("收信", chosen)))));
        MailOperationActivity mail = open(MailOperationActivity.class, receiving);
        // Called directly with a null view; the test relies on it starting a child screen, which
        // getNextStartedActivity then picks up.
        mail.doCheck(null);
        // Delivers a cancelled result with no data, as leaving the review screen with back would;
        // the chosen recipients must survive this empty answer.
        shadowOf(mail).receiveResult(shadowOf(mail).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Lets any work posted from the result handler run before confirming.
        OtherVersionScreens.settle();
        mail.doConfirm(null);
        // The chain get(0).get(0) throws rather than failing the assertion if the returned scope
        // has no group or no child.
        SelectSendScope back = (SelectSendScope) shadowOf(mail).getResultIntent().getSerializableExtra("selectSendScope");
        assertEquals("李四", back.getSelectSendScopeLists().get(0).getSendScopeListChilds().get(0).getChildName());
    }

    @Test
    public void scopePickerAndContactsShowTheSyncedColleague() {
        Bundle scope = new Bundle();
        scope.putString("option", "multi_choice");
        scope.putInt("id", 0);
        Activity general = open(GeneralActivity.class, scope);
        assertTrue(texts(general).contains(general.getString(R.string.choose_send_range)));
        // The colleague must show even though the static list was cleared before this test, so
        // these rows come from data the screen loads for itself.
        assertTrue(rows(general).contains("李四"));
        ContactsFragment contacts = new ContactsFragment();
        Activity host = OtherVersionScreens.show(contacts);
        // The click is made on the host, because the fragment's views live in the plain activity
        // that show created.
        host.findViewById(R.id.contact_ll).performClick();
        OtherVersionScreens.settle();
        assertTrue(rows(host).contains("李四"));
        Activity plain = open(Activity.class, null);
        // The list widget is hosted alone in a bare Activity with a null AttributeSet, as when it
        // is built in code.
        plain.setContentView(new ColleagueNotExpandListView(plain, null));
        OtherVersionScreens.settle();
        assertTrue(rows(plain).contains("李四"));
    }

    /** The texts of every list row on the screen (its lists aren't laid out under Robolectric). */
    private static List<String> rows(Activity activity) {
        List<String> out = new ArrayList<>();
        rows(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Stops descending at an AdapterView that has an adapter: its laid-out children are ignored,
     * and every position from 0 to getCount()-1 is built fresh, so an adapter with 3 items gives 3
     * rows. An AdapterView whose adapter is null is still a ViewGroup, so its children are
     * searched like any other group.
     */
    private static void rows(View view, List<String> out) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView forces a new row, and the list is passed as its parent; a row
                // the adapter returns as null is skipped.
                View row = adapter.getView(i, null, (ViewGroup) view);
                if (row != null) out.addAll(all(row));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Unlike collect in OtherVersionScreens, this checks neither visibility nor empty text, so
     * hidden and blank TextViews in a row are included too.
     */
    private static List<String> all(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
