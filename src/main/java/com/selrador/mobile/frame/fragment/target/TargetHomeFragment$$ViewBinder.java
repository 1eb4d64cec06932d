/*
 * Binds the target home fragment's views and click handlers from its inflated layout. bind looks
 * up every required view by resource id in source, casts it to the declared type of the matching
 * field on the fragment and stores it. For some views it also attaches a DebouncingOnClickListener
 * that forwards the tap to a click method on the fragment. unbind sets every field that bind
 * assigned back to null, so the fields are usable only between the two calls. The quoted
 * description strings only label the field or method in the failure raised when a view is absent
 * or has the wrong type.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TargetHomeFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in layout order. The first missing or mistyped view stops binding at that
   * point with ButterKnife's failure, which leaves every later field unset. The local view is
   * reused for each lookup, so each listener is attached to the view found just before it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_target_home_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.fragment_target_home_drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_target_home_refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_pull_scrollview, "field 'pullScrollView'");
    target.pullScrollView = finder.castView(view, R.id.fragment_target_home_pull_scrollview, "field 'pullScrollView'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_target_home_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_menu_title_view, "field 'menuTitleView'");
    target.menuTitleView = finder.castView(view, R.id.fragment_target_home_menu_title_view, "field 'menuTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_radio_btn1, "field 'radioMe'");
    target.radioMe = finder.castView(view, R.id.fragment_target_home_radio_btn1, "field 'radioMe'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_radio_btn2, "field 'radioUnder'");
    target.radioUnder = finder.castView(view, R.id.fragment_target_home_radio_btn2, "field 'radioUnder'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_radio_btn3, "field 'radioAll'");
    target.radioAll = finder.castView(view, R.id.fragment_target_home_radio_btn3, "field 'radioAll'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_chart_container, "field 'rlChartContainer'");
    target.rlChartContainer = finder.castView(view, R.id.fragment_target_home_chart_container, "field 'rlChartContainer'");
    // tvProgress is both a stored field and a click source, so its description names the field and
    // clickCenterParent together. The same found view gets the cast and then the listener.
    view = finder.findRequiredView(source, R.id.fragment_target_home_tv_target_progress, "field 'tvProgress' and method 'clickCenterParent'");
    target.tvProgress = finder.castView(view, R.id.fragment_target_home_tv_target_progress, "field 'tvProgress'");
    // The debouncing listener ignores further taps on any debouncing listener until the reset it
    // posts to the main thread has run, so a quick double tap yields one clickCenterParent call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickCenterParent();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_target_home_all_target_value, "field 'tvAllTarget'");
    target.tvAllTarget = finder.castView(view, R.id.fragment_target_home_all_target_value, "field 'tvAllTarget'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_should_todo_value, "field 'tvShouldToDo'");
    target.tvShouldToDo = finder.castView(view, R.id.fragment_target_home_should_todo_value, "field 'tvShouldToDo'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_finished_value, "field 'tvFinished'");
    target.tvFinished = finder.castView(view, R.id.fragment_target_home_finished_value, "field 'tvFinished'");
    // The visibility icon follows the same pattern as tvProgress: it is stored as imgVisible and
    // also forwards taps to clickChangeChartVisible.
    view = finder.findRequiredView(source, R.id.fragment_target_home_check_visible, "field 'imgVisible' and method 'clickChangeChartVisible'");
    target.imgVisible = finder.castView(view, R.id.fragment_target_home_check_visible, "field 'imgVisible'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickChangeChartVisible();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_target_home_menu_search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_target_home_menu_search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_target_home_view_alert, "field 'alertView'");
    target.alertView = finder.castView(view, R.id.fragment_target_home_view_alert, "field 'alertView'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_expand_listview_layout, "field 'leftMenuRefreshLayout'");
    target.leftMenuRefreshLayout = finder.castView(view, R.id.refresh_sticky_expand_listview_layout, "field 'leftMenuRefreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_expand_listview, "field 'leftMenuListView'");
    target.leftMenuListView = finder.castView(view, R.id.refresh_sticky_expand_listview, "field 'leftMenuListView'");
    // From here on the views are only click sources. They are found and given listeners, but no
    // field keeps them, which is why unbind does not mention them.
    view = finder.findRequiredView(source, R.id.fragment_target_home_menu_create_project, "method 'clickCreateProject'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickCreateProject();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_target_home_layout_all_target, "method 'clickAllTarget'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickAllTarget();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_target_home_layout_should_todo, "method 'clickShouldTodo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickShouldTodo();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_target_home_layout_finished, "method 'clickFinished'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickFinished();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_target_home_ranking, "method 'clickRanking'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickRanking();
        }
      });
    // fragment_target_home_target_progress is a different view from
    // fragment_target_home_tv_target_progress above. It routes to clickProgressBtn, not
    // clickCenterParent.
    view = finder.findRequiredView(source, R.id.fragment_target_home_target_progress, "method 'clickProgressBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickProgressBtn();
        }
      });
  }

  /**
   * Clears the eighteen view fields assigned in bind. Listeners set on the views are not removed
   * here.
   */
  @Override
  public void unbind(final T target) {
    target.drawerLayout = null;
    target.refreshLayout = null;
    target.pullScrollView = null;
    target.titleView = null;
    target.menuTitleView = null;
    target.radioMe = null;
    target.radioUnder = null;
    target.radioAll = null;
    target.rlChartContainer = null;
    target.tvProgress = null;
    target.tvAllTarget = null;
    target.tvShouldToDo = null;
    target.tvFinished = null;
    target.imgVisible = null;
    target.searchView = null;
    target.alertView = null;
    target.leftMenuRefreshLayout = null;
    target.leftMenuListView = null;
  }
}
