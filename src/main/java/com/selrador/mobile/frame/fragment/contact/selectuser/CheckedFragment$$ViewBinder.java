/*
 * Wires the checked-contacts title bar and expandable list to their fragment fields by resource
 * id, casting each view to the field's type. The quoted field names appear in Butter Knife's error
 * when a required view is missing. unbind sets both fields to null.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

// Generated code from Butter Knife. Do not modify!
public class CheckedFragment$$ViewBinder<T extends CheckedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_select_user_check_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_contact_select_user_check_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_select_user_check_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_contact_select_user_check_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
