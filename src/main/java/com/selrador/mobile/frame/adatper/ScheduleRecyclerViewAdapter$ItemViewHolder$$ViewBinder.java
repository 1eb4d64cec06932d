/*
 * Binds the four view fields of ScheduleRecyclerViewAdapter.ItemViewHolder to views in a calendar
 * cell and clears them on unbind. Each findRequiredView call throws, naming the field, when its id
 * is absent. transView is stored without a cast because its field is declared as a plain View.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScheduleRecyclerViewAdapter$ItemViewHolder$$ViewBinder<T extends ScheduleRecyclerViewAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_schedule_recycler_view_ll_rootView, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.item_schedule_recycler_view_ll_rootView, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.item_schedule_recycler_view_scheduleDateView, "field 'scheduleDateView'");
    target.scheduleDateView = finder.castView(view, R.id.item_schedule_recycler_view_scheduleDateView, "field 'scheduleDateView'");
    view = finder.findRequiredView(source, R.id.item_schedule_recycler_view_scheduleItemContentView, "field 'scheduleItemContentView'");
    target.scheduleItemContentView = finder.castView(view, R.id.item_schedule_recycler_view_scheduleItemContentView, "field 'scheduleItemContentView'");
    view = finder.findRequiredView(source, R.id.item_schedule_recycler_view_transView, "field 'transView'");
    target.transView = view;
  }

  /**
   * Nulls the same four fields that bind fills, so the holder keeps no reference to the cell's
   * views.
   */
  @Override public void unbind(T target) {
    target.llRootView = null;
    target.scheduleDateView = null;
    target.scheduleItemContentView = null;
    target.transView = null;
  }
}
