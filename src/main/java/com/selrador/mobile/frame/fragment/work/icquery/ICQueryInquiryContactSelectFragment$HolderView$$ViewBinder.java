/*
 * Binds the row holder's single itemView field to its CommonItemView by resource ID and clears it
 * in unbind. HolderView's constructor triggers this bind before it styles itemView, so the field
 * is set by the time it is used.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ICQueryInquiryContactSelectFragment$HolderView$$ViewBinder<T extends ICQueryInquiryContactSelectFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    target.itemView = (CommonItemView) finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
  }

  @Override public void unbind(T target) {
    target.itemView = null;
  }
}
