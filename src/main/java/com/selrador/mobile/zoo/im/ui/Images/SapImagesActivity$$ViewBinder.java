/*
 * Binds SapImagesActivity's mPager and mTxt fields to the pager and counter text with those ids in
 * the source, requiring both. unbind sets both fields back to null.
 */
package com.selrador.mobile.zoo.im.ui.Images;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.gallery.view.HackyViewPager;

public class SapImagesActivity$$ViewBinder<T extends SapImagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_image_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.aty_image_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.aty_image_txt, "field 'mTxt'");
    target.mTxt = finder.castView(view, R.id.aty_image_txt, "field 'mTxt'");
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.mTxt = null;
  }
}
