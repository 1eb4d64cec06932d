/*
 * Fills the eight fields of a SixEventEditView.ViewHolder from one list row. Each id is found as a
 * required view in source and cast to the field's declared type, and unbind nulls them all again.
 * No listeners are set here, so the adapter wires clicks, touches and text watching after the
 * holder is built.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SixEventEditView$ViewHolder$$ViewBinder<T extends SixEventEditView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the row view passed in by the ViewHolder constructor's ButterKnife.bind(this,
    // view) call, so every lookup searches that row only.
    view = finder.findRequiredView(source, R.id.item_view_six_event_cbx, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.item_view_six_event_cbx, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.item_view_six_event_index, "field 'txtIndex'");
    target.txtIndex = finder.castView(view, R.id.item_view_six_event_index, "field 'txtIndex'");
    view = finder.findRequiredView(source, R.id.item_view_six_event_move, "field 'imgMove'");
    target.imgMove = finder.castView(view, R.id.item_view_six_event_move, "field 'imgMove'");
    view = finder.findRequiredView(source, R.id.item_view_six_event_time_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_view_six_event_time_layout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.item_view_six_event_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.item_view_six_event_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.item_view_six_event_time_icon, "field 'imgTime'");
    target.imgTime = finder.castView(view, R.id.item_view_six_event_time_icon, "field 'imgTime'");
    view = finder.findRequiredView(source, R.id.item_view_six_event_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.item_view_six_event_content, "field 'edtContent'");
    // The id spelling must match the layout exactly, or the required lookup fails when a row is
    // built.
    view = finder.findRequiredView(source, R.id.item_view_six_event_bottem_line_m, "field 'line_m'");
    // No cast is made because the field is declared as a plain View.
    target.line_m = view;
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
    target.txtIndex = null;
    target.imgMove = null;
    target.itemLayout = null;
    target.txtTime = null;
    target.imgTime = null;
    target.edtContent = null;
    target.line_m = null;
  }
}
