/*
 * Shows a QR code for collecting one payment. The OrdersInfo passed in the intent supplies the
 * barcode text and the amount, and updateUI draws them. Tapping the amount or OK opens
 * PaySetMoneyActivity for a result; the returned OrdersInfo replaces the current one and the
 * screen is redrawn. While the activity lives it is registered on EventBus, and each
 * PayMessageMsgEvent opens PayResultActivity for that transaction.
 */
package com.selrador.mobile.pay;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.pay.OrdersInfo;
import com.selrador.mobile.ywim.imEventBean.PayMessageMsgEvent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.greenrobot.event.EventBus;

/**
 * 收款二维码
 */
public class PayScanActivity extends BaseActivity {

    @Bind(R.id.aty_pay_scan_img)
    ImageView imgScan;
    @Bind(R.id.aty_pay_scan_txt)
    TextView txtMoney;

    /**
     * Request code for PaySetMoneyActivity, checked in onActivityResult.
     */
    private final static int RESULT_SET_MONEY = 100;

    //设置金额
    public final static String KEY_SET_MONEY_VALUE = "key_set_money_value";

    /**
     * The order now shown; onActivityResult replaces it.
     */
    private OrdersInfo ordersInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_scan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            ordersInfo = (OrdersInfo) intent.getSerializableExtra(KEY_SET_MONEY_VALUE);
        }
        updateUI();
    }

    private void updateUI() {
        // A missing order or an empty barcode shows an error toast and leaves the previous amount
        // and image as they were.
        if (ordersInfo == null || TextUtils.isEmpty(ordersInfo.BarCode))
            Toast.makeText(PayScanActivity.this, "加载出错", Toast.LENGTH_SHORT).show();
        else {
            // Number goes through Float.valueOf and is shown with two decimals, so 8 becomes
            // "¥8.00".
            txtMoney.setText(String.format("¥%.2f", Float.valueOf(ordersInfo.Number)));
            // Draws a 400x400 QR code of the barcode text, with the R.drawable.icon_spd3 bitmap
            // passed as the logo.
            imgScan.setImageBitmap(CodeUtils.createImage(ordersInfo.BarCode, 400, 400,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_spd3)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result keeps the current order.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //设置金额
                case RESULT_SET_MONEY:
                    // The returned order replaces the current one; if it has no barcode, updateUI
                    // shows the error toast.
                    ordersInfo = (OrdersInfo) data.getSerializableExtra(KEY_SET_MONEY_VALUE);
                    updateUI();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.activity_pay_home_ll_back})
    public void back() {
        finish();
    }

    @OnClick(R.id.aty_pay_scan_ok)
    public void updateMoney() {
        setMoney();
    }

    @OnClick({R.id.aty_pay_scan_txt})
    public void setMoney() {
        Intent intent = new Intent(PayScanActivity.this, PaySetMoneyActivity.class);
        // 200 marks this caller; PayHomeActivity sends 100 under the same key.
        intent.putExtra("key_payset_money", 200);
        startActivityForResult(intent, RESULT_SET_MONEY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops events from reaching a destroyed activity; registration happened in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }

    //收款操作时
    public void onEventMainThread(PayMessageMsgEvent event) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra(PayResultActivity.KEY_PAY_RESULT, event.getTridNo());
        startActivity(intent);
    }
}
