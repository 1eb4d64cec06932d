/*
 * Binds the group letter label and the row view of one contact list item into a ViewHolder, and
 * unbind sets both fields back to null.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactAddFriendByMobileFragment$ContactAddFriendByMobileAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddFriendByMobileFragment.ContactAddFriendByMobileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must be present in the inflated item layout, or the required lookup fails for the
   * named field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_listview_item_tv_group, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_listview_item_tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_item_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_item_view, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.itemView = null;
  }
}
