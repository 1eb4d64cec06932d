/*
 * Binds the plan-editing fragment's view fields and click handlers to the views found in a layout
 * source, and clears those fields again. bind looks up each required view by resource id and casts
 * it into the matching field on the target. For each of the six row layouts it also attaches a
 * click listener that forwards to the fragment's click method for that row. unbind nulls all
 * thirteen fields that bind set.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class TargetPlanCreateFragment$$ViewBinder<T extends TargetPlanCreateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, so
    // every bound field is non-null once bind completes; the quoted text names the field for that
    // failure message.
    view = finder.findRequiredView(source, R.id.fragment_target_plan_create_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_target_plan_create_title_view, "field 'titleView'");
    // Each row layout is both stored in a field and made clickable, so its lookup message names
    // the field and the handler method.
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_ll_caption, "field 'llCaption' and method 'clickCaption'");
    target.llCaption = finder.castView(view, R.id.view_target_plan_layout_ll_caption, "field 'llCaption'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a double
    // tap opens only one input screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can call back into the fragment that was
        // bound.
        target.clickCaption();
      }
    });
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_ll_timing, "field 'llTiming' and method 'clickTimng'");
    target.llTiming = finder.castView(view, R.id.view_target_plan_layout_ll_timing, "field 'llTiming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTimng();
      }
    });
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_ll_location, "field 'llLocation' and method 'clickLocation'");
    target.llLocation = finder.castView(view, R.id.view_target_plan_layout_ll_location, "field 'llLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_ll_quantify, "field 'llQuantify' and method 'clickQuantify'");
    target.llQuantify = finder.castView(view, R.id.view_target_plan_layout_ll_quantify, "field 'llQuantify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuantify();
      }
    });
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_ll_cause, "field 'llCause' and method 'clickCause'");
    target.llCause = finder.castView(view, R.id.view_target_plan_layout_ll_cause, "field 'llCause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCause();
      }
    });
    view = finder.findRequiredView(source, R.id.view_target_plan_layout_ll_nature, "field 'llNature' and method 'clickNature'");
    target.llNature = finder.castView(view, R.id.view_target_plan_layout_ll_nature, "field 'llNature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNature();
      }
    });
    // The six value TextViews are only stored, with no listener; the fragment writes input results
    // into them and reads them back on submit.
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

  @Override
  public void unbind(T target) {
        target.titleView = null;

        target.llCaption = null;
        target.llTiming = null;
        target.llLocation = null;
        target.llQuantify = null;
        target.llCause = null;
        target.llNature = null;

        target.tvCaption = null;
        target.tvTiming = null;
        target.tvLocation = null;
        target.tvQuantify = null;
        target.tvCause = null;
        target.tvNature = null;
  }
}
