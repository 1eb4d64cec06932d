package com.selrador.mobile.frame.fragment.work.logistics;

import com.selrador.mobile.ServerLogin;
import static com.selrador.mobile.ServerLogin.callback;
import static com.selrador.mobile.ServerLogin.next;
import static com.selrador.mobile.ServerLogin.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemComplete;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemConfirm;
import com.selrador.mobile.module.internet.logistics.PostLogisticsList;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The logistics page (565) opens with its department search and lists the company's pending
 * tasks that the server keeps; a task whose plate numbers are entered and verified moves to the
 * handled tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsServerTest {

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
    public void thePendingTasksAreListed() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        server.addLogisticsTask(companyID, "WL-001", "", 2);
        long second = server.addLogisticsTask(companyID, "WL-002", "", 1);
        ServerLogin.login(activity, "13900000001", login);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));

        StartUtils.Go(activity, 565);
        CommonActivity page = next(activity);
        until(() -> page.findViewById(R.id.refresh_listview) != null
                && ((ListView) page.findViewById(R.id.refresh_listview)).getAdapter() != null
                && ((ListView) page.findViewById(R.id.refresh_listview)).getAdapter().getCount() == 2);
        ListView rows = page.findViewById(R.id.refresh_listview);
        assertEquals("WL-001", ((PostLogisticsList.LogisticsBean) rows.getAdapter().getItem(0)).TaskNum);

        // a plate number entered into a car room, then verified: the task is handled
        AtomicReference<PostLogisticsItemComplete.Response> done = new AtomicReference<>();
        NetLogisticsControl.POST_LOGISTICS_ITEMCOMPLETE(companyID, (int) second, Collections.singletonList(
                new LogisticsPlateNumberFragment.PostPlateNumberModel("京A12345", "C1")), callback(done));
        until(() -> done.get() != null);
        assertEquals(1, done.get().Result.UnConfirmNum);
        AtomicReference<PostLogisticsItemConfirm.Response> verified = new AtomicReference<>();
        NetLogisticsControl.POST_LOGISTICS_ITEMCONFIRM(companyID, (int) second, Collections.singletonList("京A12345"), callback(verified));
        until(() -> verified.get() != null);
        assertEquals(1, verified.get().Result.DocStatus);

        page.findViewById(R.id.home_finished_linerlayout).performClick();
        until(() -> rows.getAdapter().getCount() == 1);
        assertEquals("WL-002", ((PostLogisticsList.LogisticsBean) rows.getAdapter().getItem(0)).TaskNum);
    }
}
