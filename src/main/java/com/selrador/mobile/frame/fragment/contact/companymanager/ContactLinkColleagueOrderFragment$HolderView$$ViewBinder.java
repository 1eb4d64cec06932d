/*
 * Binds the single row widget of a list-item holder from its row view, and nulls it on unbind.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactLinkColleagueOrderFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueOrderFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * HolderView's constructor calls ButterKnife.bind(this, view), which reaches this method, so the
   * row view must contain this item view id or the required lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = finder.<CommonItemView>castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.itemView = null;
  }
}
