/*
 * Seeds three users with friendships in both directions on a local AppServer and collects EventBus
 * posts in events. The blacklist test calls the friends list's long-press listener, picks the
 * menu's second item, and checks the row leaves the list both on the current page and on a
 * reopened one. It then logs in as the blocked user and expects a non-zero code for a friend
 * request. The pull test stops the server and drags the list down with touch events, then waits
 * for both refresh responses before checking the header text. position expands the groups and maps
 * a name to the flat position these listeners take.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.AppWork;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.internet.im.IMFriendAdd;
import com.selrador.mobile.module.internet.im.IMFriendGroupList;
import com.selrador.mobile.module.internet.synchro.SynchroFriends;
import com.selrador.mobile.module.table.FriendT;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/**
 * 好友 (page 601): 张三 long-presses his friend 李四 and puts him on the blacklist; the friends
 * page opened again lists only 王五, and 李四's new friend request to 张三 is refused. A pull on
 * the page while the server cannot be reached ends as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendBlackServerTest {

    private AppServer server;
    private Activity activity;
    private long zhang;
    /**
     * Registered in setUp and unregistered in tearDown, so later tests' posts do not reach it.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        zhang = server.addUser("13900000001", "张三", "secret");
        long li = server.addUser("13900000009", "李四", "secret");
        long wang = server.addUser("13900000007", "王五", "secret");
        // Each friendship is added once for each direction.
        server.addFriend(zhang, li);
        server.addFriend(li, zhang);
        server.addFriend(zhang, wang);
        server.addFriend(wang, zhang);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aBlockedFriendLeavesTheListAndCanAskNoMore() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        ExpandableListView list = open();
        until(() -> position(list, "李四") >= 0);
        int row = position(list, "李四");
        // The listener is called directly with no view. The id argument is the packed position
        // from getExpandableListPosition, matching what a real long press would pass.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, list.getExpandableListPosition(row));
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("加入黑名单", menu.getItems().get(1).toString());
        // Selects index 1, which the assertion above confirmed is the blacklist item.
        menu.onItemSelected(menu, new android.view.View(activity), 1, menu.getItems().get(1), false);
        until(() -> position(list, "李四") < 0);

        // A newly opened page loads the list again, so the name's absence here reflects saved data
        // rather than a row removed from the old adapter.
        ExpandableListView again = open();
        until(() -> position(again, "王五") >= 0);
        assertEquals(-1, position(again, "李四"));

        // Logging in as the other user switches the session, so the request below is sent from the
        // blocked user.
        ServerLogin.login(activity, "13900000009", "secret");
        IMFriendAdd.Request ask = new IMFriendAdd.Request();
        ask.UserSign = zhang;
        // The path template is passed literally, with its placeholders included.
        NetIMFriendControl.POST_USER_FRIEND_ADD_FRIEND("api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}", ask);
        assertNotEquals(0, ServerLogin.await(events, IMFriendAdd.Response.class).Code);
    }

    @Test
    public void aPullWhileTheServerIsUnreachableEndsItsSpinner() throws Exception {
        ServerLogin.login(activity, "13900000001", "secret");
        CommonActivity page = ServerLogin.open(activity, 601);
        ExpandableListView list = page.findViewById(R.id.frag_contact_friend_list);
        until(() -> position(list, "李四") >= 0);
        server.stop(); // the server cannot be reached any more
        // Clearing the events means the awaits below can only see responses produced after the
        // stop.
        events.clear();

        // The refresh header must show at once, before the failed responses arrive.
        pull(list);
        assertTrue(ServerLogin.texts(page).contains("正在刷新..."));
        ServerLogin.await(events, SynchroFriends.Response.class);
        ServerLogin.await(events, IMFriendGroupList.Response.class);
        // Both responses have been posted, and settle lets the app's follow-up work run before the
        // header is checked.
        AppWork.settle();
        assertFalse("the header still shows 正在刷新...", ServerLogin.texts(page).contains("正在刷新..."));
    }

    private ExpandableListView open() {
        CommonActivity page = ServerLogin.open(activity, 601);
        return page.findViewById(R.id.frag_contact_friend_list);
    }

    /** a finger drawn down from the top of LIST and lifted, as the window delivers it */
    private static void pull(View list) {
        // Window coordinates are used because the events are dispatched to the root view rather
        // than to the list.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fifteen moves of 20 px each, 20 ms apart, take the finger from y down to y + 300 by 300
        // ms. The finger is lifted at y + 300 at 400 ms.
        for (int i = 1; i <= 15; i++) {
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    /** the flat position of the friend row named NAME, or -1 */
    private static int position(ExpandableListView list, String name) {
        // Before the page has loaded there is no adapter, so the name counts as absent.
        if (list.getExpandableListAdapter() == null) return -1;
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            // Each group is expanded so that its child rows have a place in the flat list whose
            // position is returned.
            list.expandGroup(group);
            for (int child = 0; child < list.getExpandableListAdapter().getChildrenCount(group); child++) {
                Object friend = list.getExpandableListAdapter().getChild(group, child);
                // Children that are not FriendT rows are skipped, and the first name match wins.
                if (friend instanceof FriendT && name.equals(((FriendT) friend).UserName)) {
                    return list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                }
            }
        }
        return -1;
    }
}
