/*
 * Home screen for receiving payments. onCreate asks HttpClient for merchant info and tags the
 * request KEY_GET_MERCHANT_INFO; the reply comes back to MyHandler, which stores the MerchantBean.
 * clickGetPay then uses that bean's Status to choose between opening the amount screen and showing
 * a toast. Until a successful reply arrives merchantBean stays null, so an early tap looks the
 * same as having no merchant. The back, account and bill taps finish this screen or open another
 * one.
 */
package com.selrador.mobile.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.pay.MerchantBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.lang.ref.WeakReference;

/**
 * 收款主页
 */
public class PayHomeActivity extends BaseActivity {

    @Bind(R.id.activity_pay_home_ll_get_pay)
    LinearLayout layoutPay;

    /**
     * Receives the merchant-info reply; it holds this activity only weakly.
     */
    private MyHandler myHandler;

    /**
     * Set only by a successful reply with a non-null body, and read by clickGetPay.
     */
    private MerchantBean merchantBean;

    /**
     * Message.what value that links the merchant request to its reply in MyHandler.
     */
    private final static int KEY_GET_MERCHANT_INFO = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_home);
        ButterKnife.bind(this);
        myHandler = new MyHandler(this);
        // The request is asynchronous; the result arrives later as a Message with the status code
        // in arg1 and the bean in obj.
        HttpClient.HttpType(myHandler, KEY_GET_MERCHANT_INFO, ReqParam.Pay_Get_Merchant);
    }

    @OnClick(R.id.activity_pay_home_ll_get_pay)
    public void clickGetPay() {
        // Null covers both "no reply yet" and "the reply failed or was empty".
        if (merchantBean == null) {
            Toast.makeText(this, "先创建商户账号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only status 1 opens PaySetMoneyActivity; 0 and 2 show toasts, and any other value does
        // nothing.
        switch (merchantBean.Status) {
            case 0:
                Toast.makeText(this, "正在审核", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Intent intent = new Intent(this, PaySetMoneyActivity.class);
                // PayScanActivity sends 200 under the same key, so this value is what tells the
                // two callers apart.
                intent.putExtra("key_payset_money", 100);
                startActivity(intent);
                break;
            case 2:
                Toast.makeText(this, "审核不通过", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @OnClick(R.id.activity_pay_home_ll_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.activity_pay_home_ll_account)
    public void clickAccount() {
        UtilTool.startActivity(this, PayAccountActivity.class);
    }

    @OnClick(R.id.activity_pay_home_ll_bill)
    public void clickBill() {
        UtilTool.startActivity(this, PayBillActivity.class);
    }

    /**
     * Uses a weak reference so a reply that arrives late does not keep a finished activity in
     * memory.
     */
    private class MyHandler extends Handler {
        private WeakReference<PayHomeActivity> weakReference;

        private MyHandler(PayHomeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayHomeActivity activity = weakReference.get();
            // Drops the reply once the activity has been collected.
            if (activity == null || msg == null)
                return;
            switch (msg.what) {
                case KEY_GET_MERCHANT_INFO:
                    // Only arg1 200 counts as success; a success with a null obj leaves
                    // merchantBean as it was.
                    if (msg.arg1 == 200) {
                        if (msg.obj != null) {
                            merchantBean = (MerchantBean) msg.obj;
                        }
                    } else
                        Toast.makeText(PayHomeActivity.this, "服务器出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
