/*
 * Exercises CRM clients and contacts against an in-process AppServer while one user is logged into
 * his own company. Data is made the way the create pages make it: save posts a form document
 * through NetDocumentControl, awaits OADocumentAdd.Response on the events sink and returns the new
 * key; saveClient wraps a T_OCRD row for form 21400, and contacts are T_OCPR rows for form 21020.
 * Pages are reached through open, which runs what starts a page, builds the started intent into a
 * CommonActivity and settles its first load. After that the views are driven through clicks, tap,
 * rows and ServerLogin's text and list helpers.
 */
package com.selrador.mobile.frame.fragment.work.crm;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selrador.mobile.AppWork;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetDocumentControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.CommonInputActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.crm.CRMClientCreate;
import com.selrador.mobile.module.internet.crm.CRMContactCreate;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AppServer;

/**
 * CRM against the server replacement: clients saved the way the create page saves them (a form
 * 21400 document) are listed by the client page, open on their home page, and the ones with a
 * location are listed nearby the device's fix (within 3 km); a contact's follow-up notes are kept
 * and listed, and an empty note is refused by the page; after each add the client and contact lists
 * hold each row once; the list's 筛选 drawer filtered by 简称 lists one of two clients; a new client
 * keeps both contacts picked for it; a client's 联系人 tab shows no row once its one contact is taken off it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmServerTest {

    private static final String MOBILE = "13900000001";
    private static final String PASSWORD = "abc12345";

    private AppServer server;
    private Activity home;
    private int companyID;
    /**
     * Registered before login in setUp and unregistered in tearDown; save and the tests await bus
     * answers from it.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser(MOBILE, "张三", PASSWORD), true);
        // Login also sets the company config, which the CRM pages read, so it runs before any page
        // opens.
        login();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void savedClientsAreListedOpenedAndFoundNearby() throws Exception {
        saveClient("华东贸易", 31.2304, 121.4737);   // Shanghai
        saveClient("北方机械", 39.9042, 116.4074);   // Beijing
        // Coordinates of 0, 0 are how this test makes a client with no location.
        saveClient("无位置商行", 0, 0);

        CommonActivity list = open(home, () -> StartUtils.GoCRMHomeList(home, new CRMHolder(178)));
        // Waits until the list page shows all three saved clients.
        ServerLogin.listed(list, 3);
        List<String> shown = ServerLogin.texts(list);
        assertTrue(shown.contains("华东贸易"));
        assertTrue(shown.contains("北方机械"));

        // a row opens the client's home page, which the server fills from the saved client
        ListAdapter rows = ((android.widget.ListView) list.findViewById(R.id.refresh_listview)).getAdapter();
        int found = 0;
        while (!"北方机械".equals(((com.selrador.mobile.module.internet.crm.CRMClientHomeList.ClientBean) rows.getItem(found)).ShortName)) found++;
        // The loop variable is copied to a final local so that the lambda below can use it.
        final int row = found;
        android.widget.ListView listView = list.findViewById(R.id.refresh_listview);
        // A row click with a null view is enough for the list to open the client's home page.
        CommonActivity info = open(list, () -> listView.performItemClick(null, row, row));
        // The owner field is filled only after the server's answer, so the test waits for
        // non-empty text.
        until(() -> ((TextView) info.findViewById(R.id.frg_all_share_owner_txt)).getText().length() > 0);
        assertEquals("张三", ((TextView) info.findViewById(R.id.frg_all_share_owner_txt)).getText().toString());

        // nearby a fix at Tiananmen: Beijing (about 1 km) is within the page's 3 km, Shanghai is
        // not; the client without a place is left out
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is given a current time along with its coordinates.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // The location permissions are granted before the nearby page opens, so the page can read
        // the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The nearby button on the client list starts a separate list page.
        CommonActivity nearby = open(list, () -> list.findViewById(R.id.fragment_crm_home_list_base_ll_nearby).performClick());
        ServerLogin.listed(nearby, 1);
        android.widget.ListView near = nearby.findViewById(R.id.refresh_listview);
        // The one nearby row must be the Beijing client.
        assertEquals("北方机械", ((com.selrador.mobile.module.internet.crm.CRMClientHomeList.ClientBean) near.getAdapter().getItem(0)).ShortName);
        assertFalse(ServerLogin.texts(nearby).contains("华东贸易"));
        assertFalse(ServerLogin.texts(nearby).contains("无位置商行"));
    }

    @Test
    public void afterEachAddTheClientAndContactListsHoldEachOnce() throws Exception {
        // Both list pages are opened before any data exists, so every row they end with comes from
        // the reloads below.
        CommonActivity clients = open(home, () -> StartUtils.GoCRMHomeList(home, new CRMHolder(178)));
        CommonActivity contacts = open(home, () -> StartUtils.GoCRMHomeList(home, new CRMHolder(180)));
        String[][] added = {{"华东贸易", "王经理"}, {"北方机械", "李经理"}};
        for (String[] names : added) {
            // Each client is saved without a location, since only the lists are checked.
            saveClient(names[0], 0, 0);
            CRMContactCreate.T_OCPR contact = new CRMContactCreate.T_OCPR();
            contact.Name = names[1];
            contact.RowStatus = "A";
            // The contact JSON is built by hand as a T_OCPR array with one row marked "A" for add.
            save("21020", "{\"T_OCPR\":[" + GsonUtils.toJson(contact) + "]}");
            // the create page comes back with request code 100 to each list
            for (CommonActivity page : new CommonActivity[]{clients, contacts}) {
                page.getSupportFragmentManager().getFragments().get(0).onActivityResult(100, Activity.RESULT_OK, null);
            }
            // Settles pending work after each round so that the two reloads finish before the next
            // add.
            AppWork.settle();
        }
        // The newest row comes first; each name appears once, so a reload that appended to old
        // rows would fail here.
        assertEquals("[北方机械, 华东贸易]", rows(clients).toString());
        assertEquals("[李经理, 王经理]", rows(contacts).toString());
    }

    @Test
    public void theClientListIsFilteredByShortName() throws Exception {
        saveClient("华东贸易", 0, 0);
        saveClient("北方机械", 0, 0);
        // Two clients are saved before the list opens so that the filter must drop one.
        CommonActivity list = open(home, () -> StartUtils.GoCRMHomeList(home, new CRMHolder(178)));
        ServerLogin.listed(list, 2);
        // 筛选 opens the drawer; 简称 taken, its 确定 lists the one client in place of the two
        tap(list, "筛选");
        ((EditText) list.findViewById(R.id.fragment_crm_home_list_base_right_filter_edit_short_name)).setText("华东");
        tap(list, "确定");
        // Waits for the list to drop to the one matching client.
        ServerLogin.listed(list, 1);
        assertEquals("[华东贸易]", rows(list).toString());
    }

    /** A tap on the shown text TEXT of PAGE (the nearest clickable view around it), then a second of frames drawn. */
    private static void tap(Activity page, String text) {
        // The view is found by its visible text in the page's window.
        android.view.View view = ServerLogin.shownText(page.getWindow().getDecorView(), text);
        // The missing text is the assertion's message.
        assertTrue(text, view != null);
        while (!view.isClickable()) view = (android.view.View) view.getParent();
        view.performClick();
        // 60 frames of 16 ms give 960 ms, about a second of animation.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            // Calling computeScroll on each frame is what moves the drawer along its slide.
            computeScrolls(page.getWindow().getDecorView());
        }
        AppWork.settle();
    }

    /** What a frame's drawing does for the views that animate by scrolling (the drawer's slide). */
    private static void computeScrolls(android.view.View view) {
        // Depth first: each view is updated before its children.
        view.computeScroll();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) computeScrolls(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /** The names of the rows the list page's adapter holds. */
    private static List<String> rows(CommonActivity page) {
        // The list pages use the refresh_listview id for their ListView.
        ListAdapter adapter = ((android.widget.ListView) page.findViewById(R.id.refresh_listview)).getAdapter();
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            // A row that is not a ClientBean is taken as a ContactBean, so this helper reads only
            // client and contact lists.
            names.add(row instanceof com.selrador.mobile.module.internet.crm.CRMClientHomeList.ClientBean
                    ? ((com.selrador.mobile.module.internet.crm.CRMClientHomeList.ClientBean) row).ShortName
                    : ((com.selrador.mobile.module.internet.crm.CRMContactHomeList.ContactBean) row).Name);
        }
        return names;
    }

    @Test
    public void aContactsFollowUpNotesAreKeptAndAnEmptyOneIsRefused() throws Exception {
        CRMContactCreate.T_OCPR contact = new CRMContactCreate.T_OCPR();
        contact.Name = "王经理";
        // The contact has a mobile number but no client.
        contact.Cellolar = "13700000001";
        contact.RowStatus = "A";
        String id = save("21020", "{\"T_OCPR\":[" + GsonUtils.toJson(contact) + "]}");

        Bundle bundle = new Bundle();
        // The new contact's key goes to page 688 as an int, so it must fit in one.
        bundle.putInt("key_code", Integer.parseInt(id));
        bundle.putInt("bundle_company_id", companyID);
        // The bundle's company-name entry carries the contact's name.
        bundle.putString("bundle_company_name", "王经理");
        CommonActivity records = open(home, () -> StartUtils.Go(home, bundle, 688));

        // An empty note is refused on the input page with a toast, and no save follows.
        note(records, "");
        assertEquals("记事内容不能为空", ShadowToast.getTextOfLatestToast());
        note(records, "约好周五拜访");
        note(records, "已寄样品");
        // Waits until the last note is listed, then checks that the earlier one is kept too.
        until(() -> ServerLogin.texts(records).contains("已寄样品"));
        assertTrue(ServerLogin.texts(records).contains("约好周五拜访"));
    }

    @Test
    public void theOwnerArrowOfAClientsShareTabOpensTheColleaguePicker() throws Exception {
        saveClient("华东贸易", 0, 0);
        CommonActivity list = open(home, () -> StartUtils.GoCRMHomeList(home, new CRMHolder(178)));
        // The one saved client must be listed before its row is clicked.
        ServerLogin.listed(list, 1);
        android.widget.ListView rows = list.findViewById(R.id.refresh_listview);
        CommonActivity info = open(list, () -> rows.performItemClick(null, 0, 0));
        View arrow = info.findViewById(R.id.frg_all_share_owner_change_icon);
        // the owner's arrow shows beside 更换负责人, as a user sees it
        until(() -> arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0);
        assertTrue(ServerLogin.texts(info).contains("更换负责人"));
        arrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The arrow's click must start another activity, which is taken here as the colleague
        // picker.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewClientKeepsEveryContactPickedForIt() throws Exception {
        for (String name : new String[]{"王经理", "李经理"}) {
            CRMContactCreate.T_OCPR contact = new CRMContactCreate.T_OCPR();
            contact.Name = name;
            contact.RowStatus = "A";
            // Both contacts are saved without a client so that the picker lists them.
            save("21020", "{\"T_OCPR\":[" + GsonUtils.toJson(contact) + "]}");
        }
        CRMCreateHolder holder = new CRMCreateHolder();
        // Frame code 183 and the company go to the create page through the holder.
        holder.frgCode = 183;
        holder.companyId = companyID;
        CommonActivity create = open(home, () -> StartUtils.GoCRMCreateForResult(home, holder));
        ((EditText) create.findViewById(R.id.fragment_crm_create_base_edit_1)).setText("华东贸易");
        // The type item's inner layout opens a chooser page with two types.
        CommonActivity types = open(create, () -> create.findViewById(R.id.fragment_crm_create_base_itemview_1)
                .findViewById(R.id.common_item_layout_ll).performClick());
        ServerLogin.listed(types, 2).performItemClick(null, 0, 0); // 普通客户
        shadowOf(Looper.getMainLooper()).idle();

        // the contact picker: both contacts ticked, then its 确定
        CommonActivity picker = open(create, () -> create.findViewById(R.id.fragment_crm_create_base_itemview_4)
                .findViewById(R.id.common_item_layout_ll).performClick());
        // The picker must list both saved contacts before they are ticked.
        android.widget.ListView contacts = ServerLogin.listed(picker, 2);
        contacts.performItemClick(null, 0, 0);
        // Positions 0 and 1 tick both contacts.
        contacts.performItemClick(null, 1, 1);
        picker.findViewById(R.id.view_select_user_result_bottom_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pages built by open get no result delivery, so the picker's result intent is handed to
        // the create fragment as request code 106.
        create.getSupportFragmentManager().getFragments().get(0)
                .onActivityResult(106, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Save answers over the bus with the new client's key in Result.
        tap(create, "Save");
        OADocumentAdd.Response added = ServerLogin.await(events, OADocumentAdd.Response.class);
        assertEquals(0, added.Code);
        // The saved client is read back as form 21400 under that key.
        NetDocumentControl.GET_DOCUMENT_DATA(System.nanoTime(), companyID, "21400", added.Result);
        String saved = GsonUtils.toJson(ServerLogin.await(events, com.selrador.mobile.oadesign.module.internet.document.OADocumentBean.Response.class).Result);
        // The whole saved JSON is the message, and it must name both contacts.
        assertTrue(saved, saved.contains("王经理") && saved.contains("李经理"));
    }

    @Test
    public void aClientsContactsTabEmptiesWhenItsOneContactLeavesIt() throws Exception {
        // The client's key becomes the contact's CardCode, which ties the contact to it.
        String client = saveClient("华东贸易", 0, 0);
        CRMContactCreate.T_OCPR contact = new CRMContactCreate.T_OCPR();
        contact.Name = "王经理";
        contact.CardCode = client;
        contact.RowStatus = "A";
        String id = save("21020", "{\"T_OCPR\":[" + GsonUtils.toJson(contact) + "]}");
        CommonActivity list = open(home, () -> StartUtils.GoCRMHomeList(home, new CRMHolder(178)));
        android.widget.ListView rows = ServerLogin.listed(list, 1);
        CommonActivity info = open(list, () -> rows.performItemClick(null, 0, 0));
        // The client page's tabs sit in this pager, and the test takes the last tab as 联系人.
        android.support.v4.view.ViewPager pager = info.findViewById(R.id.frg_oa_base_info_page);
        until(() -> pager.getAdapter() != null);
        // Moves to the last page so that its fragment is created.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppWork.settle();
        com.selrador.mobile.frame.fragment.work.info.OAContactsFragment tab = null;
        // The contacts tab is a child fragment of the page's first fragment and is found by its
        // type.
        for (android.support.v4.app.Fragment f : info.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof com.selrador.mobile.frame.fragment.work.info.OAContactsFragment) tab = (com.selrador.mobile.frame.fragment.work.info.OAContactsFragment) f;
        }
        android.widget.ListView contacts = tab.getView().findViewById(R.id.refresh_listview);
        // Waits for the one linked contact to show in the tab.
        until(() -> contacts.getCount() == 1);

        // the contact taken off the client, the tab reloads (as a pull on it does): no row is shown
        contact.CardCode = "";
        // The same row is sent again with RowStatus "U", updating the saved contact under its key.
        contact.RowStatus = "U";
        NetDocumentControl.POST_UPDATE_DOCUMENT(System.nanoTime(), companyID, "21020", id, "{\"T_OCPR\":[" + GsonUtils.toJson(contact) + "]}");
        AppWork.settle();
        // Reloads the tab by hand, since the update itself does not refresh it.
        tab.loadData();
        AppWork.settle();
        assertEquals(0, contacts.getCount());
    }

    /** The record page's add button, the input page it opens, the text, and its save button. */
    private void note(CommonActivity records, String text) throws Exception {
        // The add button starts the input page as an intent, which is then built here directly.
        records.findViewById(R.id.common_titleview_layout_ll_right_img).performClick();
        Intent started = shadowOf(records).getNextStartedActivity();
        CommonInputActivity input = Robolectric.buildActivity(CommonInputActivity.class, started).setup().get();
        ((EditText) input.findViewById(R.id.activity_common_input_edit)).setText(text);
        input.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only a non-empty note is saved; an empty one is refused before any save, so there is no
        // success toast to wait for.
        if (!text.isEmpty()) {
            until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            // Clears the toast so that the next note's wait cannot match this one's "保存成功".
            ShadowToast.reset();
        }
    }

    private String saveClient(String name, double lat, double lng) throws Exception {
        CRMClientCreate client = new CRMClientCreate();
        CRMClientCreate.T_OCRD row = new CRMClientCreate.T_OCRD();
        row.ShortName = name;
        row.CardName = name;
        // Every client gets group code 1.
        row.GroupCode = 1;
        row.Lat = lat;
        row.Lng = lng;
        row.RowStatus = "A";
        // GetDataSource turns the added row into the form's JSON.
        client.addT_OCRD(row);
        return save("21400", client.getDataSource());
    }

    /** What CRMBaseCreateFragment.requestAddDocument sends; the server's answer is the new key. */
    private String save(String formID, String json) throws Exception {
        // Each call gets a fresh tag from System.nanoTime.
        long tag = System.nanoTime();
        NetDocumentControl.POST_ADD_DOCUMENT(tag, companyID, formID, json);
        OADocumentAdd.Response added = ServerLogin.await(events, OADocumentAdd.Response.class);
        // A non-zero code fails the test before the key is used.
        assertEquals(0, added.Code);
        return added.Result;
    }

    private void login() throws Exception {
        // Logs in on the home activity, which every test uses as the page that starts the others.
        ServerLogin.login(home, MOBILE, PASSWORD);
        // the main page works in the user's company
        UserConfig.getInstance().setCompanyConfig(com.selrador.mobile.utiltools.dbuitils.DbUtils.query_Company_By_CompanyID(companyID));
    }

    /** Runs what the page does to start another, and shows the page it starts once its first load is done. */
    private CommonActivity open(Activity from, Runnable action) {
        // The action may start the page by posting to the main looper, so the idle below lets that
        // start happen first.
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        // The next started intent is the page that the action asked for.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, started).setup().get();
        // Settles the new page's first load before the caller reads its views.
        AppWork.settle();
        return page;
    }
}
