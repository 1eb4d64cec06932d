/*
 * Binds a left-menu child row. bind finds the caption text view and the visibility image button in
 * the row view and stores them on the ChildHolder, and unbind nulls both. A missing id or a view
 * of the wrong type fails binding with the quoted field name.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetHomeFragment$MenuProjectListAdapter$ChildHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetHomeFragment.MenuProjectListAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_home_menu_list_child_tv, "field 'tvChild'");
    target.tvChild = finder.castView(view, R.id.item_target_home_menu_list_child_tv, "field 'tvChild'");
    view = finder.findRequiredView(source, R.id.item_target_home_menu_list_child_check_visible, "field 'checkChild'");
    target.checkChild = finder.castView(view, R.id.item_target_home_menu_list_child_check_visible, "field 'checkChild'");
  }

  @Override
  public void unbind(final T target) {
    target.tvChild = null;
    target.checkChild = null;
  }
}
