/*
 * Fills the fragment's five view fields with the views found by resource id under the given
 * source, and clears them on unbind.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactPositionManagerFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactPositionManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_position_manager_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.fragment_position_manager_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.refresh_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragment_position_manager_sidebar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.fragment_position_manager_sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.fragment_position_manager_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.fragment_position_manager_tv_letter, "field 'tvLetter'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
