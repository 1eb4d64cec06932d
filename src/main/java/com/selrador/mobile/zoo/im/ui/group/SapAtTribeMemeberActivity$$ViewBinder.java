/*
 * Binds SapAtTribeMemeberActivity's views with ButterKnife. bind looks up six required views by
 * resource id in the given source and casts each into the matching activity field. unbind sets
 * those same six fields back to null so the activity stops holding the views.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SapAtTribeMemeberActivity$$ViewBinder<T extends SapAtTribeMemeberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout. castView reports the same field when the found view does not match the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_sticky_swipe_expand_listview_layout, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.refresh_sticky_swipe_expand_listview_layout, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_swipe_expand_listview, "field 'mPullableStickySwipeExpandableListView'");
    target.mPullableStickySwipeExpandableListView = finder.castView(view, R.id.refresh_sticky_swipe_expand_listview, "field 'mPullableStickySwipeExpandableListView'");
    view = finder.findRequiredView(source, R.id.tribe_search_view, "field 'mClearEditSearchView'");
    target.mClearEditSearchView = finder.castView(view, R.id.tribe_search_view, "field 'mClearEditSearchView'");
    view = finder.findRequiredView(source, R.id.searchList, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.searchList, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sideBar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.tribe_members_name, "field 'tribe_members_name'");
    target.tribe_members_name = finder.castView(view, R.id.tribe_members_name, "field 'tribe_members_name'");
  }

  /**
   * Clears exactly the fields that bind assigned, so bind must run again before the activity uses
   * any of them.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshLayout = null;
    target.mPullableStickySwipeExpandableListView = null;
    target.mClearEditSearchView = null;
    target.searchListView = null;
    target.mSideBar = null;
    target.tribe_members_name = null;
  }
}
