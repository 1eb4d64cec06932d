/*
 * Looks up the refresh layout and the new-friend list view in the inflated source and assigns them
 * to ContactNewFriendFragment's refreshLayout and listView. bind has to run after the layout is
 * inflated and before the fragment uses either field. If an id is missing or a view has the wrong
 * type, the finder fails with the quoted field name in its message.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ContactNewFriendFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.friends.ContactNewFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.frag_contact_newfriend_lv, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.frag_contact_newfriend_lv, "field 'listView'");
  }

  /**
   * Clears both references so the fragment stops holding the old views. Any later use of them
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
