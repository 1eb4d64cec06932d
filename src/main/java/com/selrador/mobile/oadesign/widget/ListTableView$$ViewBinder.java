/*
 * Binds the four views that ListTableView needs from its inflated layout. Each id is looked up as
 * a required view, cast to the field's type and stored on the target. unbind clears the same four
 * fields so the target no longer holds them. bind must run after the layout has been inflated into
 * the source, because every lookup is required.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ListTableView$$ViewBinder<T extends com.selrador.mobile.oadesign.widget.ListTableView> implements ButterKnife.ViewBinder<T> {

  /**
   * The same view variable is reused for all four lookups. Each description string names the
   * target field, so a view that is missing or of the wrong type is reported by that field's name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.oadesign_view_list_view_layout_sidebar, "field 'mSideBar'");
    target.mSideBar = (SideBar) finder.castView(view, R.id.oadesign_view_list_view_layout_sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.oadesign_view_list_view_layout_tv_letter, "field 'tvLetter'");
    target.tvLetter = (TextView) finder.castView(view, R.id.oadesign_view_list_view_layout_tv_letter, "field 'tvLetter'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.mListView = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
