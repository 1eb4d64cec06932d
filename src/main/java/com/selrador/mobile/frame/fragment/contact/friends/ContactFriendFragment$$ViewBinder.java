/*
 * Finds the fragment's refresh layout and expandable list in a source view and assigns them to its
 * fields, then clears those fields again on unbind.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableExpandableListView;

public class ContactFriendFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.friends.ContactFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found, with a message that names the field, and
    // castView then checks the view against the field's type.
    view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.frag_contact_friend_list, "field 'listView'");
    target.listView = (PullableExpandableListView) finder.castView(view, R.id.frag_contact_friend_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
