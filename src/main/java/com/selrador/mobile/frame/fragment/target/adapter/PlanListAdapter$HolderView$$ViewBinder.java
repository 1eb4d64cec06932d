/*
 * Attaches the six TextView fields of PlanListAdapter's HolderView to views inside one inflated
 * row, and clears them again on unbind. HolderView's ButterKnife.bind call relies on this binder
 * to fill its fields.
 */
package com.selrador.mobile.frame.fragment.target.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PlanListAdapter$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.adapter.PlanListAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to HolderView. Each required lookup fails with the quoted field
   * name if the id is not found in that row, and castView then converts the found view to the
   * TextView field type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_tv_caption_value, "field 'tvCaption'");
    target.tvCaption = finder.castView(view, R.id.view_target_plan_layout_tv_caption_value, "field 'tvCaption'");
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_tv_timing_value, "field 'tvTiming'");
    target.tvTiming = finder.castView(view, R.id.view_target_plan_layout_tv_timing_value, "field 'tvTiming'");
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_tv_location_value, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.view_target_plan_layout_tv_location_value, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_tv_quantify_value, "field 'tvQuantify'");
    target.tvQuantify = finder.castView(view, R.id.view_target_plan_layout_tv_quantify_value, "field 'tvQuantify'");
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_tv_cause_value, "field 'tvCause'");
    target.tvCause = finder.castView(view, R.id.view_target_plan_layout_tv_cause_value, "field 'tvCause'");
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_tv_nature_value, "field 'tvNature'");
    target.tvNature = finder.castView(view, R.id.view_target_plan_layout_tv_nature_value, "field 'tvNature'");
  }

  /**
   * Drops all six references, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.tvCaption = null;
    target.tvTiming = null;
    target.tvLocation = null;
    target.tvQuantify = null;
    target.tvCause = null;
    target.tvNature = null;
  }
}
