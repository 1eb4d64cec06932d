/*
 * Screen for creating a new inquiry by hand, on the shared inquiry base fragment. The user types
 * model and brand and picks recipients two ways: colleagues through a common selection screen
 * whose answer arrives as a CommonSelectEvent and is read back from the local database, and
 * suppliers through a result-returning screen that fills sendPartnerList. checkCustomValid needs
 * model, brand and at least one recipient. getShopCartItems turns each chosen supplier and
 * colleague into a ModelInfo row carrying the typed product fields. eventTag, refreshed on each
 * colleague pick, ties the incoming event to the latest request.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.event.CommonSelectEvent;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.table.PartnerT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IC询价查询的新的询价界面
 *
 */

public class ICQueryInquiryNewFragment extends ICQueryInquiryBaseFragment {

    @Bind(R.id.fragment_ic_query_inquiry_tv_type)
    TextView tvType;

    /**
     * Holds the colleague selection request for the current company and, after setEntity, its
     * checked companies, checked users and display string.
     */
    private CommonSelectResult selectSendUserResult;       // 转入同事
    /**
     * Null until initCustomViews, then replaced wholesale by each supplier selection result.
     */
    private List<PartnerT> sendPartnerList;   // 转入供应商


    @Override
    protected int initCustomViewType() {
        return 2;
    }

    @Override
    protected void initCustomBundleData() {
    }

    @Override
    protected void initCustomTitleView() {
        titleView.setTitleStr(getString(R.string.ic_query_create_new_inquiry));
    }

    @Override
    protected void initCustomViews() {
        // Model and brand are typed in here, so their edit rows are shown and the read-only tvType
        // header is hidden.
        itemViewType.setVisibility(View.VISIBLE);
        itemViewBrand.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.GONE);
        setMoreViewVisible(false);      // 设置更多界面隐藏

