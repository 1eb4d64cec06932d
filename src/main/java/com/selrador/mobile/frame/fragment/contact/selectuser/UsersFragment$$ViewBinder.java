/*
 * Connects the views of the select-users layout to the fragment's four public fields and sends
 * clicks on the bottom-left text to handleleft. bind finds each required view in the source, casts
 * it to the field's type and assigns it, while unbind clears those same four fields so the
 * fragment keeps no view references afterwards.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class UsersFragment$$ViewBinder<T extends UsersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_select_users_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_contact_select_users_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_select_users_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.fragment_contact_select_users_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_select_users_letter, "field 'letter_tv'");
    target.letter_tv = finder.castView(view, R.id.fragment_contact_select_users_letter, "field 'letter_tv'");
    view = finder.findRequiredView(source, R.id.fragment_contact_select_users_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_contact_select_users_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "method 'handleleft'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs again,
    // so a quick double tap calls handleleft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleleft();
      }
    });
  }

  /**
   * The click listener is not removed here; it stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.sideBar = null;
    target.letter_tv = null;
    target.listView = null;
  }
}
