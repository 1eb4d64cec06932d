/*
 * Wires the fragment's five view fields to views found in a given source: bind looks up each
 * required id through the finder and casts the view to the field's declared type, and unbind sets
 * the same five fields back to null. bind must run before the fragment reads these fields, and
 * after unbind they are null again.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ContactPositionUserFragment$$ViewBinder<T extends ContactPositionUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a description naming the field, so a failed required lookup can report
    // which field it was for; castView then checks the view against that field's type.
    view = finder.findRequiredView(source, R.id.fragment_position_manager_title, "field 'mTitleView'");
    target.mTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_position_manager_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragment_position_manager_sidebar, "field 'mSideBar'");
    target.mSideBar = (SideBar) finder.castView(view, R.id.fragment_position_manager_sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.fragment_position_manager_tv_letter, "field 'tvLetter'");
    target.tvLetter = (TextView) finder.castView(view, R.id.fragment_position_manager_tv_letter, "field 'tvLetter'");
  }

  /**
   * Only the fragment's references are cleared; the views themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
