/*
 * Fills the list header holder's seven view fields. bind finds each view in source by id and casts
 * it to the field's type, failing with the quoted field name if an id is missing. unbind nulls the
 * same fields. HolderView's constructor runs this binding through ButterKnife.bind before it
 * configures headSearchView, so that view must be bound by then.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScanTaskDetailFragment$HolderView$$ViewBinder<T extends ScanTaskDetailFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find and cast pair uses one id, so a layout view whose type does not match the field
    // fails here rather than later.
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_head_tv_out_storage, "field 'tvOutStore'");
    target.tvOutStore = finder.castView(view, R.id.view_scan_task_detail_head_tv_out_storage, "field 'tvOutStore'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_head_tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.view_scan_task_detail_head_tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_head_tv_count_value, "field 'tvCountValue'");
    target.tvCountValue = finder.castView(view, R.id.view_scan_task_detail_head_tv_count_value, "field 'tvCountValue'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_head_tv_weight_layout, "field 'layoutWeight'");
    target.layoutWeight = finder.castView(view, R.id.view_scan_task_detail_head_tv_weight_layout, "field 'layoutWeight'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_head_tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.view_scan_task_detail_head_tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_head_tv_weight_value, "field 'tvWeightValue'");
    target.tvWeightValue = finder.castView(view, R.id.view_scan_task_detail_head_tv_weight_value, "field 'tvWeightValue'");
    view = finder.findRequiredView(source, R.id.view_scan_task_detail_head_searchview, "field 'headSearchView'");
    target.headSearchView = finder.castView(view, R.id.view_scan_task_detail_head_searchview, "field 'headSearchView'");
  }

  @Override
  public void unbind(T target) {
    target.tvOutStore = null;
    target.tvCount = null;
    target.tvCountValue = null;
    target.layoutWeight = null;
    target.tvWeight = null;
    target.tvWeightValue = null;
    target.headSearchView = null;
  }
}
