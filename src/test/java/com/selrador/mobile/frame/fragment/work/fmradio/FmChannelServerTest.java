/*
 * Saves two FM channels as one account and checks that a second member of the same company sees
 * them, subscribes to one, and that the creator's main page counts that subscriber. Every request
 * goes out through NetFMControl with no return value, and its answer comes back as an EventBus
 * post that lands in the shared events list. ServerLogin.await then pulls out the response of the
 * wanted class. Which account is logged in decides whose view each request gets, so the login
 * switches must stay in this order: owner, colleague, owner.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.module.internet.fm.ChannelList;
import com.selrador.mobile.module.internet.fm.ChannelList2;
import com.selrador.mobile.module.internet.fm.ChannelSub;
import com.selrador.mobile.module.internet.fm.MyChannelMain;
import com.selrador.mobile.module.internet.fm.SaveChannel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.AppServer;

/**
 * 张三 makes two FM channels as the create-channel page sends them (NetFMControl.POST_SAVE_CHANNEL);
 * his colleague 李四 finds both on the channel page, subscribes to one, and has it on his
 * subscriptions page; 张三's own page counts the subscriber.
 */
@RunWith(RobolectricTestRunner.class)
public class FmChannelServerTest {

    private AppServer server;
    private Activity activity;
    /**
     * Collects every EventBus post while registered, and is handed to save and ServerLogin.await
     * as a List<Object>.
     */
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering before any request goes out keeps an early response from being posted with
        // no subscriber to catch it.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering stops later tests from posting into this test's list.
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aColleagueSubscribesToAChannel() throws Exception {
        int companyID = ServerLogin.company(server);
        // Only the second account is created here, as a member of the company that
        // ServerLogin.company returns. The owner account that logs in next is set up by that
        // helper.
        server.addMember(companyID, server.addUser("13900000002", "李四", "secret"), false);

        ServerLogin.login(activity, "13900000001", "secret");
        // Each save waits for its own response before the next one starts, so both channels exist
        // before the colleague lists them.
        assertEquals(0, save(events, "早间新闻", "每天七点").Code);
        assertEquals(0, save(events, "技术分享", "周五下午").Code);

        ServerLogin.login(activity, "13900000002", "secret");
        ChannelList.Request all = new ChannelList.Request();
        all.SearchText = "";
        NetFMControl.POST_CHANNE_LLIST(all);
        ChannelList.Response channels = ServerLogin.await(events, ChannelList.Response.class);
        // The list comes back newest first: the channel saved second is at index 0 and the one
        // saved first is at index 1.
        assertEquals(2, channels.Result.size());
        assertEquals("技术分享", channels.Result.get(0).ChannelName);
        assertEquals("早间新闻", channels.Result.get(1).ChannelName);

        // Subscribes to index 1, the first-saved channel, and the server is expected to answer
        // with Result 1.
        NetFMControl.GET_CHANNELSUB(channels.Result.get(1).Code, 1);
        assertEquals(1, ServerLogin.await(events, ChannelSub.Response.class).Result);
        ChannelList2.Request mine = new ChannelList2.Request();
        mine.SearchText = "";
        NetFMControl.POST_CHANNE_LLIST2(mine);
        ChannelList2.Response subscribed = ServerLogin.await(events, ChannelList2.Response.class);
        assertEquals(1, subscribed.Result.size());
        // The subscriptions list names the channel's creator, not the subscriber, so the owner's
        // name shows up here.
        assertEquals("张三", subscribed.Result.get(0).UserName);

        ServerLogin.login(activity, "13900000001", "secret");
        NetFMControl.GET_MYCHANNELMAIN();
        // SubCount 1 is the colleague's single subscription, seen again from the owner's account.
        assertEquals(1, ServerLogin.await(events, MyChannelMain.Response.class).Result.SubCount);
    }

    /** A channel as its create page hands it to the control; the server's answer, taken out of EVENTS. */
    static SaveChannel.Response save(List<Object> events, String name, String description) throws Exception {
        SaveChannel.Request request = new SaveChannel.Request();
        request.ChannelName = name;
        request.Description = description;
        request.ImageUrl = "icon.png";
        // The control call returns nothing, so the answer can only be taken from the events list
        // by its class.
        NetFMControl.POST_SAVE_CHANNEL(request);
        return ServerLogin.await(events, SaveChannel.Response.class);
    }
}
