/*
 * Fills and clears the single commonItemView field of CompanyContactGroupAdapter.ViewHolder. bind
 * looks the view up by id and casts it, and ButterKnife.bind in the holder's constructor reaches
 * this binder by its class name.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class CompanyContactGroupAdapter$ViewHolder$$ViewBinder<T extends CompanyContactGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_struct_contact_group_common_item_view, "field 'commonItemView'");
    target.commonItemView = finder.castView(view, R.id.item_struct_contact_group_common_item_view, "field 'commonItemView'");
  }

  @Override
  public void unbind(T target) {
    target.commonItemView = null;
  }
}
