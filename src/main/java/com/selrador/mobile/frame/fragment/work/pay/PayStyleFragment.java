/*
 * Shows a WeChat or Alipay collection screen chosen by the style number in the bundle, and tapping
 * the large icon passes that same style on to screen 560. onCreate stores the style, initUI
 * applies the matching icons and tip text, and pay forwards the stored value unchanged.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.utiltools.programutils.StartUtils;

public class PayStyleFragment extends BaseFragment {
    /**
     * These values are compared with the bundle's bundle_key_pay_style. A missing key reads as 0,
     * so it shows the WeChat styling.
     */
    public final static int STYLE_WEIXIN = 0;
    public final static int STYLE_APLIY = 1;
    @Bind(R.id.frg_pay_style_icon_big)
    ImageView imgPayBigIcon;
    @Bind(R.id.frg_pay_style_icon_small)
    ImageView imgPaySmallIcon;
    @Bind(R.id.frg_pay_style_txt_tips)
    TextView txtTips;

    private int mStyle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if (bundle != null) {
            mStyle = bundle.getInt("bundle_key_pay_style");
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_style;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        setUIStyle();
    }

    private void setUIStyle() {
        // A style other than 0 or 1 leaves the icons and tip text as the layout defines them.
        switch (mStyle) {
            case STYLE_WEIXIN:
                imgPayBigIcon.setImageResource(R.mipmap.icon_weixin_pay);
                imgPaySmallIcon.setImageResource(R.mipmap.icon_weixin);
                txtTips.setText("使用微信支付方式进行收款");
                break;
            case STYLE_APLIY:
                imgPayBigIcon.setImageResource(R.mipmap.icon_apliy_pay);
                imgPaySmallIcon.setImageResource(R.mipmap.icon_alipy);
                txtTips.setText("使用支付宝支付方式进行收款");
                break;
        }
    }

    @OnClick(R.id.frg_pay_style_icon_big)
    public void pay() {
        Bundle bundle = new Bundle();
        // Forwards the style unchanged, so screen 560 receives the same number this fragment was
        // given.
        bundle.putInt("bundle_key_pay_style", mStyle);
        StartUtils.Go(getActivity(), bundle, 560);
    }

}
