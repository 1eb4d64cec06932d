/*
 * Copies the two views of a CompanyStructUserAdapter row into its holder fields and clears them
 * again. bind finds each id in the source view, failing with the quoted field name if the id is
 * missing, and casts it to the field's type. unbind sets the same two fields back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CompanyStructUserAdapter$ViewHolder$$ViewBinder<T extends CompanyStructUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_company_struct_user_tv_group, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.item_company_struct_user_tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.item_company_struct_user_common_item_view, "field 'commonItemView'");
    target.commonItemView = finder.castView(view, R.id.item_company_struct_user_common_item_view, "field 'commonItemView'");
  }

  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.commonItemView = null;
  }
}
