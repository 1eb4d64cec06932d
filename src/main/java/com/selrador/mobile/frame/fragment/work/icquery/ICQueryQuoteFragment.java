/*
 * Fills in and sends one quote for an inquiry passed in the bundle. initUI reads the inquiry,
 * hides the inquiry-only parts of the shared layout, pre-fills quantity, year, delivery and remark
 * from the inquiry, and requests the currency list. The chosen currency and the typed values are
 * checked by checkValid when the title's right button is tapped, then sent by requestSend. Both
 * network calls answer over EventBus and share one eventTag field, so each handler accepts only
 * the reply to the most recent request. A successful send returns RESULT_OK and closes the page.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.icquery.ICQueryBaseData;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.icquery.QuoteCreate;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对一张询价单报价："bundle_content" 传入询价信息（型号、品牌、数量、年份、封装、交期、期望价格等），
 * 填写报价的数量、年份、交期、单价、币种、含税和备注后发出
 */
public class ICQueryQuoteFragment extends BaseFragment {
    private CommonTitleView titleView;
    private CommonItemView itemViewNumbers, itemViewYear, itemViewDemand,
            itemViewPrice, itemViewCurrency, itemViewInclusive, itemViewRemark;
    /**
     * Stays null when the bundle or its "bundle_content" entry is missing. In that case the fields
     * are not pre-filled and checkValid refuses to send.
     */
    private InquiryCreate.ModelInquiryInfo inquiryInfo;
    /**
     * Filled only by resultCurrency. currency points at one of its elements, and selectCurrency
     * matches that element by reference.
     */
    private final List<ICQueryBaseData.BaseInfo> currencyList = new ArrayList<>();
    private ICQueryBaseData.BaseInfo currency;
    private int companyId;
    /**
     * One tag for both requests: requestSend overwrites it, so a currency reply that arrives after
     * a send has started is ignored.
     */
    private long eventTag;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ic_query_inquiry;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered here and unregistered in reset(), so both @Subscribe handlers are live for
        // the page's lifetime.
        EventBus.getDefault().register(this);
        companyId = getCompanyID();
        Bundle bundle = getBundle();
        if (bundle != null) {
            inquiryInfo = (InquiryCreate.ModelInquiryInfo) bundle.getSerializable("bundle_content");
        }
        titleView = (CommonTitleView) view.findViewById(R.id.fragment_ic_query_inquiry_title_view);
        CommonItemView itemViewType = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_type);
        CommonItemView itemViewBrand = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_brand);
        itemViewNumbers = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_numbers);
        itemViewYear = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_year);
        itemViewDemand = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_demand);
        itemViewPrice = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_price);
        itemViewCurrency = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_currency);
        itemViewInclusive = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_inclusive);
        itemViewRemark = (CommonItemView) view.findViewById(R.id.item_ic_query_inquiry_create_itemview_remark);
        // 询价和转发才用的部分
        view.findViewById(R.id.fragment_ic_query_inquiry_listview_model).setVisibility(View.GONE);
        view.findViewById(R.id.fragment_ic_query_inquiry_ll_more).setVisibility(View.GONE);
        view.findViewById(R.id.fragment_ic_query_inquiry_img_line).setVisibility(View.GONE);
        view.findViewById(R.id.item_ic_query_inquiry_create_itemview_validity).setVisibility(View.GONE);
        view.findViewById(R.id.item_ic_query_inquiry_create_itemview_send_users).setVisibility(View.GONE);
        view.findViewById(R.id.item_ic_query_inquiry_create_itemview_send_partner).setVisibility(View.GONE);
        view.findViewById(R.id.item_ic_query_inquiry_create_tv_common).setVisibility(View.GONE);
        view.findViewById(R.id.item_ic_query_inquiry_create_itemview_packaging).setVisibility(View.GONE);

        // Type and brand are shown read-only. A quantity of 0 or less shows as empty, so 500 shows
        // "500" and 0 shows "".
        if (inquiryInfo != null) {
            itemViewType.setVisibility(View.VISIBLE);
            itemViewType.setRightEditString(inquiryInfo.typeModel);
            itemViewType.getRightEditTextView().setEnabled(false);
            itemViewBrand.setVisibility(View.VISIBLE);
            itemViewBrand.setRightEditString(inquiryInfo.typeBrand);
            itemViewBrand.getRightEditTextView().setEnabled(false);
            itemViewNumbers.setRightEditString(inquiryInfo.inquiryNumber > 0 ? String.valueOf(inquiryInfo.inquiryNumber) : "");
            itemViewYear.setRightEditString(inquiryInfo.inquiryYear);
            itemViewDemand.setRightEditString(inquiryInfo.inquiryDelivery);
            // An empty description leaves the remark's placeholder text. requestSend turns that
            // placeholder back into "".
            if (!TextUtils.isEmpty(inquiryInfo.inquiryDesc)) {
                itemViewRemark.setRightTextValueString(inquiryInfo.inquiryDesc);
            }
        }
        itemViewCurrency.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                selectCurrency();
            }
        });
        // Asked for at once so the picker has entries. Until the reply arrives, selectCurrency
        // only shows a toast.
        requestCurrency();
    }

    @Override
    protected void initTitle(String firstTitle, String secondTitle) {
        titleView.setTitleStr("报价");
        titleView.setSecondTitleStr(secondTitle);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Sends only on a non-double click that passes checkValid.
                if (isNoDouble && checkValid()) {
                    requestSend();
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    private void selectCurrency() {
        if (currencyList.isEmpty()) {
            ToastUtils.showToast(getActivity(), getString(R.string.ic_query_quote_currency_null_error));
            return;
        }
        String[] items = new String[currencyList.size()];
        // Stays -1 when nothing has been chosen. It also stays -1 after a reload has replaced the
        // list's objects, because matching is by reference; the earlier choice is still held in
        // currency.
        int checkIndex = -1;
        for (int i = 0; i < currencyList.size(); i++) {
            items[i] = currencyList.get(i).DataDesc;
            if (currencyList.get(i) == currency) {
                checkIndex = i;
            }
        }
        DialogUtils.showSingleDialog(getActivity(), getString(R.string.please_select) + getString(R.string.ic_query_inquiry_currency), items, checkIndex, new DialogUtils.DialogSingleItemBack() {
            @Override
            public void clickItem(int index, String itemStr) {
                // An index of -1 from the dialog leaves the previous choice unchanged.
                if (index != -1) {
                    currency = currencyList.get(index);
                    itemViewCurrency.setRightTextValueString(currency.DataDesc);
                }
            }
        });
    }

    private boolean checkValid() {
        if (inquiryInfo == null) {
            return false;
        }
        // The checks stop at the first empty field, in the order quantity, price, currency. Each
        // check gets a message built from the field's label followed by the empty-field text.
        if (!itemViewNumbers.getRightEditInputValid(itemViewNumbers.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error))
                || !itemViewPrice.getRightEditInputValid(itemViewPrice.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error))) {
            return false;
        }
        if (currency == null) {
            ToastUtils.showToast(getActivity(), itemViewCurrency.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        return true;
    }

    private void requestCurrency() {
        // Requests data type 1. resultCurrency keeps only entries whose DataType is 1.
        eventTag = DateFormatUtils.getSysTimeStamp();
        List<Integer> dataList = new ArrayList<>();
        dataList.add(1);
        NetIcqueryControl.POST_BASE_CURRENCY_RATE(eventTag, dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCurrency(ICQueryBaseData.Response result) {
        // Untagged (0), stale, failed or empty replies leave the current list as it is. A good
        // reply replaces the list entirely.
        if (result.eventTag != 0 && result.eventTag == eventTag && result.Code == 0 && result.Result != null) {
            currencyList.clear();
            for (ICQueryBaseData.BaseInfo info : result.Result) {
                if (info.DataType == 1) {
                    currencyList.add(info);
                }
            }
        }
    }

    private void requestSend() {
        QuoteCreate.Request request = new QuoteCreate.Request();
        request.ReplyQty = Integer.valueOf(itemViewNumbers.getRightEditStr().trim());
        request.Year = itemViewYear.getRightEditStr();
        request.DeliveryDay = itemViewDemand.getRightEditStr();
        // Thousands separators are stripped before parsing, so "1,234.50" becomes 1234.5.
        request.UnitPrice = Double.valueOf(itemViewPrice.getRightEditStr().replace(",", "").trim());
        request.Currency = currency.DataValue;
        request.CurrencyDesc = currency.DataDesc;
        boolean includeTax = itemViewInclusive.getToggleCheck();
        // The tax toggle is sent both as a flag ("1" or "0") and as its description.
        request.TaxRate = includeTax ? "1" : "0";
        request.TaxRateDesc = includeTax ? "含税" : "不含税";
        String remark = itemViewRemark.getRightTextStr();
        request.Remark = getString(R.string.please_input).equals(remark) ? "" : remark;
        List<QuoteCreate.Request> list = new ArrayList<>();
        list.add(request);
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // A new tag is taken just before the call, so only this send's reply closes the loading
        // dialog.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetIcqueryControl.POST_QUOTE_CREATE(eventTag, companyId, inquiryInfo.baseEntry, list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSend(QuoteCreate.Response result) {
        // On a matching reply the dialog always closes. With a non-zero Code the page stays open
        // so the user can send again.
        if (result.eventTag != 0 && result.eventTag == eventTag) {
            DialogUtils.get().closeLoadDialog();
            if (result.Code == 0) {
                ToastUtils.showToast(getActivity(), getString(R.string.send_success));
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Override
    protected void reset() {
        // Balances the register call in initUI.
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
