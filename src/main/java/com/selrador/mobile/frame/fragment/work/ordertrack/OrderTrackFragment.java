/*
 * Shows the order-tracking entry screen: a title carrying the company short name, an optional ad
 * banner and four buttons. Two buttons open order lists in different modes. One opens a progress
 * web page built from ORDER_URL, and one opens a report form for a result. When that form returns
 * RESULT_OK, onActivityResult calls send, which opens the sent-orders list. ORDER_URL is set in
 * onCreate and filled in report, so report depends on onCreate having run first.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.programutils.StartUtils;

public class OrderTrackFragment extends BaseFragment {
    /**
     * Holds a format string with two %s slots, filled in report with the user sign and the company
     * ID.
     */
    private String ORDER_URL;
    @Bind(R.id.frg_order_track_title)
    CommonTitleView commonTitleView;

    @Bind(R.id.frg_order_track_img_ad)
    ImageView imgAd;

    private static final String AD_URL = "http://www.ad-partner.example";

    /**
     * Request code that links the launch in reportViewOnClick to the matching branch in
     * onActivityResult.
     */
    private static final int RESULT_CREATE = 479;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host depends on the stetho string resource: exactly "false" selects the fixed host,
        // and any other value selects the configured login base URL.
        if (TextUtils.equals(getResources().getString(R.string.stetho), "false")) {
            ORDER_URL = "https://promo.example/OrderHtml/orderReport?UserSign=%s&CompanyID=%s";
        } else {
            ORDER_URL = AppConstants.getLoginBaseURL() + "OrderHtml/orderReport?UserSign=%s&CompanyID=%s";
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.frg_order_track;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);

        // The ad image and its click handler are set up only when the company type is 11; for any
        // other type, neither is set here.
        if (UserConfig.getInstance().getCompanyConfig().CompanyType == 11) {
            //广告
            imgAd.setBackgroundResource(R.mipmap.icon_order_track_ad);
            imgAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartUtils.GoUrlFragment(getActivity(), AD_URL);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and any other request code, are ignored.
        if(resultCode == Activity.RESULT_OK) {
            switch(requestCode){
                case RESULT_CREATE:
                    send();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 我发的单
     */
    @OnClick(R.id.frg_order_track_send)
    public void send(){
        Bundle bundle = new Bundle();
        bundle.putInt("function_style", 1001); //我发的单
        StartUtils.Go(getActivity(), bundle, 680);
    }

    /**
     * 我收的单
     */
    @OnClick(R.id.frg_order_track_receive)
    public void receive(){
        Bundle bundle = new Bundle();
        // This is the same launch as send, except that function_style is 1002.
        bundle.putInt("function_style", 1002); //我收的单
        StartUtils.Go(getActivity(), bundle, 680);
    }
    /**
     * 生产进度
     */
    @OnClick(R.id.frg_order_track_report)
    public void report(){
        // With user sign "u" and company ID 7, the two slots produce
        // "...orderReport?UserSign=u&CompanyID=7".
        StartUtils.GoUrlFragment(getActivity(), String.format(ORDER_URL, UserConfig.getInstance().getUserSign(), UserConfig.getInstance().getCompanyConfig().CompanyID), true);
    }

    /**
     * 填写生产报告
     */
    @OnClick(R.id.frg_order_track_order)
    public void reportViewOnClick(){
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 161);
        // Passes this fragment together with RESULT_CREATE, the code that onActivityResult matches
        // to call send.
        StartUtils.GoForResult(this, bundle, RESULT_CREATE);
    }

    private Bundle getBundle(int oaOrderType, int style, String title)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32);
        bundle.putInt("key_templateid", style);
        bundle.putInt("key_ordertype", oaOrderType);
        bundle.putString("title", title);
        return bundle;
    }
}
