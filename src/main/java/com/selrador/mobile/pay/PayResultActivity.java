/*
 * Shows the details of one transaction. onCreate reads the transaction code and a source style
 * from the intent, hides the header when style is 1, and requests the detail over HTTP. MyHandler
 * receives the reply and passes it to handlerOrdersResult, which fills in the amount, pay type,
 * time and code. onDestroy clears the weak reference before unbinding, so a late reply is dropped
 * instead of writing to unbound views.
 */
package com.selrador.mobile.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.pay.ReadTransDetailBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;

import java.lang.ref.WeakReference;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {

    @Bind(R.id.aty_pay_result_head)
    public RelativeLayout layout_tips;
    @Bind(R.id.aty_pay_result_icon)
    public TextView txtTips;
    @Bind(R.id.aty_pay_result_money)
    public TextView txtResultMoney;
    @Bind(R.id.aty_pay_result_name)
    public TextView txtName;
    @Bind(R.id.aty_pay_result_time)
    public TextView txtTime;
    @Bind(R.id.aty_pay_result_tranlate)
    public TextView txtTransCode;

    /**
     * Delivery point for the detail reply.
     */
    private MyHandler myHandler;

    /**
     * Message.what value that links the detail request to its reply.
     */
    private final static int RESULT_PAY_RESULT = 100;

    //交易单号
    private long transCode;
    //查看详单
    public final static String KEY_PAY_DETAIL = "key_pay_detail";
    //支付结果
    public final static String KEY_PAY_RESULT = "key_pay_result";

    //来源样式
    private int style;

    /**
     * A null bean leaves the views as the layout set them. The amount is joined as text, so a
     * TransAmount of 12.5 shows as "¥12.5" with no fixed number of decimals.
     */
    private void handlerOrdersResult(ReadTransDetailBean readTransDetailBean) {
        if (readTransDetailBean == null)
            return;
        int status = readTransDetailBean.Status;
        txtResultMoney.setText(String.format("¥%s", readTransDetailBean.TransAmount +""));
        txtName.setText(getPayStyle(readTransDetailBean.PayType));
        // CreateDate is read as UTC and formatted to minutes, for example "2020-01-02 03:04".
        txtTime.setText(DateFormatUtil.UTCDateTimeTranslate(readTransDetailBean.CreateDate, "yyyy-MM-dd HH:mm"));
        txtTransCode.setText(readTransDetailBean.OtherTransCode +"");
    }

    /**
     * Maps pay types 0 to 4 to labels; any other value returns null, and TextView shows null as
     * empty text.
     */
    private String getPayStyle(int payType) {
        String style = null;
        switch (payType) {
            case 0:
                style = "微支付";
                break;
            case 1:
                style = "微信公众号";
                break;
            case 2:
                style = "微信扫码";
                break;
            case 3:
                style = "APP支付";
                break;
            case 4:
                style = "微信小额支付";
                break;
        }
        return style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        myHandler = new MyHandler(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The transaction code comes as a long under KEY_PAY_RESULT and the style as an int
            // under KEY_PAY_DETAIL; both default to 0.
            transCode = intent.getLongExtra(KEY_PAY_RESULT, 0);
            style = intent.getIntExtra(KEY_PAY_DETAIL, 0);
        }
        // Only style 1 hides the header; 0, including a missing extra, keeps it visible.
        if (style == 1)
            layout_tips.setVisibility(View.GONE);
        // The request is sent even when transCode is 0, in which case the code sent is "0".
        HttpClient.HttpType(myHandler, RESULT_PAY_RESULT, ReqParam.Pay_Read_Trans_Detail, transCode + "");
    }

    @OnClick({R.id.activity_pay_home_ll_back})
    public void back() {
        finish();
    }

    @OnClick(R.id.aty_pay_result_finish)
    public void ok() {
        finish();
    }

    private class MyHandler extends Handler {
        private WeakReference<PayResultActivity> weakReference;

        private MyHandler(PayResultActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayResultActivity activity = weakReference.get();
            if (activity == null || msg == null)
                return;
            switch (msg.what) {
                case RESULT_PAY_RESULT:
                    // arg1 200 means success; a success with no obj changes nothing on screen.
                    if (msg.arg1 == 200) {
                        if (msg.obj != null) {
                            ReadTransDetailBean readTransDetailBean = (ReadTransDetailBean) msg.obj;
                            handlerOrdersResult(readTransDetailBean);
                        }
                    } else
                        Toast.makeText(PayResultActivity.this, "服务器出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After clear, weakReference.get returns null, so handleMessage exits early for a reply
        // that comes after unbind.
        myHandler.weakReference.clear();
        ButterKnife.unbind(this);
    }
}
