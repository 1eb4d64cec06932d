/*
 * Builds its layout in code and validates the typed amount. It converts the amount to hundredths
 * and places an order through NetPayControl, then passes the resulting OrdersInfo on according to
 * where the screen was opened from. The requesting flag blocks a second order while one is
 * pending, and both callbacks clear it. The callbacks skip all UI work once the activity is
 * finishing. showOrder always closes this screen.
 */
package com.selrador.mobile.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.bean.pay.OrdersInfo;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.pay.PostWechatOrder;
import com.selrador.mobile.utils.UtilTool;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置收款金额: the amount to collect is typed in and an order for it is placed with the server
 * (the program's payment order, NetPayControl.POST_WECHAT_ORDER), which answers with the code the
 * payer scans. Opened from the pay home ("key_payset_money" 100) it then opens the scan screen
 * with the order; opened from the scan screen (200) it hands the order back to it as a RESULT_OK
 * with PayScanActivity.KEY_SET_MONEY_VALUE. The order's Number is the amount typed.
 */
public class PaySetMoneyActivity extends Activity {

    public static final int FROM_PAY_HOME = 100;
    public static final int FROM_PAY_SCAN = 200;

    private EditText edtMoney;
    /**
     * Who opened this screen. It is FROM_PAY_HOME unless the "key_payset_money" extra says
     * otherwise, and showOrder branches on it.
     */
    private int from;
    /**
     * True from the moment an order is sent until either callback runs.
     */
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getIntExtra("key_payset_money", FROM_PAY_HOME);
        int pad = UtilTool.dip2px(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("收款金额");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);
        edtMoney = new EditText(this);
        // The input type only chooses the keyboard; requestOrder still parses and checks the text.
        edtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtMoney.setHint("请输入收款金额（元）");
        root.addView(edtMoney);
        Button ok = new Button(this);
        ok.setText("确定");
        root.addView(ok);
        setContentView(root);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrder();
            }
        });
    }

    private void requestOrder() {
        if (requesting) {
            return;
        }
        // The trimmed text is used both for parsing and, unchanged, as the order's Number.
        final String money = edtMoney.getText().toString().trim();
        BigDecimal amount;
        // BigDecimal throws NumberFormatException on empty or malformed text; that case becomes
        // null here.
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            amount = null;
        }
        // Rejects empty, unparsable, zero and negative amounts before anything is sent.
        if (TextUtils.isEmpty(money) || amount == null || amount.signum() <= 0) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        PostWechatOrder.Request request = new PostWechatOrder.Request();
        // The amount moves two places and is rounded half up. For example, 12.345 becomes 1234.5
        // and then 1235, and 8 becomes 800.
        request.TotalFee = amount.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        request.Body = "收款";
        // The flag is set only after validation, so a rejected amount does not lock the button.
        requesting = true;
        int companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
        NetPayControl.POST_WECHAT_ORDER(companyId, request, new Callback<PostWechatOrder.Response>() {
            @Override
            public void onResponse(Call<PostWechatOrder.Response> call, Response<PostWechatOrder.Response> response) {
                // The flag is cleared before the finishing check, so it is reset even when the
                // answer is ignored.
                requesting = false;
                if (isFinishing()) {
                    return;
                }
                PostWechatOrder.Response body = response.body();
                // Success needs a body, Code 0, a Result and a non-empty BarCode. Any other answer
                // shows the server's Msg if there is one, or else the generic failure text.
                if (body != null && body.Code == 0 && body.Result != null && !TextUtils.isEmpty(body.Result.BarCode)) {
                    OrdersInfo order = new OrdersInfo(body.Result.BarCode, body.Result.Msg);
                    order.TradeNo = body.Result.TradeNo;
                    // Number keeps the text as typed, for example "12.5" rather than the 1250 sent
                    // as TotalFee.
                    order.Number = money;
                    showOrder(order);
                } else {
                    String msg = body != null && body.Result != null && !TextUtils.isEmpty(body.Result.Msg)
                            ? body.Result.Msg : "下单失败";
                    Toast.makeText(PaySetMoneyActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostWechatOrder.Response> call, Throwable t) {
                // onFailure covers calls that got no HTTP response at all, and it also releases
                // the flag.
                requesting = false;
                if (!isFinishing()) {
                    Toast.makeText(PaySetMoneyActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showOrder(OrdersInfo order) {
        // Opened from the scan screen, it hands the order back as a result. Otherwise it opens the
        // scan screen with the order. finish runs in both cases, so Back does not return here.
        if (from == FROM_PAY_SCAN) {
            Intent data = new Intent();
            data.putExtra(PayScanActivity.KEY_SET_MONEY_VALUE, order);
            setResult(RESULT_OK, data);
        } else {
            Intent intent = new Intent(this, PayScanActivity.class);
            intent.putExtra(PayScanActivity.KEY_SET_MONEY_VALUE, order);
            startActivity(intent);
        }
        finish();
    }
}
