/*
 * Checks the built-in invoicing module. With a company member logged in, WorkUIFactory.startOA is
 * called from a fragment for a work module bean, and the WebActivity intent it starts is caught.
 * That intent's URL is then checked three ways: it points at the local AppServer, it is loaded in
 * the web view, and when fetched over HTTP it returns the company's full name. setUp gives each
 * test a bare FragmentActivity host and its own server, and tearDown stops that server.
 */
package com.selrador.mobile.frame.fragment.work;

import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.WebActivity;
import com.selrador.mobile.module.entity.WorkHomeUIBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * 开票 (built-in module -10): the work page asks the server for the company's invoice page and
 * opens it in the web page; the page, on this server, names the company the user is in.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceServerTest {

    private AppServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theInvoicePageOfTheCompanyOpens() throws Exception {
        int companyID = server.addCompany("星光科技有限公司", "星光", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);
        Fragment work = new Fragment();
        // commitNow attaches the fragment at once, so startOA receives a fragment that already has
        // its activity.
        activity.getSupportFragmentManager().beginTransaction().add(work, "work").commitNow();

        WorkHomeUIBean.WorkModuleBean ticket = new WorkHomeUIBean.WorkModuleBean();
        ticket.ModuleType = 0;
        ticket.ProjectID = -10;
        ticket.ModuleName = "开票";
        WorkUIFactory.get().startOA(work, ticket);
        AtomicReference<Intent> opened = new AtomicReference<>();
        // Each getNextStartedActivity call removes one intent. The loop drops any started activity
        // that is not WebActivity and keeps the first WebActivity intent.
        until(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && WebActivity.class.getName().equals(intent.getComponent().getClassName())) opened.set(intent);
            return opened.get() != null;
        });
        String url = opened.get().getStringExtra("bundle_common_html_url");
        // The URL must point at the local server so that the fetch below reaches it.
        assertTrue(url, url.startsWith(server.baseUrl()));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, opened.get()).setup().get();
        // Building the activity from the same intent must load exactly this URL into its web view.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.oa_noamrl_webview)).getLastLoadedUrl());
        // The page is fetched directly because Robolectric's web view only records the URL and
        // renders nothing.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        try (InputStream in = page.getInputStream()) {
            // The body is decoded as UTF-8 and must contain the full company name given to
            // addCompany, not the short one.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("星光科技有限公司"));
        }
    }
}
