/*
 * Drives the IM classes (TIMManager, ChatPresenter, SapChatActivity) in one Robolectric run,
 * switching users by logging in again through login, which idles the main looper and fails unless
 * the login callback succeeded. Messages are sent either through a ChatPresenter whose ChatView is
 * a Proxy, or through a chat activity built from the intent that navToChat starts. Each check runs
 * after the main looper is idled, so posted callbacks, toasts and list updates have happened.
 * Unread counts and last messages are read back through TIMConversationExt, and damagedPhoto and
 * hold build the inputs for the photo and voice cases.
 */
package com.selrador.mobile.zoo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.im.sapmodel.conversation.SapNormalConversation;
import com.selrador.mobile.zoo.im.sapmodel.message.Message;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.sapmodel.message.TextMessage;
import com.selrador.mobile.zoo.im.ui.Images.SapImagePreviewActivity;
import com.selrador.mobile.zoo.im.ui.chat.SapChatActivity;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two users of one run: Bob listens, Alice sends a text from her chat with Bob the way the chat
 * screen does (a TextMessage through ChatPresenter). Bob's listener gets it, from Alice, and Bob's
 * conversation with Alice has one more unread message. The message tab's row counts it unread until
 * the chat is read; a text the IM refuses (too long) makes the chat page say so. A photo that can't
 * be decoded is still listed while it is sent, and its preview says it can't load it. A voice held
 * and let go after one slid up to cancel is sent. A video fetched after its row shows another
 * message leaves that row alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendReceiveTest {

    /**
     * Ids for the first test; later tests use other id pairs, so their conversations and unread
     * counts are separate from these.
     */
    private static final String ALICE = "880101";
    private static final String BOB = "880102";

    @Test
    public void textSentByOneUserReachesTheOtherAndCountsAsUnread() {
        login(BOB);
        // Taken while Bob is logged in and before Alice sends, so unreadBefore is the baseline for
        // the final +1; the same conversation is read again at the end.
        TIMConversation bobWithAlice = TIMManager.getInstance().getConversation(TIMConversationType.C2C, ALICE);
        long unreadBefore = new TIMConversationExt(bobWithAlice).getUnreadMessageNum();
        final List<TIMMessage> received = new ArrayList<>();
        // Added while Bob is logged in and removed only after Alice's send has been idled, so it
        // records whatever the IM delivers during the send.
        TIMMessageListener listener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                received.addAll(msgs);
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(listener);

        // Logging in as Alice switches to the sending side; the listener added above stays
        // registered.
        login(ALICE);
        final List<String> viewCalls = new ArrayList<>();
        // A dynamic proxy in place of the chat screen: each ChatView call records its method name
        // and returns null, so the test can see which callbacks the presenter made.
        ChatView view = (ChatView) Proxy.newProxyInstance(ChatView.class.getClassLoader(), new Class<?>[]{ChatView.class},
                (proxy, method, args) -> {
                    viewCalls.add(method.getName());
                    return null;
                });
        ChatPresenter presenter = new ChatPresenter(view, BOB, TIMConversationType.C2C);
        // The same path as the chat screen: a TextMessage wraps the text, and its TIMMessage is
        // what the presenter sends to Bob.
        presenter.sendMessage(new TextMessage("hello Bob", "[]", TIMConversationType.C2C).getMessage());
        // Runs the callbacks the send posted to the main thread; before this, neither the view
        // calls nor the received list would be filled.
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
        // MessageFactory wraps the raw TIMMessage in the app's Message type, whose summary for a
        // text message is the text itself.
        assertEquals("hello Bob", MessageFactory.getMessage(got).getSummary());
        assertEquals(unreadBefore + 1, new TIMConversationExt(bobWithAlice).getUnreadMessageNum());
    }

    @Test
    public void theConversationRowCountsUnreadUntilTheChatIsRead() {
        login("880103");
        login("880104");
        // Two presenters, each sending one text as 880104 to 880103; the silent view ignores every
        // callback.
        new ChatPresenter(silentView(), "880103", TIMConversationType.C2C)
                .sendMessage(new TextMessage("one", "[]", TIMConversationType.C2C).getMessage());
        new ChatPresenter(silentView(), "880103", TIMConversationType.C2C)
                .sendMessage(new TextMessage("two", "[]", TIMConversationType.C2C).getMessage());
        shadowOf(Looper.getMainLooper()).idle();

        // Back as 880103, the conversation with 880104 is the receiving side, where both texts
        // count as unread.
        login("880103");
        SapNormalConversation row = new SapNormalConversation(
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, "880104"));
        // Two unread messages, and the row's summary is the later text.
        assertEquals(2, row.getUnreadNum());
        assertEquals("two", row.getLastMessageSummary());

        // readMessages on a presenter for the same peer marks the conversation read; the same row
        // object then reports 0, so its count reflects the current state, not one taken when it
        // was built.
        new ChatPresenter(silentView(), "880104", TIMConversationType.C2C).readMessages();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, row.getUnreadNum());
    }

    @Test
    public void aTextTooLongForTheImFailsAndTheChatPageSaysSo() {
        login("880105");
        Activity contact = Robolectric.buildActivity(Activity.class).setup().get();
        // navToChat only records the started intent on the contact activity; the test takes that
        // intent and builds SapChatActivity from it, as the system would.
        SapChatActivity.navToChat(contact, "880106", TIMConversationType.C2C, -1);
        Intent intent = shadowOf(contact).getNextStartedActivity();
        SapChatActivity chat = Robolectric.buildActivity(SapChatActivity.class, intent).setup().get();
        char[] text = new char[3000];  // 9000 bytes of UTF-8, over the IM's 8 KB
        Arrays.fill(text, '长');
        // The text goes into the input box, so the send button takes the same path as a typed
        // message.
        chat.chatInput.getChatInputSimple().setText(new String(text));

        chat.findViewById(R.id.chat_input_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The failure reaches the page as a toast with im_content_too_long, and the message stays
        // as the conversation's last one, marked SendFail.
        assertEquals(chat.getString(R.string.im_content_too_long), ShadowToast.getTextOfLatestToast());
        TIMMessage sent = new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "880106")).getLastMsg();
        assertEquals(TIMMessageStatus.SendFail, sent.status());
    }

    @Test
    public void aPhotoThatCannotBeDecodedIsListedWhileSending() throws Exception {
        login("880107");
        Activity contact = Robolectric.buildActivity(Activity.class).setup().get();
        SapChatActivity.navToChat(contact, "880108", TIMConversationType.C2C, -1);
        Intent intent = shadowOf(contact).getNextStartedActivity();
        SapChatActivity chat = Robolectric.buildActivity(SapChatActivity.class, intent).setup().get();
        File photo = damagedPhoto(chat);

        // Hands back a picked photo the way the chat page gets it, with the damaged file's path
        // under "path" and "isOri" false.
        shadowOf(chat).callOnActivityResult(400, Activity.RESULT_OK,
                new Intent().putExtra("path", photo.getPath()).putExtra("isOri", false));
        // the list draws the row while the photo is still being sent
        View row = chat.listView.getAdapter().getView(chat.listView.getCount() - 1, null, chat.listView);

        // The sent row's rightMessage container has exactly one child view, although the file
        // yields no bitmap.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.rightMessage)).getChildCount());
    }

    @Test
    public void thePreviewOfAPhotoThatCannotBeDecodedSaysItCannotLoadIt() throws Exception {
        // No login here: the preview is opened from a plain activity with only the damaged file's
        // path.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = damagedPhoto(chat);

        SapImagePreviewActivity preview = Robolectric.buildActivity(SapImagePreviewActivity.class,
                new Intent(chat, SapImagePreviewActivity.class).putExtra("path", photo.getPath())).setup().get();

        // The preview reports the failure through a toast with chat_image_preview_load_err.
        assertEquals(preview.getString(R.string.chat_image_preview_load_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoiceHeldAfterOneSlidUpToCancelIsSent() throws Exception {
        login("880107");
        Activity contact = Robolectric.buildActivity(Activity.class).setup().get();
        SapChatActivity.navToChat(contact, "880108", TIMConversationType.C2C, -1);
        SapChatActivity chat = Robolectric.buildActivity(SapChatActivity.class, shadowOf(contact).getNextStartedActivity()).setup().get();
        // Recording needs RECORD_AUDIO, so the permission is granted on the application's shadow
        // before the panel is touched.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The voice button brings up the voice panel, which must be showing before touches are
        // sent to it.
        chat.findViewById(R.id.chat_input_btn_voice).performClick();
        View panel = chat.findViewById(R.id.chat_input_voice_panel);
        assertTrue(panel.isShown());

        hold(panel, 100);  // slid up before letting go: not sent
        hold(panel, 0);    // held and let go: sent

        // Only the last message is checked: it must hold a Sound element, which shows that the
        // hold after the cancelled one was sent.
        TIMMessage sent = new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "880108")).getLastMsg();
        assertNotNull(sent);
        assertEquals(TIMElemType.Sound, sent.getElement(0).getType());
    }

    @Test
    public void aVideoFetchedAfterItsRowShowsAnotherMessageLeavesThatRowAlone() throws Exception {
        SapChatActivity chat = chatOf("880109", "880110");
        // sendVideo takes a file name in the IM cache, so a file of 64 zero bytes is written there
        // first.
        try (FileOutputStream out = new FileOutputStream(SapFileUtil.getCacheFilePath("clip.mp4"))) {
            out.write(new byte[64]);
        }
        // The clip, then a text, so the clip is the next-to-last row and the text is the last.
        chat.sendVideo("clip.mp4");
        chat.chatInput.getChatInputSimple().setText("after the clip");
        chat.findViewById(R.id.chat_input_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // last is the text's row and last - 1 is the clip's.
        int last = chat.listView.getCount() - 1;
        TIMVideoElem clip = (TIMVideoElem) ((Message) chat.listView.getAdapter().getItem(last - 1)).getMessage().getElement(0);
        // Deleting the cached file under the clip's uuid makes the clip look not yet fetched, so
        // binding its row must fetch it.
        new File(SapFileUtil.getCacheFilePath(clip.getVideoInfo().getUuid())).delete();  // not fetched yet

        // the clip's row scrolls on to show the text before the clip's file comes
        View row = chat.listView.getAdapter().getView(last - 1, null, chat.listView);
        // Reuses the clip's row view for the text at position last, as the list does for a row
        // scrolled off; idling afterwards lets the clip's pending fetch complete.
        chat.listView.getAdapter().getView(last, row, chat.listView);
        shadowOf(Looper.getMainLooper()).idle();
        // The row now shows the text, and clicking its bubble must start no activity.
        row.findViewById(R.id.rightMessage).performClick();

        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** A finger on the voice panel for over a second, drawn up by SLIDE_UP px before it lifts. */
    private static void hold(View panel, float slideUp) throws InterruptedException {
        // All three events use t as both down time and event time, at x 50 and y 200; a smaller y
        // means the finger moved up.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        Thread.sleep(1100);  // the recorder counts whole seconds of the wall clock
        if (slideUp > 0) {
            // Sent only when sliding: hold(panel, 100) moves to y 100 and lifts there, while
            // hold(panel, 0) lifts at y 200, where it went down.
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 200 - slideUp, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 200 - slideUp, 0));
        // Idles so the work the panel posted for the finished touch runs before the caller checks
        // the conversation.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ME opens the chat with PEER as the contact page does. */
    private static SapChatActivity chatOf(String me, String peer) {
        login(me);
        Activity contact = Robolectric.buildActivity(Activity.class).setup().get();
        SapChatActivity.navToChat(contact, peer, TIMConversationType.C2C, -1);
        return Robolectric.buildActivity(SapChatActivity.class, shadowOf(contact).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns null for every ChatView call, for sends whose view callbacks the test does not
     * check.
     */
    private static ChatView silentView() {
        return (ChatView) Proxy.newProxyInstance(ChatView.class.getClassLoader(), new Class<?>[]{ChatView.class},
                (proxy, method, args) -> null);
    }

    /** A photo file the phone's decoder can't read: decoding it gives no bitmap, as on a phone. */
    private static File damagedPhoto(Activity activity) throws Exception {
        // The setting is static in the shadow, so it also holds for later decodes in the same
        // test, such as the preview's.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File photo = new File(activity.getCacheDir(), "damaged.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        return photo;
    }

    private static void login(String user) {
        // An array, so the anonymous callback can set the flag.
        final boolean[] done = new boolean[1];
        // The signature is "sig-" plus the user id; onError throws, so a refused login fails the
        // test as soon as its callback runs during the idle below.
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
        // Also fails when the callback did not run at all before the looper went idle.
        assertTrue(done[0]);
    }
}
