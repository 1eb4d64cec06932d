/*
 * Wires the select-friends screen's views onto its fragment. bind looks up four required views by
 * id in source, casts each to its target field's type and stores it, then puts a debouncing click
 * listener on the bottom-left result text view that calls handleleft. unbind clears only those
 * four fields; the click listener stays on its view.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class FriendsFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.selectuser.FriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field or method label if the id is not in source, so
    // every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_friend_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_contact_create_companygroup_friend_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_friend_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.fragment_contact_create_companygroup_friend_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_friend_letter, "field 'letter_tv'");
    target.letter_tv = finder.castView(view, R.id.fragment_contact_create_companygroup_friend_letter, "field 'letter_tv'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_friend_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_contact_create_companygroup_friend_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "method 'handleleft'");
    // DebouncingOnClickListener drops taps that come too close together, so a double tap runs
    // handleleft only once.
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
    target.sideBar = null;
    target.letter_tv = null;
    target.listView = null;
  }
}
