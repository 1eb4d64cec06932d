/*
 * Finds the single row widget by id in the inflated row view and stores it in the holder's
 * itemView; unbind sets it back to null, and a missing view raises an error naming that field.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class LogisticsPlateNumberFragment$HolderView$$ViewBinder<T extends LogisticsPlateNumberFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = (CommonItemView) finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override
  public void unbind(T target) {
    target.itemView = null;
  }
}
