/*
 * Attaches the title bar, the count badge and the list view of ICQueryShopDetailFragment by
 * looking each one up by id in the source and casting it to its field's type; unbind clears the
 * same three fields.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryShopDetailFragment$$ViewBinder<T extends ICQueryShopDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView raises an error naming the quoted field if the id is absent, and castView
    // does the same if the view's type does not match the field.
    View view;
    view = finder.findRequiredView(source, R.id.ic_query_list_detail_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.ic_query_list_detail_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.ic_query_list_shop_title_car_detail_count, "field 'tvCarCount'");
    target.tvCarCount = finder.castView(view, R.id.ic_query_list_shop_title_car_detail_count, "field 'tvCarCount'");
    view = finder.findRequiredView(source, R.id.ic_query_list_detail_List, "field 'listView'");
    target.listView = finder.castView(view, R.id.ic_query_list_detail_List, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.tvCarCount = null;
    target.listView = null;
  }
}
