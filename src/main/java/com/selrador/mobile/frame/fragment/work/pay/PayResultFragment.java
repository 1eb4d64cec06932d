/*
 * Shows the details of one payment transaction that is looked up by id. onCreate reads the
 * transaction and company ids and registers with EventBus, and initUI then starts the request
 * through NetPayControl. The reply is not returned to the caller; it arrives later as a
 * GetLookTransDetailByTransCode.Response event in handleResult, which fills the card, time and
 * number rows. Registration happens before the request is sent, so the reply cannot be posted
 * before a subscriber exists. reset unregisters the fragment.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.pay.GetLookTransDetailByTransCode;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayResultFragment extends BaseFragment {
    @Bind(R.id.frg_pay_result_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_pay_result_card)
    CommonItemView itemCard;
    @Bind(R.id.frg_pay_result_time)
    CommonItemView itemTime;
    @Bind(R.id.frg_pay_result_number)
    CommonItemView itemNumber;

    /**
     * Defaults to 0 when the bundle has no transaction id.
     */
    private long translationID;
    private int companyID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if(bundle != null)
        {
            translationID = bundle.getLong("bundle_key_pay_translation");
            // Falls back to the logged-in company's CompanyID when the key is missing; with no
            // bundle at all companyID stays 0.
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }
        // Sits outside the bundle check, so the fragment registers in every case; reset must run
        // to balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Both the left and right title buttons simply close the activity.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_result_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Fire-and-forget call; the result comes back only through the EventBus subscriber below.
        NetPayControl.GET_LOOK_TRANSDETAIL_BYTRANS_CODE(companyID, translationID);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the view setters in this method
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(GetLookTransDetailByTransCode.Response response)
    {
        // Only code 0 fills the rows; any other code or a null Result leaves them blank, with no
        // message to the user.
        if(response.Code == 0)
        {
            GetLookTransDetailByTransCode.ResultBean resultBean = response.Result;
            if(resultBean != null)
            {
                // Converts TransDate from UTC to a local string such as 2020-01-31 14:05.
                String time = DateFormatUtils.translateUTCToDate(resultBean.TransDate, "yyyy-MM-dd HH:mm");
                itemCard.setRightTextValueString(resultBean.PayTypeName);
                itemTime.setRightTextValueString(time);
                itemNumber.setRightTextValueString(resultBean.OtherTransCode);
            }
        }
    }

    /**
     * Maps a payment style number to a label: 1 to 3 give WeChat variants, and 4 and 5 give Alipay
     * variants. Any other value, including 0, returns an empty string.
     */
    private String getBankName(int Style)
    {
        String name = "";
        switch (Style)
        {
            case 1:
                name = "微信公众号";
                break;
            case 2:
                name = "微信扫二维码";
                break;
            case 3:
                name = "微信小额支付";
                break;
            case 4:
                name = "支付宝扫二维码";
                break;
            case 5:
                name = "支付宝小额支付";
                break;
        }
        return name;
    }
}
