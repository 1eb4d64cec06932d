/*
 * Binds the car-room input screen's views into the fragment. The title bar and the row container
 * are looked up by id and stored in the fragment's fields, and taps on the add area are sent to
 * addCarRoomInputInfo. bind must run before the fragment touches those fields, and unbind clears
 * them afterwards.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class LogisticsCarRoomInputFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsCarRoomInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_car_room_input_title_view, "field 'mTitleView'");
    target.mTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_car_room_input_title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.input_linear_layout, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) finder.castView(view, R.id.input_linear_layout, "field 'linearLayout'");
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a hurried
    // double tap appends one row rather than two.
    view = finder.findRequiredView(source, R.id.input_add_car_room_linear_layout, "method 'addCarRoomInputInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addCarRoomInputInfo();
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to the add view.
    target.mTitleView = null;
    target.linearLayout = null;
  }
}
