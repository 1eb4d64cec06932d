package com.selrador.mobile.frame.fragment.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.target.entity.NodesExecUser;
import com.selrador.mobile.module.internet.target.entity.TargetOprProjectCreate;
import com.selrador.mobile.module.internet.target.net.TargetChart_Net;
import com.selrador.mobile.module.internet.target.net.TargetProjectLineMine_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectCreate_Net;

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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * Target projects as CreateProjectFragment sends them and TargetHomeFragment lists and charts
 * them (NetTargetControl): a project without a name is refused; two are kept; the colleague named
 * in one finds it in his list, and its chart gives its quantity.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetServerTest {

    private AppServer server;
    private int company;
    private long li;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onLogin(AccountLoginUser.Response response) {
        login.set(response);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        EventBus.getDefault().register(this);
        company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, server.addUser("13900000001", "张三", "secret"), true);
        li = server.addUser("13900000009", "李四", "secret");
        server.addMember(company, li, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void projectsAreKeptListedForTheirPeopleAndCharted() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.login(host, "13900000001", login);
        TargetOprProjectCreate project = new TargetOprProjectCreate();
        project.UnitQty = "100";
        NetTargetControl.POST_NEW_PROJECT(company, 0, project);
        assertNotEquals(0, ServerLogin.await(events, TargetSplitProjectCreate_Net.Response.class).Code);

        project.Caption = "年度销售";
        NetTargetControl.POST_NEW_PROJECT(company, 0, project);
        assertEquals(0, ServerLogin.await(events, TargetSplitProjectCreate_Net.Response.class).Code);
        project.Caption = "新品推广";
        project.Users = new ArrayList<>();
        project.Users.add(new NodesExecUser(1, String.valueOf(li)));
        NetTargetControl.POST_NEW_PROJECT(company, 0, project);
        long id = ServerLogin.await(events, TargetSplitProjectCreate_Net.Response.class).Result;
        NetTargetControl.GET_PROJECT_LIST_RELAT_ME(company);
        assertEquals(2, ServerLogin.await(events, TargetProjectLineMine_Net.Response.class).Result.Category1Items.size());

        ServerLogin.login(host, "13900000009", login);
        NetTargetControl.GET_PROJECT_LIST_RELAT_ME(company);
        List<TargetProjectLineMine_Net.TargetItem> his = ServerLogin.await(events, TargetProjectLineMine_Net.Response.class).Result.Category1Items;
        assertEquals(1, his.size());
        assertEquals("新品推广", his.get(0).Caption);
        NetTargetControl.POST_TARGET_CHART_DATA(company, id, new TargetChart_Net.Request(id, 0));
        assertEquals("100", ServerLogin.await(events, TargetChart_Net.Response.class).Result.Quantity);
    }
}
