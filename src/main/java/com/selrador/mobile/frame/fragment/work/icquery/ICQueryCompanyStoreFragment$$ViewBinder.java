/*
 * Connects the fragment's annotated view fields to views in its inflated layout. bind looks up
 * each id through the finder, casts the view to the field's type and assigns it. unbind sets the
 * same six fields back to null, so the fragment keeps no views once its layout is gone.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryCompanyStoreFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryCompanyStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent. A layout
    // missing any of these six views therefore stops binding at that point instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.empty_loading_view_ll_container, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.empty_loading_view_ll_container, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_tv_TipText, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.empty_loading_view_tv_TipText, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_company_store_titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_ic_query_company_store_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_company_store_searchview, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_ic_query_company_store_searchview, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.llEmpty = null;
    target.tvEmpty = null;
    target.titleView = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
