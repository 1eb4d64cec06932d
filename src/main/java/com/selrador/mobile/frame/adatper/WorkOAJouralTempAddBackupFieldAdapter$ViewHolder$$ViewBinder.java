/*
 * Finds each of the four row views that WorkOAJouralTempAddBackupFieldAdapter.ViewHolder needs by
 * resource id and stores them in the holder's fields, while unbind clears those fields again.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAJouralTempAddBackupFieldAdapter$ViewHolder$$ViewBinder<T extends WorkOAJouralTempAddBackupFieldAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given field description when the id is not
    // in the row, so a layout lacking any of these four ids stops binding here.
    view = finder.findRequiredView(source, R.id.item_oa_joural_add_backup_field_layout, "field 'narmolLayout'");
    target.narmolLayout = finder.castView(view, R.id.item_oa_joural_add_backup_field_layout, "field 'narmolLayout'");
    view = finder.findRequiredView(source, R.id.item_oa_joural_add_backup_field_create_layout, "field 'createLayout'");
    target.createLayout = finder.castView(view, R.id.item_oa_joural_add_backup_field_create_layout, "field 'createLayout'");
    view = finder.findRequiredView(source, R.id.item_oa_joural_add_backup_field_del, "field 'viewDelete'");
    target.viewDelete = finder.castView(view, R.id.item_oa_joural_add_backup_field_del, "field 'viewDelete'");
    view = finder.findRequiredView(source, R.id.item_oa_joural_add_backup_field_edt, "field 'edtField'");
    target.edtField = finder.castView(view, R.id.item_oa_joural_add_backup_field_edt, "field 'edtField'");
  }

  /**
   * Nulls the same four fields that bind filled, so the holder no longer refers to the row's
   * views.
   */
  @Override
  public void unbind(T target) {
    target.narmolLayout = null;
    target.createLayout = null;
    target.viewDelete = null;
    target.edtField = null;
  }
}
