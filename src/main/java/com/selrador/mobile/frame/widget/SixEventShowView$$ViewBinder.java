/*
 * Binds SixEventShowView's date label and event list to the views with matching ids in its
 * inflated layout, throwing if either is missing or of the wrong type; unbind clears both fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selrador.mobile.R;

public class SixEventShowView$$ViewBinder<T extends SixEventShowView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_six_event_show_time_txt, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.view_six_event_show_time_txt, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.six_event_show_layout, "field 'layoutShow'");
    target.layoutShow = finder.castView(view, R.id.six_event_show_layout, "field 'layoutShow'");
  }

  @Override public void unbind(T target) {
    target.txtTime = null;
    target.layoutShow = null;
  }
}
