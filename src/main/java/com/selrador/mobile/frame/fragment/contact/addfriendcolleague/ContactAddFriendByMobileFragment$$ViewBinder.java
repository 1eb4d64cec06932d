/*
 * Binds the four views of the add-by-mobile fragment layout into the fragment's fields and clears
 * them again. bind looks up each id in source and casts it into the matching field. unbind sets
 * the same four fields back to null.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ContactAddFriendByMobileFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddFriendByMobileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id fails the bind; the quoted field name is only used to
   * describe that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_add_friend_by_mobile_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.fragment_contact_add_friend_by_mobile_tv_letter, "field 'tvLetter'");
  }

  /**
   * Clears exactly the fields bind filled, so the target no longer holds the destroyed views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.listView = null;
    target.sideBar = null;
    target.tvLetter = null;
  }
}
