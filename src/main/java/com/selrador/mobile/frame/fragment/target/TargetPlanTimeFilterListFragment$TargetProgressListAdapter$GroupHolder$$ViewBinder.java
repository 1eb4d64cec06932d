/*
 * Binds the day and month text views of a group row to a GroupHolder by required-view lookup and
 * cast, and clears both on unbind. The holder's constructor hides the month view right after this
 * bind, and the adapter fills only the day view.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetPlanTimeFilterListFragment$TargetProgressListAdapter$GroupHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetPlanTimeFilterListFragment.TargetProgressListAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_progress_list_group_groupName_day, "field 'groupName_day'");
    target.groupName_day = finder.castView(view, R.id.item_target_progress_list_group_groupName_day, "field 'groupName_day'");
    view = finder.findRequiredView(source, R.id.item_target_progress_list_group_groupName_month, "field 'groupName_month'");
    target.groupName_month = finder.castView(view, R.id.item_target_progress_list_group_groupName_month, "field 'groupName_month'");
  }

  @Override
  public void unbind(T target) {
    target.groupName_day = null;
    target.groupName_month = null;
  }
}
