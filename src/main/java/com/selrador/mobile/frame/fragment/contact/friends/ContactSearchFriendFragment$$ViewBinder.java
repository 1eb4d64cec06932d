/*
 * Finds the friend search list view in the inflated source and assigns it to
 * ContactSearchFriendFragment's listView, failing with the field name if it is missing or not a
 * ListView. unbind releases it.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactSearchFriendFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.friends.ContactSearchFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frag_contact_searchfriend_lv, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.frag_contact_searchfriend_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
