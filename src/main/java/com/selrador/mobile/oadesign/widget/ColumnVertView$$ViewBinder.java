/*
 * Fills the nine view fields of a ColumnVertView from an already inflated layout, and clears them
 * again. bind looks up each required id in the given source through the ButterKnife Finder, then
 * casts the found view to the field's declared type. unbind sets the same nine fields back to
 * null. bind must run only after the column layout has been inflated into the source. The quoted
 * field name passed with each id describes the field when a lookup or cast fails.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ColumnVertView$$ViewBinder<T extends ColumnVertView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared local view only carries one lookup result into the castView call that follows
        // it. Each id is handled as an independent find-then-cast pair, so the pairs can run in
        // any order.
        view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_child, "field 'llChild'");
        target.llChild = finder.castView(view, R.id.oadesign_view_column_vert_layout_child, "field 'llChild'");
        view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.oadesign_view_column_vert_layout_ll_bottom, "field 'llBottom'");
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
        view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_img_center_line, "field 'imgCenterLine'");
        target.imgCenterLine = finder.castView(view, R.id.oadesign_view_column_vert_layout_img_center_line, "field 'imgCenterLine'");
        view = finder.findRequiredView(source, R.id.oadesign_view_column_vert_layout_img_bottom_line, "field 'imgBottomLine'");
        target.imgBottomLine = finder.castView(view, R.id.oadesign_view_column_vert_layout_img_bottom_line, "field 'imgBottomLine'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops this object's references to the layout's views. After
        // unbind, the ColumnVertView getters such as getClickItemLayout and getCaptionTextView
        // return null until bind runs again.
        target.llChild = null;
        target.llBottom = null;
        target.tvTop = null;
        target.edtBottom = null;
        target.imgArrow = null;
        target.toggleButton = null;
        target.imgTopLine = null;
        target.imgCenterLine = null;
        target.imgBottomLine = null;
    }
}
