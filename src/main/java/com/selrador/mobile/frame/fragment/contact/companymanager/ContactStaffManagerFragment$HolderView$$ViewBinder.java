/*
 * Binds one staff row into a HolderView: the CommonItemView and the group-letter TextView are
 * found by id, cast to their field types and assigned, and unbind nulls both fields. HolderView's
 * constructor runs this once for each newly inflated row.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactStaffManagerFragment$HolderView$$ViewBinder<T extends ContactStaffManagerFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_staff_manager_view_item, "field 'itemView'");
    target.itemView = finder.<CommonItemView>castView(view, R.id.item_staff_manager_view_item, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.item_staff_manager_view_listview_item_tv_group, "field 'tvGroup'");
    target.tvGroup = finder.<TextView>castView(view, R.id.item_staff_manager_view_listview_item_tv_group, "field 'tvGroup'");
  }

  @Override public void unbind(T target) {
    target.itemView = null;
    target.tvGroup = null;
  }
}
