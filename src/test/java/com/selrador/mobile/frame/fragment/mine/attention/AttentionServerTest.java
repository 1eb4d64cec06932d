/*
 * Drives a follow request between two seeded users through the NetAttentionControl calls and
 * checks each step against the answers of the server replacement. setUp starts the server,
 * registers the shared Events subscriber with EventBus and seeds both users; it keeps 李四's id
 * because the later cancel needs it, and tearDown undoes all of this. Answers posted on the bus
 * are read with ServerLogin.await. The list call hands its answer through a callback into an
 * AtomicReference. Each ServerLogin.login switches the signed-in user, so every request after it
 * speaks for that user until the next login.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetAttentionControl;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.frame.fragment.msg.utils.CustomMsgUtil;
import com.selrador.mobile.module.internet.attention.AddAttention;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.module.internet.attention.AttentionRequestList;
import com.selrador.mobile.module.internet.attention.CancelAttention;
import com.selrador.mobile.module.internet.attention.ModifyRequestStatus;
import com.selrador.mobile.module.internet.message.MessageMainList;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * Following a colleague through the calls of the attention pages (AttentionAddFragment, the
 * request list NewUserAttentionFragment, AttentionView) against the server replacement: the
 * followed one agrees first (opening 新的关注 from his 消息 tab clears its unread count), then both
 * lists show it, until it is undone.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionServerTest {

    private AppServer server;
    private Activity activity;
    /**
     * The id that addUser returned for 李四. CancelAttention.Request takes this id, not his mobile
     * number.
     */
    private long li;
    private final ServerLogin.Events events = new ServerLogin.Events();

    /**
     * The Events subscriber is registered before the first request. EventBus gives a posted answer
     * only to subscribers that are registered at the time, so answers sent before this would never
     * reach await.
     */
    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        server.addUser("13900000001", "张三", "abc12345");
        li = server.addUser("13900000009", "李四", "secret");
    }

    /**
     * EventBus.getDefault() is shared by the whole process, so a subscriber left registered would
     * keep collecting answers during later tests.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void followNeedsTheOthersYesAndShowsInBothListsUntilUndone() throws Exception {
        ServerLogin.login(activity, "13900000001", "abc12345");
        // The body is the JSON of the other user's mobile number.
        NetAttentionControl.POST_ADD_ATTENTION(GsonUtils.toJson("13900000009"));
        assertEquals(0, ServerLogin.await(events, AddAttention.Response.class).Code);
        // list(0) holds the signed-in user's own follows. It is still empty after Code 0, because
        // the follow waits on the other side's yes.
        assertTrue(list(0).isEmpty());

        ServerLogin.login(activity, "13900000009", "secret");
        // Signed in as 李四, the 新的关注 row counts one unread item, which is the pending request.
        assertEquals(1, newConcernUnread());
        ServerLogin.open(activity, 260); // 新的关注, as its row on the 消息 tab opens it
        AttentionRequestList.Result asked = ServerLogin.await(events, AttentionRequestList.Response.class).Result.get(0);
        // Fetched again after the page has opened, the count is 0, so opening the page marks the
        // request as read.
        assertEquals(0, newConcernUnread());
        // Status 0 is the request's state before it has been answered.
        assertEquals("张三", asked.UserName);
        assertEquals(0, asked.Status);
        ModifyRequestStatus.Request yes = new ModifyRequestStatus.Request();
        // The answer names the requester by the UserSign from the request list, and Status 1 is
        // the yes.
        yes.RequestUser = asked.UserSign;
        yes.Status = 1;
        NetAttentionControl.POST_MODIFY_REQUEST_STATUS(yes);
        assertEquals(0, ServerLogin.await(events, ModifyRequestStatus.Response.class).Code);
        // list(1) holds the signed-in user's followers, so 张三 shows there once 李四 has agreed.
        assertEquals("张三", list(1).get(0).UserName);

        ServerLogin.login(activity, "13900000001", "abc12345");
        // Signed in as 张三 again, his own follows now hold 李四.
        assertEquals("李四", list(0).get(0).UserName);
        NetAttentionControl.POST_DELETE_CONCERN(new CancelAttention.Request(li));
        assertEquals(0, ServerLogin.await(events, CancelAttention.Response.class).Code);
        // After the cancel the follows list is empty once more.
        assertTrue(list(0).isEmpty());
    }

    /** The unread count of the 消息 tab's 新的关注 row, from the list that MsgFragment fetches (-1: no row). */
    private int newConcernUnread() throws InterruptedException {
        // The answer comes back on the bus as MessageMainList.ResponseNew.
        NetMessageControl.GET_MESSAGE_NEW_LIST(0, 2L);
        for (MessageMainList.MainListResultBean row : ServerLogin.await(events, MessageMainList.ResponseNew.class).Result) {
            // The first row whose GroupType equals MESSAGE_CONCERN gives the count. If no row
            // matches, the method returns -1, which fails the asserts above instead of passing as
            // a zero count.
            if (row.GroupType == CustomMsgUtil.MESSAGE_CONCERN) return row.MsgCount;
        }
        return -1;
    }

    /**
     * Fetches only page 1. In this test, isConcernMe 0 gives the user's own follows and 1 gives
     * his followers.
     */
    private List<AttentionList.Result> list(int isConcernMe) throws InterruptedException {
        AttentionList.Request request = new AttentionList.Request();
        request.CurrentPage = 1;
        request.IsConcernMe = isConcernMe;
        final AtomicReference<AttentionList.Response> answer = new AtomicReference<>();
        NetAttentionControl.POST_CONCERN_LIST(request, ServerLogin.callback(answer));
        // await blocks until the callback fills the reference. A non-zero Code fails here, before
        // Result is read.
        assertEquals(0, ServerLogin.await(answer).Code);
        return answer.get().Result;
    }
}
