/*
 * Butter Knife binder that finds three views in the source by resource id, casts them and stores
 * them in the target fragment's title and IC menu fields; unbind clears the same three fields.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OABaseSingleTabFragment$$ViewBinder<T extends OABaseSingleTabFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so all three
   * views must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_oa_base_single_tab_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_oa_base_single_tab_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_single_tab_ic_layout, "field 'layoutICMenu'");
    target.layoutICMenu = finder.castView(view, R.id.frg_oa_base_single_tab_ic_layout, "field 'layoutICMenu'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_single_tab_ic_menu, "field 'txtICMenu'");
    target.txtICMenu = finder.castView(view, R.id.frg_oa_base_single_tab_ic_menu, "field 'txtICMenu'");
  }

  /**
   * Only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.layoutICMenu = null;
    target.txtICMenu = null;
  }
}
