/*
 * Wires the three views of the add-friend-by-input fragment into its fields and clears them again.
 * bind looks up each id through the finder, casts the found view to the field's declared type and
 * assigns it. unbind nulls the same three fields, so the fragment stops holding its views.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ContactAddFriendByInputFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddFriendByInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed so that a failed lookup or cast can report which field it
    // was for.
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_input_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_contact_add_friend_by_input_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_input_name, "field 'viewName'");
    target.viewName = finder.castView(view, R.id.fragment_contact_add_friend_by_input_name, "field 'viewName'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_input_mobile, "field 'viewMobile'");
    target.viewMobile = finder.castView(view, R.id.fragment_contact_add_friend_by_input_mobile, "field 'viewMobile'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here one-for-one, so a field added to bind needs a
    // matching line here.
    target.tvTitle = null;
    target.viewName = null;
    target.viewMobile = null;
  }
}
