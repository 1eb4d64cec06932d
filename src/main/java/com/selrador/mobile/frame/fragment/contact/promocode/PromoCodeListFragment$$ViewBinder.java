/*
 * Binds the four view fields of PromoCodeListFragment (title bar, search box, refresh layout and
 * list) to views in its layout. bind fills them and unbind sets them back to null, so both methods
 * must cover the same fields.
 */
package com.selrador.mobile.frame.fragment.contact.promocode;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PromoCodeListFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.promocode.PromoCodeListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and fails with the quoted field description when the ID is missing
   * from source or the view cannot be cast to the field type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_promo_code_list_commonTitleView, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_promo_code_list_commonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_list_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_promo_code_list_searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_list_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.fragment_promo_code_list_pullToRefreshLayout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_list_PullableListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_promo_code_list_PullableListView, "field 'listView'");
  }

  /**
   * Nulls the view fields so the fragment stops referencing the torn-down layout until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.searchView = null;
    target.pullToRefreshLayout = null;
    target.listView = null;
  }
}
