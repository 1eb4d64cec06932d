/*
 * Binds CRMClientTypeListFragment's title view and list view by id, casting each to its field
 * type, and unbind nulls both. Both ids are required, so a layout missing either one fails at bind
 * time with the quoted field name.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMClientTypeListFragment$$ViewBinder<T extends CRMClientTypeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_contact_principal_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
