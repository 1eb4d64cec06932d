/*
 * Looks up the four views the order list screen needs in the inflated layout and assigns them to
 * the fragment's package-private fields, then clears those fields again on unbind. bind must run
 * before the fragment touches any of them.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the field if the id is absent, and castView
   * fails if the found view has another type, so a layout change shows up here rather than later
   * as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frg_order_list_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_order_list_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frg_order_list_title_search, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.frg_order_list_title_search, "field 'searchView'");
    view = (View) finder.findRequiredView(source, R.id.frg_order_list_scroll_tab, "field 'scrollTab'");
    target.scrollTab = (TabBandViewPagerScrollView) finder.castView(view, R.id.frg_order_list_scroll_tab, "field 'scrollTab'");
    view = (View) finder.findRequiredView(source, R.id.frg_order_list_scroll_tab_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.frg_order_list_scroll_tab_pager, "field 'viewPager'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view tree, so the views must be
   * bound again before further use.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.searchView = null;
    target.scrollTab = null;
    target.viewPager = null;
  }
}
