/*
 * Binds the single item view of one list row to a HolderView and clears it on unbind;
 * findRequiredView and castView throw, naming 'itemView', if the row layout lacks that id or holds
 * another view type there.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactLinkColleagueSettingFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueSettingFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = (CommonItemView) finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override
  public void unbind(T target) {
    target.itemView = null;
  }
}
