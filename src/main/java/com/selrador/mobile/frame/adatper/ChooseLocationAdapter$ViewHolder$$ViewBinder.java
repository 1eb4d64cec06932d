/*
 * Fills the name, address and check-mark views of a ChooseLocationAdapter row into its ViewHolder.
 * bind looks up each required id in the source and casts it to the field's type. unbind sets all
 * three fields back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ChooseLocationAdapter$ViewHolder$$ViewBinder<T extends ChooseLocationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_chouse_location_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_chouse_location_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_chouse_location_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.item_chouse_location_tv_address, "field 'tvAddress'");
    // The check mark is the ImageView that ChooseLocationAdapter shows only on the selected row.
    view = finder.findRequiredView(source, R.id.item_chouse_location_iv_crook, "field 'ivCrook'");
    target.ivCrook = finder.castView(view, R.id.item_chouse_location_iv_crook, "field 'ivCrook'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
    target.ivCrook = null;
  }
}
