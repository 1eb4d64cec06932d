package com.selrador.mobile.zoo.im.ui.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.module.internet.account.AccountLoginUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * 我的 > 客服 (CustomerServiceActivity) chats with the service account the server gives the user:
 * the one serving the fewest users, and the same one again when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceServerTest {

    private AppServer server;
    private Activity activity;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();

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
    public void onLogin(AccountLoginUser.Response response) {
        login.set(response);
    }

    @Test
    public void theUserChatsWithTheLeastBusyServiceAccountAndKeepsIt() throws Exception {
        long first = server.addUser("13900000005", "客服小王", "secret");
        long second = server.addUser("13900000006", "客服小李", "secret");
        server.addServiceUser(first);
        server.addServiceUser(second);
        server.addUser("13900000002", "王五", "secret");
        server.addUser("13900000001", "张三", "secret");
        ServerLogin.login(activity, "13900000002", login);
        assertEquals(String.valueOf(first), serviceOfOpenedPage());
        login.set(null);
        ServerLogin.login(activity, "13900000001", login);
        assertEquals(String.valueOf(second), serviceOfOpenedPage());
        assertEquals(String.valueOf(second), serviceOfOpenedPage());
    }

    private String serviceOfOpenedPage() throws Exception {
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        ServerLogin.until(() -> page.presenter != null);
        return page.identify;
    }
}
