package com.selrador.mobile.frame.fragment.work.icquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AppServer;

/**
 * IC query partners against the server replacement: the add-partner page finds a user of another
 * company by mobile and company code, adds him, and the partner page lists him with his company;
 * a blank mobile is refused by the page, an unknown user by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class IcPartnerServerTest {

    private AppServer server;
    private Activity home;
    private int companyID;
    private int supplierID;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0).start();
        AppConstants.setLoginBaseURL(RuntimeEnvironment.getApplication(), server.baseUrl());
        home = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "abc12345"), true);
        supplierID = server.addCompany("南方电子有限公司", "南方电子", false);
        server.addMember(supplierID, server.addUser("13800000005", "王五", "secret"), true);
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
    public void aUserOfAnotherCompanyFoundByMobileAndCodeBecomesAPartner() throws Exception {
        login();
        CommonActivity partners = open(() -> StartUtils.Go(home, 682));
        partners.findViewById(R.id.common_titleview_layout_ll_right_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(partners).getNextStartedActivityForResult();
        CommonActivity add = Robolectric.buildActivity(CommonActivity.class, started.intent).setup().get();
        TextView button = add.findViewById(R.id.fragment_icquery_partner2_button);

        button.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        fill(add, "13800000009", String.valueOf(supplierID));
        button.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("没有找到该用户"));

        fill(add, "13800000005", String.valueOf(supplierID));
        button.performClick();
        waitFor(() -> "完成".equals(button.getText().toString()));
        assertTrue(texts(add).contains("王五"));
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        waitFor(() -> add.isFinishing());

        // the partner page gets the add page's result and lists the new partner (SynPartnerManager
        // syncs at most once in 2 s, as a user adding a partner takes longer than that)
        Thread.sleep(2000);
        java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(partners, started.requestCode, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> texts(partners).contains("王五"));
        assertTrue(texts(partners).contains("南方电子"));
    }

    private static void fill(Activity page, String mobile, String code) {
        ((CommonItemView) page.findViewById(R.id.fragment_icquery_partner2_phone)).getRightEditTextView().setText(mobile);
        ((CommonItemView) page.findViewById(R.id.fragment_icquery_partner2_code)).getRightEditTextView().setText(code);
        shadowOf(Looper.getMainLooper()).idle();   // the button takes one tap at a time
    }

    private void login() throws Exception {
        AccountLoginUser.Request bean = new AccountLoginUser.Request();
        UserConfig config = UserConfig.getInstance();
        bean.DeviceID = config.getGuide(home);
        bean.DeviceName = config.getDeviceName();
        bean.DeviceType = config.getDeviceType(home);
        bean.ClientVersion = config.getClientVersion();
        bean.Language = config.getLanguage();
        bean.MobilePhone = "13900000001";
        bean.Password = MD5Util.MD5Encode("abc12345", "UTF-8");
        bean.SessionKey = "";
        LoginUtils.login(home, bean);
        AccountLoginUser.Response result = await(AccountLoginUser.Response.class);
        assertEquals(0, result.Code);
        LoginUtils.loginResult(home, result, null);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));
    }

    private CommonActivity open(Runnable action) {
        action.run();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CommonActivity.class, started).setup().get();
    }

    private static List<String> texts(Activity page) {
        List<String> out = new ArrayList<>();
        collect(page.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private <T> T await(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    events.remove(event);
                    return type.cast(event);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getName() + " arrived");
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the page did not show it", condition.getAsBoolean());
    }
}
