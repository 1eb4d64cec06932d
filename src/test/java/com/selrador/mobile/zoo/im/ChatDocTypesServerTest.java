package com.selrador.mobile.zoo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * A work group's chat (page 584, as StartUtils.GoOAGroupChat opens it): its more panel offers,
 * after the fixed actions, the document types the server lists for the company (task, visitor
 * report, feedback, report), on a page of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDocTypesServerTest {

    private AppServer server;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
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
    public void theMorePanelOffersTheCompanysDocumentTypes() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.login(activity, "13900000001", login);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));

        StartUtils.GoOAGroupChat(activity, companyID, 1, "周会");
        CommonActivity chat = ServerLogin.next(activity);
        ViewPager pager = chat.findViewById(R.id.view_more_panel_viewPager);
        // the fixed actions, then one page of the types the server sent
        ServerLogin.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        List<String> offered = new ArrayList<>();
        texts((View) pager.getAdapter().instantiateItem(pager, 1), offered);
        assertTrue(offered.toString(), offered.containsAll(List.of("任务", "访客报告", "问题反馈单", "汇报")));
        assertEquals(-1, offered.indexOf("审批"));
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
