/*
 * Butter Knife binder for FolderAdapter's folder-row holder. bind looks up each of the row's five
 * views by resource id under the given source and stores it in the matching holder field, and
 * unbind clears those fields again. ButterKnife.bind in the holder's constructor reaches this
 * class.
 */
package com.selrador.mobile.zoo.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FolderAdapter$ViewHolder$$ViewBinder<T extends FolderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the row
   * layout, and castView then casts to the field's type, so a holder is never left half filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_folder_cover, "field 'cover'");
    target.cover = (ImageView) finder.castView(view, R.id.item_folder_cover, "field 'cover'");
    view = (View) finder.findRequiredView(source, R.id.item_folder_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.item_folder_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.item_folder_path, "field 'path'");
    target.path = (TextView) finder.castView(view, R.id.item_folder_path, "field 'path'");
    view = (View) finder.findRequiredView(source, R.id.item_folder_size, "field 'size'");
    target.size = (TextView) finder.castView(view, R.id.item_folder_size, "field 'size'");
    view = (View) finder.findRequiredView(source, R.id.item_folder_indicator, "field 'indicator'");
    target.indicator = (ImageView) finder.castView(view, R.id.item_folder_indicator, "field 'indicator'");
  }

  /**
   * Drops all five view references so the holder stops keeping the row views.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.name = null;
    target.path = null;
    target.size = null;
    target.indicator = null;
  }
}
