/*
 * Connects the fragment's layout to its view fields and two click handlers. bind runs once per
 * inflated view tree: it finds each of twelve views by id, casts it to the field's declared type
 * and stores it on the target, then attaches debounced listeners that call the target's
 * selected-bar and submit methods. unbind nulls the same twelve fields, so it pairs with bind for
 * the same target.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * Generic over T so one binder fills the fields declared on CRMBaseHomeListFragment for any
 * subclass instance; those fields must stay non-private for the direct assignments below.
 */
public class CRMBaseHomeListFragment$$ViewBinder<T extends CRMBaseHomeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each id is required, and the description string
    // names the field so the finder can report a missing view or a wrong type by that name.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_titleview, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_crm_home_list_base_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_drawer, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.fragment_crm_home_list_base_drawer, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_drawer_ll_filter, "field 'llDrawerFilter'");
    target.llDrawerFilter = (LinearLayout) finder.castView(view, R.id.fragment_crm_home_list_base_drawer_ll_filter, "field 'llDrawerFilter'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_searchview, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.fragment_crm_home_list_base_searchview, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_sidebar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.fragment_crm_home_list_base_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_crm_home_list_base_tv_letter, "field 'tvLetter'");
    target.tvLetter = (TextView) finder.castView(view, R.id.fragment_crm_home_list_base_tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_ll_select_result, "field 'llSelectedInclude'");
    target.llSelectedInclude = (LinearLayout) finder.castView(view, R.id.view_select_user_result_bottom_ll_select_result, "field 'llSelectedInclude'");
    // This view both fills a field and gets a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_layout, "field 'llSelected' and method 'clickSelectedClientLayout'");
    target.llSelected = (LinearLayout) finder.castView(view, R.id.view_select_user_result_bottom_layout, "field 'llSelected'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls
    // clickSelectedClientLayout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectedClientLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "field 'tvSelectedContent'");
    target.tvSelectedContent = (TextView) finder.castView(view, R.id.view_select_user_result_bottom_left_tv, "field 'tvSelectedContent'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_tv, "field 'tvSelectedSubmit' and method 'clickSelectedClientSubmit'");
    target.tvSelectedSubmit = (TextView) finder.castView(view, R.id.view_select_user_result_bottom_tv, "field 'tvSelectedSubmit'");
    // Same debounced wiring for the submit button, whose handler may finish the activity, so a
    // double tap cannot send the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectedClientSubmit();
      }
    });
  }

  /**
   * Clears every bound field so the fragment holds no references to views after they are torn
   * down; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.drawerLayout = null;
    target.llDrawerFilter = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.sideBar = null;
    target.tvLetter = null;
    target.llSelectedInclude = null;
    target.llSelected = null;
    target.tvSelectedContent = null;
    target.tvSelectedSubmit = null;
  }
}
