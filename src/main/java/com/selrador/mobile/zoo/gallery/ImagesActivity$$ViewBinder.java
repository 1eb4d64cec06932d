/*
 * Binds the pager and counter text of ImagesActivity by resource id and casts each view to its
 * field type. unbind clears both fields again.
 */
package com.selrador.mobile.zoo.gallery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ImagesActivity$$ViewBinder<T extends ImagesActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.aty_image_pager,
                "field 'mPager'");
        target.mPager = finder.castView(view, R.id.aty_image_pager,
                "field 'mPager'");
        // The missing-view message names the field, so both ids must be present in the activity's
        // layout.
        view = finder.findRequiredView(source, R.id.aty_image_txt, "field 'mTxt'");
        target.mTxt = finder.castView(view, R.id.aty_image_txt, "field 'mTxt'");
    }

    @Override
    public void unbind(T target) {
        target.mPager = null;
        target.mTxt = null;
    }
}
