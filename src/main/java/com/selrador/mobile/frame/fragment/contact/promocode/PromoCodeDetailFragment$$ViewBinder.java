/*
 * Binds the seven view fields of PromoCodeDetailFragment to views in its layout and clears them
 * again. bind runs first: it looks up each view by resource ID and casts it to the field's
 * declared type. unbind then sets each of those fields back to null, so both methods must list the
 * same fields.
 */
package com.selrador.mobile.frame.fragment.contact.promocode;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PromoCodeDetailFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.promocode.PromoCodeDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView fails with the quoted field description if
   * source has no view with that ID, and castView uses the same description if the view cannot be
   * converted to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_promo_code_detail_tv_promo_code, "field 'tvPromoCode'");
    target.tvPromoCode = finder.castView(view, R.id.fragment_promo_code_detail_tv_promo_code, "field 'tvPromoCode'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_detail_ll_add_date, "field 'llAddDate'");
    target.llAddDate = finder.castView(view, R.id.fragment_promo_code_detail_ll_add_date, "field 'llAddDate'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_detail_tv_add_date, "field 'tvAddDate'");
    target.tvAddDate = finder.castView(view, R.id.fragment_promo_code_detail_tv_add_date, "field 'tvAddDate'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_detail_tv_agency, "field 'tvAgency'");
    target.tvAgency = finder.castView(view, R.id.fragment_promo_code_detail_tv_agency, "field 'tvAgency'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_detail_tv_valid, "field 'tvValid'");
    target.tvValid = finder.castView(view, R.id.fragment_promo_code_detail_tv_valid, "field 'tvValid'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_detail_tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.fragment_promo_code_detail_tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_promo_code_commonTitleView, "field 'commonTitleView'");
  }

  /**
   * Drops the view references after teardown so the fragment no longer holds the old view
   * hierarchy; bind must run again before these fields are used.
   */
  @Override
  public void unbind(T target) {
    target.tvPromoCode = null;
    target.llAddDate = null;
    target.tvAddDate = null;
    target.tvAgency = null;
    target.tvValid = null;
    target.tvDesc = null;
    target.commonTitleView = null;
  }
}
