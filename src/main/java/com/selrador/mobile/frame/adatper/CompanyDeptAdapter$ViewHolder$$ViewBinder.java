/*
 * Fills and clears the commonItemView field of CompanyDeptAdapter.ViewHolder. bind finds the view
 * by id and casts it, throwing with the quoted field name if the layout lacks it, and unbind nulls
 * the field.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class CompanyDeptAdapter$ViewHolder$$ViewBinder<T extends CompanyDeptAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_struct_dept_common_item_view, "field 'commonItemView'");
    target.commonItemView = finder.castView(view, R.id.item_struct_dept_common_item_view, "field 'commonItemView'");
  }

  @Override
  public void unbind(T target) {
    target.commonItemView = null;
  }
}
