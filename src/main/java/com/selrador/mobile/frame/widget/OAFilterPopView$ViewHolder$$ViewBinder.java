/*
 * Binds the icon, text and divider views of one filter-menu row into an OAFilterPopView.ViewHolder
 * and clears them again on unbind. A missing id or a wrong view type makes bind fail, with the
 * quoted field name in the message.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAFilterPopView$ViewHolder$$ViewBinder<T extends OAFilterPopView.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_filter_pop_view_icon, "field 'iconView'");
        target.iconView = (ImageView) finder.castView(view, R.id.item_filter_pop_view_icon, "field 'iconView'");
        view = (View) finder.findRequiredView(source, R.id.item_filter_pop_view_content, "field 'contentView'");
        target.contentView = (TextView) finder.castView(view, R.id.item_filter_pop_view_content, "field 'contentView'");
        // The divider is kept as a plain View, so it needs no cast.
        view = (View) finder.findRequiredView(source, R.id.item_filter_pop_view_line, "field 'lineView'");
        target.lineView = view;
    }

    @Override
    public void unbind(T target) {
        target.iconView = null;
        target.contentView = null;
        target.lineView = null;
    }
}
