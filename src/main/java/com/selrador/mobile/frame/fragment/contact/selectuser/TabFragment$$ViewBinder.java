/*
 * Wires the select-user tab page to its layout. bind looks up the title bar, search box, tab band
 * and pager by id, casts each to the target's field type and stores it, then hooks a click on the
 * bottom-left result text to the fragment's handleleft. unbind clears those four fields again so
 * the fragment stops holding the views.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class TabFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.selectuser.TabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectorganize_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_contact_create_companygroup_selectorganize_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectorganize_search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.frag_contact_create_companygroup_selectorganize_search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectorganize_scroll_tab, "field 'scroll_tab'");
    target.scroll_tab = finder.castView(view, R.id.frag_contact_create_companygroup_selectorganize_scroll_tab, "field 'scroll_tab'");
    view = finder.findRequiredView(source, R.id.frag_contact_create_companygroup_selectorganize_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.frag_contact_create_companygroup_selectorganize_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "method 'handleleft'");
    // The debouncing listener filters taps that come in right after one another, so a quick double
    // tap calls handleleft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleleft();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.searchView = null;
    target.scroll_tab = null;
    target.viewPager = null;
  }
}
