/*
 * Binds the one CommonItemView of a department row, found by id in the row view, into the holder's
 * itemView, and clears it on unbind; a missing view raises an error naming that field.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class LogisticsSelectDeptActivity$ViewHolder$$ViewBinder<T extends LogisticsSelectDeptActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_logistics_select_dept_item, "field 'itemView'");
    target.itemView = (CommonItemView) finder.castView(view, R.id.item_logistics_select_dept_item, "field 'itemView'");
  }

  @Override
  public void unbind(T target) {
    target.itemView = null;
  }
}
