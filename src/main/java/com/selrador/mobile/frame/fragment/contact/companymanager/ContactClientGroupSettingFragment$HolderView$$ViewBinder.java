/*
 * Binds the list row holder's single itemView field to the item view with the matching id inside
 * the row, failing in bind if the row lacks it or holds another type there; unbind sets it back to
 * null.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactClientGroupSettingFragment$HolderView$$ViewBinder<T extends ContactClientGroupSettingFragment.HolderView>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override
  public void unbind(T target) {
    target.itemView = null;
  }
}
