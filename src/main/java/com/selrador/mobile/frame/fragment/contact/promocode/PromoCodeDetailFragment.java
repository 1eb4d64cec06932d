/*
 * Shows one promo code in either add or detail mode for a company, driven by the action, company
 * ID and code passed in the bundle. initUI registers on the EventBus and calls initView, which
 * sets up the title for the chosen mode and then, in both modes, asks the server for the coupon's
 * details. Server responses come back as bus events on the main thread: one fills the text views,
 * the other confirms a save. After a save, the screen offers to add another code and posts
 * AddPromoCodeSuccessEvent. reset undoes the bus registration made in initUI.
 */
package com.selrador.mobile.frame.fragment.contact.promocode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.AddPromoCodeSuccessEvent;
import com.selrador.mobile.module.internet.company.CompanyCoupon;
import com.selrador.mobile.module.internet.company.CompanyGetCouponByCode;
import com.selrador.mobile.module.internet.company.CompanyUseCoupon;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大客户-优惠码 新增/详情的Fragment
 */
public class PromoCodeDetailFragment extends BaseFragment {

    /** 标题栏 */
    @Bind(R.id.fragment_promo_code_commonTitleView)
    public CommonTitleView commonTitleView;
    /** 优惠码 */
    @Bind(R.id.fragment_promo_code_detail_tv_promo_code)
    public TextView tvPromoCode;
    /** 添加日期 */
    @Bind(R.id.fragment_promo_code_detail_ll_add_date)
    public LinearLayout llAddDate;
    @Bind(R.id.fragment_promo_code_detail_tv_add_date)
    public TextView tvAddDate;
    /** 经销商 */
    @Bind(R.id.fragment_promo_code_detail_tv_agency)
    public TextView tvAgency;
    /** 有效期 */
    @Bind(R.id.fragment_promo_code_detail_tv_valid)
    public TextView tvValid;
    /** 说明 */
    @Bind(R.id.fragment_promo_code_detail_tv_desc)
    public TextView tvDesc;

    /** 优惠码的执行标识：主要用于判定是添加还是查看详情，新增和查看 */
    public static final String PROMO_CODE_ACTION_KEY = "promo_code_action_key";
    /** 新增 */
    public static final int PROMO_CODE_ADD = 0;
    /** 查看详情 */
    public static final int PROMO_CODE_DETAIL = 1;
    /** 优惠码的Key，主要用于传值是优惠码详情专用 */
    public static final String PROMO_CODE_KEY = "promo_code_key";

    /** 接口传值：优惠码动作 */
    private int promoCodeAction;
    /** 接口传值：公司ID */
    private int companyId;
    /** 接口传值：优惠码 */
    private String promoCode;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_promo_code_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {

        // 注册EventBus
        EventBus.getDefault().register(this);

        // 获取接口传值
        Bundle bundle = getBundle();
        // Without a bundle nothing below runs: the fields keep their defaults, the title is not
        // set up, and no request is sent.
        if (bundle != null) {
            // A missing action falls back to add mode. A missing company ID reads as 0, which
            // later makes save close the screen instead of calling the server. A missing code
            // leaves promoCode null.
            promoCodeAction = bundle.getInt(PROMO_CODE_ACTION_KEY, PROMO_CODE_ADD);
            companyId = bundle.getInt("bundle_company_id");
            promoCode = bundle.getString(PROMO_CODE_KEY);
            initView();
        }

    }