        // --------------------------选择转入同事--------------------
        selectSendUserResult = new CommonSelectResult(companyId, false, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"}, new String[]{"ALL_COMPANY", "MY_DEPT"});
        // The selection request is built for companyId with the two sets of option keys above;
        // both recipient rows start with the gray please-select hint.
        itemViewSendUsers.setLeftTextString(getString(R.string.ic_query_inquiry_forward_send) + getString(R.string.colleague));
        itemViewSendUsers.setRightTextValueString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));


        // --------------------------选择转入供应商------------------
        sendPartnerList = new ArrayList<>();
        itemViewSendPartner.setLeftTextString(getString(R.string.ic_query_inquiry_forward_send) + getString(R.string.partner));
        itemViewSendPartner.setRightTextValueString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    @Override
    protected boolean checkCustomValid(){
        boolean allValid = false;
        // Checks run in order and stop at the first failure: model, then brand, each given a
        // message made from its row label and the empty-field text; recipients are checked only
        // once both are filled.
        if(!itemViewType.getRightEditInputValid(itemViewType.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error))){
            allValid = false;
        }else if(!itemViewBrand.getRightEditInputValid(itemViewBrand.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error))){
            allValid = false;
        }else if((selectSendUserResult.checkedCompanys!=null && selectSendUserResult.checkedCompanys.size()>0) || (selectSendUserResult.checkedAllUsers!=null && selectSendUserResult.checkedAllUsers.size()>0) || (sendPartnerList!=null && sendPartnerList.size() > 0)){
            allValid = true;
        }else{
            ToastUtils.showToast(getActivity(), getString(R.string.ic_query_inquiry_send_range_tip));
        }
        return allValid;
    }

    @Override
    protected void clickSelectSendUsers(){
        // --------------------------选择转入同事
        eventTag = DateFormatUtils.getSysTimeStamp();
        // The same fresh timestamp goes into eventTag and into the request, so the event handler
        // can match the reply to this click.
        selectSendUserResult.setRequestCode(eventTag);
        StartUtils.GoForCommonSelectResult(getActivity(), selectSendUserResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectSendUsers(CommonSelectEvent result) {
        // Events with requestCode 0 or from any other request are dropped, so only the answer to
        // the most recent click is applied.
        if(result.requestCode == 0 || result.requestCode!=eventTag){
            return;
        }
        // The selection is read from the database, not from the event, then summarised: any
        // checked company shows the all-company label, otherwise checked colleagues show
        // resultStr, otherwise the gray hint returns.
        selectSendUserResult.setEntity(DbUtils.query_CommonSelect());

        if(selectSendUserResult.checkedCompanys!=null && selectSendUserResult.checkedCompanys.size()>0){
            itemViewSendUsers.setRightTextValueString(getString(R.string.all_company), ContextCompat.getColor(getActivity(), R.color.common_style_black));
        }else if(selectSendUserResult.checkedAllUsers!=null && selectSendUserResult.checkedAllUsers.size()>0){
            // 说明用户选择了一个或者多个同事
            itemViewSendUsers.setRightTextValueString(selectSendUserResult.resultStr, ContextCompat.getColor(getActivity(), R.color.common_style_black));
        }else{
            itemViewSendUsers.setRightTextValueString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        }
    }

    @Override
    protected void clickSelectSendPartner() {
        // --------------------------选择转入供应商
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        // Only the company, the current list and the choice flag are sent; unlike the forward
        // screen no document entry or model goes along, and 687 is passed to GoForResult.
        bundle.putSerializable("previous_data", (Serializable) sendPartnerList);
        bundle.putBoolean("choice_type", true);
        StartUtils.GoForResult(this, bundle, 687, 102);
    }

    @Override
    protected void resultSelectParter(Intent data) {
        // The result replaces the list; the row shows the gray hint for null or empty,
        // TargetUserName for one supplier, and for several the count plus the partner suffix, e.g.
        // "4" followed by that string.
        sendPartnerList = (List<PartnerT>) data.getSerializableExtra("result_content");
        if(sendPartnerList==null || sendPartnerList.size() < 1){
            itemViewSendPartner.setRightTextValueString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        }else{
            if(sendPartnerList.size()==1){
                itemViewSendPartner.setRightTextValueString(sendPartnerList.get(0).TargetUserName, ContextCompat.getColor(getActivity(), R.color.common_style_black));
            }else{
                itemViewSendPartner.setRightTextValueString(sendPartnerList.size()+getString(R.string.ic_query_inquiry_forward_partner), ContextCompat.getColor(getActivity(), R.color.common_style_black));
            }
        }
    }

    @Override
    protected List<InquiryCreate.ModelInfo> getShopCartItems() {
        // Sets IsByHand to 1 on the shared request before any rows are built.
        request.IsByHand = 1;
        List<InquiryCreate.ModelInfo> tempList = new ArrayList<>();
        // Supplier rows come first, then colleague rows, all with the same typed model, brand,
        // package and year; e.g. two suppliers and three colleagues yield five rows, the suppliers
        // at index 0 and 1.
        if (sendPartnerList != null) {
            for (PartnerT temp : sendPartnerList) {
                InquiryCreate.ModelInfo modelInfo = new InquiryCreate.ModelInfo();

                modelInfo.ItemCompanyID = temp.TargetCompanyID;
                modelInfo.ItemUserSign = temp.getTargetUser();
                // -----------------产品的 类型、品牌、封装、年份-----
                modelInfo.Model = itemViewType.getRightEditStr();
                modelInfo.Brand = itemViewBrand.getRightEditStr();
                modelInfo.Package = itemViewPackaging.getRightEditStr();
                modelInfo.Year = itemViewYear.getRightEditStr();

                // 公共备注
                modelInfo.Desc = request.Remark;
                tempList.add(modelInfo);
            }
        }

        // Colleague rows use the user's own CompanyID and UserSign, whereas supplier rows use
        // TargetCompanyID and getTargetUser().
        if (selectSendUserResult.checkedAllUsers != null) {
            for (UserT temp : selectSendUserResult.checkedAllUsers) {
                InquiryCreate.ModelInfo modelInfo = new InquiryCreate.ModelInfo();
                modelInfo.ItemCompanyID = temp.CompanyID;
                modelInfo.ItemUserSign = temp.UserSign;

                // -----------------产品的 类型、品牌、封装、年份-----
                modelInfo.Model = itemViewType.getRightEditStr();
                modelInfo.Brand = itemViewBrand.getRightEditStr();
                modelInfo.Package = itemViewPackaging.getRightEditStr();
                modelInfo.Year = itemViewYear.getRightEditStr();

                // 公共备注
                modelInfo.Desc = request.Remark;
                tempList.add(modelInfo);
            }
        }
        return tempList;
    }
}
