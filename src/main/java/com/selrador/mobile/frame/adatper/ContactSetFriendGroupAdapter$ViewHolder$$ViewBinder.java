/*
 * Finds the three views of a friend-group row by resource id and stores them on the holder's text,
 * check and line fields, in that order. unbind sets the same three fields back to null so the
 * holder stops referring to the row. Each lookup is required, so a layout that lacks one of the
 * ids makes binding fail.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selrador.mobile.R;

public class ContactSetFriendGroupAdapter$ViewHolder$$ViewBinder<T extends ContactSetFriendGroupAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_set_friendgroup_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.item_contact_set_friendgroup_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.item_contact_set_friendgroup_check, "field 'checkView'");
    target.checkView = finder.castView(view, R.id.item_contact_set_friendgroup_check, "field 'checkView'");
    view = finder.findRequiredView(source, R.id.item_contact_set_friendgroup_line, "field 'lineView'");
    // The divider is kept as a plain View, so it is assigned without a cast.
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.checkView = null;
    target.lineView = null;
  }
}
