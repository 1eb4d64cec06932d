/*
 * Puts the seven child views of a custom-field row into the holder by id: the two alternative
 * layout sections, the two dividers, the type label, the delete icon and the name editor. unbind
 * sets each of the same fields back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOATemplateFieldAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.adatper.WorkOATemplateFieldAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so each of these ids must exist in the row layout, including the ids
   * of the section that getView will hide.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_work_oa_temp_field_layout, "field 'fieldLayout'");
    target.fieldLayout = (LinearLayout) finder.castView(view, R.id.item_work_oa_temp_field_layout, "field 'fieldLayout'");
    view = (View) finder.findRequiredView(source, R.id.item_work_oa_temp_field_create_layout, "field 'createLayout'");
    target.createLayout = (LinearLayout) finder.castView(view, R.id.item_work_oa_temp_field_create_layout, "field 'createLayout'");
    view = (View) finder.findRequiredView(source, R.id.item_work_oa_temp_field_line, "field 'viewLine'");
    // The dividers are assigned without a cast because the holder declares them as plain View.
    target.viewLine = view;
    view = (View) finder.findRequiredView(source, R.id.item_work_oa_temp_field_line_all, "field 'viewLineAll'");
    target.viewLineAll = view;
    view = (View) finder.findRequiredView(source, R.id.item_work_oa_temp_field_more, "field 'txtMore'");
    target.txtMore = (TextView) finder.castView(view, R.id.item_work_oa_temp_field_more, "field 'txtMore'");
    view = (View) finder.findRequiredView(source, R.id.item_work_oa_temp_field_del, "field 'imgDelete'");
    target.imgDelete = (ImageView) finder.castView(view, R.id.item_work_oa_temp_field_del, "field 'imgDelete'");
    view = (View) finder.findRequiredView(source, R.id.item_work_oa_temp_field_name, "field 'edtName'");
    target.edtName = (EditText) finder.castView(view, R.id.item_work_oa_temp_field_name, "field 'edtName'");
  }

  @Override public void unbind(T target) {
    target.fieldLayout = null;
    target.createLayout = null;
    target.viewLine = null;
    target.viewLineAll = null;
    target.txtMore = null;
    target.imgDelete = null;
    target.edtName = null;
  }
}
