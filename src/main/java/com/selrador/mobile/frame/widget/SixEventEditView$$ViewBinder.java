/*
 * Connects a SixEventEditView to the children of its inflated layout. bind looks up each required
 * id in source, casts it into the matching field and attaches click listeners that call clickAdd
 * and clickTime, while unbind clears the three fields. Binding must follow inflation, because
 * findRequiredView fails when an id is absent.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.dslv.DragSortListView;

public class SixEventEditView$$ViewBinder<T extends SixEventEditView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_six_event_time_txt, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.view_six_event_time_txt, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.view_six_event_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.view_six_event_listview, "field 'listView'");
    // One lookup feeds both the addLayout field and the clickAdd handler, since the same view
    // carries both.
    view = finder.findRequiredView(source, R.id.view_six_event_add, "field 'addLayout' and method 'clickAdd'");
    target.addLayout = finder.castView(view, R.id.view_six_event_add, "field 'addLayout'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so clickAdd
    // runs once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.clickAdd();
        }
      });
    // This view has no field. It is looked up only to attach the clickTime listener.
    view = finder.findRequiredView(source, R.id.view_six_event_time, "method 'clickTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.clickTime();
        }
      });
  }

  /**
   * Only the fields are cleared here, so the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.txtTime = null;
    target.listView = null;
    target.addLayout = null;
  }
}
