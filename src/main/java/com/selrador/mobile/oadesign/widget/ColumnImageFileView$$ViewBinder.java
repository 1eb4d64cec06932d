/*
 * Connects the ten widget fields of a ColumnImageFileView to views looked up by resource id, and
 * releases them again. The ids come from the image file layout, the two image button ids and a set
 * of ids shared with the vertical column layout. bind finds and casts each view, and unbind nulls
 * the same fields.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;

public class ColumnImageFileView$$ViewBinder<T extends ColumnImageFileView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: an id missing from the inflated layout makes findRequiredView fail
   * and name the quoted field. castView then checks that the view fits the field's type, for
   * example ImageButton for the two buttons.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // llChild is the only field bound to the image file layout id. Most of the others use vertical
    // layout ids, so the inflated layout must contain all of them.
    view = finder.findRequiredView(source, R.id.oadesign_view_column_imagefile_layout, "field 'llChild'");
    target.llChild = finder.castView(view, R.id.oadesign_view_column_imagefile_layout, "field 'llChild'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.oadesign_view_column_vert_layout_ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.columnimagefilebtn, "field 'imageButton'");
    target.imageButton = finder.castView(view, R.id.columnimagefilebtn, "field 'imageButton'");
    view = finder.findRequiredView(source, R.id.columnimagefileclosebtn, "field 'imageCloseButton'");
    target.imageCloseButton = finder.castView(view, R.id.columnimagefileclosebtn, "field 'imageCloseButton'");
    // The caption and value views are bound here even though the value row they sit in is hidden
    // by ColumnImageFileView.
    view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.oadesign_view_column_vert_layout_tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_edt_bottom, "field 'edtBottom'");
    target.edtBottom = finder.castView(view, R.id.oadesign_view_column_vert_layout_edt_bottom, "field 'edtBottom'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.oadesign_view_column_vert_layout_img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_toggle_btn, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.oadesign_view_column_vert_layout_toggle_btn, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_img_top_line, "field 'imgTopLine'");
    target.imgTopLine = finder.castView(view, R.id.oadesign_view_column_vert_layout_img_top_line, "field 'imgTopLine'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_img_bottom_line, "field 'imgBottomLine'");
    target.imgBottomLine = finder.castView(view, R.id.oadesign_view_column_vert_layout_img_bottom_line, "field 'imgBottomLine'");
  }

  /**
   * Clears every field that bind set, so the target stops holding views. The getters then return
   * null until the next bind.
   */
  @Override public void unbind(T target) {
    target.llChild = null;
    target.llBottom = null;
    target.imageButton = null;
    target.imageCloseButton = null;
    target.tvTop = null;
    target.edtBottom = null;
    target.imgArrow = null;
    target.toggleButton = null;
    target.imgTopLine = null;
    target.imgBottomLine = null;
  }
}
