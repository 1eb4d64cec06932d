/*
 * Binds a TemplateView's caption text view and nested list by resource id, casting each found view
 * to its field's type, and nulls both fields on unbind.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;

public class TemplateView$$ViewBinder<T extends TemplateView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_comment_tag, "field 'txtForWidth'");
        // The explicit cast matches the declared field type; castView reports a mismatch with the
        // quoted field name if the layout holds a different view class.
        target.txtForWidth = (TextView) finder.castView(view, R.id.view_comment_tag, "field 'txtForWidth'");
        view = finder.findRequiredView(source, R.id.view_comment_layout, "field 'layoutComment'");
        target.layoutComment = (NestFullListView) finder.castView(view, R.id.view_comment_layout, "field 'layoutComment'");
    }

    @Override
    public void unbind(T target) {
        target.txtForWidth = null;
        target.layoutComment = null;
    }
}
