/*
 * Binds the seven views of one task row of the expandable progress list into
 * TargetProgressListAdapter.ChildHolder and clears them on unbind. ChildHolder's constructor runs
 * this bind first and then gives comment_list its own adapter, so comment_list must be bound
 * before that line.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetProgressFragment$TargetProgressListAdapter$ChildHolder$$ViewBinder<T extends TargetProgressFragment.TargetProgressListAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mContainer and tv_plan both get position and plan-count tags in getChildView, and a click on
    // either goes to shouldOpenPlanDetail.
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.item_target_progress_list_child_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_head_card, "field 'mIncludeCardView'");
    target.mIncludeCardView = finder.castView(view, R.id.item_target_progress_list_child_head_card, "field 'mIncludeCardView'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_tv_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.item_target_progress_list_child_tv_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_tv_report, "field 'report'");
    target.report = finder.castView(view, R.id.item_target_progress_list_child_tv_report, "field 'report'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_tv_closeReport, "field 'closeReport'");
    target.closeReport = finder.castView(view, R.id.item_target_progress_list_child_tv_closeReport, "field 'closeReport'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_tv_plan, "field 'tv_plan'");
    target.tv_plan = finder.castView(view, R.id.item_target_progress_list_child_tv_plan, "field 'tv_plan'");
    // comment_list carries the group and child position tags that the comment click and long-click
    // handlers read back by walking up from a comment row.
    view = finder.findRequiredView(source, R.id.item_target_progress_list_child_comment_list, "field 'comment_list'");
    target.comment_list = finder.castView(view, R.id.item_target_progress_list_child_comment_list, "field 'comment_list'");
  }

  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mIncludeCardView = null;
    target.comment = null;
    target.report = null;
    target.closeReport = null;
    target.tv_plan = null;
    target.comment_list = null;
  }
}
