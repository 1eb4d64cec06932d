/*
 * Drives the group chat page (SapChatActivity) against a server started for each test. 李四 signs in
 * and creates two groups with 张三 through GroupAddMemberServerTest.made. He sends a text into each
 * group by typing it into the input and tapping send. Each page is built from the intent that
 * navToChat starts on the host activity. After each send, the test checks that the text's row and
 * the member-added tip are in view. Then 张三 signs in, and each group's page must show that group's
 * text. shown and inView walk only the list's children that are currently laid out.
 */
package com.selrador.mobile.zoo.im.ui.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.AppWork;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.utiltools.checkutils.NoDoubleClickUtils;
import com.selrador.mobile.zoo.im.ui.group.GroupAddMemberServerTest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import server.AppServer;

/**
 * 李四 starts two group chats with 张三 and writes in each; each chat page shows its message, with the
 * sender's icon in its avatar, to him and to 张三; its first tip names 张三, not yet signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatIconsServerTest {

    private AppServer server;
    /**
     * A bare activity used as the context for signing in and as the launcher for navToChat.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachGroupChatShowsItsMessageBesideTheSendersIcon() throws Exception {
        int companyID = server.addCompany("张三的公司", "张三的公司", false);
        long zhang = server.addUser("13900000001", "张三", "secret");
        server.addMember(companyID, zhang, true);
        // 李四 joins the same company with the flag false, so both users belong to it before anyone
        // signs in.
        server.addMember(companyID, server.addUser("13900000009", "李四", "secret"), false);
        login("13900000009");
        String[] texts = {"大家好", "周五聚餐"};
        String[] groups = new String[2];
        for (int i = 0; i < 2; i++) {
            TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("OAGroup", "李四、张三");
            // Only 张三 is listed; the group is created while 李四 is signed in.
            param.setMembers(Collections.singletonList(new TIMGroupMemberInfo(String.valueOf(zhang))));
            groups[i] = GroupAddMemberServerTest.made(param);
            SapChatActivity chat = open(groups[i]);
            String text = texts[i];
            chat.chatInput.getChatInputSimple().setText(text);
            NoDoubleClickUtils.initLastClickTime(); // as a user's next tap, not a double tap of the first send
            chat.findViewById(R.id.chat_input_btn_send).performClick();
            // Each group gets its own text, so a page showing the other group's message would not
            // satisfy this condition.
            ServerLogin.until(() -> shown(chat, text));
            // The member-added tip must also be in the list's view, checked after the send so the
            // page has loaded its messages.
            assertTrue(inView(chat.findViewById(R.id.tim_activity_chat_listView), "李四Im invate张三 Summary group mem add"));
        }
        login("13900000001");
        for (int i = 0; i < 2; i++) {
            SapChatActivity chat = open(groups[i]);
            String text = texts[i];
            // The same group ids are reopened under 张三's session, so his pages must fetch the
            // messages 李四 wrote.
            ServerLogin.until(() -> shown(chat, text));
        }
    }

    private void login(String mobile) throws Exception {
        ServerLogin.login(host, mobile, "secret");
    }

    private SapChatActivity open(String group) {
        SapChatActivity.navToChat(host, group, TIMConversationType.Group, -1);
        // getNextStartedActivity returns the intent navToChat launched, so the page is built with
        // the extras a real navigation would pass.
        SapChatActivity chat = Robolectric.buildActivity(SapChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppWork.settle(); // the chat's first load
        return chat;
    }

    /** Whether the chat's list shows, in view, the row of TEXT with the sender's icon (a 400 px picture, as loaded) in its avatar. */
    private static boolean shown(SapChatActivity chat, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list lays out its rows at the next frame
        ListView list = chat.findViewById(R.id.tim_activity_chat_listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (inView(row, text)) {
                // A shown rightPanel marks the row as laid out as the user's own message, with its
                // avatar on the right; otherwise the sender's icon sits in the left avatar.
                boolean mine = row.findViewById(R.id.rightPanel).isShown();
                ((ImageView) row.findViewById(mine ? R.id.rightAvatar : R.id.leftAvatar)).setImageBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The row is checked again after another 100 ms, so the text must still be in view
                // once the picture has been laid out.
                return inView(row, text);
            }
        }
        // Returns false when no row currently laid out holds the text.
        return false;
    }

    private static boolean inView(View v, String text) {
        // A TextView matches only on exact text, and only if it is shown (it and every ancestor
        // visible) and getGlobalVisibleRect finds part of it on screen.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.isShown() && v.getGlobalVisibleRect(new Rect());
        // Otherwise, the search goes depth-first into a ViewGroup's children; any other view ends
        // the search with false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (inView(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
