/*
 * Binds a list row holder's single itemView field to the view under its item id, cast to
 * CommonItemView, and clears that field on unbind; HolderView's constructor starts this binding
 * through ButterKnife.bind.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactPositionUserFragment$HolderView$$ViewBinder<T extends ContactPositionUserFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_position_manager_listview_item, "field 'itemView'");
    target.itemView = (CommonItemView) finder.castView(view, R.id.item_contact_position_manager_listview_item, "field 'itemView'");
  }

  @Override
  public void unbind(T target) {
    target.itemView = null;
  }
}
