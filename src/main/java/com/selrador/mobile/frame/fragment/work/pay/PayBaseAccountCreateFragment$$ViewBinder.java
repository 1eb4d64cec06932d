/*
 * Attaches PayBaseAccountCreateFragment's view fields to views looked up under a source root, and
 * routes their clicks to the fragment's handler methods. bind goes through the ids in turn. It
 * stores each found view in the matching field and, where the fragment declares a click handler
 * for that id, installs a debouncing listener that calls the handler on the same target. unbind
 * only nulls the fields, so it has to follow bind, and it leaves the listeners on the views. Every
 * fragment method that touches a view dereferences these fields, so binding must finish before any
 * of them runs.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * The type parameter lets one binder serve subclasses of the abstract fragment. Because fields are
 * assigned through T, each bound field must stay non-private in the fragment, and the
 * package-private ones must stay in this same package.
 */
public class PayBaseAccountCreateFragment$$ViewBinder<T extends PayBaseAccountCreateFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. findRequiredView throws, naming the description
   * string, when an id is absent, so a layout that drops one of these ids stops binding there and
   * leaves every later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener below applies to whichever
    // view was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_layout_titleview, "field 'titleView'");
    // castView checks the found view against the field's declared type, here CommonTitleView; the
    // description string is what the error shows when the types differ.
    target.titleView = finder.castView(view, R.id.fragment_pay_account_create_layout_titleview, "field 'titleView'");
    // The description names both the field and clickCommit because this single lookup feeds the
    // field and also the listener installed right after it.
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_layout_btn_commit, "field 'btnCommit' and method 'clickCommit'");
    target.btnCommit = finder.castView(view, R.id.fragment_pay_account_create_layout_btn_commit, "field 'btnCommit'");
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted after the previous click, so a fast double tap on submit starts the
    // upload chain once. The flag is shared by these listeners, so a near-simultaneous tap on
    // another bound view is swallowed too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to Button to match clickCommit's parameter; its
        // extra arguments only feed the error message if that cast fails.
        target.clickCommit(finder.<Button>castParam(p0, "doClick", 0, "clickCommit", 0));
      }
    });
    // Fields without a handler, such as this title, get only the lookup and cast, with no
    // listener.
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_tv_title, "field 'tvMerchantTitle'");
    target.tvMerchantTitle = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_tv_title, "field 'tvMerchantTitle'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_item_merchant_short_name, "field 'viewShortName'");
    target.viewShortName = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_item_merchant_short_name, "field 'viewShortName'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_item_merchant_name, "field 'viewName'");
    target.viewName = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_item_merchant_name, "field 'viewName'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_layout_agent_tips, "field 'tvMerchantAgentTip'");
    target.tvMerchantAgentTip = finder.castView(view, R.id.fragment_pay_account_create_layout_agent_tips, "field 'tvMerchantAgentTip'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_item_parent_agent_id, "field 'viewParentAgentId'");
    target.viewParentAgentId = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_item_parent_agent_id, "field 'viewParentAgentId'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_item_parent_agent_name, "field 'viewParentAgentName'");
    target.viewParentAgentName = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_item_parent_agent_name, "field 'viewParentAgentName'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_item_select_city, "field 'viewSelectCity'");
    target.viewSelectCity = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_item_select_city, "field 'viewSelectCity'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_item_address, "field 'viewAddress'");
    target.viewAddress = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_item_address, "field 'viewAddress'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_item_contact_name, "field 'viewContact'");
    target.viewContact = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_item_contact_name, "field 'viewContact'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_merchant_info_layout_item_contact_phone, "field 'viewContactPhone'");
    target.viewContactPhone = finder.castView(view, R.id.fragment_pay_account_create_merchant_info_layout_item_contact_phone, "field 'viewContactPhone'");
    // The settlement and rate rows are found the same way and get no listener here; the fragment's
    // initListener later gives the type and bank rows its own item-click listener.
    view = finder.findRequiredView(source, R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_type, "field 'viewSettlementType'");
    target.viewSettlementType = finder.castView(view, R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_type, "field 'viewSettlementType'");
    view = finder.findRequiredView(source, R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_name, "field 'viewSettlementName'");
    target.viewSettlementName = finder.castView(view, R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_name, "field 'viewSettlementName'");
    view = finder.findRequiredView(source, R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_bank, "field 'viewSettlementBank'");
    target.viewSettlementBank = finder.castView(view, R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_bank, "field 'viewSettlementBank'");
    view = finder.findRequiredView(source, R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_account, "field 'viewSettlementAccount'");
    target.viewSettlementAccount = finder.castView(view, R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_account, "field 'viewSettlementAccount'");
    view = finder.findRequiredView(source, R.id.aboutfragment_pay_account_create_account_info_layout_view_usercard_id, "field 'viewUserCardId'");
    target.viewUserCardId = finder.castView(view, R.id.aboutfragment_pay_account_create_account_info_layout_view_usercard_id, "field 'viewUserCardId'");
    view = finder.findRequiredView(source, R.id.aboutfragment_pay_account_create_account_info_layout_view_rates, "field 'viewRates'");
    target.viewRates = finder.castView(view, R.id.aboutfragment_pay_account_create_account_info_layout_view_rates, "field 'viewRates'");
    // Tapping a shown picture calls clickOpenLookPicture1, which selects slot 1 and opens the
    // viewer if that slot has a URL; the pickers for the same picture are bound separately below.
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_img_legal_person_front, "field 'imgPersonFront' and method 'clickOpenLookPicture1'");
    target.imgPersonFront = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_img_legal_person_front, "field 'imgPersonFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenLookPicture1();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_img_legal_person_reverse, "field 'imgPersonReverse' and method 'clickOpenLookPicture2'");
    target.imgPersonReverse = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_img_legal_person_reverse, "field 'imgPersonReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenLookPicture2();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_img_business_license, "field 'imgBusiness' and method 'clickOpenLookPicture3'");
    target.imgBusiness = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_img_business_license, "field 'imgBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenLookPicture3();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_img_compnay, "field 'imgCompany' and method 'clickOpenLookPicture4'");
    target.imgCompany = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_img_compnay, "field 'imgCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenLookPicture4();
      }
    });
    // The picture-area containers get fields only; the fragment shows or hides them itself.
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_ll_user_picture_title, "field 'llUserPictureTitle'");
    target.llUserPictureTitle = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_ll_user_picture_title, "field 'llUserPictureTitle'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_ll_user_picture, "field 'llUserPicture'");
    target.llUserPicture = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_ll_user_picture, "field 'llUserPicture'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_ll_company_picture_title, "field 'llCompanyPictureTitle'");
    target.llCompanyPictureTitle = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_ll_company_picture_title, "field 'llCompanyPictureTitle'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_ll_company_picture, "field 'llCompanyPicture'");
    target.llCompanyPicture = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_ll_company_picture, "field 'llCompanyPicture'");
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_tv_picture_company_title, "field 'tvPictureCompanyTitle'");
    target.tvPictureCompanyTitle = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_tv_picture_company_title, "field 'tvPictureCompanyTitle'");
    // Cast to the custom EqualsHWFrameLayout type declared on the field; initAgentViews hides it
    // in agent modes.
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_fr_picture_company, "field 'hwFrameLayout'");
    target.hwFrameLayout = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_fr_picture_company, "field 'hwFrameLayout'");
    // Each of the four picture slots has two tappable pickers, this layout row and the matching
    // text view further down. Each gets its own listener object, but both call the same
    // clickSelectPictureN, so either tap selects the same slot.
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_ll_legal_person_front, "field 'llPicture1Select' and method 'clickSelectPicture1'");
    target.llPicture1Select = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_ll_legal_person_front, "field 'llPicture1Select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPicture1();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_ll_legal_person_reverse, "field 'llPicture2Select' and method 'clickSelectPicture2'");
    target.llPicture2Select = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_ll_legal_person_reverse, "field 'llPicture2Select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPicture2();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_ll_business_license, "field 'llPicture3Select' and method 'clickSelectPicture3'");
    target.llPicture3Select = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_ll_business_license, "field 'llPicture3Select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPicture3();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_ll_compnay, "field 'llPicture4Select' and method 'clickSelectPicture4'");
    target.llPicture4Select = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_ll_compnay, "field 'llPicture4Select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPicture4();
      }
    });
    // Second picker for slot 1: a separate listener instance that reaches the same handler as the
    // row above.
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_tv_select_legal_person_front, "field 'tvPicture1Select' and method 'clickSelectPicture1'");
    target.tvPicture1Select = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_tv_select_legal_person_front, "field 'tvPicture1Select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPicture1();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_tv_select_legal_person_reverse, "field 'tvPicture2Select' and method 'clickSelectPicture2'");
    target.tvPicture2Select = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_tv_select_legal_person_reverse, "field 'tvPicture2Select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPicture2();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_tv_select_business_license, "field 'tvPicture3Select' and method 'clickSelectPicture3'");
    target.tvPicture3Select = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_tv_select_business_license, "field 'tvPicture3Select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPicture3();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_account_create_select_picture_layout_tv_select_compnay, "field 'tvPicture4Select' and method 'clickSelectPicture4'");
    target.tvPicture4Select = finder.castView(view, R.id.fragment_pay_account_create_select_picture_layout_tv_select_compnay, "field 'tvPicture4Select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectPicture4();
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order, so the fragment stops referencing
   * views once its view is gone. The click listeners installed in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.btnCommit = null;
    target.tvMerchantTitle = null;
    target.viewShortName = null;
    target.viewName = null;
    target.tvMerchantAgentTip = null;
    target.viewParentAgentId = null;
    target.viewParentAgentName = null;
    target.viewSelectCity = null;
    target.viewAddress = null;
    target.viewContact = null;
    target.viewContactPhone = null;
    target.viewSettlementType = null;
    target.viewSettlementName = null;
    target.viewSettlementBank = null;
    target.viewSettlementAccount = null;
    target.viewUserCardId = null;
    target.viewRates = null;
    target.imgPersonFront = null;
    target.imgPersonReverse = null;
    target.imgBusiness = null;
    target.imgCompany = null;
    target.llUserPictureTitle = null;
    target.llUserPicture = null;
    target.llCompanyPictureTitle = null;
    target.llCompanyPicture = null;
    target.tvPictureCompanyTitle = null;
    target.hwFrameLayout = null;
    target.llPicture1Select = null;
    target.llPicture2Select = null;
    target.llPicture3Select = null;
    target.llPicture4Select = null;
    target.tvPicture1Select = null;
    target.tvPicture2Select = null;
    target.tvPicture3Select = null;
    target.tvPicture4Select = null;
  }
}
