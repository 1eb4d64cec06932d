/*
 * Screen that forwards an existing inquiry line to chosen supplier contacts, built on the shared
 * inquiry base fragment. The line arrives as a serialized ModelTypeInfo in the arguments, and
 * initCustomViews copies its model, brand, year and package into the header and its quantity,
 * price, terms and remark into the form rows. initCustomViews and the other hooks read dataInfo,
 * so initCustomBundleData must have run before them. Picking partners opens a selection screen
 * whose result replaces sendPartnerList, which checkCustomValid requires to be non-empty.
 * getShopCartItems then stamps the source document's identifiers onto the shared request and
 * returns one ModelInfo per chosen partner.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.icquery.LookICContactList;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * IC询价转发-新的询价
 *
 */

public class ICQueryInquiryForwardFragment extends ICQueryInquiryBaseFragment {

    @Bind(R.id.fragment_ic_query_inquiry_forward_item_include)
    LinearLayout llInclude;                                     // 型号信息
    @Bind(R.id.fragment_ic_query_inquiry_forward_tv_type)
    TextView tvType;
    @Bind(R.id.fragment_ic_query_inquiry_forward_tv_band)
    TextView tvBand;
    @Bind(R.id.fragment_ic_query_inquiry_forward_tv_year)
    TextView tvYear;
    @Bind(R.id.fragment_ic_query_inquiry_forward_tv_package)
    TextView tvPackage;

    /**
     * Starts as an empty ArrayList, so the first picker launch sends an empty previous_data; each
     * selection result then replaces it wholesale.
     */
    private List<LookICContactList.ChildModel> sendPartnerList;   // 转入供应商
    /**
     * Read from the arguments under bundle_content; every later hook dereferences it.
     */
    private InquiryCreate.ModelTypeInfo dataInfo;        // 该型号的询价单信息

    @Override
    protected int initCustomViewType() {
        return 3;
    }

    @Override
    protected void initCustomBundleData() {
        sendPartnerList = new ArrayList<>();
        Bundle bundle = getArguments();
        dataInfo = (InquiryCreate.ModelTypeInfo) bundle.getSerializable("bundle_content");
        if (dataInfo == null) {
        }
    }

    @Override
    protected void initCustomTitleView() {
        titleView.setTitleStr(getString(R.string.ic_query_inquiry_forward));
    }

