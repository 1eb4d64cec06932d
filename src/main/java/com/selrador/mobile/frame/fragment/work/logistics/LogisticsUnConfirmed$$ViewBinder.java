/*
 * Attaches the fragment's title bar, pull-to-refresh container and list view to the target's
 * fields by looking each one up by resource id in the source view, and clears all three again on
 * unbind.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LogisticsUnConfirmed$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsUnConfirmed> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a renamed id shows up here rather than as a null later.
    view = finder.findRequiredView(source, R.id.frg_logistics_unconfirmed_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_logistics_unconfirmed_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the views be released once the fragment's view is gone; bind
    // must run again before the fields are used.
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
