/*
 * Binds the company create/edit fragment's layout to its fields and click handlers. bind looks up
 * each required view by id in the source, casts it into the matching field on the target, and for
 * four views attaches a debouncing listener that calls the target's handler. unbind nulls every
 * field that bind assigned but leaves the listeners on the views. bind must run before the target
 * reads any of these fields.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * Generic in T so the same binder serves the fragment and any subclass; it assigns the fields
 * directly, so they cannot be private.
 */
public class ContactCreateCompanyFragment$$ViewBinder<T extends ContactCreateCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView and setOnClickListener acts on the
    // view found just before it.
    View view;
    // findRequiredView fails if the layout lacks the id, and the quoted description only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.frg_contact_create_comp_title, "field 'txtTitle'");
    // The logo is both a field and a click target, so the error text names the field and clickLogo
    // together.
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_logo, "field 'ivCompanyIcon' and method 'clickLogo'");
    target.ivCompanyIcon = finder.castView(view, R.id.frg_contact_create_comp_logo, "field 'ivCompanyIcon'");
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap calls clickLogo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickLogo();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_civ_code, "field 'civCode'");
    target.civCode = finder.castView(view, R.id.frg_contact_create_comp_civ_code, "field 'civCode'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_civ_name_all, "field 'civNameAll'");
    target.civNameAll = finder.castView(view, R.id.frg_contact_create_comp_civ_name_all, "field 'civNameAll'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_name_short, "field 'civNameShort'");
    target.civNameShort = finder.castView(view, R.id.frg_contact_create_comp_name_short, "field 'civNameShort'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_civ_profession, "field 'civProfession'");
    target.civProfession = finder.castView(view, R.id.frg_contact_create_comp_civ_profession, "field 'civProfession'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_superior_code, "field 'civSuperiorCode'");
    target.civSuperiorCode = finder.castView(view, R.id.frg_contact_create_comp_superior_code, "field 'civSuperiorCode'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_superior_name, "field 'civSuperiorName'");
    target.civSuperiorName = finder.castView(view, R.id.frg_contact_create_comp_superior_name, "field 'civSuperiorName'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_promo_code_chouse, "field 'civPromoCodeChoose'");
    target.civPromoCodeChoose = finder.castView(view, R.id.frg_contact_create_comp_promo_code_chouse, "field 'civPromoCodeChoose'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_et_comp_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.frg_contact_create_et_comp_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_phone, "field 'civPhone'");
    target.civPhone = finder.castView(view, R.id.frg_contact_create_comp_phone, "field 'civPhone'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_verify, "field 'civVerify'");
    target.civVerify = finder.castView(view, R.id.frg_contact_create_comp_verify, "field 'civVerify'");
    // This is the layout around the create button; the button itself is found later and only gets
    // a listener.
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_btn_layout, "field 'llCreateCompany'");
    target.llCreateCompany = finder.castView(view, R.id.frg_contact_create_comp_btn_layout, "field 'llCreateCompany'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_tv_dissolve_company, "field 'tvDissolveCompany' and method 'dissolveCompany'");
    target.tvDissolveCompany = finder.castView(view, R.id.frg_contact_create_comp_tv_dissolve_company, "field 'tvDissolveCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.dissolveCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_ll_more_content, "field 'llMoreContent'");
    target.llMoreContent = finder.castView(view, R.id.frg_contact_create_comp_ll_more_content, "field 'llMoreContent'");
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_iv_more_arrow, "field 'ivMoreArrow'");
    target.ivMoreArrow = finder.castView(view, R.id.frg_contact_create_comp_iv_more_arrow, "field 'ivMoreArrow'");
    // The expand row has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_ll_more, "method 'clickMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickMore();
      }
    });
    // The create button is likewise bound for its click only, which routes to createCompany.
    view = finder.findRequiredView(source, R.id.frg_contact_create_comp_btn, "method 'createCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.createCompany();
      }
    });
  }

  /**
   * Clears all sixteen fields set in bind so the fragment stops holding views after its layout
   * goes away.
   */
  @Override 
  public void unbind(T target) {
    target.txtTitle = null;
    target.ivCompanyIcon = null;
    target.civCode = null;
    target.civNameAll = null;
    target.civNameShort = null;
    target.civProfession = null;
    target.civSuperiorCode = null;
    target.civSuperiorName = null;
    target.civPromoCodeChoose = null;
    target.etAddress = null;
    target.civPhone = null;
    target.civVerify = null;
    target.llCreateCompany = null;
    target.tvDissolveCompany = null;
    target.llMoreContent = null;
    target.ivMoreArrow = null;
  }
}
