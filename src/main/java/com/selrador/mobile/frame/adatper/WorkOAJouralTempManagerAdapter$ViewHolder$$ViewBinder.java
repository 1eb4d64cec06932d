/*
 * Finds the icon, name, state label and two divider views of a
 * WorkOAJouralTempManagerAdapter.ViewHolder by resource id and stores them in the holder, then
 * nulls them in unbind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAJouralTempManagerAdapter$ViewHolder$$ViewBinder<T extends WorkOAJouralTempManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_ui_journal_manager_icon, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_work_ui_journal_manager_icon, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_work_ui_journal_manager_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_work_ui_journal_manager_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_work_ui_journal_manager_state, "field 'txtState'");
    target.txtState = finder.castView(view, R.id.item_work_ui_journal_manager_state, "field 'txtState'");
    // The divider fields are declared as plain View, so the found view is assigned without a
    // castView type check, but a missing id still fails at findRequiredView.
    view = finder.findRequiredView(source, R.id.item_work_ui_journal_manager_line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.item_work_ui_journal_manager_line2, "field 'line2'");
    target.line2 = view;
  }

  /**
   * Drops all five view references that bind set.
   */
  @Override
  public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtState = null;
    target.line1 = null;
    target.line2 = null;
  }
}
