/*
 * Opens the contact screens through the shared open helper after signing in, then checks their
 * texts, tick boxes and hosted pages. Two tests grant READ_CONTACTS to the Robolectric application
 * first. One of them also registers a phone contacts book with two entries so the add-contacts
 * list has rows. The pick-user test opens CommonSelectUserActivity three times with different
 * callback results and tab-id arrays, moves its ViewPager and clicks its rows, and uses
 * assertShown to confirm each expected fragment has a view. The settle helper is called after each
 * page change, click or search, before the result is read.
 */
package com.selrador.mobile.activity.contact;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.settle;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.PhoneContacts;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.TakePartInMembersActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.fragment.commonselectuser.DisscussGroupFragment;
import com.selrador.mobile.fragment.commonselectuser.OrganizationSearchFragment;
import com.selrador.mobile.fragment.commonselectuser.RoleSearchFragment;
import com.selrador.mobile.fragment.commonselectuser.SelectColleagueFragment;
import com.selrador.mobile.fragment.commonselectuser.SelectCommonFragment;
import com.selrador.mobile.fragment.commonselectuser.SelectDeptFragment;
import com.selrador.mobile.fragment.commonselectuser.SelectRoleFragment;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contact screens: participants, adding contacts, the client lists, and the pick-user pages in their host. */
@RunWith(RobolectricTestRunner.class)
public class ContactsScreensTest {

