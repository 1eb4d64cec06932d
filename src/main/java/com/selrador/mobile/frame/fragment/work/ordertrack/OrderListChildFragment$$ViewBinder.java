/*
 * Assigns the order list's refresh container, list view and empty-state container to the child
 * fragment's fields by layout id and clears them on unbind. Both containers are bound as
 * PullToRefreshLayout, which lets the fragment attach a pull listener to the empty view as well.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class OrderListChildFragment$$ViewBinder<T extends OrderListChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes the finder fail, naming the field.
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.frg_order_child_list_title_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.frg_order_child_list_title_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frg_order_child_list_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.frg_order_child_list_empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
