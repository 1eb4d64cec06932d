/*
 * Connects the views of the scan task detail layout to the fragment's fields and click handlers,
 * and drops those references again. bind looks up each view in source by resource id, casts it to
 * the field's type, and attaches debounced click listeners to the clear and scan buttons. unbind
 * sets the same six fields back to null.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ScanTaskDetailFragment$$ViewBinder<T extends ScanTaskDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from source, so every
    // view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.fragment_scan_task_detail_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_scan_task_detail_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_search_edit_input, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.view_scan_task_detail_search_edit_input, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_search_btn_clear, "field 'imgDelete' and method 'clickClearSearchContent'");
    target.imgDelete = finder.castView(view, R.id.view_scan_task_detail_search_btn_clear, "field 'imgDelete'");
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has already
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView, the type of the handler's first
        // parameter, and names the method and parameter if the cast fails.
        target.clickClearSearchContent(finder.<ImageView>castParam(p0, "doClick", 0, "clickClearSearchContent", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_search_btn_scan, "field 'imgScan' and method 'clickScan'");
    target.imgScan = finder.castView(view, R.id.view_scan_task_detail_search_btn_scan, "field 'imgScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.imgDelete = null;
    target.imgScan = null;
  }
}
