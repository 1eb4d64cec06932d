/*
 * Shows the amount and QR code of an order passed in through the bundle. The right title button
 * opens screen 560 for a result with an update flag. When that screen returns RESULT_OK for
 * request RESULT_UPDATE_MONEY, the new order and amount replace the stored ones and initData
 * redraws both views. Tapping the code image opens screen 558. initData reads wechatOrder.BarCode,
 * so an order must be present both at initUI and in any returned intent.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.pay.PostWechatOrder;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class PayScanFragment extends BaseFragment {
    /**
     * Request code that links the startForResult call in clickRight to the branch in
     * onActivityResult.
     */
    private static final int RESULT_UPDATE_MONEY = 100;
    @Bind(R.id.frg_pay_scan_money_title)
    CommonTitleView commonTitleView;
    @Bind(R.id.frg_pay_scan_money_number)
    TextView txtMoney;
    @Bind(R.id.frg_pay_scan_money_img)
    ImageView imgMoney;
    /**
     * Serializable order from the bundle; its BarCode is the text that gets encoded.
     */
    private PostWechatOrder.ResultBean wechatOrder;
    private int mStyle;
    private String money;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if(bundle != null)
        {
            wechatOrder = (PostWechatOrder.ResultBean) bundle.getSerializable("bundle_key_pay_link");
            mStyle = bundle.getInt("bundle_key_pay_style");
            money = bundle.getString("bundle_key_pay_money");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the amount and code already shown stay as
        // they are.
        if(resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case RESULT_UPDATE_MONEY:
                    // A RESULT_OK with no intent keeps the old values and skips the redraw.
                    if(data != null)
                    {
                        wechatOrder = (PostWechatOrder.ResultBean) data.getSerializableExtra("bundle_key_pay_link");
                        money = data.getStringExtra("bundle_key_pay_money");
                        // Redraws the amount and code from the values just returned.
                        initData();
                    }
                    break;
            }
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_scan_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_key_pay_style", mStyle);
                // The update flag and the ID value are passed to the started screen along with the
                // current style.
                bundle.putInt("bundle_key_pay_is_update", 1);
                bundle.putInt("ID", 560);
                StartUtils.GoForResult(PayScanFragment.this, CommonActivity.class, bundle, RESULT_UPDATE_MONEY);
            }
        });
        initData();
    }

    private void initData() {
        txtMoney.setText("¥" + money);
        // Encodes the order's BarCode at 400 by 400 with the launcher icon as the logo.
        imgMoney.setImageBitmap(CodeUtils.createImage(wechatOrder.BarCode, 400, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
    }

    @OnClick(R.id.frg_pay_scan_money_img)
    public void goResult() {
        // Opens screen 558 without a bundle, so nothing about this order is passed along.
        StartUtils.Go(getActivity(), 558);
    }

}
