/*
 * Fills and clears the tvGroup and commonItemView fields of
 * CompanyContactGroupUserAdapter.ViewHolder. ButterKnife.bind in the holder's constructor finds
 * this binder by its class name, and unbind nulls both fields so the holder stops referencing the
 * row.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class CompanyContactGroupUserAdapter$ViewHolder$$ViewBinder<T extends CompanyContactGroupUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.item_contact_group_user_tv_group, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.item_contact_group_user_tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.item_contact_group_user_common_item_view, "field 'commonItemView'");
    target.commonItemView = finder.castView(view, R.id.item_contact_group_user_common_item_view, "field 'commonItemView'");
  }

  @Override
  public void unbind(T target) {
    target.tvGroup = null;
    target.commonItemView = null;
  }
}
