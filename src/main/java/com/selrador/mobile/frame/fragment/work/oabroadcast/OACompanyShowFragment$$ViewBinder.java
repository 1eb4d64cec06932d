/*
 * Binds the fragment's pull-to-refresh list field to the view with id refresh_listview when
 * ButterKnife binds, and clears it on unbind so the fragment keeps no old view.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class OACompanyShowFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oabroadcast.OACompanyShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id,
    // instead of leaving listView null.
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
