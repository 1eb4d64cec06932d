/*
 * Connects the views of ScanTaskOverFragment's layout to its fields through ButterKnife and sends
 * taps on the clear and scan buttons to the fragment's click methods. bind must run before any of
 * those fields are used, and unbind clears them again. Each lookup is required, so a missing id or
 * a wrong view type fails inside bind rather than leaving a null field.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ScanTaskOverFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskOverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error that findRequiredView raises when
    // the id is absent from source.
    view = finder.findRequiredView(source, R.id.fragment_scan_task_over_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_scan_task_over_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_search_edit_input, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.view_scan_task_detail_search_edit_input, "field 'searchView'");
    // A single lookup serves both the imgDelete field and the clear listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_search_btn_clear, "field 'imgDelete' and method 'clickClearSearchContent'");
    target.imgDelete = finder.castView(view, R.id.view_scan_task_detail_search_btn_clear, "field 'imgDelete'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // clears the search only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // castParam casts the clicked view to ImageView, the type of clickClearSearchContent's
          // only parameter.
          target.clickClearSearchContent(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "clickClearSearchContent", 0)
          );
        }
      });
    // The scan button is bound to no field, only to this listener.
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_search_btn_scan, "method 'clickScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickScan();
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.searchView = null;
    target.imgDelete = null;
  }
}
