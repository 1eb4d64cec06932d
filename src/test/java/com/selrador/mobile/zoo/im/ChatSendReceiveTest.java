package com.selrador.mobile.zoo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.sapmodel.message.TextMessage;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Two users of one run: Bob listens, Alice sends a text from her chat with Bob the way the chat
 * screen does (a TextMessage through ChatPresenter). Bob's listener gets it, from Alice, and Bob's
 * conversation with Alice has one more unread message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendReceiveTest {

    private static final String ALICE = "880101";
    private static final String BOB = "880102";

    @Test
    public void textSentByOneUserReachesTheOtherAndCountsAsUnread() {
        login(BOB);
        TIMConversation bobWithAlice = TIMManager.getInstance().getConversation(TIMConversationType.C2C, ALICE);
        long unreadBefore = new TIMConversationExt(bobWithAlice).getUnreadMessageNum();
        final List<TIMMessage> received = new ArrayList<>();
        TIMMessageListener listener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                received.addAll(msgs);
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(listener);

        login(ALICE);
        final List<String> viewCalls = new ArrayList<>();
        ChatView view = (ChatView) Proxy.newProxyInstance(ChatView.class.getClassLoader(), new Class<?>[]{ChatView.class},
                (proxy, method, args) -> {
                    viewCalls.add(method.getName());
                    return null;
                });
        ChatPresenter presenter = new ChatPresenter(view, BOB, TIMConversationType.C2C);
        presenter.sendMessage(new TextMessage("hello Bob", "[]", TIMConversationType.C2C).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        TIMManager.getInstance().removeMessageListener(listener);

        assertTrue(viewCalls.contains("showMessage"));
        assertTrue(viewCalls.contains("onSendMessageSuccess"));
        assertFalse(viewCalls.contains("onSendMessageFail"));
        assertEquals(1, received.size());
        TIMMessage got = received.get(0);
        assertEquals(ALICE, got.getSender());
        assertEquals(ALICE, got.getConversation().getPeer());
        assertFalse(got.isSelf());
        assertEquals("hello Bob", MessageFactory.getMessage(got).getSummary());
        assertEquals(unreadBefore + 1, new TIMConversationExt(bobWithAlice).getUnreadMessageNum());
    }

    private static void login(String user) {
        final boolean[] done = new boolean[1];
        TIMManager.getInstance().login(user, "sig-" + user, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError("login failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
    }
}
