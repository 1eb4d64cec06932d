package com.selrador.mobile.frame.fragment.contact;

import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetContactGroupControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupList;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.checkutils.NoDoubleClickUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * 按联系人查看 (page 212) and its group page (217): 张三 makes a group with 李四 in it (an empty name
 * is refused by the page), opens and renames it, and deletes it; the server keeps what each step saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactGroupServerTest {

    private AppServer server;
    private Activity activity;
    private int companyID;
    private long li;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = ServerLogin.company(server);
        li = server.addUser("13900000009", "李四", "secret");
        server.addMember(companyID, li, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aGroupIsMadeRenamedAndDeleted() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_company_info", DbUtils.query_Company_By_CompanyID(companyID));
        CommonActivity groups = ServerLogin.open(activity, bundle, 212);
        tap(groups, R.id.common_titleview_layout_ll_right_img);
        CommonActivity make = next(groups);
        tap(make, R.id.common_titleview_layout_ll_right_text);
        assertEquals("请输入联系人组名称", ShadowToast.getTextOfLatestToast());

        ((EditText) make.findViewById(R.id.fragment_contact_company_struct_contact_group_add_update_et_group_name)).setText("项目组");
        tap(make, R.id.fragment_contact_company_struct_contact_group_add_update_ll_add_group_user);
        CommonActivity picker = next(make);
        // the picker syncs the address list on opening and then lists its colleagues again; a row
        // tapped before that new list is shown would pick whoever the reloaded list has there, so
        // the test waits, as a user looks, until the list has settled after that sync
        int[] quiet = {0, -1};
        until(() -> { // the picker shows its colleagues' tab a moment after it opens
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Object[] seen = events.toArray();
            int refresh = 0;
            while (refresh < seen.length && !(seen[refresh] instanceof SelectUserEvent && ((SelectUserEvent) seen[refresh]).type == SelectUserEvent.Type.refresh)) refresh++;
            quiet[0] = refresh < seen.length && seen.length == quiet[1] ? quiet[0] + 1 : 0;
            quiet[1] = seen.length;
            ListView shown = picker.findViewById(R.id.fragment_contact_create_companygroup_colleague_lv);
            return quiet[0] >= 5 && shown != null && shown.getCount() > shown.getHeaderViewsCount();
        });
        shadowOf(Looper.getMainLooper()).idle();
        ListView colleagues = picker.findViewById(R.id.fragment_contact_create_companygroup_colleague_lv);
        int position = colleagues.getHeaderViewsCount();
        while (((UserT) colleagues.getItemAtPosition(position)).UserSign != li) position++;
        colleagues.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        colleagues.performItemClick(colleagues.getChildAt(position - colleagues.getFirstVisiblePosition()), position, 0);
        // the pick is kept on the picker's own thread; 确定 is tapped once the picker's bottom line names it
        until(() -> "已选：李四".equals(((TextView) picker.findViewById(R.id.view_select_user_result_bottom_left_tv)).getText().toString()));
        picker.findViewById(R.id.view_select_user_result_bottom_tv).performClick();
        shadowOf(make).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        tap(make, R.id.common_titleview_layout_ll_right_text);
        until(make::isFinishing);
        ListView list = groups.findViewById(R.id.fragment_contact_company_struct_show_contact_group_listview);
        until(() -> list.getCount() == 1);
        ContactGroupList.Bean kept = kept().Result.get(0);
        assertEquals("项目组", kept.Name);
        assertEquals(li, kept.Items.get(0).ObjValue);

        list.performItemClick(list.getChildAt(0), 0, 0);
        CommonActivity edit = next(groups);
        // the page loads the group's members on a pool thread; it is saved once they are listed
        until(() -> ((ListView) edit.findViewById(R.id.fragment_contact_company_struct_contact_group_add_update_lv)).getCount() == 1);
        EditText name = edit.findViewById(R.id.fragment_contact_company_struct_contact_group_add_update_et_group_name);
        assertEquals("项目组", name.getText().toString());
        name.setText("项目一组");
        tap(edit, R.id.common_titleview_layout_ll_right_text);
        until(() -> "项目一组".equals(((FrequentGroupT) list.getAdapter().getItem(0)).Name));
        assertEquals("项目一组", kept().Result.get(0).Name);

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        until(() -> list.getCount() == 0);
        assertEquals(0, kept().Result.size());
    }

    /** A tap on a view that shows; the title takes the next tap once the main looper has run (no double tap). */
    private static void tap(Activity page, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        NoDoubleClickUtils.initLastClickTime();
        assertTrue(page.findViewById(id).isShown());
        page.findViewById(id).performClick();
    }

    /** The groups that the server keeps, as the sync after login reads them. */
    private ContactGroupList.Response kept() throws InterruptedException {
        long tag = System.nanoTime();
        NetContactGroupControl.GET_CONTACT_GROUP_LIST(tag, companyID);
        ContactGroupList.Response response;
        do {
            response = ServerLogin.await(events, ContactGroupList.Response.class);
        } while (response.eventTag != tag);
        return response;
    }
}
