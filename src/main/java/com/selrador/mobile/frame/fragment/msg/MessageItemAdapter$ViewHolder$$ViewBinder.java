package com.selrador.mobile.frame.fragment.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * Binds each ViewHolder field to its view; findRequiredView fails when an id is missing from the
 * inflated layout.
 */
public class MessageItemAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment
    .msg.MessageItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.conversation_diyPush_imageView, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.conversation_diyPush_imageView, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.conversation_diyPush__name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.conversation_diyPush__name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.conversation_diyPush_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.conversation_diyPush_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.conversation_diyPush__time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.conversation_diyPush__time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.conversation_diyPush_unread, "field 'txtNumber'");
    target.txtNumber = finder.castView(view, R.id.conversation_diyPush_unread, "field 'txtNumber'");
    // viewLine is a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.conversation_list_item, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Clears every field set in bind so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.txtName = null;
    target.txtContent = null;
    target.txtTime = null;
    target.txtNumber = null;
    target.viewLine = null;
  }
}
