/*
 * Binds the icon, department-name text and delete icon of one chosen-department row to
 * ShowChooseDeptAdapter.ViewHolder by resource id, and nulls all three on unbind. Each lookup uses
 * findRequiredView and castView, so a missing id or a view of the wrong type fails when the holder
 * is constructed.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ShowChooseDeptAdapter$ViewHolder$$ViewBinder<T extends ShowChooseDeptAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_show_show_chouse_dept_iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.item_show_show_chouse_dept_iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.item_show_show_chouse_dept_tv_dept_name, "field 'tvDeptName'");
    target.tvDeptName = (TextView) finder.castView(view, R.id.item_show_show_chouse_dept_tv_dept_name, "field 'tvDeptName'");
    view = finder.findRequiredView(source, R.id.item_show_show_chouse_dept_iv_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.item_show_show_chouse_dept_iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvDeptName = null;
    target.ivDelete = null;
  }
}
