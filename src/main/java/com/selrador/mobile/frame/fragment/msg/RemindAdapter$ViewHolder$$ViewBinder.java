/*
 * Binds the eight view fields of a RemindAdapter row holder to views found by resource id in that
 * row, and clears them again on unbind. bind looks up each view with findRequiredView, which
 * throws when the id is missing from the row layout. It then casts the view to the field's
 * declared type. unbind sets the same eight fields to null so the holder no longer refers to the
 * row's views.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class RemindAdapter$ViewHolder$$ViewBinder<T extends RemindAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the ViewHolder constructor passes to ButterKnife.bind; the quoted
   * string only names the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_message_remind_imageview, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.im_message_remind_imageview, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.im_message_remind_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.im_message_remind_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.im_message_remind_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.im_message_remind_content, "field 'txtContent'");
    // The time text is the view with the content_two id.
    view = finder.findRequiredView(source, R.id.im_message_remind_content_two, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.im_message_remind_content_two, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.im_message_remind_name_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.im_message_remind_name_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.im_message_remind_tips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.im_message_remind_tips, "field 'txtTips'");
    // This is the view whose id RemindAdapter.onClick and onLongClick switch on.
    view = finder.findRequiredView(source, R.id.im_message_remind_circle_right, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.im_message_remind_circle_right, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.im_message_remind_tips_layout, "field 'layoutTips'");
    target.layoutTips = finder.castView(view, R.id.im_message_remind_tips_layout, "field 'layoutTips'");
  }

  /**
   * Clears exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtContent = null;
    target.txtTime = null;
    target.txtType = null;
    target.txtTips = null;
    target.layoutContent = null;
    target.layoutTips = null;
  }
}
