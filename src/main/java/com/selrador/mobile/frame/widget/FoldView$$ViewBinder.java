/*
 * Fills the four icon fields of a FoldView from its inflated layout by resource id, taking each as
 * a required view cast to ImageView; unbind sets all four back to null.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FoldView$$ViewBinder<T extends FoldView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing or holds a view of another type, the error raised names the field
        // given in this description string.
        view = finder.findRequiredView(source, R.id.view_fold_img1, "field 'img1'");
        target.img1 = (ImageView) finder.castView(view, R.id.view_fold_img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.view_fold_img2, "field 'img2'");
        target.img2 = (ImageView) finder.castView(view, R.id.view_fold_img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.view_fold_img3, "field 'img3'");
        target.img3 = (ImageView) finder.castView(view, R.id.view_fold_img3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.view_fold_img4, "field 'img4'");
        target.img4 = (ImageView) finder.castView(view, R.id.view_fold_img4, "field 'img4'");
    }

    @Override
    public void unbind(T target) {
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
    }
}
