/*
 * Binds the seven views of one file-list row to the fields of MessageSelectFileAdapter.ViewHolder,
 * and clears them again on unbind. bind looks up each id with findRequiredView, which stops with
 * the quoted field description if the id is missing from the row layout, and then castView narrows
 * the view to the field's declared type. unbind sets the same seven fields to null, so the holder
 * no longer references the row's views.
 */
package com.selrador.mobile.zoo.spdmessage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * T is bounded by the holder type, so the same binder serves the holder and any subclass of it.
 */
public class MessageSelectFileAdapter$ViewHolder$$ViewBinder<T extends MessageSelectFileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message ButterKnife raises when the view is
    // missing or has the wrong type; it names the field, not the id.
    view = finder.findRequiredView(source, R.id.file_item_check, "field 'img'");
    target.img = finder.castView(view, R.id.file_item_check, "field 'img'");
    view = finder.findRequiredView(source, R.id.file_item_type_image, "field 'file_item_type_image'");
    target.file_item_type_image = finder.castView(view, R.id.file_item_type_image, "field 'file_item_type_image'");
    view = finder.findRequiredView(source, R.id.file_item_name, "field 'file_item_name'");
    target.file_item_name = finder.castView(view, R.id.file_item_name, "field 'file_item_name'");
    view = finder.findRequiredView(source, R.id.file_item_type_content, "field 'file_item_type_content'");
    target.file_item_type_content = finder.castView(view, R.id.file_item_type_content, "field 'file_item_type_content'");
    view = finder.findRequiredView(source, R.id.file_item_relativeLayout, "field 'file_item_relativeLayout'");
    target.file_item_relativeLayout = finder.castView(view, R.id.file_item_relativeLayout, "field 'file_item_relativeLayout'");
    view = finder.findRequiredView(source, R.id.file_add, "field 'file_add'");
    target.file_add = finder.castView(view, R.id.file_add, "field 'file_add'");
    view = finder.findRequiredView(source, R.id.tv_client_shut, "field 'tv_client_shut'");
    target.tv_client_shut = finder.castView(view, R.id.tv_client_shut, "field 'tv_client_shut'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the two methods must be kept in
   * step when a field is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.img = null;
    target.file_item_type_image = null;
    target.file_item_name = null;
    target.file_item_type_content = null;
    target.file_item_relativeLayout = null;
    target.file_add = null;
    target.tv_client_shut = null;
  }
}
