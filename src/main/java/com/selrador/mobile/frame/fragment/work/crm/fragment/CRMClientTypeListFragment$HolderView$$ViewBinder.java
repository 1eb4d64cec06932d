/*
 * Attaches the single row view of a CRMClientTypeListFragment.HolderView by id from an inflated
 * row, and unbind clears it. The id is required, and HolderView's constructor uses itemView right
 * after bind returns.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMClientTypeListFragment$HolderView$$ViewBinder<T extends CRMClientTypeListFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.itemView = null;
  }
}
