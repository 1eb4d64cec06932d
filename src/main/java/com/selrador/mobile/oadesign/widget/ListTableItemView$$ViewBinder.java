/*
 * Connects the fields of a ListTableItemView to the views in its inflated layout and releases them
 * again. bind looks up each of the seven ids in the source, casts the match to the field's type
 * and stores it on the target; unbind sets the same seven fields back to null.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ListTableItemView$$ViewBinder<T extends ListTableItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: the quoted text names the field in the error message if the id
        // is absent or the view cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.oadesign_view_list_view_item_layout_ll_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.oadesign_view_list_view_item_layout_ll_parent, "field 'llParent'");
        view = finder.findRequiredView(source, R.id.oadesign_view_list_view_item_layout_row_container, "field 'llRowContainer'");
        target.llRowContainer = finder.castView(view, R.id.oadesign_view_list_view_item_layout_row_container, "field 'llRowContainer'");
        view = finder.findRequiredView(source, R.id.oadesign_view_list_view_item_layout_check, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.oadesign_view_list_view_item_layout_check, "field 'mCheckBox'");
        view = finder.findRequiredView(source, R.id.oadesign_view_list_view_item_layout_tv_group, "field 'tvGroup'");
        target.tvGroup = finder.castView(view, R.id.oadesign_view_list_view_item_layout_tv_group, "field 'tvGroup'");
        view = finder.findRequiredView(source, R.id.oadesign_view_list_view_item_layout_top_line, "field 'imgTopLine'");
        target.imgTopLine = finder.castView(view, R.id.oadesign_view_list_view_item_layout_top_line, "field 'imgTopLine'");
        view = finder.findRequiredView(source, R.id.oadesign_view_list_view_item_layout_bottom_line, "field 'imgBottomLine'");
        target.imgBottomLine = finder.castView(view, R.id.oadesign_view_list_view_item_layout_bottom_line, "field 'imgBottomLine'");
        view = finder.findRequiredView(source, R.id.oadesign_view_list_view_item_layout_bottom_margin, "field 'imgBottomMargin'");
        target.imgBottomMargin = finder.castView(view, R.id.oadesign_view_list_view_item_layout_bottom_margin, "field 'imgBottomMargin'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the item view's hold on the inflated children; the
        // target must be bound again before any method that touches them runs.
        target.llParent = null;
        target.llRowContainer = null;
        target.mCheckBox = null;
        target.tvGroup = null;
        target.imgTopLine = null;
        target.imgBottomLine = null;
        target.imgBottomMargin = null;
    }
}
