/*
 * Fills the seventeen view fields of a ScanTaskDetailAdapter row holder from an inflated row, and
 * clears them again. bind looks up each field's view by its resource id inside source through
 * ButterKnife's Finder and, for typed fields, casts the view to the field's declared type. unbind
 * sets every field back to null. The quoted "field '...'" text names the holder field in the
 * message ButterKnife raises when a required view is absent or has the wrong type.
 */
package com.selrador.mobile.frame.fragment.work.scantask.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScanTaskDetailAdapter$ViewHolder$$ViewBinder<T extends ScanTaskDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must contain all seventeen ids. A missing id makes
   * findRequiredView throw rather than leave the field null. castView throws if the view it finds
   * cannot be assigned to the field, for example a plain View where the holder expects a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_scan_task_detail_list_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.item_scan_task_detail_list_tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.item_scan_task_detail_list_tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.item_scan_task_detail_list_tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.item_scan_task_detail_list_tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_ll_count, "field 'llCount'");
    target.llCount = finder.castView(view, R.id.item_scan_task_detail_list_ll_count, "field 'llCount'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.item_scan_task_detail_list_tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_count_value, "field 'tvCountValue'");
    target.tvCountValue = finder.castView(view, R.id.item_scan_task_detail_list_tv_count_value, "field 'tvCountValue'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_ll_count_parent, "field 'llCountParent'");
    target.llCountParent = finder.castView(view, R.id.item_scan_task_detail_list_ll_count_parent, "field 'llCountParent'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_ll_weight, "field 'llWeight'");
    target.llWeight = finder.castView(view, R.id.item_scan_task_detail_list_ll_weight, "field 'llWeight'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.item_scan_task_detail_list_tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_weight_value, "field 'tvWeightValue'");
    target.tvWeightValue = finder.castView(view, R.id.item_scan_task_detail_list_tv_weight_value, "field 'tvWeightValue'");
    // line1 and line2 are declared as plain View in the holder, so the found view is stored
    // directly with no cast.
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_tv_scan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.item_scan_task_detail_list_tv_scan, "field 'tvScan'");
    // btnArrow and deleteScanBtn must be ImageButton views in the layout for the cast to pass.
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_btn_arrow, "field 'btnArrow'");
    target.btnArrow = finder.castView(view, R.id.item_scan_task_detail_list_btn_arrow, "field 'btnArrow'");
    view = finder.findRequiredView(source, R.id.item_scan_task_detail_list_btn_delete, "field 'deleteScanBtn'");
    target.deleteScanBtn = finder.castView(view, R.id.item_scan_task_detail_list_btn_delete, "field 'deleteScanBtn'");
  }

  /**
   * Nulls the same seventeen fields that bind filled, so the holder drops its references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvRemark = null;
    target.llCount = null;
    target.tvCount = null;
    target.tvCountValue = null;
    target.llCountParent = null;
    target.llWeight = null;
    target.tvWeight = null;
    target.tvWeightValue = null;
    target.line1 = null;
    target.line2 = null;
    target.tvScan = null;
    target.btnArrow = null;
    target.deleteScanBtn = null;
  }
}
