/*
 * Butter Knife binder for GalleryAdapter's image-cell holder: bind finds the image, mask and
 * checkmark views by id in the given source, failing with the quoted field name when one is
 * missing, and casts each to its field type; unbind nulls all three fields.
 */
package com.selrador.mobile.zoo.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.gallery.view.SquaredImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GalleryAdapter$ViewHolder$$ViewBinder<T extends GalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_gallery_image, "field 'img'");
    target.img = (SquaredImageView) finder.castView(view, R.id.item_gallery_image, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.item_gallery_mask, "field 'mask'");
    target.mask = (ImageView) finder.castView(view, R.id.item_gallery_mask, "field 'mask'");
    view = (View) finder.findRequiredView(source, R.id.item_gallery_checkmark, "field 'checkmark'");
    target.checkmark = (ImageView) finder.castView(view, R.id.item_gallery_checkmark, "field 'checkmark'");
  }

  /**
   * Releases the three view references the holder keeps.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.mask = null;
    target.checkmark = null;
  }
}
