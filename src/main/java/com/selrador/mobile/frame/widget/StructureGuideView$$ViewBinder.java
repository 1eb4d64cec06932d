/*
 * ButterKnife binder for StructureGuideView: bind looks up the scroll view and the item container
 * by id in the inflated layout and stores them in the target's fields, and unbind clears both
 * references.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class StructureGuideView$$ViewBinder<T extends StructureGuideView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.common_struture_guide_view_layout_scrollview, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.common_struture_guide_view_layout_scrollview, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.common_struture_guide_view_layout_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.common_struture_guide_view_layout_container, "field 'llContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mScrollView = null;
        target.llContainer = null;
    }
}
