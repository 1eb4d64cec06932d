/*
 * Binds WorkUIAddFragment's refreshLayout and listView to the views refresh_listview_layout and
 * refresh_listview inside the source, and clears both fields on unbind. findRequiredView fails,
 * naming the quoted field, if either id is missing.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkUIAddFragment$$ViewBinder<T extends WorkUIAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
