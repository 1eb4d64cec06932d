/*
 * Wires the grouped friend picker's views onto its fragment. bind finds the title, the search
 * layout and the expandable list by id in source and casts each into the matching target field. It
 * also gives the bottom-left result text view a debouncing listener that calls handleleft. unbind
 * nulls the three fields and leaves the listener in place.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class FriendsFragment2$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.selectuser.FriendsFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_friend_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_contact_create_companygroup_friend_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_select_user_friends2_search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_contact_select_user_friends2_search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_select_user_friends2_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_contact_select_user_friends2_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "method 'handleleft'");
    // The debouncing listener ignores a second tap that follows the first too quickly, so
    // handleleft starts only one screen change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleleft();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.searchView = null;
    target.listView = null;
  }
}
