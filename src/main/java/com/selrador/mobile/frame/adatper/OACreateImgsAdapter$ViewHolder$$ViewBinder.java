/*
 * Fills the img and del fields of an OACreateImgsAdapter.ViewHolder from an inflated row. bind
 * finds each view by its id in source as a required view, fails with the quoted field name if it
 * is missing, and casts it to the field's type. unbind clears both fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.gallery.view.SquaredImageView;

public class OACreateImgsAdapter$ViewHolder$$ViewBinder<T extends OACreateImgsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_gallery_image, "field 'img'");
    target.img = finder.castView(view, R.id.item_gallery_image, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_gallery_del, "field 'del'");
    target.del = finder.castView(view, R.id.item_gallery_del, "field 'del'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.del = null;
  }
}
