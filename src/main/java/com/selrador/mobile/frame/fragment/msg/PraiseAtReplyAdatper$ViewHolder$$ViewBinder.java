/*
 * Finds the eleven views of a praise, reply or mention message row by ID and assigns them to the
 * PraiseAtReplyAdatper.ViewHolder fields. Each found view is converted by castView to its field's
 * type, including the TextViewFixTouchConsume type used for the two rich-text fields. A missing ID
 * or a mismatched view type is reported using the quoted field description. unbind nulls the same
 * eleven fields, so the holder no longer keeps the row's views reachable.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;

public class PraiseAtReplyAdatper$ViewHolder$$ViewBinder<T extends PraiseAtReplyAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup must succeed before the holder is used. The ViewHolder constructor sets a
   * movement method on txtContent and txtSourceContent right after binding, so those two must
   * already be assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_message_comment_imageview, "field 'imgHead'");
    target.imgHead = (ImageView) finder.castView(view, R.id.im_message_comment_imageview, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.im_message_comment_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.im_message_comment_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.im_message_comment_form_time, "field 'txtTime'");
    target.txtTime = (TextView) finder.castView(view, R.id.im_message_comment_form_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.im_message_comment_reply, "field 'txtReply'");
    target.txtReply = (TextView) finder.castView(view, R.id.im_message_comment_reply, "field 'txtReply'");
    view = finder.findRequiredView(source, R.id.im_message_comment_prase_imageview, "field 'imgPraiseIcon'");
    target.imgPraiseIcon = (ImageView) finder.castView(view, R.id.im_message_comment_prase_imageview, "field 'imgPraiseIcon'");
    view = finder.findRequiredView(source, R.id.im_message_comment_prase_content, "field 'txtContent'");
    // The layout must place a TextViewFixTouchConsume at this ID; a view of another type fails
    // castView here with the field description.
    target.txtContent = (TextViewFixTouchConsume) finder.castView(view, R.id.im_message_comment_prase_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.im_message_comment_context_rl, "field 'layoutSource'");
    target.layoutSource = (RelativeLayout) finder.castView(view, R.id.im_message_comment_context_rl, "field 'layoutSource'");
    view = finder.findRequiredView(source, R.id.im_message_comment_context_imageview, "field 'imgSourceHead'");
    target.imgSourceHead = (ImageView) finder.castView(view, R.id.im_message_comment_context_imageview, "field 'imgSourceHead'");
    view = finder.findRequiredView(source, R.id.im_message_comment_context_context, "field 'txtSourceContent'");
    target.txtSourceContent = (TextViewFixTouchConsume) finder.castView(view, R.id.im_message_comment_context_context, "field 'txtSourceContent'");
    // rootLayout and txtTips are the two alternatives the adapter switches between: the full
    // content for a live message, or only the tip for one whose source was deleted.
    view = finder.findRequiredView(source, R.id.praise_at_reply_root_layout, "field 'rootLayout'");
    target.rootLayout = (LinearLayout) finder.castView(view, R.id.praise_at_reply_root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.praise_at_reply_tips_txt, "field 'txtTips'");
    target.txtTips = (TextView) finder.castView(view, R.id.praise_at_reply_tips_txt, "field 'txtTips'");
  }

  /**
   * Nulls exactly the fields bind set.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtReply = null;
    target.imgPraiseIcon = null;
    target.txtContent = null;
    target.layoutSource = null;
    target.imgSourceHead = null;
    target.txtSourceContent = null;
    target.rootLayout = null;
    target.txtTips = null;
  }
}
