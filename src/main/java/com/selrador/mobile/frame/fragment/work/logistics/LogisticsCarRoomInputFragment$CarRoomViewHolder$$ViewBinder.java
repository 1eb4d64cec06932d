/*
 * Binds one car-room input row by looking up the delete icon, the carriage-number field and the
 * remark field inside the row view and storing them on the holder. No listeners are attached here;
 * the fragment sets the delete and text-change handlers after each bind.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LogisticsCarRoomInputFragment$CarRoomViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsCarRoomInputFragment.CarRoomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the row layout lacks this id,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.change_label_detail_cell_icon, "field 'imageButton'");
    target.imageButton = (ImageButton) finder.castView(view, R.id.change_label_detail_cell_icon, "field 'imageButton'");
    view = finder.findRequiredView(source, R.id.change_label_detail_content, "field 'contentEditView'");
    target.contentEditView = (EditText) finder.castView(view, R.id.change_label_detail_content, "field 'contentEditView'");
    view = finder.findRequiredView(source, R.id.input_remark_editview, "field 'remarkView'");
    target.remarkView = (EditText) finder.castView(view, R.id.input_remark_editview, "field 'remarkView'");
  }

  @Override
  public void unbind(T target) {
    target.imageButton = null;
    target.contentEditView = null;
    target.remarkView = null;
  }
}
