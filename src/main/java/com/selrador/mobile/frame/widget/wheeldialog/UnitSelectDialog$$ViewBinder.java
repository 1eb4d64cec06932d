/*
 * Binds a UnitSelectDialog to its layout: it looks up the two wheel views and the cancel and OK
 * buttons by id, stores the wheels in the dialog's fields, and routes button taps to clickCancel
 * and clickOK.
 */
package com.selrador.mobile.frame.widget.wheeldialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class UnitSelectDialog$$ViewBinder<T extends UnitSelectDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field or method text when an id is missing. Each button
   * gets a debouncing listener, so a rapid double tap does not run the action twice.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_unit_select_wheel_layout_item_wheel_1, "field 'wheelGroup'");
    target.wheelGroup = finder.castView(view, R.id.view_unit_select_wheel_layout_item_wheel_1, "field 'wheelGroup'");
    view = finder.findRequiredView(source, R.id.view_unit_select_wheel_layout_item_wheel_2, "field 'wheelChild'");
    target.wheelChild = finder.castView(view, R.id.view_unit_select_wheel_layout_item_wheel_2, "field 'wheelChild'");
    view = finder.findRequiredView(source, R.id.view_unit_select_wheel_layout_btn_cancel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.view_unit_select_wheel_layout_btn_ok, "method 'clickOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOK();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the two wheel fields are cleared here; the click listeners stay attached to the button
    // views.
    target.wheelGroup = null;
    target.wheelChild = null;
  }
}
