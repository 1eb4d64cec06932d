package com.selrador.mobile.frame.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.table.DraftBoxT;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * A notice kept as a draft (as the notice page keeps it when the user leaves it) shows in the
 * draft box (我的 → 草稿箱); a tap on it reopens the notice page with its text, which still asks
 * for the people to send to.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {

    private AppServer server;
    private int company;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();

    @Subscribe
    public void onLogin(AccountLoginUser.Response response) {
        login.set(response);
    }

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        company = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(company, server.addUser("13900000001", "张三", "secret"), true);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void aDraftIsListedAndReopens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServerLogin.login(host, "13900000001", login);
        BaseOABean notice = new BaseOABean();
        notice.OrderType = 21;
        notice.CompanyID = company;
        notice.Title = "放假通知";
        notice.Content = "明天放假";
        DraftBoxT.setDraftData(notice, 1000L, 21);

        // as 我的 opens it
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", company);
        bundle.putLong("bundle_user_sign", UserConfig.getInstance().getUserSign());
        StartUtils.Go(host, bundle, 142);
        CommonActivity box = ServerLogin.next(host);
        ServerLogin.until(() -> find(box.getWindow().getDecorView(), "公告") != null);
        View title = find(box.getWindow().getDecorView(), "公告");
        while (!title.isClickable()) title = (View) title.getParent();
        title.performClick();

        CommonActivity page = ServerLogin.next(box);
        // the page builds itself a moment after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ServerLogin.until(() -> find(page.getWindow().getDecorView(), "明天放假") != null);
        page.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        assertEquals("请选择抄送范围", ShadowToast.getTextOfLatestToast());
        assertTrue(box.isFinishing());
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
