/*
 * Generated ButterKnife binder that finds the title bar, search box, pull-to-refresh layout and
 * list view in the fragment's inflated layout and assigns them to the fragment's fields, then sets
 * them back to null on unbind.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryCardFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent, so a layout without
    // any of these four ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.frg_icquery_card_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_icquery_card_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_icquery_card_search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.frg_icquery_card_search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
