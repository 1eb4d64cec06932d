/*
 * Binds the fragment's title bar, pull-to-refresh layout and list view from the inflated layout
 * into the fragment's fields by view id. bind has to run before the fragment touches those fields.
 * ButterKnife's findRequiredView throws if an id is missing, so a layout without any of these
 * views fails at bind time rather than later.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ICQueryInquiryRemarkListFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryRemarkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_contact_principal_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  /**
   * Clears every bound field so the fragment does not keep the old views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
