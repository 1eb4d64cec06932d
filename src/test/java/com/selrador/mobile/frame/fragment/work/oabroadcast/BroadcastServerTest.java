package com.selrador.mobile.frame.fragment.work.oabroadcast;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.admin.control.NetPlatformControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.fragment.msg.utils.SkipUtil;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.message.MessageMainList;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.module.internet.oa.OAList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * 张三 publishes a broadcast to his company the way the broadcast page does (OARequestControl,
 * PlatformCreate); his colleague 李四 sees it in the company's broadcast list, and his message tab
 * gets the company conversation with one unread message, whose row opens the broadcast in the OA
 * message list and is read after that.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastServerTest {

    private AppServer server;
    private Activity activity;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void broadcastReachesTheColleaguesListAndMessageCentre() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        server.addMember(companyID, server.addUser("13900000002", "李四", "secret"), false);

        ServerLogin.login(activity, "13900000001", "secret", events);
        BaseOABean bean = new BaseOABean();
        bean.OrderType = 26;
        bean.Title = "年会通知";
        bean.Content = "周五下午三点";
        bean.CompanyID = companyID;
        bean.ChooseCompanys = new ArrayList<>(Collections.singletonList(companyID));
        assertEquals("", ServerLogin.sent(new OARequestControl().setCompanyID(0).startRequest(11, bean, new ArrayList<>())));

        ServerLogin.login(activity, "13900000002", "secret", events);
        OAList.Request request = new OAList.Request();
        request.CompanyIDs.add(companyID);
        final AtomicReference<OAList.Response> list = new AtomicReference<>();
        NetPlatformControl.POST_PLATFORM_LIST(companyID, request, ServerLogin.callback(list));
        OAList.Response broadcasts = ServerLogin.await(list);
        assertEquals(1, broadcasts.Result.size());
        assertEquals("年会通知", broadcasts.Result.get(0).Title);
        assertEquals("张三", broadcasts.Result.get(0).UserName);
        // the device 张三 signed in on (the list's "来自…")
        assertEquals(UserConfig.getInstance().getDeviceName(), broadcasts.Result.get(0).DeviceName);

        MessageMainList.MainListResultBean conversation = mainList().Result.get(0);
        assertEquals(companyID, conversation.CompanyID);
        assertEquals(1, conversation.MsgCount);

        NetMessageControl.POST_MESSAGE_LIST(companyID, 1, new MessageList.Request(0));
        MessageList.MListResultBean row = ServerLogin.await(events, MessageList.Response.class).Result.get(0);
        assertEquals(26, row.MessageType);
        assertEquals("年会通知", row.MsgText);

        SkipUtil.getInstance(activity).markGroupTypeRead(row, 1L);
        assertEquals(0, ServerLogin.await(events, MessageReaded.Response.class).Code);
        assertEquals(0, mainList().Result.get(0).MsgCount);
    }

    private MessageMainList.ResponseNew mainList() throws Exception {
        NetMessageControl.GET_MESSAGE_NEW_LIST(0, 2L);
        return ServerLogin.await(events, MessageMainList.ResponseNew.class);
    }
}
