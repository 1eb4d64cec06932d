/*
 * Shows one payment record: onCreate reads a TransCode long from the starting intent under the
 * TRANSCODE key and sends it as the request body, and MyHandler passes the returned
 * ReadTransDetailBean to loadData, which fills the text views. The handler holds the activity
 * through a weak reference, so a reply after the activity is gone is dropped.
 */
package com.selrador.mobile.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.pay.ReadTransDetailBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.lang.ref.WeakReference;

public class PayDetailActivity extends BaseActivity {
    /**
     * Intent extra key a caller uses for the record's TransCode; a missing extra reads as 0, and a
     * request is still sent with 0.
     */
    public static String TRANSCODE = "TransCode";
    static final int KEY_REQUEST_PAY_DETAIL = 0;

    @Bind(R.id.activity_pay_detail_card)
    TextView cardTv;
    @Bind(R.id.activity_pay_detail_money)
    TextView moneyTv;
    @Bind(R.id.activity_pay_detail_state)
    TextView stateTv;
    @Bind(R.id.activity_pay_detail_client_name)
    TextView clientNameTv;
    @Bind(R.id.activity_pay_detail_client_transaction)
    TextView transactionTv;
    @Bind(R.id.activity_pay_detail_client_number)
    TextView numberTv;

    MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);
        // The handler must exist before the request so the reply has a target.
        myHandler = new MyHandler(this);
        requestPayDetail(getIntent().getLongExtra(TRANSCODE, 0));
    }

    /**
     * Only the Status switch's default branch writes views: it clears cardTv and sets moneyTv to
     * OtherTransCode after a currency sign, leaving the other four views as laid out.
     */
    private void loadData(ReadTransDetailBean detailBean) {
        switch (detailBean.PayType) {
            case 0:

                break;

            default:

                break;
        }
        switch (detailBean.Status) {
            default:
                cardTv.setText("");
                moneyTv.setText("￥ " + detailBean.OtherTransCode);

                break;
        }
    }

    private static class MyHandler extends Handler {
        private WeakReference<PayDetailActivity> weakReference;

        private MyHandler(PayDetailActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayDetailActivity activity = weakReference.get();
            if (activity != null && msg != null) {
                switch (msg.what) {
                    case KEY_REQUEST_PAY_DETAIL:
                        // A null obj is skipped, so the views keep their layout values.
                        if (msg.obj != null) {
                            ReadTransDetailBean detailBean = (ReadTransDetailBean) msg.obj;
                            activity.loadData(detailBean);
                        }
                        break;

                }
            }
        }
    }

    private void requestPayDetail(long TransCode) {
        // The body is the TransCode as decimal text, not JSON; the handler takes the reply under
        // KEY_REQUEST_PAY_DETAIL.
        HttpClient.HttpType(myHandler, KEY_REQUEST_PAY_DETAIL, ReqParam.Pay_Read_Trans_Detail, TransCode + "");
    }

    @OnClick(R.id.activity_pay_detail_back)
    public void clickBack() {
        finish();
    }
}
