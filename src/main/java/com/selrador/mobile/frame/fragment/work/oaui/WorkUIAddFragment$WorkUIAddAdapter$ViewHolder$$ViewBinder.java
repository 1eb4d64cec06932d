/*
 * Binds the five views of one add-list row (icon, name, add button and two divider lines) onto a
 * WorkUIAddAdapter.ViewHolder. The first three are cast to the holder's field types, and the lines
 * stay plain Views. ButterKnife.bind in the ViewHolder constructor runs it, and unbind nulls all
 * five fields. A missing id fails, naming the quoted field.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkUIAddFragment$WorkUIAddAdapter$ViewHolder$$ViewBinder<T extends WorkUIAddFragment.WorkUIAddAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_work_ui_add_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.item_work_ui_add_icon, "field 'imgIcon'");
    view = (View) finder.findRequiredView(source, R.id.item_work_ui_add_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_work_ui_add_name, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.item_work_ui_add_btn, "field 'txtAdd'");
    target.txtAdd = finder.castView(view, R.id.item_work_ui_add_btn, "field 'txtAdd'");
    view = (View) finder.findRequiredView(source, R.id.item_work_ui_add_line, "field 'line'");
    target.line = view;
    view = (View) finder.findRequiredView(source, R.id.item_work_ui_add_line2, "field 'line2'");
    target.line2 = view;
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.txtName = null;
    target.txtAdd = null;
    target.line = null;
    target.line2 = null;
  }
}
