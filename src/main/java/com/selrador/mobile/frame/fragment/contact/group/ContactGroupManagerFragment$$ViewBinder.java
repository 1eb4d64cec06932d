/*
 * Wires ContactGroupManagerFragment to its layout: three views go into its fields, and clicks on
 * the add layout call addGroup. unbind clears the three fields.
 */
package com.selrador.mobile.frame.fragment.contact.group;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactGroupManagerFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.group.ContactGroupManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_contact_groupmanager_title_left, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.frag_contact_groupmanager_title_left, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.frag_contact_groupmanager_title_right, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.frag_contact_groupmanager_title_right, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.frag_contact_groupmanager_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_contact_groupmanager_lv, "field 'listView'");
    // The add layout is looked up only so a listener can be attached; DebouncingOnClickListener
    // drops a click that comes too soon after the previous one, so a double tap opens a single
    // input dialog.
    view = finder.findRequiredView(source, R.id.frag_contact_groupmanager_add_layout, "method 'addGroup'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addGroup();
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listener stays on the add layout.
   */
  @Override public void unbind(T target) {
    target.leftView = null;
    target.rightView = null;
    target.listView = null;
  }
}
