/*
 * Wires the chat-group picker's title bar and list to its fragment. bind finds each view by
 * resource id on the source, casts it to the field's type, and assigns it to the target; the
 * quoted field name appears in Butter Knife's error when a required view is missing. unbind clears
 * both fields.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

// Generated code from Butter Knife. Do not modify!
public class ChatGroupFragment$$ViewBinder<T extends ChatGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_group_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_contact_create_companygroup_group_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_group_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_contact_create_companygroup_group_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
