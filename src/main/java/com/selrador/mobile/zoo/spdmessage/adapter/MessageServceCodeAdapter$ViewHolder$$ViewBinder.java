/*
 * Binds the eight views of one service-message row to the fields of
 * MessageServceCodeAdapter.ViewHolder, and nulls them again on unbind. For each id,
 * findRequiredView fetches the view and stops with the quoted field description if it is absent.
 * castView returns the view typed to the field. The first seven results are also cast explicitly
 * to CircleImageView, TextView or LinearLayout. The divider line is stored as a plain View with no
 * castView step, since the field's type is View and any view found for that id fits it.
 */
package com.selrador.mobile.zoo.spdmessage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;

/**
 * T is bounded by the holder type, so this binder can fill the holder or a subclass of it.
 */
public class MessageServceCodeAdapter$ViewHolder$$ViewBinder<T extends MessageServceCodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string appears only in ButterKnife's error message when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.im_message_remind_imageview, "field 'mImMessageRemindImageview'");
    target.mImMessageRemindImageview = (CircleImageView) finder.castView(view, R.id.im_message_remind_imageview, "field 'mImMessageRemindImageview'");
    view = finder.findRequiredView(source, R.id.im_message_remind_name, "field 'mImMessageRemindName'");
    target.mImMessageRemindName = (TextView) finder.castView(view, R.id.im_message_remind_name, "field 'mImMessageRemindName'");
    view = finder.findRequiredView(source, R.id.im_message_remind_content, "field 'mImMessageRemindContent'");
    target.mImMessageRemindContent = (TextView) finder.castView(view, R.id.im_message_remind_content, "field 'mImMessageRemindContent'");
    view = finder.findRequiredView(source, R.id.im_message_remind_content_two, "field 'mImMessageRemindContentTwo'");
    target.mImMessageRemindContentTwo = (TextView) finder.castView(view, R.id.im_message_remind_content_two, "field 'mImMessageRemindContentTwo'");
    view = finder.findRequiredView(source, R.id.im_message_remind_name_type, "field 'mImMessageRemindNameType'");
    target.mImMessageRemindNameType = (TextView) finder.castView(view, R.id.im_message_remind_name_type, "field 'mImMessageRemindNameType'");
    view = finder.findRequiredView(source, R.id.im_message_remind_content_company, "field 'mImMessageRemindContentCompany'");
    target.mImMessageRemindContentCompany = (TextView) finder.castView(view, R.id.im_message_remind_content_company, "field 'mImMessageRemindContentCompany'");
    view = finder.findRequiredView(source, R.id.im_message_remind_circle_right, "field 'im_message_remind_circle_right'");
    target.im_message_remind_circle_right = (LinearLayout) finder.castView(view, R.id.im_message_remind_circle_right, "field 'im_message_remind_circle_right'");
    // No castView call is needed here, because the field is declared as View.
    view = finder.findRequiredView(source, R.id.im_message_remind_imageview_line, "field 'im_message_remind_imageview_line'");
    target.im_message_remind_imageview_line = view;
  }

  @Override
  public void unbind(T target) {
    target.mImMessageRemindImageview = null;
    target.mImMessageRemindName = null;
    target.mImMessageRemindContent = null;
    target.mImMessageRemindContentTwo = null;
    target.mImMessageRemindNameType = null;
    target.mImMessageRemindContentCompany = null;
    target.im_message_remind_circle_right = null;
    target.im_message_remind_imageview_line = null;
  }
}
