/*
 * Butter Knife binder that finds the chart container and the progress text view by ID in the given
 * source and assigns them to the fragment's fields. unbind clears both fields again.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.target.targetchart.AutoChangeTextView;

public class TargetProgressHeadFragment$$ViewBinder<T extends TargetProgressHeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this ID.
    view = finder.findRequiredView(source, R.id.fragment_target_progress_chart_head_layout_rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.fragment_target_progress_chart_head_layout_rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.fragment_target_progress_chart_head_layout_tv_targetprogress, "field 'tvTargetProgress'");
    target.tvTargetProgress = finder.castView(view, R.id.fragment_target_progress_chart_head_layout_tv_targetprogress, "field 'tvTargetProgress'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after unbinding.
    target.rlContainer = null;
    target.tvTargetProgress = null;
  }
}
