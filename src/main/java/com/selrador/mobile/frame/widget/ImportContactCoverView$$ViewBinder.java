/*
 * Looks up the cover's clickable layout and its animated image by resource id and stores them in
 * the target's fields, failing if either is absent; unbind clears both.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ImportContactCoverView$$ViewBinder<T extends ImportContactCoverView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_schedule_layout, "field 'layout'");
        target.layout = (LinearLayout) finder.castView(view, R.id.view_schedule_layout, "field 'layout'");
        // The widget reads this image's background right after binding, so this view must be
        // present before the widget's init goes on.
        view = finder.findRequiredView(source, R.id.view_schedule_img, "field 'img'");
        target.img = (ImageView) finder.castView(view, R.id.view_schedule_img, "field 'img'");
    }

    @Override
    public void unbind(T target) {
        target.layout = null;
        target.img = null;
    }
}
