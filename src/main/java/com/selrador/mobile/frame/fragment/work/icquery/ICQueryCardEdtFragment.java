/*
 * Edits a business card and saves it to the server. onCreate registers on the EventBus and reads
 * the company ID and an optional existing card from the fragment's bundle. initUI wires the title
 * bar so that left closes and right saves, and fills the fourteen inputs from the card if one was
 * passed. saveMyCard shows a loading dialog, copies every input into the card and posts it;
 * handleResult then receives the save response, closes the dialog, reports RESULT_OK and finishes
 * the activity.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.icquery.BusinessCardListBean.BCard;
import com.selrador.mobile.module.internet.icquery.BusinessCardSaveBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryCardEdtFragment extends BaseFragment {
    @Bind(R.id.frg_icquery_card_edt_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_icquery_card_edt_name)
    EditText edtName;
    @Bind(R.id.frg_icquery_card_edt_phone)
    EditText edtPhone;
    @Bind(R.id.frg_icquery_card_edt_position)
    EditText edtPosition;
    @Bind(R.id.frg_icquery_card_edt_company)
    EditText edtCompany;
    @Bind(R.id.frg_icquery_card_edt_address)
    EditText edtAddress;
    @Bind(R.id.frg_icquery_card_edt_brand1)
    EditText edtBrand1;
    @Bind(R.id.frg_icquery_card_edt_brand2)
    EditText edtBrand2;
    @Bind(R.id.frg_icquery_card_edt_brand3)
    EditText edtBrand3;
    @Bind(R.id.frg_icquery_card_edt_advantagebrand1)
    EditText edtAdvantageBrand1;
    @Bind(R.id.frg_icquery_card_edt_advantagebrand2)
    EditText edtAdvantageBrand2;
    @Bind(R.id.frg_icquery_card_edt_advantagebrand3)
    EditText edtAdvantageBrand3;
    @Bind(R.id.frg_icquery_card_edt_customerindustry)
    EditText edtIndustry;
    @Bind(R.id.frg_icquery_card_edt_customerproduct)
    EditText edtProduct;
    @Bind(R.id.frg_icquery_card_edt_hobby)
    EditText edtHobby;
    /**
     * The company the card is saved under; it stays 0 when no bundle was given.
     */
    private int CompanyID;
    /**
     * The card being edited; null means a new card, which is created on the first save.
     */
    private BCard card;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before any save can be posted, and unregistered in reset.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null) {
            CompanyID = bundle.getInt("bundle_company_id");
            card = (BCard) bundle.getSerializable("bundle_key_card");
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_ic_query_card_edt;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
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
                saveMyCard();
            }
        });
        if (card != null) {
            edtName.setText(card.UserName);
            // Places the cursor at the end of the prefilled name.
            edtName.setSelection(card.UserName.length());
            edtPhone.setText(card.MobilePhone);
            edtPosition.setText(card.Position);
            edtCompany.setText(card.CompanyName);
            edtAddress.setText(card.Address);
            edtBrand1.setText(card.ActingBrand1);
            edtBrand2.setText(card.ActingBrand2);
            edtBrand3.setText(card.ActingBrand3);
            edtAdvantageBrand1.setText(card.AdvantageBrand1);
            edtAdvantageBrand2.setText(card.AdvantageBrand2);
            edtAdvantageBrand3.setText(card.AdvantageBrand3);
            edtIndustry.setText(card.CustomerIndustry);
            edtProduct.setText(card.CustomerProduct);
            edtHobby.setText(card.Hobby);
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void saveMyCard() {
        DialogUtils.get().showLoadDialog(getActivity(), "保存中");
        // Reusing the passed card keeps any of its fields not edited here, while a new card starts
        // from BCard's defaults.
        if (card == null) {
            card = new BCard();
        }
        // Each input is copied as typed, empty text included, so clearing a field saves an empty
        // string for it.
        card.UserName = edtName.getText().toString();
        card.MobilePhone = edtPhone.getText().toString();
        card.Position = edtPosition.getText().toString();
        card.CompanyName = edtCompany.getText().toString();
        card.Address = edtAddress.getText().toString();
        card.ActingBrand1 = edtBrand1.getText().toString();
        card.ActingBrand2 = edtBrand2.getText().toString();
        card.ActingBrand3 = edtBrand3.getText().toString();
        card.AdvantageBrand1 = edtAdvantageBrand1.getText().toString();
        card.AdvantageBrand2 = edtAdvantageBrand2.getText().toString();
        card.AdvantageBrand3 = edtAdvantageBrand3.getText().toString();
        card.CustomerIndustry = edtIndustry.getText().toString();
        card.CustomerProduct = edtProduct.getText().toString();
        card.Hobby = edtHobby.getText().toString();
        // The request is sent and this method returns at once; the reply arrives in handleResult
        // on the main thread.
        NetIcqueryControl.POST_SAVE_BUSINESS_CARD(CompanyID, card);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(final BusinessCardSaveBean.Response result) {
        // Closes the dialog opened in saveMyCard first; the result code then tells the caller the
        // card was saved before the activity finishes.
        DialogUtils.get().closeLoadDialog();
        getActivity().setResult(Activity.RESULT_OK);
        ToastUtils.showToast(getActivity(), "保存成功");
        getActivity().finish();
    }
}
