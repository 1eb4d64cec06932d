/*
 * Connects a ScheduleView to the child views of its inflated layout. bind looks up each view by
 * resource id, casts it to the field's type and stores it in the target's public field. It also
 * attaches a debounced click listener to the colour row, and that listener calls chooseColor.
 * unbind clears the same nine fields, so the target stops referring to the views.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ScheduleView$$ViewBinder<T extends ScheduleView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids stops the bind; the
   * quoted text names the field in the resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_schedule_civ_partake_person, "field 'civPartakePerson'");
    target.civPartakePerson = finder.castView(view, R.id.view_schedule_civ_partake_person, "field 'civPartakePerson'");
    view = finder.findRequiredView(source, R.id.view_schedule_civ_all_day, "field 'civAllDay'");
    target.civAllDay = finder.castView(view, R.id.view_schedule_civ_all_day, "field 'civAllDay'");
    view = finder.findRequiredView(source, R.id.view_schedule_civ_public, "field 'civPublic'");
    target.civPublic = finder.castView(view, R.id.view_schedule_civ_public, "field 'civPublic'");
    view = finder.findRequiredView(source, R.id.view_schedule_civ_start_date, "field 'civStartDate'");
    target.civStartDate = finder.castView(view, R.id.view_schedule_civ_start_date, "field 'civStartDate'");
    view = finder.findRequiredView(source, R.id.view_schedule_civ_end_date, "field 'civEndDate'");
    target.civEndDate = finder.castView(view, R.id.view_schedule_civ_end_date, "field 'civEndDate'");
    view = finder.findRequiredView(source, R.id.view_schedule_civ_tip, "field 'civTip'");
    target.civTip = finder.castView(view, R.id.view_schedule_civ_tip, "field 'civTip'");
    view = finder.findRequiredView(source, R.id.view_schedule_civ_repeat, "field 'civRepeat'");
    target.civRepeat = finder.castView(view, R.id.view_schedule_civ_repeat, "field 'civRepeat'");
    view = finder.findRequiredView(source, R.id.iv_color_chouse, "field 'ivColorChoose'");
    target.ivColorChoose = finder.castView(view, R.id.iv_color_chouse, "field 'ivColorChoose'");
    // This one view serves two purposes: it fills the colorRootView field and carries the click
    // handler for chooseColor.
    view = finder.findRequiredView(source, R.id.ll_color_rootView, "field 'colorRootView' and method 'chooseColor'");
    target.colorRootView = finder.castView(view, R.id.ll_color_rootView, "field 'colorRootView'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks calls chooseColor
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseColor();
      }
    });
  }

  /**
   * Clears exactly the fields that bind set; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.civPartakePerson = null;
    target.civAllDay = null;
    target.civPublic = null;
    target.civStartDate = null;
    target.civEndDate = null;
    target.civTip = null;
    target.civRepeat = null;
    target.ivColorChoose = null;
    target.colorRootView = null;
  }
}
