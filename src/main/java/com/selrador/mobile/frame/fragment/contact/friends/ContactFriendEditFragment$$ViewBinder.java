/*
 * Binds the edit fragment's title bar and six item rows to their fields from the layout, and
 * clears them again on unbind. The bind step must run before the fragment touches any of these
 * fields.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * Assigns each field in declaration order and releases the same set in unbind, so adding a bound
 * view means editing both methods.
 */
public class ContactFriendEditFragment$$ViewBinder<T extends ContactFriendEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frag_friend_eidit_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frag_friend_eidit_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frag_friend_eidit_nick_name, "field 'nickNameItem'");
    target.nickNameItem = (CommonItemView) finder.castView(view, R.id.frag_friend_eidit_nick_name, "field 'nickNameItem'");
    view = (View) finder.findRequiredView(source, R.id.frag_friend_eidit_info_tel, "field 'telItem'");
    target.telItem = (CommonItemView) finder.castView(view, R.id.frag_friend_eidit_info_tel, "field 'telItem'");
    view = (View) finder.findRequiredView(source, R.id.frag_friend_eidit_info_mail, "field 'mailItem'");
    target.mailItem = (CommonItemView) finder.castView(view, R.id.frag_friend_eidit_info_mail, "field 'mailItem'");
    view = (View) finder.findRequiredView(source, R.id.frag_friend_eidit_info_qq, "field 'qqItem'");
    target.qqItem = (CommonItemView) finder.castView(view, R.id.frag_friend_eidit_info_qq, "field 'qqItem'");
    view = (View) finder.findRequiredView(source, R.id.frag_friend_eidit_info_description, "field 'descriptionItem'");
    target.descriptionItem = (CommonItemView) finder.castView(view, R.id.frag_friend_eidit_info_description, "field 'descriptionItem'");
    view = (View) finder.findRequiredView(source, R.id.frag_friend_eidit_info_group, "field 'groupItem'");
    target.groupItem = (CommonItemView) finder.castView(view, R.id.frag_friend_eidit_info_group, "field 'groupItem'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.nickNameItem = null;
    target.telItem = null;
    target.mailItem = null;
    target.qqItem = null;
    target.descriptionItem = null;
    target.groupItem = null;
  }
}
