/*
 * Checks, against a server started for each test, which service account the customer-service page
 * picks for the signed-in user. Two users are registered as service accounts before any customer
 * signs in. The test then signs in two customers in turn, opens the page for each, and compares
 * the page's identify with the expected account's id as text.
 */
package com.selrador.mobile.zoo.im.ui.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/**
 * 我的 > 客服 (CustomerServiceActivity) chats with the service account the server gives the user:
 * the one serving the fewest users, and the same one again when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceServerTest {

    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theUserChatsWithTheLeastBusyServiceAccountAndKeepsIt() throws Exception {
        // Both service accounts are added before any customer exists, so neither serves anyone
        // when the first page opens.
        long first = server.addUser("13900000005", "客服小王", "secret");
        long second = server.addUser("13900000006", "客服小李", "secret");
        server.addServiceUser(first);
        server.addServiceUser(second);
        server.addUser("13900000002", "王五", "secret");
        server.addUser("13900000001", "张三", "secret");
        ServerLogin.login(activity, "13900000002", "secret");
        // With both accounts serving nobody, the test expects the first one added.
        assertEquals(String.valueOf(first), serviceOfOpenedPage());
        ServerLogin.login(activity, "13900000001", "secret");
        // The first account now serves 王五, so the fewest-users rule leaves the second one for 张三.
        assertEquals(String.valueOf(second), serviceOfOpenedPage());
        // Opening the page again must give 张三 the same account rather than choosing afresh.
        assertEquals(String.valueOf(second), serviceOfOpenedPage());
    }

    private String serviceOfOpenedPage() throws Exception {
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        // identify is read only once presenter is non-null; the test treats a set presenter as the
        // page having its account.
        ServerLogin.until(() -> page.presenter != null);
        return page.identify;
    }
}
