/*
 * Binds the day and month text views of a date group header into
 * TargetProgressListAdapter.GroupHolder and clears them on unbind. getGroupView builds the holder
 * once for each inflated group view, and recycled views reuse it from the view tag.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetProgressFragment$TargetProgressListAdapter$GroupHolder$$ViewBinder<T extends TargetProgressFragment.TargetProgressListAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type throws here, when a group row is first inflated.
    view = finder.findRequiredView(source, R.id.item_target_progress_list_group_groupName_day, "field 'groupName_day'");
    target.groupName_day = finder.castView(view, R.id.item_target_progress_list_group_groupName_day, "field 'groupName_day'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_group_groupName_month, "field 'groupName_month'");
    target.groupName_month = finder.castView(view, R.id.item_target_progress_list_group_groupName_month, "field 'groupName_month'");
  }

  @Override public void unbind(T target) {
    target.groupName_day = null;
    target.groupName_month = null;
  }
}
