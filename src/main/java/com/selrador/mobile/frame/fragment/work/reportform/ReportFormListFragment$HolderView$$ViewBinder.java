/*
 * Binds a list row's holder: bind finds the required item view in the row and stores it in the
 * holder's itemView field, and unbind sets that field back to null.
 */
package com.selrador.mobile.frame.fragment.work.reportform;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ReportFormListFragment$HolderView$$ViewBinder<T extends ReportFormListFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.itemView = null;
  }
}
