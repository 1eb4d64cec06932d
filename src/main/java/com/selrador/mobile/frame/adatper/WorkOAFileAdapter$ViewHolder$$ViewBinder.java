/*
 * Connects the file adapter's row holder to its layout. bind looks up each of the five required
 * views by id and casts it into the matching holder field. unbind sets every field back to null,
 * so the holder no longer refers to the row's views.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAFileAdapter$ViewHolder$$ViewBinder<T extends WorkOAFileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field; it appears only in the error raised when the layout
    // lacks the id.
    view = finder.findRequiredView(source, R.id.item_work_oa_file_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.item_work_oa_file_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_file_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.item_work_oa_file_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_file_delete, "field 'deleteView'");
    target.deleteView = finder.castView(view, R.id.item_work_oa_file_delete, "field 'deleteView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_file_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.item_work_oa_file_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.item_work_oa_file_detail, "field 'detailView'");
    target.detailView = finder.castView(view, R.id.item_work_oa_file_detail, "field 'detailView'");
  }

  @Override public void unbind(T target) {
    target.contentView = null;
    target.iconView = null;
    target.deleteView = null;
    target.titleView = null;
    target.detailView = null;
  }
}
