/*
 * Wires PayAccountActivity to its inflated layout. bind looks up each view id once, casts it to
 * the field's type and stores it on the target. For clickable rows and images it also installs a
 * listener that forwards to one of the activity's click methods. unbind later nulls the same
 * fields. The target's fields and click methods are read and called directly from here, so they
 * cannot be private.
 */
package com.selrador.mobile.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class PayAccountActivity$$ViewBinder<T extends com.selrador.mobile.pay.PayAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one required lookup per id in a fixed order. findRequiredView fails with an error naming
   * the field or method from the description string when the id is absent from source, so a layout
   * missing any of these ids stops binding there and leaves every later field unset.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each field assignment must come right
    // after its own lookup, before the variable is overwritten.
    view = finder.findRequiredView(source, R.id.activity_pay_account_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.activity_pay_account_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_tv_right_text, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.activity_pay_account_tv_right_text, "field 'tvRightText'");
    // This id feeds both a field and a click method, so one lookup serves both: the cast stores it
    // in llRight, and the same view then gets the submit listener.
    view = finder.findRequiredView(source, R.id.activity_pay_account_ll_submit, "field 'llRight' and method 'clickSubmit'");
    target.llRight = finder.castView(view, R.id.activity_pay_account_ll_submit, "field 'llRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's DebouncingOnClickListener calls doClick only when no other click has been
      // handled since the main thread last re-enabled it, so a rapid double tap runs the activity
      // method once.
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so each clickable view keeps a reference to the
        // activity while the listener stays attached; unbind does not remove listeners.
        target.clickSubmit();
      }
    });
    // Plain input and display views get only a field; no listener is installed for them.
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_merchant_name, "field 'etMerchantName'");
    target.etMerchantName = finder.castView(view, R.id.activity_pay_account_et_merchant_name, "field 'etMerchantName'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_merchant_short_name, "field 'etMerchantShortName'");
    target.etMerchantShortName = finder.castView(view, R.id.activity_pay_account_et_merchant_short_name, "field 'etMerchantShortName'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_tv_industry_category, "field 'tvIndustryCategory'");
    target.tvIndustryCategory = finder.castView(view, R.id.activity_pay_account_tv_industry_category, "field 'tvIndustryCategory'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_ll_industry_category, "field 'llIndustryCategory' and method 'clickIndustryCategory'");
    target.llIndustryCategory = finder.castView(view, R.id.activity_pay_account_ll_industry_category, "field 'llIndustryCategory'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIndustryCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_account_tv_province_city, "field 'tvProvinceCity'");
    target.tvProvinceCity = finder.castView(view, R.id.activity_pay_account_tv_province_city, "field 'tvProvinceCity'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_ll_province_city, "field 'llProvinceCity' and method 'clickProvinceCity'");
    target.llProvinceCity = finder.castView(view, R.id.activity_pay_account_ll_province_city, "field 'llProvinceCity'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProvinceCity();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_contact_address, "field 'etContactAddress'");
    target.etContactAddress = finder.castView(view, R.id.activity_pay_account_et_contact_address, "field 'etContactAddress'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_contact_people, "field 'etContactPeople'");
    target.etContactPeople = finder.castView(view, R.id.activity_pay_account_et_contact_people, "field 'etContactPeople'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_contact_phone, "field 'etContactPhone'");
    target.etContactPhone = finder.castView(view, R.id.activity_pay_account_et_contact_phone, "field 'etContactPhone'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_customer_et_service_phone, "field 'etServicePhone'");
    target.etServicePhone = finder.castView(view, R.id.activity_pay_account_customer_et_service_phone, "field 'etServicePhone'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.activity_pay_account_et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_tv_pay_account_type, "field 'tvPayAccountType'");
    target.tvPayAccountType = finder.castView(view, R.id.activity_pay_account_tv_pay_account_type, "field 'tvPayAccountType'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_ll_pay_account_type, "field 'llPayAccountType' and method 'clickPayAccountType'");
    target.llPayAccountType = finder.castView(view, R.id.activity_pay_account_ll_pay_account_type, "field 'llPayAccountType'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayAccountType();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_pay_account_name, "field 'etPayAccountName'");
    target.etPayAccountName = finder.castView(view, R.id.activity_pay_account_et_pay_account_name, "field 'etPayAccountName'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_tv_pay_bank, "field 'tvPayBank'");
    target.tvPayBank = finder.castView(view, R.id.activity_pay_account_tv_pay_bank, "field 'tvPayBank'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_ll_pay_bank, "field 'llPayBank' and method 'clickPayBank'");
    target.llPayBank = finder.castView(view, R.id.activity_pay_account_ll_pay_bank, "field 'llPayBank'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayBank();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_pay_account, "field 'etPayAccount'");
    target.etPayAccount = finder.castView(view, R.id.activity_pay_account_et_pay_account, "field 'etPayAccount'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_et_identity_card_number, "field 'etIdentityCardNumber'");
    target.etIdentityCardNumber = finder.castView(view, R.id.activity_pay_account_et_identity_card_number, "field 'etIdentityCardNumber'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.activity_pay_account_tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.activity_pay_et_exchange_rate, "field 'etExchangeRate'");
    target.etExchangeRate = finder.castView(view, R.id.activity_pay_et_exchange_rate, "field 'etExchangeRate'");
    // The two default identity-card images are the clickable pick targets, while the matching
    // picture views bound after each of them only show the uploaded photo and get no listener.
    view = finder.findRequiredView(source, R.id.activity_pay_account_iv_identity_card_front, "field 'ivIdentityCardFrontPicDefault' and method 'clickIdentityCardFront'");
    target.ivIdentityCardFrontPicDefault = finder.castView(view, R.id.activity_pay_account_iv_identity_card_front, "field 'ivIdentityCardFrontPicDefault'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdentityCardFront();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_account_iv_identity_card_front_pic, "field 'ivIdentityCardFrontPic'");
    target.ivIdentityCardFrontPic = finder.castView(view, R.id.activity_pay_account_iv_identity_card_front_pic, "field 'ivIdentityCardFrontPic'");
    view = finder.findRequiredView(source, R.id.activity_pay_account_iv_identity_card_back, "field 'ivIdentityCardBackPicDefault' and method 'clickIdentityCardBack'");
    target.ivIdentityCardBackPicDefault = finder.castView(view, R.id.activity_pay_account_iv_identity_card_back, "field 'ivIdentityCardBackPicDefault'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdentityCardBack();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_pay_account_iv_identity_card_back_pic, "field 'ivIdentityCardBackPic'");
    target.ivIdentityCardBackPic = finder.castView(view, R.id.activity_pay_account_iv_identity_card_back_pic, "field 'ivIdentityCardBackPic'");
    // The back row is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.activity_pay_account_ll_back, "method 'clickBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Nulls all 27 fields that bind assigned, so code touching them afterwards sees null; a field
   * added to bind needs a matching line here.
   */
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.llRight = null;
    target.etMerchantName = null;
    target.etMerchantShortName = null;
    target.tvIndustryCategory = null;
    target.llIndustryCategory = null;
    target.tvProvinceCity = null;
    target.llProvinceCity = null;
    target.etContactAddress = null;
    target.etContactPeople = null;
    target.etContactPhone = null;
    target.etServicePhone = null;
    target.etEmail = null;
    target.tvPayAccountType = null;
    target.llPayAccountType = null;
    target.etPayAccountName = null;
    target.tvPayBank = null;
    target.llPayBank = null;
    target.etPayAccount = null;
    target.etIdentityCardNumber = null;
    target.tvPayType = null;
    target.etExchangeRate = null;
    target.ivIdentityCardFrontPicDefault = null;
    target.ivIdentityCardFrontPic = null;
    target.ivIdentityCardBackPicDefault = null;
    target.ivIdentityCardBackPic = null;
  }
}
