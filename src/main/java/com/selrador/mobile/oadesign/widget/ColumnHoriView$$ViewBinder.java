/*
 * Connects the ten widget fields of a ColumnHoriView to views looked up by resource id, and
 * releases them again. bind finds each view in the source with the finder and casts it to the
 * field's declared type. unbind sets the same fields back to null.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;

public class ColumnHoriView$$ViewBinder<T extends ColumnHoriView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails if the id is absent from the source, and
   * the quoted field name goes into that error. castView then converts the View to the field's
   * type, so a layout whose widget type doesn't match also fails here, not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.oadesign_view_column_hori_layout_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.oadesign_view_column_hori_layout_ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.oadesign_view_column_hori_layout_ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.oadesign_view_column_hori_layout_tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_edt_right, "field 'edtRight'");
    target.edtRight = finder.castView(view, R.id.oadesign_view_column_hori_layout_edt_right, "field 'edtRight'");
    // The field named imgRight is bound to the arrow id; ColumnHoriView hands it out through
    // getArrowImgView.
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_img_arrow, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.oadesign_view_column_hori_layout_img_arrow, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_img_top_line, "field 'imgTopLine'");
    target.imgTopLine = finder.castView(view, R.id.oadesign_view_column_hori_layout_img_top_line, "field 'imgTopLine'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_img_bottom_line, "field 'imgBottomLine'");
    target.imgBottomLine = finder.castView(view, R.id.oadesign_view_column_hori_layout_img_bottom_line, "field 'imgBottomLine'");
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_toggle_btn, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.oadesign_view_column_hori_layout_toggle_btn, "field 'toggleButton'");
    // The scan icon is bound like every other view, even though configScanBtn is what later makes
    // it visible.
    view = finder.findRequiredView(source, R.id.oadesign_view_column_hori_layout_img_scan, "field 'scanImageView'");
    target.scanImageView = finder.castView(view, R.id.oadesign_view_column_hori_layout_img_scan, "field 'scanImageView'");
  }

  /**
   * Nulls the same ten fields that bind set, so the target drops its view references. After this,
   * the getters in ColumnHoriView return null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llParent = null;
    target.llLeft = null;
    target.llRight = null;
    target.tvLeft = null;
    target.edtRight = null;
    target.imgRight = null;
    target.imgTopLine = null;
    target.imgBottomLine = null;
    target.toggleButton = null;
    target.scanImageView = null;
  }
}
