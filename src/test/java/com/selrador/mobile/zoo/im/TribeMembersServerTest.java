/*
 * Creates an IM group of two server users and opens its member page with the extras its callers
 * pass, checking that the page title shows the group's subject and that the list below it names
 * both members. setUp starts a server through ServerLogin and a plain host activity used for the
 * login and as the page intent's context; tearDown stops the server after each test. until waits
 * out both the callback-driven group creation and the page's later loading of members. Each member
 * carries its name and pinyin as custom info built by member.
 */
package com.selrador.mobile.zoo.im;

import static com.selrador.mobile.ServerLogin.until;
import static com.selrador.mobile.frame.fragment.contact.ContactSideBarServerTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.zoo.im.ui.group.SapTribeDetailMemeberActivity;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * An IM group's 全体成员 page: its title and its members listed by letter beside the side bar, from
 * the messaging stand-in's group.
 */
@RunWith(RobolectricTestRunner.class)
public class TribeMembersServerTest {

    private AppServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMembersPageListsTheGroupsMembersUnderItsTitle() throws Exception {
        // The returned user signs become the members' ids and the owner id passed to the page.
        long zhang = server.addUser("13900000001", "张三", "abc12345");
        long li = server.addUser("13900000009", "李四", "secret");
        ServerLogin.login(home, "13900000001", "abc12345");

        // A group of type "Private" named 研发群, holding the two members built below.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Private", "研发群");
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        members.add(member(zhang, "张三", "zhangsan"));
        members.add(member(li, "李四", "lisi"));
        param.setMembers(members);
        AtomicReference<String> group = new AtomicReference<>();
        // Sets the id on success and an empty string on error, so until below stops in either
        // case; an empty id then reaches the page, and only the member check fails.
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                group.set("");
            }

            @Override
            public void onSuccess(String id) {
                group.set(id);
            }
        });
        until(() -> group.get() != null);

        // The owner's sign is passed as a string, the same form as the member ids.
        Intent intent = new Intent(home, SapTribeDetailMemeberActivity.class)
                .putExtra(SapTribeDetailMemeberActivity.TRIBE_ID, group.get())
                .putExtra(SapTribeDetailMemeberActivity.TRIBE_OWER_ID, String.valueOf(zhang))
                .putExtra(SapTribeDetailMemeberActivity.TRIBE_SUBJECT, "研发群");
        Activity page = Robolectric.buildActivity(SapTribeDetailMemeberActivity.class, intent).setup().get();
        View title = page.findViewById(R.id.tribe_members_name);
        // A height above zero checks that the title is laid out, not only that its text is set.
        assertTrue(texts(title).contains("研发群") && title.getHeight() > 0);
        View list = page.findViewById(R.id.refresh_sticky_swipe_expand_listview);
        // Members are listed after the page opens, so this polls until both names appear.
        until(() -> texts(list).contains("张三") && texts(list).contains("李四"));
    }

    private static TIMGroupMemberInfo member(long userSign, String name, String pinyin) {
        // The IM member id is the user sign as a decimal string.
        TIMGroupMemberInfo member = new TIMGroupMemberInfo(String.valueOf(userSign));
        Map<String, byte[]> custom = new HashMap<>();
        // Custom info holds byte arrays, so name and pinyin are stored through getBytes in the
        // platform's default charset.
        custom.put(TimCustomTagUtil.GroupMember.NickName, name.getBytes());
        custom.put(TimCustomTagUtil.GroupMember.Pinyin, pinyin.getBytes());
        member.setCustomInfo(custom);
        return member;
    }
}
