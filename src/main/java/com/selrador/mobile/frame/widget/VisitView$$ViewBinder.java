/*
 * Connects the visit view's title button and its content container to the VisitView fields by id,
 * and clears them again on unbind.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class VisitView$$ViewBinder<T extends VisitView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The container must exist and be a RelativeLayout, since VisitView adds the list view
        // into it; a missing or mistyped view throws with the field name.
        view = finder.findRequiredView(source, R.id.view_visitor_contains, "field 'layoutContains'");
        target.layoutContains = finder.castView(view, R.id.view_visitor_contains, "field 'layoutContains'");
        view = finder.findRequiredView(source, R.id.view_visitor_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.view_visitor_title, "field 'txtTitle'");
    }

    @Override
    public void unbind(T target) {
        target.layoutContains = null;
        target.txtTitle = null;
    }
}
