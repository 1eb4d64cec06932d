/*
 * Finds the refresh container and list in source by layout id, casts each and assigns it to the
 * fragment's fields. The target needs no title view here. unbind sets both fields back to null,
 * dropping the views.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ContactSelectProfessionFragment$$ViewBinder<T extends ContactSelectProfessionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id fail immediately instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
