/*
 * Finds the one row view by id under the row's root, stores it in the holder's itemView field, and
 * sets that field back to null on unbind.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactPositionManagerFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactPositionManagerFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_position_manager_listview_item, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_contact_position_manager_listview_item, "field 'itemView'");
  }

  @Override
  public void unbind(T target) {
    target.itemView = null;
  }
}
