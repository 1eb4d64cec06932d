/*
 * Assigns the two clickable layouts of ContactCreateGroupChatFragment to its public fields on bind
 * and sets them back to null on unbind.
 */
package com.selrador.mobile.frame.fragment.contact.group;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactCreateGroupChatFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.group.ContactCreateGroupChatFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so a missing id fails at once, naming the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup, "field 'create_companyGroup'");
    target.create_companyGroup = finder.castView(view, R.id.frag_contact_create_companygroup, "field 'create_companyGroup'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_groupchat, "field 'create_groupChat'");
    target.create_groupChat = finder.castView(view, R.id.frag_contact_create_groupchat, "field 'create_groupChat'");
  }

  /**
   * Only the field references are cleared; listeners set in initUI stay on the views.
   */
  @Override public void unbind(T target) {
    target.create_companyGroup = null;
    target.create_groupChat = null;
  }
}
