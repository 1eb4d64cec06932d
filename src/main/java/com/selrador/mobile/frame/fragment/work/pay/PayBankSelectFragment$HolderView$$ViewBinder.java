/*
 * Binds the single CommonItemView of each bank row into HolderView.itemView; unbind clears it
 * again.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class PayBankSelectFragment$HolderView$$ViewBinder<T extends PayBankSelectFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = (CommonItemView) finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.itemView = null;
  }
}
