/*
 * Lets the user enter a promo code for the company whose id arrives in the bundle, checks it with
 * the server and opens the next page when the code is usable. A text watcher normalizes typing.
 * clickNext rejects an empty field and otherwise sends the code with companyId through
 * NetCompanyControl. receivePromoCodeDetail reads the coupon Status from the EventBus reply. The
 * fragment registers in initUI and unregisters either when a usable code is found or in
 * onDestroyView, whichever comes first.
 */
package com.selrador.mobile.frame.fragment.contact.promocode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.internet.company.CompanyGetCouponByCode;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.StringUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromoCodeAddFragment extends BaseFragment {

    @Bind(R.id.fragment_promo_code_add_et_promo_code)
    public EditText etPromoCode;

    private final int PROMO_CODE_LENGTH = 8;//优惠码长度
    private boolean promoCodeChangeFlag = true;//防止setText时再次触发文本改变处理
    /**
     * Read from "bundle_company_id" and forwarded unchanged, both in the request and in the next
     * page's bundle. It stays 0 when no bundle was given.
     */
    private int companyId;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frgment_promo_code_add;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Registration is unconditional; unregistering happens on a usable code or when the view
        // is destroyed.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null) {
            companyId = bundle.getInt("bundle_company_id");
            // Without a bundle no watcher is attached, so the input is kept exactly as typed.
            setTextChangedListener();
        }
    }

    @Override
    public void onDestroyView() {
        // The check covers the case where the status "1" branch has already unregistered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void setTextChangedListener() {
        etPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (promoCodeChangeFlag) {
                    // The flag is cleared before setText, so the nested onTextChanged skips the
                    // rewrite, and afterTextChanged sets it back. For example, typing " ab12"
                    // passes "AB12" and PROMO_CODE_LENGTH 8 to StringUtils.getTextValue2.
                    promoCodeChangeFlag = false;
                    etPromoCode.setText(StringUtils.getTextValue2(s.toString().trim().toUpperCase(), PROMO_CODE_LENGTH));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                promoCodeChangeFlag = true;
                // The caret goes to the end because the whole text was just replaced.
                Selection.setSelection(s, s.length());
            }
        });
    }

    @OnClick(R.id.fragment_promo_code_add_ll_next)
    public void clickNext() {
        // Only emptiness is checked here, so a code shorter than PROMO_CODE_LENGTH is still sent.
        if (TextUtils.isEmpty(etPromoCode.getText())) {
            ToastUtils.showToast(getActivity(), getString(R.string.promo_code_input_agency));
        } else {
            requestPromoCodeDetail();
        }
    }

    @OnClick(R.id.fragment_promo_code_add_iv_scan)
    public void clickScan() {
        ToastUtils.showToast(getActivity(),"点击了扫一扫");
    }

    private void requestPromoCodeDetail() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // The trimmed code goes through GsonUtils.toJson before it is sent, rather than as plain
        // text.
        NetCompanyControl.GET_COUPON_BYCODE(companyId,
                GsonUtils.toJson(etPromoCode.getText().toString().trim()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePromoCodeDetail(CompanyGetCouponByCode.Response response) {
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            // After a zero Code, a null Result counts as an invalid code. A null response or
            // non-zero Code only closes the dialog.
            if (response.Result == null) {//无法查询到优惠券
                ToastUtils.showToast(getActivity(), getString(R.string.promo_code_input_invalid));
            } else {
                String status = response.Result.Status;
                // Status is compared as a string. "1" opens page 245 with action 0, the code and
                // companyId, then closes this screen. "2" reports the code as already used. Other
                // values report it as invalid.
                switch (status) {
                    case "1"://可以使用的优惠码
                        // Unregistering before starting the next page stops any later coupon reply
                        // from reaching this fragment while it finishes.
                        EventBus.getDefault().unregister(this);
                        Bundle bundle = new Bundle();
                        bundle.putInt("promo_code_action_key", 0);
                        bundle.putString("promo_code_key", etPromoCode.getText().toString().trim());
                        bundle.putInt("bundle_company_id", companyId);
                        StartUtils.Go(getActivity(), bundle, 245);
                        getActivity().finish();
                        break;
                    case "2"://优惠码已使用
                        ToastUtils.showToast(getActivity(), getString(R.string.promo_code_have_used));
                        break;
                    default:
                        ToastUtils.showToast(getActivity(), getString(R.string.promo_code_input_invalid));
                        break;
                }
            }
        }
    }
}
