/*
 * Finds the department list, the select-all row and the empty-state text in the activity's source
 * by resource id, casts each one and assigns it to the activity's bound fields; unbind sets all
 * three to null.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class LogisticsSelectDeptActivity$$ViewBinder<T extends LogisticsSelectDeptActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a missing id or a view of another type raises an error that quotes the
    // field name given here.
    view = finder.findRequiredView(source, R.id.activity_logistics_select_dept_listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.activity_logistics_select_dept_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.activity_logistics_select_dept_selectAll, "field 'itemViewSelectAll'");
    target.itemViewSelectAll = (CommonItemView) finder.castView(view, R.id.activity_logistics_select_dept_selectAll, "field 'itemViewSelectAll'");
    view = finder.findRequiredView(source, R.id.activity_logistics_select_dept_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.activity_logistics_select_dept_tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.itemViewSelectAll = null;
    target.tvEmpty = null;
  }
}
