/*
 * Fills one row's ViewHolder with the eight views of an inflated item row, each looked up by id
 * inside the given source view. The holder's constructor reaches this through ButterKnife.bind, so
 * every field is set before the constructor changes any visibility. A missing id or a view of the
 * wrong type throws, and unbind nulls the same eight fields it set.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selrador.mobile.R;

public class SixEventEditViewLayout$ViewHolder$$ViewBinder<T extends SixEventEditViewLayout.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.item_view_six_event_bottem_line_m, "field 'line_m'");
    // line_m is declared as a plain View, so the found view is assigned without a cast.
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
