/*
 * Fills the eleven view fields of a ScanTaskListAdapter row holder from an inflated row, and
 * clears them again. bind finds each view by resource id inside source through ButterKnife's
 * Finder and casts it to the field's type. unbind sets each field to null.
 */
package com.selrador.mobile.frame.fragment.work.scantask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScanTaskListAdapter$ViewHolder$$ViewBinder<T extends ScanTaskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All eleven lookups are required. An id absent from the row makes findRequiredView throw, and a
   * view of another type makes castView throw; either error names the field from the quoted text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_stock_name, "field 'tvStockName'");
    target.tvStockName = finder.castView(view, R.id.item_scan_task_list_tv_stock_name, "field 'tvStockName'");
    // tvStockCount is filled from the stock_number id, so the field name and the id name differ.
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_stock_number, "field 'tvStockCount'");
    target.tvStockCount = finder.castView(view, R.id.item_scan_task_list_tv_stock_number, "field 'tvStockCount'");
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_scan_task_list_tv_time, "field 'tvTime'");
    // imgArrow must be an ImageView in the layout for the cast to pass.
    view = finder.findRequiredView(source, R.id.item_scan_task_list_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.item_scan_task_list_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_bar_code, "field 'tvBarCode'");
    target.tvBarCode = finder.castView(view, R.id.item_scan_task_list_tv_bar_code, "field 'tvBarCode'");
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.item_scan_task_list_tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.item_scan_task_list_tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_count_value, "field 'tvCountValue'");
    target.tvCountValue = finder.castView(view, R.id.item_scan_task_list_tv_count_value, "field 'tvCountValue'");
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_weight_value, "field 'tvWeightValue'");
    target.tvWeightValue = finder.castView(view, R.id.item_scan_task_list_tv_weight_value, "field 'tvWeightValue'");
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.item_scan_task_list_tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.item_scan_task_list_tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.item_scan_task_list_tv_tip, "field 'tvTip'");
  }

  /**
   * Clears the same eleven fields that bind set, so the holder drops its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvStockName = null;
    target.tvStockCount = null;
    target.tvTime = null;
    target.imgArrow = null;
    target.tvBarCode = null;
    target.tvCount = null;
    target.tvWeight = null;
    target.tvCountValue = null;
    target.tvWeightValue = null;
    target.tvRemark = null;
    target.tvTip = null;
  }
}
