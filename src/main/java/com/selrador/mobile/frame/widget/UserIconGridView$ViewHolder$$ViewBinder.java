/*
 * Wires the three views of one user-icon grid cell into a UserIconGridView.ViewHolder: bind looks
 * up each id under the source view and casts it into the matching field, and unbind clears those
 * fields again.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class UserIconGridView$ViewHolder$$ViewBinder<T extends UserIconGridView.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field in its message, when the cell layout lacks
        // this id; castView does the same when the view type does not match the field.
        view = finder.findRequiredView(source, R.id.item_user_icon_list_iv_icon, "field 'ivUserIcon'");
        target.ivUserIcon = finder.castView(view, R.id.item_user_icon_list_iv_icon, "field 'ivUserIcon'");
        view = finder.findRequiredView(source, R.id.item_user_icon_list_iv_add, "field 'ivAdd'");
        target.ivAdd = finder.castView(view, R.id.item_user_icon_list_iv_add, "field 'ivAdd'");
        view = finder.findRequiredView(source, R.id.item_user_icon_list_iv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.item_user_icon_list_iv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.ivUserIcon = null;
        target.ivAdd = null;
        target.tvName = null;
    }
}
