/*
 * Finds the two views of a workmate row by resource id: the letter header text and the item view.
 * It casts them onto the holder's tvGroup and itemView fields. unbind sets both fields back to
 * null. Both lookups are required, so a row layout missing either id fails to bind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selrador.mobile.R;

public class ContactWorkmateAdapter$ViewHolder$$ViewBinder<T extends ContactWorkmateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_create_group_chat_colleague_chetck_item_tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.fragment_contact_create_group_chat_colleague_chetck_item_tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_group_chat_colleague_chetck_iv, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.fragment_contact_create_group_chat_colleague_chetck_iv, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.itemView = null;
  }
}
