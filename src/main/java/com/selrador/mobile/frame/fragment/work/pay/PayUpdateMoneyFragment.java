/*
 * Reads an amount in yuan, turns it into fen and places a payment order with the chosen style
 * through NetPayControl's Alipay or WeChat call. A reply that carries a BarCode goes to showOrder.
 * Otherwise the server's Msg is shown, or a generic failure. In update mode the order and the
 * typed amount are returned to the calling page; otherwise the next page is opened with the order,
 * style and amount. The page closes in both cases.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.pay.PostWechatOrder;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入收款金额：按收款方式（"bundle_key_pay_style"：0 微信，1 支付宝）下单取得收款二维码。
 * 从扫码收款页修改金额时（"bundle_key_pay_is_update" 为 1）把新订单和金额返回该页，否则打开扫码收款页。
 */
public class PayUpdateMoneyFragment extends BaseFragment {
    private CommonTitleView titleView;
    private EditText edtMoney;
    private int payStyle;
    private boolean isUpdate;
    private int companyId;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_input;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // A missing style defaults to WeChat. Update mode is on only when the value is exactly
            // 1.
            payStyle = bundle.getInt("bundle_key_pay_style", PayStyleFragment.STYLE_WEIXIN);
            isUpdate = bundle.getInt("bundle_key_pay_is_update", 0) == 1;
        }
        companyId = getCompanyID();
        // A company id of -1 falls back to the logged-in user's company.
        if (companyId == -1) {
            companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
        }
        titleView = (CommonTitleView) view.findViewById(R.id.activity_common_input_title);
        edtMoney = (EditText) view.findViewById(R.id.activity_common_input_edit);
        view.findViewById(R.id.activity_common_input_voice_layout).setVisibility(View.GONE);
        view.findViewById(R.id.activity_common_input_img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtMoney.setText("");
            }
        });
        // Allows only digits and a decimal point.
        edtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtMoney.setHint("请输入收款金额（元）");
        titleView.initView(CommonTitleView.LEFT_ICON_AND_TITLE_AND_RIGHT_TEXT);
        titleView.setTitleStr("收款金额");
        titleView.setRightTextStr("确定");
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                if (isNoDouble) {
                    requestOrder();
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    private void requestOrder() {
        final String money = edtMoney.getText().toString().trim();
        BigDecimal amount;
        try {
            // Empty text or text such as "." fails to parse, giving null.
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            amount = null;
        }
        // Rejects empty, unparseable, zero and negative amounts.
        if (TextUtils.isEmpty(money) || amount == null || amount.signum() <= 0) {
            ToastUtils.showToast(getActivity(), "请输入正确的金额");
            return;
        }
        PostWechatOrder.Request request = new PostWechatOrder.Request();
        // Yuan become fen with half-up rounding: "8" gives 800 and "12.345" gives 1234.5, rounded
        // to 1235.
        request.TotalFee = amount.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        request.Body = "收款";
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_request));
        Callback<PostWechatOrder.Response> callback = new Callback<PostWechatOrder.Response>() {
            @Override
            public void onResponse(Call<PostWechatOrder.Response> call, Response<PostWechatOrder.Response> response) {
                // Closed before the destroyed check so the dialog never stays up after a late
                // reply.
                DialogUtils.get().closeLoadDialog();
                // A reply that arrives after the page is gone is ignored.
                if (isDestroy || getActivity() == null) {
                    return;
                }
                PostWechatOrder.Response body = response.body();
                // Success needs Code 0, a Result and a non-empty BarCode. Anything else shows the
                // server's Msg when present.
                if (body != null && body.Code == 0 && body.Result != null && !TextUtils.isEmpty(body.Result.BarCode)) {
                    showOrder(body.Result, money);
                } else {
                    ToastUtils.showToast(getActivity(), body != null && body.Result != null && !TextUtils.isEmpty(body.Result.Msg)
                            ? body.Result.Msg : "下单失败");
                }
            }

            @Override
            public void onFailure(Call<PostWechatOrder.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), "下单失败");
                }
            }
        };
        // Only STYLE_APLIY uses Alipay; any other value, including the default, places a WeChat
        // order.
        if (payStyle == PayStyleFragment.STYLE_APLIY) {
            NetPayControl.POST_ALIPAY_ORDER(companyId, request, callback);
        } else {
            NetPayControl.POST_WECHAT_ORDER(companyId, request, callback);
        }
    }

    private void showOrder(PostWechatOrder.ResultBean order, String money) {
        // The amount returned is the text as typed, not the rounded fen value.
        if (isUpdate) {
            Intent intent = new Intent();
            intent.putExtra("bundle_key_pay_link", order);
            intent.putExtra("bundle_key_pay_money", money);
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_key_pay_link", order);
            bundle.putInt("bundle_key_pay_style", payStyle);
            bundle.putString("bundle_key_pay_money", money);
            StartUtils.Go(getActivity(), bundle, 559);
        }
        // Closes this page in both modes, after either the result is set or the next page is
        // started.
        getActivity().finish();
    }
}
