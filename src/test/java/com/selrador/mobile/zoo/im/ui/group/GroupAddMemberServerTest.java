/*
 * Tests the group detail page and its invite flow against a server started for each test, with
 * users signed in through ServerLogin. The first test makes a company group the way 发起群聊 does. The
 * group id comes from the server, the company id goes into the group's custom info, and the
 * member's name and pinyin go into his own custom info. The detail grid then lists members by
 * name, and its invite tile opens a colleague picker. The picker's result is handed back to the
 * detail, and the invitee signs in to find the group and its last message. The second test gives
 * the member a nickname only. made is shared with GroupChatIconsServerTest.
 */
package com.selrador.mobile.zoo.im.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetIMTribeControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.internet.im.IMInitGroupID;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.sapmodel.message.TextMessage;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The group chat's detail (SapTribeDetailActivity): its invite tile (添加) opens the colleague picker;
 * the colleague picked is invited and sent to the server (GroupAddMember), the detail lists him by name,
 * and he, signing in, is in the group and reads what is written there after. A member whose custom
 * info holds his name and no pinyin is listed by it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAddMemberServerTest {

    private AppServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        // A bare activity serves as the context for signing in and for the detail's intent.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theInvitedColleagueIsListedAndReadsTheGroup() throws Exception {
        int companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        long li = server.addUser("13900000009", "李四", "secret");
        server.addMember(companyID, li, false);
        long wang = server.addUser("13900000007", "王五", "secret");
        server.addMember(companyID, wang, false);
        // 张三 signs in first, so the group is created in his session and the detail is viewed by
        // him.
        login("13900000001");

        // 张三's company group with 李四, made as 发起群聊 makes it: the id from the server, 李四 with his name
        AtomicReference<IMInitGroupID.Response> id = new AtomicReference<>();
        // The server's reply lands in id through ServerLogin.callback, and its DocEntry becomes
        // the group id.
        NetIMTribeControl.GET_INIT_GROUP_ID(ServerLogin.callback(id));
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("OAGroup", "张三、李四");
        param.setGroupId(String.valueOf(ServerLogin.await(id).Result.DocEntry));
        // The company id is stored as the text of its number in bytes, so company 7 becomes the
        // bytes of "7".
        param.setCustomInfo(TimCustomTagUtil.Group.CID, String.valueOf(companyID).getBytes());
        TIMGroupMemberInfo member = new TIMGroupMemberInfo(String.valueOf(li));
        Map<String, byte[]> custom = new HashMap<>();
        custom.put(TimCustomTagUtil.GroupMember.NickName, "李四".getBytes());
        // Both a name and a pinyin are kept here, unlike the member in the second test.
        custom.put(TimCustomTagUtil.GroupMember.Pinyin, "lisi".getBytes());
        member.setCustomInfo(custom);
        param.setMembers(Collections.singletonList(member));
        String group = made(param);

        Intent intent = new Intent(host, SapTribeDetailActivity.class).putExtra(SapTribeDetailActivity.TRIBE_ID, group);
        SapTribeDetailActivity detail = Robolectric.buildActivity(SapTribeDetailActivity.class, intent).setup().get();
        GridView grid = detail.findViewById(R.id.activity_im_tribe_detail_gridView);
        // Tiles read as member names in order, then 添加 and 删除; both members must be listed before
        // the invite tile is tapped.
        ServerLogin.until(() -> names(grid).equals("张三李四添加删除"));
        // Position 2 is the tile right after the two members, which is 添加 in the expected string.
        grid.performItemClick(grid.getChildAt(2), 2, 2);

        // From here until the result is handed back, everything acts on the picker rather than the
        // detail.
        CommonActivity picker = ServerLogin.next(detail);
        ServerLogin.until(() -> { // the picker loads its colleagues a moment after it shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ListView list = picker.findViewById(R.id.fragment_contact_create_companygroup_colleague_lv);
            // Selecting the last position scrolls the list so later rows get laid out, because row
            // only searches laid-out children and 王五 may otherwise be off screen.
            if (list != null) list.setSelection(list.getAdapter().getCount() - 1);
            return list != null && row(list, "王五") != null;
        });
        ListView colleagues = picker.findViewById(R.id.fragment_contact_create_companygroup_colleague_lv);
        View row = row(colleagues, "王五");
        // getPositionForView maps the laid-out row back to its adapter position, which can differ
        // from its child index after scrolling.
        colleagues.performItemClick(row, colleagues.getPositionForView(row), 0);
        // the pick is kept on the picker's own thread; 确定 is tapped once the picker's bottom line names it
        ServerLogin.until(() -> "已选：王五".equals(((TextView) picker.findViewById(R.id.view_select_user_result_bottom_left_tv)).getText().toString()));
        picker.findViewById(R.id.view_select_user_result_bottom_tv).performClick();
        // The picker finishing is taken as the sign that its result code and data are set.
        ServerLogin.until(picker::isFinishing);
        // The picker's result is delivered to the detail by hand, together with the intent that
        // started the picker.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // 王五 must appear after 李四 and before the two action tiles.
        ServerLogin.until(() -> names(grid).equals("张三李四王五添加删除"));

        // The welcome is sent while 张三 is still signed in, with a null callback, so nothing waits
        // for it here; the assertion below reads it back as the group's last message.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group)
                .sendMessage(new TextMessage("欢迎王五", "[]", TIMConversationType.Group).getMessage(), null);
        login("13900000007");
        // The test waits until the IM's login user is 王五's id as text, so the checks below run in
        // his session.
        ServerLogin.until(() -> String.valueOf(wang).equals(TIMManager.getInstance().getLoginUser()));
        assertTrue(GroupInfo.getInstance().isInGroup(group));
        TIMConversationExt chat = new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.Group, group));
        // getLastMsg is turned into the app's message type so that its summary text can be
        // compared.
        assertEquals("欢迎王五", MessageFactory.getMessage(chat.getLastMsg()).getSummary());
    }

    @Test
    public void aMemberWhoseNameAloneIsKeptIsListedByIt() throws Exception {
        int companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        long li = server.addUser("13900000009", "李四", "secret");
        server.addMember(companyID, li, false);
        login("13900000001");

        // a group across companies whose member 李四 keeps his name and no pinyin, as his own name
        // change (SapGetOrModityNameUtils.modityName with no pinyin) leaves a member that was invited
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("OAGroup", "张三、李四");
        // The group's company id is the text 0, not the id of the company made above.
        param.setCustomInfo(TimCustomTagUtil.Group.CID, "0".getBytes());
        TIMGroupMemberInfo member = new TIMGroupMemberInfo(String.valueOf(li));
        // singletonMap gives the member a nickname entry and no pinyin key at all.
        member.setCustomInfo(Collections.singletonMap(TimCustomTagUtil.GroupMember.NickName, "李四".getBytes()));
        param.setMembers(Collections.singletonList(member));
        String group = made(param);

        Intent intent = new Intent(host, SapTribeDetailActivity.class).putExtra(SapTribeDetailActivity.TRIBE_ID, group);
        SapTribeDetailActivity detail = Robolectric.buildActivity(SapTribeDetailActivity.class, intent).setup().get();
        GridView grid = detail.findViewById(R.id.activity_im_tribe_detail_gridView);
        // startsWith is used because only the member names matter here; the action tiles after
        // them are not checked.
        ServerLogin.until(() -> names(grid).startsWith("张三李四"));
    }

    /** The id of the group made in the IM as 发起群聊 makes it (GroupManagerPresenter). */
    public static String made(TIMGroupManager.CreateGroupParam param) throws InterruptedException {
        AtomicReference<String> group = new AtomicReference<>();
        // onError throws an AssertionError carrying the server's description, and onSuccess stores
        // the new group's id.
        GroupManagerPresenter.createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(String made) {
                group.set(made);
            }
        });
        // Returns the id once ServerLogin.await yields the reference's value.
        return ServerLogin.await(group);
    }

    private void login(String mobile) throws Exception {
        ServerLogin.login(host, mobile, "secret");
    }

    /** The words under the grid's tiles: the members' names, then 添加 and 删除. */
    private static String names(GridView grid) {
        StringBuilder b = new StringBuilder();
        // Only tiles currently laid out are read, and each must contain a TextView with id
        // tv_name.
        for (int i = 0; i < grid.getChildCount(); i++) {
            b.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        return b.toString();
    }

    /** The list's row showing TEXT. */
    private static View row(ListView list, String text) {
        // Only rows currently laid out are searched; the first row holding the text is returned,
        // and null means none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        // Matches exact text with no visibility check, unlike inView in GroupChatIconsServerTest,
        // and searches ViewGroups depth-first.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
