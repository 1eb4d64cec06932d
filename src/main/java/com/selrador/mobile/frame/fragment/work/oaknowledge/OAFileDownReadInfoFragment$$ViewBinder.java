/*
 * Binds the refresh layout, list and empty view of the read/download detail fragment to views in
 * its layout by id, casting each to its field's type. A missing view raises an error naming the
 * quoted field. unbind sets all three fields back to null so the fragment stops referencing the
 * views.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAFileDownReadInfoFragment$$ViewBinder<T extends OAFileDownReadInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.refresh_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.frg_know_oa_file_down_read_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.frg_know_oa_file_down_read_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.listview = null;
    target.emptyView = null;
  }
}
