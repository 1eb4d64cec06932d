/*
 * Finds the row's item view by id in source and stores it, cast to CommonItemView, in the holder's
 * itemView field. unbind clears that field again.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactPrincipalSettingFragment$HolderView$$ViewBinder<T extends ContactPrincipalSettingFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the holder's constructor through ButterKnife.bind, so itemView is set before the
   * constructor configures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.itemView = null;
  }
}
