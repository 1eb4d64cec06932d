/*
 * Connects the select-tags screen's views to its fragment. bind finds the title view and the
 * container layout by id in the source, casts them and stores them in the fragment's fields.
 * unbind sets both fields back to null.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class SelectTagsFragment$$ViewBinder<T extends SelectTagsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description ButterKnife uses in its error if the required
        // view is not found.
        view = finder.findRequiredView(source, R.id.fragment_select_tag_title, "field 'titleView'");
        target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_select_tag_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.fragment_select_tag_container, "field 'containerLayout'");
        target.containerLayout = (LinearLayout) finder.castView(view, R.id.fragment_select_tag_container, "field 'containerLayout'");
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.containerLayout = null;
    }
}
