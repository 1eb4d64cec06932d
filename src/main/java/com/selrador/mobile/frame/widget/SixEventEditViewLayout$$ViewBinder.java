/*
 * Connects a SixEventEditViewLayout to its inflated layout: the time label and the drag-sort list
 * are found by id and cast into the target's fields, and the time row gets a click handler that
 * calls clickTime. findRequiredView and castView throw when a view is absent or of the wrong type,
 * and unbind clears only the two fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class SixEventEditViewLayout$$ViewBinder<T extends SixEventEditViewLayout> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_six_event_time_txt, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.view_six_event_time_txt, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.view_six_event_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.view_six_event_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_six_event_time, "method 'clickTime'");
    // The debouncing listener ignores a click that comes in the same frame as an earlier one, so a
    // quick double tap does not open two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTime();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtTime = null;
    target.listView = null;
  }
}
