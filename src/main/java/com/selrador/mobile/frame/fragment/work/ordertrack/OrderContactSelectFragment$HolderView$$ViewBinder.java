/*
 * Binds the single row widget of a contact list item to the holder's itemView field and clears it
 * on unbind; bind has to run before the holder touches itemView, since the field stays null until
 * then.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class OrderContactSelectFragment$HolderView$$ViewBinder<T extends OrderContactSelectFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.itemView = null;
  }
}
