/*
 * Binds the three views of an expandable-list child row to a ChildHolder: the control area, the
 * user card and the comment list, each found as a required view by ID and cast to the holder's
 * field type. The holder's constructor runs this bind and then hides the control area and comment
 * list, so bind has to finish before those fields are used. Unbind sets all three back to null.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetPlanTimeFilterListFragment$TargetProgressListAdapter$ChildHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetPlanTimeFilterListFragment.TargetProgressListAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_control_layout, "field 'controlLayout'");
    target.controlLayout = finder.castView(view, R.id.item_target_progress_list_child_control_layout, "field 'controlLayout'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_head_card, "field 'mIncludeCardView'");
    target.mIncludeCardView = finder.castView(view, R.id.item_target_progress_list_child_head_card, "field 'mIncludeCardView'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_comment_list, "field 'comment_list'");
    target.comment_list = finder.castView(view, R.id.item_target_progress_list_child_comment_list, "field 'comment_list'");
  }

  @Override
  public void unbind(T target) {
    target.controlLayout = null;
    target.mIncludeCardView = null;
    target.comment_list = null;
  }
}
