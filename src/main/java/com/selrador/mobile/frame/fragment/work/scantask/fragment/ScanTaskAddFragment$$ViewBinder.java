/*
 * Connects the add-item fragment to its layout. bind looks up seven views by id, casts them into
 * the fragment's fields and attaches click listeners to two more views. One of those buttons calls
 * summitBtn and the scan button calls clickScan. The listeners extend DebouncingOnClickListener,
 * so rapid repeated taps do not start several submits or scans. unbind nulls only the seven view
 * fields; the listeners stay attached to their views.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ScanTaskAddFragment$$ViewBinder<T extends ScanTaskAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is missing from the layout, and the description string names
    // the field in that error.
    view = (View) finder.findRequiredView(source, R.id.fragment_scan_task_add_title_view, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_scan_task_add_title_view, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_scan_task_add_detail, "field 'addDetailView'");
    target.addDetailView = (TextView) finder.castView(view, R.id.fragment_scan_task_add_detail, "field 'addDetailView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_scan_task_add_store, "field 'storeItem'");
    target.storeItem = (CommonItemView) finder.castView(view, R.id.fragment_scan_task_add_store, "field 'storeItem'");
    view = (View) finder.findRequiredView(source, R.id.fragment_scan_task_add_number, "field 'numberItem'");
    target.numberItem = (CommonItemView) finder.castView(view, R.id.fragment_scan_task_add_number, "field 'numberItem'");
    view = (View) finder.findRequiredView(source, R.id.fragment_scan_task_add_weight, "field 'weightItem'");
    target.weightItem = (CommonItemView) finder.castView(view, R.id.fragment_scan_task_add_weight, "field 'weightItem'");
    view = (View) finder.findRequiredView(source, R.id.view_scan_task_detail_search_edit_input, "field 'searchView'");
    target.searchView = (EditText) finder.castView(view, R.id.view_scan_task_detail_search_edit_input, "field 'searchView'");
    view = (View) finder.findRequiredView(source, R.id.view_scan_task_detail_search_btn_clear, "field 'imgDelete'");
    target.imgDelete = (ImageView) finder.castView(view, R.id.view_scan_task_detail_search_btn_clear, "field 'imgDelete'");
    // The button view is not kept in a field. It is only used to attach the listener that forwards
    // taps to the fragment's submit method.
    view = (View) finder.findRequiredView(source, R.id.fragment_scan_task_add_weight_btn, "method 'summitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.summitBtn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.view_scan_task_detail_search_btn_scan, "method 'clickScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.clickScan();
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared here; the click listeners set above are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.addDetailView = null;
    target.storeItem = null;
    target.numberItem = null;
    target.weightItem = null;
    target.searchView = null;
    target.imgDelete = null;
  }
}
