/*
 * Binds a left-menu group row by finding its single title text view and storing it as tvGroup on
 * the GroupHolder; unbind nulls it again. A missing id fails binding with the quoted field name.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetHomeFragment$MenuProjectListAdapter$GroupHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetHomeFragment.MenuProjectListAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_target_home_menu_list_group_tv, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.item_target_home_menu_list_group_tv, "field 'tvGroup'");
  }

  @Override
  public void unbind(final T target) {
    target.tvGroup = null;
  }
}
