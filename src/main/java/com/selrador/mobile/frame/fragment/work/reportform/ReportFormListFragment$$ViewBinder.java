/*
 * Finds the five views of the report list screen in the given source by resource id and stores
 * them in the fragment's fields, casting each to the field's type. unbind sets those same five
 * fields back to null, dropping the fragment's references to the views.
 */
package com.selrador.mobile.frame.fragment.work.reportform;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ReportFormListFragment$$ViewBinder<T extends ReportFormListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps, a required lookup and then a cast; the quoted field name labels
    // the error raised when a view is not found or cannot be cast.
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.refresh_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_sidebar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.fragment_contact_principal_sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.fragment_contact_principal_tv_letter, "field 'tvLetter'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
