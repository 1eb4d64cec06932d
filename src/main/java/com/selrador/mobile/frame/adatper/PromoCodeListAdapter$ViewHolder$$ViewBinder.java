/*
 * Connects PromoCodeListAdapter.ViewHolder to its row layout. bind looks up the code, added-date,
 * validity and agency text views by id in the inflated row, casts each to TextView and stores it
 * on the holder. unbind sets all four fields back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PromoCodeListAdapter$ViewHolder$$ViewBinder<T extends PromoCodeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row, and the quoted field name is
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.item_promo_code_tv_promo_code, "field 'tvPromoCode'");
    target.tvPromoCode = finder.castView(view, R.id.item_promo_code_tv_promo_code, "field 'tvPromoCode'");
    view = finder.findRequiredView(source, R.id.item_promo_code_tv_add_date, "field 'tvAddDate'");
    target.tvAddDate = finder.castView(view, R.id.item_promo_code_tv_add_date, "field 'tvAddDate'");
    view = finder.findRequiredView(source, R.id.item_promo_code_tv_valid, "field 'tvValid'");
    target.tvValid = finder.castView(view, R.id.item_promo_code_tv_valid, "field 'tvValid'");
    view = finder.findRequiredView(source, R.id.item_promo_code_tv_agency, "field 'tvAgency'");
    target.tvAgency = finder.castView(view, R.id.item_promo_code_tv_agency, "field 'tvAgency'");
  }

  @Override public void unbind(T target) {
    target.tvPromoCode = null;
    target.tvAddDate = null;
    target.tvValid = null;
    target.tvAgency = null;
  }
}
