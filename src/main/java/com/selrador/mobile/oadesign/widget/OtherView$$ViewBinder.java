/*
 * Binds the row's single label field to its text view by required-id lookup and cast, and clears
 * it on unbind.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OtherView$$ViewBinder<T extends OtherView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.oadesign_view_column_search_layout_tv_value, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.oadesign_view_column_search_layout_tv_value, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the view must be bound again before tvName is used.
        target.tvName = null;
    }
}