    /**
     * Only one member is passed. The screen must show that member and the title, and must not show
     * 张三.
     */
    @Test
    public void participantsShowTheGivenColleagues() throws Exception {
        OtherVersionScreens.signIn();
        Bundle extras = new Bundle();
        extras.putStringArrayList("members", new ArrayList<>(Arrays.asList("李四")));
        extras.putString("title", "会议参与人");
        List<String> shown = texts(open(TakePartInMembersActivity.class, extras));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("会议参与人", "李四")));
        assertFalse(shown.toString(), shown.contains("张三"));
    }

    @Test
    public void addContactAndClientScreensOpenUnderTheirTitle() throws Exception {
        OtherVersionScreens.signIn();
        // their openers ask for the phone's contacts first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Each of the three add screens gets a fresh bundle with the same title and must show that
        // title. The unchecked cast lets the array's Class<?> reach open.
        Class<?>[] adds = {ContactsAddAcitvity.class, ContactsAddActivity2.class, ContactsInputAddActivity.class};
        for (Class<?> screen : adds) {
            Bundle extras = new Bundle();
            extras.putString("title", "客户联系人");
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) screen, extras);
            assertTrue(screen.getSimpleName(), texts(a).contains("客户联系人"));
        }
        // The client list is opened with the int id 14 and is expected to show the all-clients
        // label.
        Bundle clients = new Bundle();
        clients.putInt("id", 14);
        assertTrue(texts(open(CRMClientActivity.class, clients)).contains("全部客户"));
        // CRMClientActivity2 reads its style from KEY_STYLE. The client style and the provider
        // style must both show the same label.
        for (int style : new int[]{CRMClientActivity2.STYLE_CLIENT, CRMClientActivity2.STYLE_PROVIDER}) {
            Bundle extras = new Bundle();
            extras.putInt(CRMClientActivity2.KEY_STYLE, style);
            assertTrue(texts(open(CRMClientActivity2.class, extras)).contains("所有"));
        }
    }

    /**
     * Ticks one contact, then types a filter that matches only the other contact, then clears the
     * filter. Because row builds a new view for every lookup, the first contact can only show
     * ticked again if the tick is kept with the list's data rather than in a row view.
     */
    @Test
    public void aContactTickedBeforeASearchIsStillShownTickedAfterIt() throws Exception {
        OtherVersionScreens.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts book = PhoneContacts.register();
        book.add("王小明", "13600000001");
        book.add("赵丽", "13600000002");
        ContactsAddAcitvity page = open(ContactsAddAcitvity.class, null);
        settle();
        ListView list = page.findViewById(R.id.lv_contacts);
        row(list, "王小明").findViewById(R.id.rl_contacts).performClick();
        ClearEditSearchView search = page.findViewById(R.id.searchview);
        search.setEditText("赵");
        settle();
        search.setEditText("");
        settle();
        assertTrue(((CheckBox) row(list, "王小明").findViewById(R.id.cb_contactsCBox)).isChecked());
    }

    /** The list's row that shows NAME, as the list builds it */
    private static View row(ListView list, String name) {
        // Asks the adapter for every row with no recycled view and returns the first row whose
        // name field equals NAME exactly. If no row matches, the test fails with the name in the
        // message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_contactsName)).getText().toString())) return row;
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The pick-user pages need their host (each casts its activity to it): opened as sign-in and a new chat open it. */
    @Test
    public void pickUserPagesOpenInTheirHost() throws Exception {
        OtherVersionScreens.signIn();
        CommonSelectedResult range = new CommonSelectedResult();
        // Four false flags, one for each of the four tab ids 0 to 3 passed below.
        range.isSingleSelect = new boolean[]{false, false, false, false};
        Bundle signIn = new Bundle();
        signIn.putString("title", "选择发送范围");
        signIn.putSerializable("callback_result", range);
        signIn.putIntArray("id", new int[]{0, 1, 2, 3});
        CommonSelectUserActivity host = open(CommonSelectUserActivity.class, signIn);
        assertTrue(texts(host).contains("选择发送范围"));
        // With ids 0 to 3, all four pages must already have views right after the host opens.
        assertShown(host, SelectCommonFragment.class, SelectColleagueFragment.class, SelectDeptFragment.class, SelectRoleFragment.class);

        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        // From the colleague page, the organization row opens a search page in the same host. Back
        // has to return to the colleague page before its role row can be clicked.
        host.findViewById(R.id.rl_fragment_select_colleage_organization).performClick();
        settle();
        assertShown(host, OrganizationSearchFragment.class);
        host.onBackPressed();
        settle();
        host.findViewById(R.id.rl_fragment_select_colleage_role).performClick();
        settle();
        assertShown(host, RoleSearchFragment.class);

        // This new-chat result sets new group and filter-me, and marks only the fourth flag
        // single-select. Its tab ids are 1, 2, 3 and 9, so page index 3 is the page for id 9, and
        // it must host DisscussGroupFragment.
        CommonSelectedResult chat = new CommonSelectedResult();
        chat.isNewGroup = true;
        chat.isSingleSelect = new boolean[]{false, false, false, true};
        chat.isFilterMe = true;
        Bundle newChat = new Bundle();
        newChat.putString("title", RuntimeEnvironment.getApplication().getString(R.string.please_select));
        newChat.putSerializable("callback_result", chat);
        newChat.putIntArray("id", new int[]{1, 2, 3, 9});
        CommonSelectUserActivity chatHost = open(CommonSelectUserActivity.class, newChat);
        ((ViewPager) chatHost.findViewById(R.id.viewpager)).setCurrentItem(3);
        settle();
        assertShown(chatHost, DisscussGroupFragment.class);
        // the page's view made again, as a pager does for a page it let go of: its list keeps the groups
        for (Fragment f : chatHost.getSupportFragmentManager().getFragments()) {
            if (f instanceof DisscussGroupFragment) {
                // commitNow runs each transaction at once. The detach therefore destroys the
                // fragment's view and the attach builds it again before the list's adapter is
                // checked.
                chatHost.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
                chatHost.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
                assertNotNull(((ListView) f.getView().findViewById(R.id.content_view)).getAdapter());
            }
        }
        // confirmed with nobody chosen: nothing is sent, and the button can be used once someone is
        View confirm = chatHost.findViewById(R.id.tv_common_select_user_chouse_confirm);
        // Clicking confirm with no one chosen must leave the button enabled afterwards.
        confirm.performClick();
        settle();
        assertTrue(confirm.isEnabled());

        // tabs asked in another order than the buttons: each title names its own page
        Bundle deptFirst = new Bundle();
        // The first range result is reused with only two ids, 2 then 0. Page 0 must carry the dept
        // string passed through UtilTool.replaceDeptAndRole, and page 1 must carry the
        // send_range_1 string, whatever the button order is.
        deptFirst.putSerializable("callback_result", range);
        deptFirst.putIntArray("id", new int[]{2, 0});
        PagerAdapter tabs = ((ViewPager) open(CommonSelectUserActivity.class, deptFirst).findViewById(R.id.viewpager)).getAdapter();
        assertEquals(UtilTool.replaceDeptAndRole(RuntimeEnvironment.getApplication().getString(R.string.dept)), tabs.getPageTitle(0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_range_1), tabs.getPageTitle(1));
    }

    /**
     * For each page class, the check passes if any fragment in the host's fragment manager is an
     * instance of that class and has a view. A fragment that is added but has no view does not
     * count. The assertion fails naming the first class that has no such fragment.
     */
    private static void assertShown(CommonSelectUserActivity host, Class<?>... pages) {
        for (Class<?> page : pages) {
            boolean shown = false;
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                shown |= page.isInstance(f) && f.getView() != null;
            }
            assertTrue(page.getSimpleName(), shown);
        }
    }
}