    /**
     * 回收操作
     */
    @Override
    protected void reset() {
        // Unregistering here pairs with the register call in initUI; without it the bus would keep
        // delivering responses to this fragment after its views are gone.
        super.reset();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);

    }

    /**
     * 初始化视图
     */
    private void initView() {

        // Only the exact value PROMO_CODE_DETAIL selects detail mode; any other value is treated
        // as add. Both branches fall through to the detail request.
        if (promoCodeAction == PROMO_CODE_DETAIL) {
            // 详情
            // 初始化标题
            commonTitleView.initView(0);
            commonTitleView.setTitleStr(getString(R.string.promo_code_detail));

        } else {
            // 添加 -> 设置按钮点击事件
            // 初始化标题
            commonTitleView.initView(2);
            commonTitleView.setTitleStr(getString(R.string.promo_code_add));
            // This right-hand text is the save action that clickRight handles in
            // setTitleClickListener.
            commonTitleView.setRightTextStr(getString(R.string.save));
            // 添加不需要添加日期
            llAddDate.setVisibility(View.GONE);

            // 设置标题栏监听
            setTitleClickListener();

        }
        // 优惠码详情请求
        requestPromoCodeDetail();

    }

    /**
     * 设置标题栏监听
     */
    private void setTitleClickListener() {

        // The listener is installed only in add mode, so in detail mode the title buttons get no
        // handler from this fragment.
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // 退出
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Save acts only when isNoDouble is true, while clickLeft closes the activity
                // without that check.
                if (isNoDouble) {
                    // 公司ID为0时只返回并通知优惠码列表，否则请求添加优惠码
                    if (companyId == 0) {
                        // The activity is finished before the event is posted. The event still
                        // reaches any subscriber registered on the default bus, such as the list
                        // screen, which reloads on it.
                        getActivity().finish();
                        // 发送添加成功的事件
                        EventBus.getDefault().post(new AddPromoCodeSuccessEvent(promoCode));
                    } else {
                        requestAddPromoCode();
                    }
                }

            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }

        });

    }

    /**
     * 优惠码详情请求
     */
    private void requestPromoCodeDetail() {
        // The loading dialog opened here stays up until receivePromoCodeDetail closes it when a
        // CompanyGetCouponByCode.Response arrives.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // The code is sent as the JSON text produced by GsonUtils, not as the raw string.
        NetCompanyControl.GET_COUPON_BYCODE(companyId, GsonUtils.toJson(promoCode));
    }

    /**
     * 接受优惠码详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePromoCodeDetail(CompanyGetCouponByCode.Response response) {
        // Any CompanyGetCouponByCode.Response posted on the default bus lands here. The dialog
        // closes before the checks, so it also disappears when the response is null or has a
        // nonzero Code; in those cases the views stay as they were.
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            CompanyCoupon bean = response.Result;
            if (bean != null) {

                // 优惠码
                tvPromoCode.setText(TextUtils.isEmpty(bean.CouponCode) ? "" : bean.CouponCode);
                // 添加日期
                tvAddDate.setText(TextUtils.isEmpty(bean.CreateDate) ? "" : DateFormatUtils.translateUTCToDate(bean.CreateDate, "yyyy.MM.dd"));
                // 经销商
                tvAgency.setText(TextUtils.isEmpty(bean.OwnerUserName) ? getString(R.string.not_have) : bean.OwnerUserName);
                // 有效期
                if (!TextUtils.isEmpty(bean.StartDate) && !TextUtils.isEmpty(bean.ExpDate)) {
                    // Start and expiry dates are each formatted as year.month.day and joined with
                    // a hyphen. If either one is empty, the validity text is not touched at all.
                    tvValid.setText(DateFormatUtils.translateUTCToDate(bean.StartDate, "yyyy.MM.dd") + "-" + DateFormatUtils.translateUTCToDate(bean.ExpDate, "yyyy.MM.dd"));
                }
                // 说明
                tvDesc.setText(TextUtils.isEmpty(bean.Remark) ? "" : bean.Remark);
            }

        }
    }

    /**
     * 添加优惠码请求
     */
    private void requestAddPromoCode() {
        // The dialog is closed in receiveAddPromoCode once a CompanyUseCoupon.Response is posted.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        List<String> couponCodeList = new ArrayList<>();
        // POST_USE_COUPON takes a list, so the single code is wrapped in a one-element list.
        couponCodeList.add(promoCode);
        // 添加优惠码
        NetCompanyControl.POST_USE_COUPON(companyId, couponCodeList);
    }

    /**
     * 接受添加优惠码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddPromoCode(CompanyUseCoupon.Response response) {
        // Only Code 0 counts as success. On any other result the dialog just closes, no message is
        // shown, and the screen stays open.
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            // 弹框提示继续添加优惠码还是关闭
            showContinueAdd();

            // The success event is posted one second later on the main looper. The Runnable is not
            // tied to this fragment, so it still posts if the dialog has already finished the
            // activity.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 发送添加成功的事件
                    EventBus.getDefault().post(new AddPromoCodeSuccessEvent(promoCode));
                }
            }, 1000);

        }
    }

    /**
     * 弹框提示继续添加优惠码还是关闭
     */
    private void showContinueAdd() {
        // Both choices finish this activity: negative only closes it, while positive first starts
        // another screen for the same company.
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.promo_code_add_should), new DialogUtils.DialogCallBack() {
            @Override
            public void negativeClick() {
                getActivity().finish();
            }

            @Override
            public void positiveClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_company_id", companyId);
                // This uses the same StartUtils.Go target, 244, that
                // PromoCodeListFragment.goAddPromoCode uses, and passes only the company ID, with
                // no action or code keys.
                StartUtils.Go(getActivity(), bundle, 244);
                getActivity().finish();
            }
        });
    }

}
