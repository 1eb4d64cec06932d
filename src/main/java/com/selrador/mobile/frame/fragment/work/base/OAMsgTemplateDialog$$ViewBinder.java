/*
 * Binds the template dialog's views: bind looks up each required view in the source by id, casts
 * it into the matching public field of the target, and wires the close view to the target's
 * closeDialog through a debouncing click listener; unbind clears the five view fields afterwards.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class OAMsgTemplateDialog$$ViewBinder<T extends OAMsgTemplateDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so every bound id must exist in that layout.
    view = finder.findRequiredView(source, R.id.view_template_dialog_day, "field 'txtDay'");
    target.txtDay = finder.castView(view, R.id.view_template_dialog_day, "field 'txtDay'");
    view = finder.findRequiredView(source, R.id.view_template_dialog_week, "field 'txtWeek'");
    target.txtWeek = finder.castView(view, R.id.view_template_dialog_week, "field 'txtWeek'");
    view = finder.findRequiredView(source, R.id.view_template_dialog_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.view_template_dialog_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.view_template_dialog_page, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.view_template_dialog_page, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.view_template_dialog_indicator_layout, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.view_template_dialog_indicator_layout, "field 'indicatorLayout'");
    view = finder.findRequiredView(source, R.id.view_template_dialog_close, "method 'closeDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.closeDialog();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listener set in bind stays attached to the
    // close view.
    target.txtDay = null;
    target.txtWeek = null;
    target.txtDate = null;
    target.viewpage = null;
    target.indicatorLayout = null;
  }
}
