/*
 * Fills the nine view fields of CommentAdapter.ViewHolder from an inflated comment row, and clears
 * them again. bind looks up each field by its layout id in the source view and casts it to the
 * field's declared type, so the holder constructor can use the views as soon as ButterKnife.bind
 * returns. unbind sets the same fields back to null so the holder stops referring to that row's
 * views.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.VoiceView;
import com.selrador.mobile.frame.widget.ninegridview.NineGridlayout;

import sj.keyboard.widget.EmoticonsEditText;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: the finder throws when an id is absent from the source layout, and
   * the quoted field text only names the field in that error. A layout missing any of these ids
   * therefore fails at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_oa_circle_image_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.work_oa_circle_image_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.work_oa_circle_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_comment, "field 'txtComment'");
    target.txtComment = finder.castView(view, R.id.work_oa_circle_comment, "field 'txtComment'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_delete, "field 'txtDelete'");
    target.txtDelete = finder.castView(view, R.id.work_oa_circle_delete, "field 'txtDelete'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.work_oa_circle_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_content_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.work_oa_circle_content_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_location, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.work_oa_circle_location, "field 'txtLocation'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_voice, "field 'voiceView'");
    target.voiceView = finder.castView(view, R.id.work_oa_circle_voice, "field 'voiceView'");
    view = finder.findRequiredView(source, R.id.work_oa_circle_pics, "field 'listPics'");
    target.listPics = finder.castView(view, R.id.work_oa_circle_pics, "field 'listPics'");
  }

  /**
   * Clears exactly the fields that bind set. A field added to bind but not here would keep its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtComment = null;
    target.txtDelete = null;
    target.txtContent = null;
    target.txtTime = null;
    target.txtLocation = null;
    target.voiceView = null;
    target.listPics = null;
  }
}
