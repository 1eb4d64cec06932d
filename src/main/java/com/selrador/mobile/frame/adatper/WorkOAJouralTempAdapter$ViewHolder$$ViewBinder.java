/*
 * Connects the template adapter's row holder to its layout. bind finds the required name text and
 * nested list view by id and casts them into the holder. unbind clears both, so the holder no
 * longer refers to the row.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAJouralTempAdapter$ViewHolder$$ViewBinder<T extends WorkOAJouralTempAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_joural_temp_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_work_oa_joural_temp_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_work_oa_joural_temp_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.item_work_oa_joural_temp_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.txtName = null;
    target.listView = null;
  }
}
