package com.selrador.mobile.frame.fragment.work.oagroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.work.oatask.OATaskCreateFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkMessage;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.oa.WorkGrpCreate;
import com.selrador.mobile.module.internet.oa.WorkGrpDetail;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgList;
import com.selrador.mobile.module.internet.oa.WorkGrpQuit;
import com.selrador.mobile.utiltools.checkutils.NoDoubleClickUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * Work groups (事务管理): a task sent to a group with the create page's request (type 22) makes the group with its
 * executor and opens its chat on the task's card; two messages written in the chat page reach the other member's
 * chat; the member's 事务管理 lists the user's groups and a row opens its chat; the settings rename the group
 * (an empty name is refused by the page) and the colleague's list shows the new name; a member who quits can no
 * longer read the group; the maker removes a member and adds him back.
 */
@RunWith(RobolectricTestRunner.class)
public class AffairServerTest {

    private AppServer server;
    private Activity host;
    private int companyID;
    private long li;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "abc12345"), true);
        li = server.addUser("13900000009", "李四", "secret");
        server.addMember(companyID, li, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aTaskSentToAGroupOpensItsChatOnTheTask() throws Exception {
        login("13900000001", "abc12345");
        WorkGrpCreate.ResultBean group = sendTaskToGroup("写季度总结");
        assertEquals("写季度总结", group.Subject);
        assertEquals(2, group.Users.size());

        CommonActivity chat = openChat(group);
        ServerLogin.until(() -> find(chat.getWindow().getDecorView(), "写季度总结", R.id.view_work_oa_message_content) != null);
        assertNotNull(find(chat.getWindow().getDecorView(), "任务", R.id.view_work_oa_message_type));
    }

    @Test
    public void messagesWrittenInTheChatReachTheOtherMember() throws Exception {
        login("13900000001", "abc12345");
        WorkGrpCreate.ResultBean group = sendTaskToGroup("写季度总结");
        CommonActivity chat = openChat(group);
        for (String text : new String[]{"周五前交初稿", "数据找财务要"}) {
            ((EditText) shownById(chat.getWindow().getDecorView(), R.id.chat_input_input)).setText(text);
            shownById(chat.getWindow().getDecorView(), R.id.chat_input_btn_send).performClick();
            ServerLogin.until(() -> shown(chat).endsWith(text + "(sent)"));
            NoDoubleClickUtils.initLastClickTime(); // as a user's next tap, not a double tap
        }

        login("13900000009", "secret");
        CommonActivity seen = openChat(group);
        ServerLogin.until(() -> shown(seen).equals("写季度总结(sent)周五前交初稿(sent)数据找财务要(sent)"));
    }

    @Test
    public void theAffairListShowsTheGroupsAndOpensOne() throws Exception {
        login("13900000001", "abc12345");
        sendTaskToGroup("写季度总结");
        sendTaskToGroup("整理客户名单");

        login("13900000009", "secret");
        CommonActivity list = openList();
        ServerLogin.until(() -> find(list.getWindow().getDecorView(), "整理客户名单", R.id.item_affair_name) != null);
        ListView rows = list.findViewById(R.id.refresh_listview);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2人", ((TextView) rows.getChildAt(1).findViewById(R.id.item_affair_desc)).getText().toString());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        CommonActivity chat = ServerLogin.next(list);
        assertEquals("写季度总结", ((TextView) chat.findViewById(R.id.frg_oa_group_chat_title)).getText().toString());
    }

    @Test
    public void aRenamedGroupShowsItsNewNameToTheColleague() throws Exception {
        login("13900000001", "abc12345");
        WorkGrpCreate.ResultBean group = sendTaskToGroup("写季度总结");
        CommonActivity chat = openChat(group);
        chat.findViewById(R.id.frg_oa_group_chat_imgRightIcon).performClick();
        CommonActivity detail = ServerLogin.next(chat);
        ServerLogin.until(() -> find(detail.getWindow().getDecorView(), "李四", R.id.tv_name) != null);
        detail.findViewById(R.id.activity_im_tribe_detail_tribe_name).findViewById(R.id.common_item_layout_ll).performClick();
        CommonActivity rename = ServerLogin.next(detail);
        ((EditText) rename.findViewById(R.id.affair_edt_name_txt)).setText("");
        rename.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the title view takes a second tap once the first is done
        ((EditText) rename.findViewById(R.id.affair_edt_name_txt)).setText("季度总结群");
        rename.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        ServerLogin.until(rename::isFinishing);

        login("13900000009", "secret");
        CommonActivity list = openList();
        ServerLogin.until(() -> find(list.getWindow().getDecorView(), "季度总结群", R.id.item_affair_name) != null);
    }

    @Test
    public void theMakerRemovesAMemberAndAddsHimBack() throws Exception {
        login("13900000001", "abc12345");
        WorkGrpCreate.ResultBean group = sendTaskToGroup("写季度总结");
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        bundle.putLong("key_docentry", group.DocEntry);
        CommonActivity detail = ServerLogin.open(host, bundle, 586);
        ServerLogin.until(() -> find(detail.getWindow().getDecorView(), "李四", R.id.tv_name) != null);
        // the delete tile (删除) shows the delete marks, a mark removes its member
        tile(detail, "删除").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) find(detail.getWindow().getDecorView(), "李四", R.id.tv_name).getParent()).findViewById(R.id.delete_user).getVisibility());
        ((View) find(detail.getWindow().getDecorView(), "李四", R.id.tv_name).getParent()).findViewById(R.id.delete_user).performClick();
        ServerLogin.until(() -> members(detail).equals("张三"));

        // the invite tile (添加) opens the colleague picker; 李四 picked and 确定 hand him back to the page
        tile(detail, "添加").performClick();
        CommonActivity picker = ServerLogin.next(detail);
        ServerLogin.until(() -> { // the picker loads its colleagues a moment after it shows; 李四 is below its header rows
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            ListView list = picker.findViewById(R.id.fragment_contact_create_companygroup_colleague_lv);
            if (list != null) list.setSelection(list.getAdapter().getCount() - 1);
            return list != null && find(list, "李四", 0) != null;
        });
        ListView colleagues = picker.findViewById(R.id.fragment_contact_create_companygroup_colleague_lv);
        View row = find(colleagues, "李四", 0);
        while (row.getParent() != colleagues) row = (View) row.getParent();
        colleagues.performItemClick(row, colleagues.getPositionForView(row), 0);
        ServerLogin.until(() -> find(picker.getWindow().getDecorView(), "已选：李四", 0) != null);
        picker.findViewById(R.id.view_select_user_result_bottom_tv).performClick();
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        ServerLogin.until(() -> members(detail).equals("张三李四"));
        login("13900000009", "secret");
        assertEquals(0, messages(group.DocEntry).Code);
    }

    @Test
    public void aMemberWhoQuitsNoLongerReadsTheGroup() throws Exception {
        login("13900000001", "abc12345");
        WorkGrpCreate.ResultBean group = sendTaskToGroup("写季度总结");
        login("13900000009", "secret");
        assertEquals(0, messages(group.DocEntry).Code);
        NetOAControl.GET_USER_QUIT(companyID, group.DocEntry);
        ServerLogin.await(events, WorkGrpQuit.Response.class);
        WorkGrpMsgList.Response refused = messages(group.DocEntry);
        assertEquals(1, refused.Code);
        assertEquals("你已不在该群", refused.Msg);
        assertNull(refused.Result);
    }

    // ---- steps ----

    @Test
    public void thePanelsTaskTypeOpensTheTaskPage() throws Exception {
        login("13900000001", "abc12345");
        CommonActivity chat = openChat(sendTaskToGroup("准备展会物料"));
        android.support.v4.view.ViewPager pager = chat.findViewById(R.id.view_more_panel_viewPager);
        ServerLogin.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        shownById(chat.getWindow().getDecorView(), R.id.chat_input_btn_add).performClick();
        pager.setCurrentItem(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // the type's word, tapped as a user taps it: the nearest clickable view around it
        View tapped = find(chat.getWindow().getDecorView(), "任务", R.id.view_more_panel_second_name);
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        tapped.performClick();
        CommonActivity create = ServerLogin.next(chat);
        assertTrue(create.getSupportFragmentManager().getFragments().get(0) instanceof OATaskCreateFragment);
    }

    private void login(String mobile, String password) throws Exception {
        ServerLogin.login(host, mobile, password);
        events.clear();
    }

    /** What the task create page does with its send-to-group choice on: request type 22, answered with the group. */
    private WorkGrpCreate.ResultBean sendTaskToGroup(String content) throws InterruptedException {
        BaseOABean task = new BaseOABean();
        task.OrderType = 6;
        task.CompanyID = companyID;
        task.Content = content;
        task.ExecUser = li;
        task.FinishDate = "2030-01-01T10:00:00Z";
        task.IsWorkGrp = 1;
        AtomicReference<WorkGrpCreate.Response> made = new AtomicReference<>();
        new OARequestControl().setCompanyID(companyID).startRequest(22, task, null)
                .setRequestListener(new OARequestControl.RequestListenerForRusult<WorkGrpCreate.Response>() {
                    @Override
                    public void success(WorkGrpCreate.Response result) {
                        made.set(result);
                    }

                    @Override
                    public void fail(boolean isShow, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        return ServerLogin.await(made).Result;
    }

    /** OATaskFragment's answer to the create page: the group chat (page 584). */
    private CommonActivity openChat(WorkGrpCreate.ResultBean group) {
        StartUtils.GoOAGroupChat(host, companyID, group.DocEntry, group.Subject);
        return ServerLogin.next(host);
    }

    /** 事务管理 (page 585), as the work page opens it. */
    private CommonActivity openList() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        return ServerLogin.open(host, bundle, 585);
    }

    private WorkGrpMsgList.Response messages(long docEntry) throws InterruptedException {
        AtomicReference<WorkGrpMsgList.Response> list = new AtomicReference<>();
        NetOAControl.POST_MSG_LIST(companyID, docEntry, new WorkGrpMsgList.Request(1, 0, ""), ServerLogin.callback(list));
        return ServerLogin.await(list);
    }

    /** The chat page's messages, oldest first: each one's text and whether it was sent. */
    private static String shown(CommonActivity chat) {
        ListView list = chat.findViewById(R.id.frg_oa_group_chat_listView);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            WorkMessage m = (WorkMessage) list.getAdapter().getItem(i);
            b.append(m.getMessage().ShowText).append(m.getMessage().MsgSendStatus == 0 ? "(sent)" : "(not sent)");
        }
        return b.toString();
    }

    /** The detail page's members, as its grid lists them. */
    private static String members(CommonActivity detail) {
        android.widget.AdapterView<?> grid = detail.findViewById(R.id.activity_im_tribe_detail_gridView);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object m = grid.getAdapter().getItem(i);
            if (m != null) b.append(((WorkGrpDetail.UsersBean) m).UserName);
        }
        return b.toString();
    }

    /** The icon of the grid's tile that shows WORD under it (the detail page's 添加 and 删除). */
    private static View tile(CommonActivity detail, String word) {
        return ((View) find(detail.getWindow().getDecorView(), word, R.id.tv_name).getParent()).findViewById(R.id.iv_icon);
    }

    /** The shown view of that id (the chat page's input holds more than one of each). */
    private static View shownById(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownById(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A shown text view holding TEXT (of that id, when ID is not 0). */
    private static View find(View v, String text, int id) {
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && text.equals(((TextView) v).getText().toString())
                && (id == 0 || v.getId() == id)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