    @Override
    protected void initCustomViews() {
        setMoreViewVisible(false);
        // The header block is shown and the model always set, while brand, year and package are
        // each hidden when empty, e.g. a blank Brand leaves tvBand GONE.
        llInclude.setVisibility(View.VISIBLE);
        tvType.setText(dataInfo.Model);
        if (!TextUtils.isEmpty(dataInfo.Brand)) {
            tvBand.setText(dataInfo.Brand);
            tvBand.setVisibility(View.VISIBLE);
        } else {
            tvBand.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataInfo.Year)) {
            tvYear.setText(dataInfo.Year);
            tvYear.setVisibility(View.VISIBLE);
        } else {
            tvYear.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataInfo.Package)) {
            tvPackage.setText(dataInfo.Package);
            tvPackage.setVisibility(View.VISIBLE);
        } else {
            tvPackage.setVisibility(View.GONE);
        }

        // The colleague row is hidden, so the relabelled partner row is the only recipient picker
        // on this screen.
        itemViewSendUsers.setVisibility(View.GONE);
        itemViewSendPartner.setLeftTextString(getString(R.string.ic_query_inquiry_forward_to));
        setInquiryInfo();
    }

    private void setInquiryInfo() {
        // Numeric fields go through String.valueOf, so a zero quantity, price or validity shows as
        // its digit rather than blank; the tax toggle is checked only when inquiryIsIncludeTax is
        // exactly 1.
        itemViewNumbers.setRightEditString(String.valueOf(dataInfo.inquiryNumber));
        itemViewYear.setRightEditString(dataInfo.inquiryYear);
        itemViewDemand.setRightEditString(dataInfo.inquiryDelivery);
        itemViewPackaging.setRightEditString(dataInfo.inquiryPackage);
        itemViewPrice.setRightEditString(String.valueOf(dataInfo.inquiryPrice));
        itemViewValidity.setRightEditString(String.valueOf(dataInfo.inquiryDurationDay));
        itemViewInclusive.setToggleCheck(dataInfo.inquiryIsIncludeTax == 1);
        // The remark row receives the stored text together with a please-input hint and a black
        // and a gray colour.
        itemViewRemark.setRightTextValueString(dataInfo.inquiryDesc, getString(R.string.please_input), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    @Override
    protected void resultCurrency() {
        // Every currency whose DataValue equals the inquiry's code is marked selected and written
        // into the row, with the value kept in the row's tag; with an empty code or no match
        // nothing is selected and the row is left as it was.
        if (currencyList != null) {
            for (int i = 0; i < currencyList.size(); i++) {
                if (!TextUtils.isEmpty(dataInfo.inquiryCurrency) && dataInfo.inquiryCurrency.equals(currencyList.get(i).DataValue)) {
                    currencyList.get(i).isSelect = true;
                    itemViewCurrency.setRightTextValueString(currencyList.get(i).DataDesc);
                    itemViewCurrency.setTag(currencyList.get(i).DataValue);
                    itemViewCurrency.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
                }
            }
        }
    }

    @Override
    protected boolean checkCustomValid() {
        boolean allValid = false;
        // A null or empty partner list fails with a toast naming the partner field; no other field
        // is checked here.
        if (sendPartnerList != null && !sendPartnerList.isEmpty()) {
            allValid = true;
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.partner) + getString(R.string.oadesign_which_field_value_null_error));
        }
        return allValid;
    }

    @Override
    protected void clickSelectSendPartner() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        // The picker receives the company, the source document entry, the model and the current
        // selection as previous_data; the two numbers are passed to GoForResult as they stand.
        bundle.putLong("key_docentry", dataInfo.BaseEntry);
        bundle.putString("modeltype", dataInfo.Model);
        bundle.putSerializable("previous_data", (Serializable) sendPartnerList);
        bundle.putBoolean("choice_type", true);
        StartUtils.GoForResult(this, bundle, 686, 102);
    }

    @Override
    protected void resultSelectParter(Intent data) {
        // The returned list replaces the old one outright. The row then shows the gray
        // please-select hint for null or empty, the UserName for one partner, and for several the
        // count followed by the partner suffix, e.g. 3 partners show "3" plus that string, in
        // black.
        sendPartnerList = (List<LookICContactList.ChildModel>) data.getSerializableExtra("result_content");
        if (sendPartnerList == null || sendPartnerList.size() < 1) {
            itemViewSendPartner.setRightTextValueString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        } else {
            if (sendPartnerList.size() == 1) {
                itemViewSendPartner.setRightTextValueString(sendPartnerList.get(0).UserName, ContextCompat.getColor(getActivity(), R.color.common_style_black));
            } else {
                itemViewSendPartner.setRightTextValueString(sendPartnerList.size() + getString(R.string.ic_query_inquiry_forward_partner), ContextCompat.getColor(getActivity(), R.color.common_style_black));
            }
        }
    }

    @Override
    protected List<InquiryCreate.ModelInfo> getShopCartItems() {
        // As a side effect the source document identifiers are written onto the base's shared
        // request before the rows are built.
        request.BaseEntry = dataInfo.BaseEntry;
        request.BaseFormID = dataInfo.BaseFormID;
        request.BaseFormName = dataInfo.BaseFormName;
        request.BaseCompanyID = dataInfo.BaseCompanyID;
        request.BaseUserSign = dataInfo.BaseUserSign;
        List<InquiryCreate.ModelInfo> tempList = new ArrayList<>();
        // One row per chosen partner: two partners give two ModelInfo objects that carry the same
        // product fields and differ only in ItemUserSign and ItemCompanyID.
        for (LookICContactList.ChildModel temp : sendPartnerList) {
            InquiryCreate.ModelInfo info = new InquiryCreate.ModelInfo();
            info.Model = dataInfo.Model;
            info.Brand = dataInfo.Brand;
            info.Package = dataInfo.Package;
            info.Year = dataInfo.Year;
            info.OnHand = dataInfo.OnHand;
            info.Desc = dataInfo.Desc;
            info.ItemID = dataInfo.ItemID;
            info.Status = dataInfo.Status;
            info.ItemUserSign = temp.UserSign;
            info.ItemCompanyID = temp.CompanyID;
            tempList.add(info);
        }
        return tempList;
    }
}
