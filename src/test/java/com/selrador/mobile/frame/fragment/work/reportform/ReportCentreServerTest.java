package com.selrador.mobile.frame.fragment.work.reportform;

import com.selrador.mobile.ServerLogin;
import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.reportforms.ReportFormList;
import com.selrador.mobile.utiltools.programutils.StartUtils;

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
 * The report centre (page 143) lists the reports the server keeps for the company, and a report
 * opens in the common HTML page (144) with the company's data: its members and their mobiles.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCentreServerTest {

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
    public void aReportOpensWithTheCompanysMembers() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        server.addMember(companyID, server.addUser("13900000002", "李四", "secret"), false);
        ServerLogin.login(activity, "13900000001", login);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));

        Bundle bundle = new Bundle();
        bundle.putInt("bundle_report_form_list_qtype", 0);
        StartUtils.Go(activity, bundle, 143, "报表");
        CommonActivity list = next(activity);
        until(() -> list.findViewById(R.id.refresh_listview) != null
                && ((ListView) list.findViewById(R.id.refresh_listview)).getCount() == 2);
        ListView rows = list.findViewById(R.id.refresh_listview);
        assertEquals("员工通讯录", ((ReportFormList.ReportFormBean) rows.getItemAtPosition(0)).Name);
        assertEquals("部门人数", ((ReportFormList.ReportFormBean) rows.getItemAtPosition(1)).Name);

        rows.performItemClick(null, 0, 0);
        CommonActivity page = next(list);
        WebView web = page.findViewById(R.id.refresh_webview);
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("张三") && html.contains("李四") && html.contains("13900000002"));
    }
}
