package com.selrador.mobile.frame.fragment.msg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.alter.AlterList;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The alarm list (580) shows the user's alerts that the server keeps, newest first; opening one
 * marks it read on the server, so the list shows it read when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmServerTest {

    private AppServer server;
    private Activity activity;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0).start();
        AppConstants.setLoginBaseURL(RuntimeEnvironment.getApplication(), server.baseUrl());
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
    public void theAlertsAreListedAndOpeningOneMarksItRead() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        long me = server.addUser("13900000001", "张三", "secret");
        server.addMember(companyID, me, true);
        server.addAlter(companyID, me, "100176", "串货异常");
        server.addAlter(companyID, me, "100177", "库存不足");
        login("13900000001");
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));

        ListView rows = open(companyID);
        assertEquals("库存不足", ((AlterList.AlterResultBean) rows.getAdapter().getItem(0)).Subject);
        assertEquals(0, ((AlterList.AlterResultBean) rows.getAdapter().getItem(1)).IsRead);
        rows.performItemClick(null, 1, 1);
        until(() -> ((AlterList.AlterResultBean) rows.getAdapter().getItem(1)).IsRead == 1);

        ListView again = open(companyID);
        assertEquals(1, ((AlterList.AlterResultBean) again.getAdapter().getItem(1)).IsRead);
        assertEquals(0, ((AlterList.AlterResultBean) again.getAdapter().getItem(0)).IsRead);
    }

    private ListView open(int companyID) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        StartUtils.Go(activity, bundle, 580);
        CommonActivity page = next(activity);
        until(() -> page.findViewById(R.id.refresh_listview) != null
                && ((ListView) page.findViewById(R.id.refresh_listview)).getAdapter() != null
                && ((ListView) page.findViewById(R.id.refresh_listview)).getAdapter().getCount() == 2);
        return page.findViewById(R.id.refresh_listview);
    }

    private CommonActivity next(Activity from) {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && !CommonActivity.class.getName().equals(intent.getComponent().getClassName())) {
                intent = null; // the main page that the login opens
            }
        }
        assertNotNull(intent);
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    private void login(String mobile) throws Exception {
        AccountLoginUser.Request bean = new AccountLoginUser.Request();
        UserConfig config = UserConfig.getInstance();
        bean.DeviceID = config.getGuide(activity);
        bean.DeviceName = config.getDeviceName();
        bean.DeviceType = config.getDeviceType(activity);
        bean.ClientVersion = config.getClientVersion();
        bean.Language = config.getLanguage();
        bean.MobilePhone = mobile;
        bean.Password = MD5Util.MD5Encode("secret", "UTF-8");
        bean.SessionKey = "";
        bean.eventTag = System.currentTimeMillis();
        LoginUtils.login(activity, bean);
        until(() -> login.get() != null && login.get().eventTag == bean.eventTag);
        assertEquals(0, login.get().Code);
        LoginUtils.loginResult(activity, login.get(), null);
    }

    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
