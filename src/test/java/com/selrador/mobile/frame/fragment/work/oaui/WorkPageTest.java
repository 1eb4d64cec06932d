/*
 * Drives the work page end to end under Robolectric against an in-process AppServer. Each test
 * starts with one company owner already logged in, opens pages through ServerLogin.open or
 * StartUtils.Go, taps rows and buttons, and uses until to wait for server answers to reach the
 * adapters. State shared between steps lives in the server, the EventBus subscriber events, the
 * data behind WorkOAData.get(), the local database and the preferences. For that reason setUp logs
 * in and sets the company config before any page opens. Helpers find catalogue rows by their name
 * text rather than by position, and they drain the main looper after each tap so posted work
 * finishes before the next check.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.AppWork;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.NetOAToDoControl;
import com.selrador.mobile.admin.updateData.SynLibraryIcon;
import com.selrador.mobile.admin.updateData.SynMyFlag;
import com.selrador.mobile.admin.updateData.SynTemplateIcon;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.OATemplateCreate;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.module.internet.todo.PersonalCreateTodo;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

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

import server.AppServer;

/**
 * The work page (page 105) against the server replacement: modules added from the catalogue
 * (添加模块, page 505) are saved in the user's layout, shown on the work page, also when it is
 * opened anew, and open their own page; the manager (page 504) removes, orders and groups them and
 * saves, and a group opens as a folder (page 506); the sync after login keeps the company's
 * template icons and sets the user's to-do flag.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkPageTest {

    private AppServer server;
    private Activity start;
    /**
     * Gathers responses posted on the default EventBus, which ServerLogin.await reads from. It is
     * registered in setUp and unregistered in tearDown, so its life spans one test.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();
    /**
     * Server-side ID of the company made in setUp, used again for template creation and the icon
     * lookup.
     */
    private int company;

    /**
     * Builds a one-member company and logs that member in through a blank Activity. It then drains
     * the looper so the login's callbacks have run before the company row is read from the local
     * database. setCompanyConfig needs that row, so login, idle and the query must come in this
     * order.
     */
    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        start = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, server.addUser("13900000001", "张三", "abc12345"), true);
        ServerLogin.login(start, "13900000001", "abc12345");
        idle();
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(company);
        UserConfig.getInstance().setCompanyConfig(companyT);
    }

    @After
    public void tearDown() {
        // Unregistering stops the shared default EventBus from keeping this test's subscriber into
        // the next test.
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    /**
     * A fresh user's grid holds only the 添加模块 cell, so a count of 1 marks the empty layout. Adding
     * 审批 and 客户 raises it to 3: the two modules at 0 and 1, then the add cell.
     */
    @Test
    public void modulesAddedFromTheCatalogueShowOnTheWorkPageAndOpenTheirPage() throws Exception {
        FragmentActivity home = open(start, 105);
        AdapterView<?> grid = home.findViewById(R.id.frg_work_home_listview);
        until(() -> grid.getAdapter().getCount() == 1);
        assertEquals("添加模块", text(grid, 0));

        clickItem(grid, 0);
        FragmentActivity add = next(home);
        AdapterView<?> catalogue = add.findViewById(R.id.refresh_listview);
        // More than 20 rows is taken as the sign that the server's catalogue has arrived.
        until(() -> catalogue.getAdapter().getCount() > 20);
        addRow(catalogue, "审批");
        // Waiting for 已添加 after each add keeps the saves one at a time, and the untouched 任务 must
        // still read 添加.
        until(() -> "已添加".equals(button(catalogue, "审批").getText().toString()));
        addRow(catalogue, "客户");
        until(() -> "已添加".equals(button(catalogue, "客户").getText().toString()));
        assertEquals("添加", button(catalogue, "任务").getText().toString());

        // The already shown work page updates without being reopened, so the saves on the add page
        // reach it directly.
        until(() -> grid.getAdapter().getCount() == 3);
        assertEquals("审批", text(grid, 0));
        assertEquals("客户", text(grid, 1));

        // a new work page reads the saved layout from the server
        FragmentActivity again = open(start, 105);
        AdapterView<?> grid2 = again.findViewById(R.id.frg_work_home_listview);
        until(() -> grid2.getAdapter().getCount() == 3);
        assertEquals("客户", text(grid2, 1));

        // Tapping the first cell starts 审批's page, and the asserts pin its intent extras ID 632
        // and key_ordertype 2.
        clickItem(grid2, 0);
        Intent approve = shadowOf(again).getNextStartedActivity();
        assertEquals(632, approve.getIntExtra("ID", 0));
        assertEquals(2, approve.getIntExtra("key_ordertype", 0));
    }

    /**
     * Three modules are added, so the grid reaches 4 with the add cell. In the manager, removing
     * row 1 (任务) leaves 审批, 日志. moveItem(1, 0) then gives 日志, 审批, and the group 常用 is appended
     * after them.
     */
    @Test
    public void theManagerRemovesOrdersAndGroupsModulesAndAGroupOpensAsAFolder() throws Exception {
        FragmentActivity home = open(start, 105);
        AdapterView<?> grid = home.findViewById(R.id.frg_work_home_listview);
        until(() -> grid.getAdapter().getCount() == 1);
        clickItem(grid, 0);
        FragmentActivity add = next(home);
        AdapterView<?> catalogue = add.findViewById(R.id.refresh_listview);
        until(() -> catalogue.getAdapter().getCount() > 20);
        for (String name : new String[]{"审批", "任务", "日志"}) {
            addRow(catalogue, name);
            until(() -> "已添加".equals(button(catalogue, name).getText().toString()));
        }
        until(() -> grid.getAdapter().getCount() == 4);

        android.os.Bundle manage = new android.os.Bundle();
        manage.putInt("key_work_manager", 100);
        FragmentActivity manager = open(start, 504, manage);
        com.mobeta.android.dslv.DragSortListView list = manager.findViewById(R.id.frag_work_ui_manager_lv);
        // 任务 is removed, 日志 moved first, and a group named 常用 made (a second 常用 is refused)
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        pick("删除");
        list.moveItem(1, 0);
        // The same name is submitted twice, and only the second attempt is refused, so 该组名已存在 is
        // the latest toast after the loop. idle() after each positive click lets the dialog's work
        // run before the next add.
        for (int i = 0; i < 2; i++) {
            manager.findViewById(R.id.frag_work_ui_manager_add_group).performClick();
            MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
            input.getInputEditText().setText("常用");
            input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
            idle();
        }
        assertEquals("该组名已存在", ShadowToast.getTextOfLatestToast());
        // The title's right text saves the layout. Waiting for the manager to finish keeps the
        // reopen below from racing the save.
        manager.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(manager::isFinishing);

        FragmentActivity again = open(start, 105);
        AdapterView<?> grid2 = again.findViewById(R.id.frg_work_home_listview);
        // The four cells are 日志, 审批, the group 常用 and then the add cell. A reopened page reads
        // them from the saved layout, which shows that the removal, the move and the single group
        // were all saved.
        until(() -> grid2.getAdapter().getCount() == 4);
        assertEquals("日志", text(grid2, 0));
        assertEquals("审批", text(grid2, 1));
        assertEquals("常用", text(grid2, 2));

        // A group cell starts page 506 with the group name as its title, not a module page.
        clickItem(grid2, 2);
        Intent folder = shadowOf(again).getNextStartedActivity();
        assertEquals(506, folder.getIntExtra("ID", 0));
        assertEquals("常用", folder.getStringExtra("title"));
    }

    /**
     * Makes an empty group 常用 and adds 报表 to the layout. It then adds 报表 again through page 505 in
     * its into-group mode. Afterwards only the group and the add cell remain on the grid, and 报表
     * is the group's first folder item.
     */
    @Test
    public void aModuleAddedIntoAGroupLeavesTheWorkPageAndTheGroupStays() throws Exception {
        FragmentActivity home = open(start, 105);
        AdapterView<?> shown = home.findViewById(R.id.frg_work_home_listview);
        until(() -> shown.getAdapter().getCount() == 1);
        android.os.Bundle manage = new android.os.Bundle();
        manage.putInt("key_work_manager", 100);
        // page() hands back the controller so the test can pause, stop and destroy each page
        // itself before opening the next one.
        ActivityController<CommonActivity> manager = page(504, manage);
        manager.get().findViewById(R.id.frag_work_ui_manager_add_group).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("常用");
        input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idle();
        manager.get().findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        until(manager.get()::isFinishing);
        manager.pause().stop().destroy();

        ActivityController<CommonActivity> add = page(505, null);
        AdapterView<?> catalogue = add.get().findViewById(R.id.refresh_listview);
        until(() -> catalogue.getAdapter().getCount() > 20);
        addRow(catalogue, "报表");
        until(() -> "已添加".equals(button(catalogue, "报表").getText().toString()));
        add.pause().stop().destroy();

        // the group (order type 0) stands before 报表 (order type 0 too); 报表 goes into the group
        android.os.Bundle intoGroup = new android.os.Bundle();
        // These extras name the group at layout position 0 as the target of the add.
        intoGroup.putInt("work_ui_add", 200);
        intoGroup.putInt("key_work_ui_position", 0);
        ActivityController<CommonActivity> groupAdd = page(505, intoGroup);
        AdapterView<?> candidates = groupAdd.get().findViewById(R.id.refresh_listview);
        addRow(candidates, "报表");
        until(() -> "已添加".equals(button(candidates, "报表").getText().toString()));
        groupAdd.pause().stop().destroy();

        FragmentActivity again = open(start, 105);
        AdapterView<?> grid = again.findViewById(R.id.frg_work_home_listview);
        // A count of 2 is the group plus the add cell, so 报表 left the top level. Its place is
        // index 0 of FolderItems in the group held by WorkOAData.
        until(() -> grid.getAdapter().getCount() == 2);
        assertEquals("常用", text(grid, 0));
        assertEquals("报表", WorkOAData.get().workModuleBean.get(0).FolderItems.get(0).ModuleName);
    }

    @Test
    public void aModuleWhoseSaveFailsStaysOffTheLayoutAndShowsAddable() throws Exception {
        FragmentActivity home = open(start, 105);
        AdapterView<?> grid = home.findViewById(R.id.frg_work_home_listview);
        until(() -> grid.getAdapter().getCount() == 1);
        ActivityController<CommonActivity> add = page(505, null);
        AdapterView<?> catalogue = add.get().findViewById(R.id.refresh_listview);
        until(() -> catalogue.getAdapter().getCount() > 20);
        // Module count taken before the failed add; equality afterwards shows nothing was added to
        // WorkOAData.
        int before = WorkOAData.get().workModuleBean.size();
        server.stop(); // the save cannot reach the server
        // Drops the responses queued by earlier page loads, so await returns this save's own
        // answer.
        events.clear();
        addRow(catalogue, "公告");
        // A Response event still arrives with the server down, and idle() then lets the catalogue
        // handle it before the checks.
        ServerLogin.await(events, OAUserLayoutSave.Response.class);
        idle();
        assertEquals(before, WorkOAData.get().workModuleBean.size());
        assertEquals("添加", button(catalogue, "公告").getText().toString());
    }

    /**
     * Creates a company template with ImageID 7 and a personal to-do through the network controls,
     * and clears key_hastodo. It then starts the three syncs and waits until all three report
     * success.
     */
    @Test
    public void theSyncAfterLoginKeepsTemplateIconsAndRaisesTheToDoFlag() throws Exception {
        WorkHomeUIBean.WorkModuleTempLateBean template = new WorkHomeUIBean.WorkModuleTempLateBean();
        template.TemplateName = "日报";
        template.OAOrderType = 12;
        template.ImageID = 7;
        NetOAControl.POST_TEMPLATE_CREATE("api/OA/v1/TemplateCreate/{sessionKey}/{companyID}/{timeStamp}/{token}", company, template);
        // The returned TemplateID is the key for the icon lookup at the end.
        int templateID = ServerLogin.await(events, OATemplateCreate.Response.class).Result.TemplateID;
        java.util.Map<String, Object> todo = new java.util.HashMap<>();
        todo.put("CompanyID", 0);
        todo.put("Content", "订票");
        NetOAToDoControl.POST_PERSONAL_CREATETODO(todo);
        ServerLogin.await(events, PersonalCreateTodo.Response.class);
        // Cleared so that a true value afterwards comes from the syncs.
        PreferencesUtils.put("key_hastodo", false);

        // One flag per sync, set only by its success callback. The failure callbacks do nothing,
        // so a failing sync leaves until waiting on its flag.
        boolean[] done = new boolean[3];
        new SynTemplateIcon().start(null, new SynTemplateIcon.UpdateListener() {
            public void updateSuccess() { done[0] = true; }
            public void updateFailure() { }
        });
        new SynLibraryIcon().start(null, new SynLibraryIcon.UpdateListener() {
            public void updateSuccess() { done[1] = true; }
            public void updateFailure() { }
        });
        new SynMyFlag().start(null, new SynMyFlag.UpdateListener() {
            public void updateSuccess() { done[2] = true; }
            public void updateFailure() { }
        });
        until(() -> done[0] && done[1] && done[2]);

        // The stored icon row keeps the ImageID 7 given at creation, while key_haswork still reads
        // false.
        assertEquals(7, DbUtils.query_TemplateIconT_By_CompanyID_TemplateID(company, templateID).ImageID);
        assertEquals(true, PreferencesUtils.get("key_hastodo", false));
        assertEquals(false, PreferencesUtils.get("key_haswork", false));
    }

    // ---- helpers ----

    private static FragmentActivity open(Activity from, int page) {
        return open(from, page, null);
    }

    private static FragmentActivity open(Activity from, int page, android.os.Bundle bundle) {
        return ServerLogin.open(from, bundle, page);
    }

    /** Opens page ID as StartUtils.Go does, in an activity that the test closes as the host does. */
    private ActivityController<CommonActivity> page(int id, android.os.Bundle bundle) {
        StartUtils.Go(start, bundle, id);
        Intent intent = shadowOf(start).getNextStartedActivity();
        // StartUtils.Go may start more than one activity, so started intents are skipped until one
        // names CommonActivity. That intent builds the page, and AppWork.settle runs before it is
        // returned.
        while (!CommonActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(start).getNextStartedActivity();
        }
        ActivityController<CommonActivity> page = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        AppWork.settle();
        return page;
    }

    private static FragmentActivity next(Activity from) {
        FragmentActivity page = ServerLogin.next(from);
        // Draining the looper after the next page starts lets its first posted loads begin before
        // the caller waits.
        idle();
        return page;
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // A freshly built view is passed with the position as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The 添加 button of the catalogue row of a module. */
    private static TextView button(AdapterView<?> list, String name) {
        // Each row is built anew with a null convertView, so rows off screen are found too. When
        // no name matches, fail ends the test, so callers never receive the null.
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.item_work_ui_add_name)).getText().toString())) {
                return row.findViewById(R.id.item_work_ui_add_btn);
            }
        }
        fail("no module " + name);
        return null;
    }

    private static void addRow(AdapterView<?> list, String name) {
        button(list, name).performClick();
    }

    private static String text(AdapterView<?> grid, int position) {
        // Reads a freshly built cell, so any position in the adapter works, not only visible
        // children.
        View cell = ((ListAdapter) grid.getAdapter()).getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.item_work_home_text)).getText().toString();
    }

    /** Taps a row of the shown list dialog. */
    private static void pick(String item) {
        idle();
        // The latest dialog's view tree is searched for the label, and the climb stops at the
        // nearest clickable ancestor, since the label itself may not take clicks.
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        assertNotNull(row);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    /**
     * Depth-first in child order; returns the first TextView showing exactly the text, or null
     * when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so posted callbacks finish before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
