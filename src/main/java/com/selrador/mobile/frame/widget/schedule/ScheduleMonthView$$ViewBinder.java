/*
 * Binds a ScheduleMonthView's recyclerView field to the view with id
 * schedule_month_view_recyclerView; findRequiredView fails when that id is absent, and unbind
 * clears the field to null.
 */
package com.selrador.mobile.frame.widget.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScheduleMonthView$$ViewBinder<T extends com.selrador.mobile.frame.widget.schedule.ScheduleMonthView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.schedule_month_view_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.schedule_month_view_recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
