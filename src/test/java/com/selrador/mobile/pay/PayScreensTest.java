/*
 * Drives the older payment activities under Robolectric, signing in through OtherVersionScreens
 * before each test. Each test either opens a screen with an extras bundle and checks its views, or
 * plays back a result or a late network reply. The bank test follows the startActivityForResult
 * round trip through the shadow activity. The last test points the login base URL at a local
 * HttpServer whose handler blocks on a latch until the activity has already been destroyed.
 */
package com.selrador.mobile.pay;

import static com.selrador.mobile.OtherVersionScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.bean.pay.OrdersInfo;
import com.selrador.mobile.bean.pay.SearchBankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

/** The old payment screens: the merchant account shows the bank picked on the bank search screen; home, bill, detail, result and scan open. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    @Test
    public void accountShowsThePickedBank() throws Exception {
        OtherVersionScreens.signIn();
        PayAccountActivity account = open(PayAccountActivity.class, null);
        account.findViewById(R.id.activity_pay_account_ll_pay_bank).performClick();
        // The bank row's click is expected to start PaySearchBankActivity for a result; that same
        // intent goes back to receiveResult, so the result is matched to this request.
        Intent search = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(PaySearchBankActivity.class.getName(), search.getComponent().getClassName());

        SearchBankBean.Items bank = new SearchBankBean.Items();
        bank.BankCode = "CMB";
        bank.BankName = "招商银行";
        // The picked bank travels in the result under key_bank_bean; only its BankName is checked
        // on the account's bank label.
        shadowOf(account).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("key_bank_bean", bank));
        assertEquals("招商银行", ((TextView) account.findViewById(R.id.activity_pay_account_tv_pay_bank)).getText().toString());
    }

    @Test
    public void homeBillDetailResultAndScanScreensOpen() throws Exception {
        OtherVersionScreens.signIn();
        for (Class<?> screen : new Class<?>[] {PayHomeActivity.class, PayBillActivity.class, PayDetailActivity.class}) {
            // The unchecked cast lets open take each Class<?> from the array; every screen must
            // still be running after it opens with no extras.
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) screen, null);
            assertTrue(screen.getSimpleName(), !a.isFinishing());
        }
        Bundle result = new Bundle();
        result.putLong(PayResultActivity.KEY_PAY_RESULT, 1001L);
        assertTrue(!open(PayResultActivity.class, result).isFinishing());
        // Number holds the amount as text; 12.5 is expected on the scan screen with a currency
        // sign and two decimals, ¥12.50.
        OrdersInfo order = new OrdersInfo("weixin://wxpay/bizpayurl?pr=demo", "ok");
        order.Number = "12.5";
        Bundle scan = new Bundle();
        scan.putSerializable(PayScanActivity.KEY_SET_MONEY_VALUE, order);
        assertEquals("¥12.50", ((TextView) open(PayScanActivity.class, scan).findViewById(R.id.aty_pay_scan_txt)).getText().toString());
    }

    @Test
    public void resultReplyAfterLeavingTheScreenIsDropped() throws Exception {
        OtherVersionScreens.signIn();
        final CountDownLatch left = new CountDownLatch(1);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler blocks on the latch, so no reply can reach the screen before it is
        // destroyed; only then does it send the JSON body, giving its exact byte length.
        http.createContext("/", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "{\"TransAmount\":12.5,\"PayType\":3,\"CreateDate\":\"2026-12-16T10:00:00\",\"OtherTransCode\":\"W1\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            // Port 0 let the server take a free port when it was created; that port is read back
            // here to build the base URL that the screen's requests go to.
            AppConstants.setLoginBaseURL(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + http.getAddress().getPort());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra(PayResultActivity.KEY_PAY_RESULT, 1001L);
            // The activity is built, shown and torn down in one chain while its request is still
            // held by the server.
            Robolectric.buildActivity(PayResultActivity.class, intent).setup().pause().stop().destroy();
            // Releasing the latch lets the reply arrive after destroy; settle then runs the
            // pending work, so any failure while handling the late reply surfaces in this test.
            left.countDown();
            OtherVersionScreens.settle();
        } finally {
            // stop(0) shuts the server without waiting, also when a step above throws.
            http.stop(0);
        }
    }
}
