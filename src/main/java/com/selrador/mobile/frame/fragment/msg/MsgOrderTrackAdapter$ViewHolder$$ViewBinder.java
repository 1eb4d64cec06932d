package com.selrador.mobile.frame.fragment.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * Binds the order-track ViewHolder fields; each id must exist in the row layout or binding fails.
 */
public class MsgOrderTrackAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment
    .msg.MsgOrderTrackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_message_remind_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.im_message_remind_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.im_message_remind_content_two, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.im_message_remind_content_two, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.im_message_remind_circle_right, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.im_message_remind_circle_right, "field 'layoutRoot'");
    // viewLine stays a plain View and is not cast.
    view = finder.findRequiredView(source, R.id.im_message_remind_imageview_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Drops the references set in bind.
   */
  @Override public void unbind(T target) {
    target.txtName = null;
    target.txtTime = null;
    target.layoutRoot = null;
    target.viewLine = null;
  }
}
