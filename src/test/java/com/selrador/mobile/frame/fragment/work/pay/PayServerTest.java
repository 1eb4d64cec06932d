package com.selrador.mobile.frame.fragment.work.pay;

import com.selrador.mobile.ServerLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.module.internet.pay.MerchantModel;
import com.selrador.mobile.module.internet.pay.PostLookTransReport;
import com.selrador.mobile.module.internet.pay.PostSaveMerchantInfo;
import com.selrador.mobile.module.internet.pay.PostWechatOrder;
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
 * The payment page (145) asks the server for the company's account states: with no account it
 * offers the merchant application; once the application is saved it shows it under review (the
 * review is the payment platform's, which can't be had).
 */
@RunWith(RobolectricTestRunner.class)
public class PayServerTest {

    private AppServer server;
    private Activity activity;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();
    private final AtomicReference<PostSaveMerchantInfo.Response> saved = new AtomicReference<>();
    private final AtomicReference<PostLookTransReport.Response> report = new AtomicReference<>();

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

    @Subscribe
    public void onReport(PostLookTransReport.Response response) {
        report.set(response);
    }

    @Subscribe
    public void onSaved(PostSaveMerchantInfo.Response response) {
        saved.set(response);
    }

    @Test
    public void aSavedMerchantApplicationIsUnderReview() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        ServerLogin.login(activity, "13900000001", login);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));

        CommonActivity home = open(companyID);
        Button btn = home.findViewById(R.id.fragment_pay_home_layout_btn);
        ServerLogin.until(() -> "申请商户账户".equals(btn.getText().toString()));

        MerchantModel merchant = new MerchantModel();
        merchant.ShortName = "示例小店";
        merchant.Name = "示例小店有限公司";
        NetPayControl.POST_SAVE_MERCHANT_INFO(companyID, merchant);
        ServerLogin.until(() -> saved.get() != null);
        assertEquals(0, saved.get().Code);

        CommonActivity again = open(companyID);
        ServerLogin.until(() -> again.findViewById(R.id.fragment_pay_home_layout_review_tv_content) != null
                && "审核中".equals(((TextView) again.findViewById(R.id.fragment_pay_home_layout_review_tv_content)).getText().toString()));
    }

    @Test
    public void anOrderStaysUnpaidAndOnlyPaidOnesAreReported() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        ServerLogin.login(activity, "13900000001", login);

        PostWechatOrder.Request order = new PostWechatOrder.Request();
        order.TotalFee = 1250;
        order.Body = "咖啡";
        AtomicReference<PostWechatOrder.Response> answer = new AtomicReference<>();
        NetPayControl.POST_WECHAT_ORDER(companyID, order, ServerLogin.callback(answer));
        ServerLogin.await(answer);
        assertTrue(answer.get().Result.BarCode.isEmpty()); // no pay code: the processor can't be had

        assertEquals(0, todayCount(companyID));
        server.setPayTransStatus(answer.get().Result.TradeNo, 1);
        assertEquals(1, todayCount(companyID));
        assertEquals(12.5, report.get().Result.TodayAmount, 0.001);
    }

    private int todayCount(int companyID) throws Exception {
        report.set(null);
        NetPayControl.POST_LOOKTRANS_REPORT(companyID, new PostLookTransReport.Request());
        ServerLogin.until(() -> report.get() != null);
        return report.get().Result.TodayCount;
    }

    private CommonActivity open(int companyID) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        StartUtils.Go(activity, bundle, 145);
        return ServerLogin.next(activity);
    }
}
