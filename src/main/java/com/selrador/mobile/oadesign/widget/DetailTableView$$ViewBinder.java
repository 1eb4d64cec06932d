/*
 * Fills the five view fields of a DetailTableView: parent row, left caption, right value editor,
 * and top and bottom lines. bind finds each required id in the source and casts it to the field's
 * type, and unbind nulls the same five fields. bind must follow inflation of the detail table
 * layout into the source.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class DetailTableView$$ViewBinder<T extends DetailTableView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.oadesign_view_detail_table_layout_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.oadesign_view_detail_table_layout_parent, "field 'llParent'");
        view = finder.findRequiredView(source, R.id.oadesign_view_detail_table_layout_tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.oadesign_view_detail_table_layout_tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.oadesign_view_detail_table_layout_edt_right, "field 'edtRight'");
        target.edtRight = finder.castView(view, R.id.oadesign_view_detail_table_layout_edt_right, "field 'edtRight'");
        view = finder.findRequiredView(source, R.id.oadesign_view_detail_table_layout_img_top_line, "field 'imgTopLine'");
        target.imgTopLine = finder.castView(view, R.id.oadesign_view_detail_table_layout_img_top_line, "field 'imgTopLine'");
        view = finder.findRequiredView(source, R.id.oadesign_view_detail_table_layout_img_bottom_line, "field 'imgBottomLine'");
        target.imgBottomLine = finder.castView(view, R.id.oadesign_view_detail_table_layout_img_bottom_line, "field 'imgBottomLine'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, setExpressValueString cannot run until bind is called again, because it
        // calls methods on llParent directly.
        target.llParent = null;
        target.tvLeft = null;
        target.edtRight = null;
        target.imgTopLine = null;
        target.imgBottomLine = null;
    }
}
