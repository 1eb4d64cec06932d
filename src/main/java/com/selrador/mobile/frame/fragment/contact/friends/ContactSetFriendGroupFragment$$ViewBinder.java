/*
 * Copies the three views that ContactSetFriendGroupFragment marks with @Bind into its fields when
 * the layout is bound, and sets those fields back to null on unbind; the fragment's handlers read
 * these fields, so binding has to come first.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactSetFriendGroupFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.friends.ContactSetFriendGroupFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id fails right here with the quoted field
   * name rather than leaving a null field for later code to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_set_friendgroup_addgroup_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_set_friendgroup_addgroup_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_set_friendgroup_addgroup, "field 'addGroupItem'");
    target.addGroupItem = finder.castView(view, R.id.frag_set_friendgroup_addgroup, "field 'addGroupItem'");
    view = finder.findRequiredView(source, R.id.frag_set_friendgroup_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_set_friendgroup_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.addGroupItem = null;
    target.listView = null;
  }
}
