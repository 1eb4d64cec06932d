package com.selrador.mobile.frame.fragment.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * Binds the target ViewHolder fields; a missing id makes findRequiredView fail.
 */
public class MsgTargetAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment
    .msg.MsgTargetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_message_comment_imageview, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.im_message_comment_imageview, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.im_message_comment_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.im_message_comment_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.im_message_comment_form_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.im_message_comment_form_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.im_message_comment_reply, "field 'txtReply'");
    target.txtReply = finder.castView(view, R.id.im_message_comment_reply, "field 'txtReply'");
    view = finder.findRequiredView(source, R.id.im_message_comment_prase_content, "field 'txtContent'");
    // castView gives the field its declared type, TextViewFixTouchConsume, so the layout must use
    // that view class for this id.
    target.txtContent = finder.castView(view, R.id.im_message_comment_prase_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.im_message_comment_context_imageview, "field 'imgSourceHead'");
    target.imgSourceHead = finder.castView(view, R.id.im_message_comment_context_imageview, "field 'imgSourceHead'");
    view = finder.findRequiredView(source, R.id.im_message_comment_form_title, "field 'txtSourceTitle'");
    target.txtSourceTitle = finder.castView(view, R.id.im_message_comment_form_title, "field 'txtSourceTitle'");
    view = finder.findRequiredView(source, R.id.im_message_comment_form_context, "field 'txtSourceContent'");
    target.txtSourceContent = finder.castView(view, R.id.im_message_comment_form_context, "field 'txtSourceContent'");
    view = finder.findRequiredView(source, R.id.im_message_comment_form_context_taget, "field 'txtSourceTarget'");
    target.txtSourceTarget = finder.castView(view, R.id.im_message_comment_form_context_taget, "field 'txtSourceTarget'");
    view = finder.findRequiredView(source, R.id.im_message_comment_context_time, "field 'txtFinishTime'");
    target.txtFinishTime = finder.castView(view, R.id.im_message_comment_context_time, "field 'txtFinishTime'");
    view = finder.findRequiredView(source, R.id.im_message_comment_txt_tips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.im_message_comment_txt_tips, "field 'txtTips'");
    view = finder.findRequiredView(source, R.id.im_message_comment_root_layout, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.im_message_comment_root_layout, "field 'layoutRoot'");
  }

  /**
   * Clears each field assigned in bind.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtReply = null;
    target.txtContent = null;
    target.imgSourceHead = null;
    target.txtSourceTitle = null;
    target.txtSourceContent = null;
    target.txtSourceTarget = null;
    target.txtFinishTime = null;
    target.txtTips = null;
    target.layoutRoot = null;
  }
}
