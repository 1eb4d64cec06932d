/*
 * Copies the two views of a CompanyUserAdapter row into its holder fields and clears them again.
 * bind finds each id in the source view, failing with the quoted field name if the id is missing,
 * and casts it. unbind sets both fields back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CompanyUserAdapter$ViewHolder$$ViewBinder<T extends CompanyUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_struct_user_tv_group, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.item_struct_user_tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.item_struct_user_common_item_view, "field 'commonItemView'");
    target.commonItemView = finder.castView(view, R.id.item_struct_user_common_item_view, "field 'commonItemView'");
  }

  @Override
  public void unbind(T target) {
    target.tvGroup = null;
    target.commonItemView = null;
  }
}
