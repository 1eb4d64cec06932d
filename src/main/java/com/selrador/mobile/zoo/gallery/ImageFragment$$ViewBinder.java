/*
 * Binds and releases the three views that ImageFragment uses. bind looks up each view by its
 * resource id, casts it to the field's type and assigns it. unbind nulls the same three fields so
 * the fragment no longer holds the views.
 */
package com.selrador.mobile.zoo.gallery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ImageFragment$$ViewBinder<T extends ImageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is missing from the layout,
        // so each id must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.item_frg_image_default,
                "field 'defaultImg'");
        target.defaultImg = finder.castView(view,
                R.id.item_frg_image_default, "field 'defaultImg'");
        view = finder.findRequiredView(source, R.id.item_frg_image_photo,
                "field 'mPhotoView'");
        target.mPhotoView = finder.castView(view, R.id.item_frg_image_photo,
                "field 'mPhotoView'");
        view = finder.findRequiredView(source, R.id.item_frg_image_progress,
                "field 'progress'");
        target.progress = finder.castView(view,
                R.id.item_frg_image_progress, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        target.defaultImg = null;
        target.mPhotoView = null;
        target.progress = null;
    }
}
