package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AppServer;

/**
 * The server replacement with 张三 of 张三的公司 and 王五 of the supplier 南方电子, shared by the IC
 * query tests; the events the app posts are kept in {@link #events}.
 */
public abstract class IcServerFixture {

    AppServer server;
    Activity home;
    int companyID;
    int supplierID;
    long supplierUser;
    final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "abc12345"), true);
        supplierID = server.addCompany("南方电子有限公司", "南方电子", false);
        supplierUser = server.addUser("13800000005", "王五", "secret");
        server.addMember(supplierID, supplierUser, true);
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

    void login(String mobile, String password, int company) throws Exception {
        ServerLogin.login(home, mobile, password, events);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(company));
    }
}
