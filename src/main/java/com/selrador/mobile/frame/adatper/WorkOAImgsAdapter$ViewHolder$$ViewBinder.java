/*
 * Connects the image adapter's row holder to its layout. bind finds the required check mark and
 * image views by id and casts them into the holder, and unbind clears both fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAImgsAdapter$ViewHolder$$ViewBinder<T extends WorkOAImgsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_gallery_checkmark, "field 'imgMark'");
    target.imgMark = finder.castView(view, R.id.item_gallery_checkmark, "field 'imgMark'");
    view = finder.findRequiredView(source, R.id.item_gallery_image, "field 'img'");
    target.img = finder.castView(view, R.id.item_gallery_image, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.imgMark = null;
    target.img = null;
  }
}
