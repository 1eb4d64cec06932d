/*
 * Connects the fragment's four annotated view fields to views looked up in the source by resource
 * id, and makes the scan button call the fragment's clickScan. bind must run before the fragment
 * uses those fields. unbind sets the four fields back to null, but the click listener stays on the
 * button.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ScanTaskHomeFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails during bind, quoting the field description, if the id is absent
    // from the layout. A layout change therefore shows up here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.fragment_scan_task_home_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_scan_task_home_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_scan_task_search_title_search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.view_scan_task_search_title_search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.view_scan_task_search_title_btn_scan, "method 'clickScan'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps open
    // the scan screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickScan();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.searchView = null;
  }
}
