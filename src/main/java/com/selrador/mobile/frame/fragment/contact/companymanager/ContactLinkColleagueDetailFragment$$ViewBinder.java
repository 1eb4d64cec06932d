/*
 * Binds the five views of ContactLinkColleagueDetailFragment's layout to its fields by resource
 * ID, and clears them again on unbind, so the fragment can use the title, refresh layout, list,
 * side bar and letter text without looking them up itself.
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

public class ContactLinkColleagueDetailFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field name if the ID is absent
   * from source, and castView turns the view into the field's declared type, failing with the same
   * name if the types do not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Sets every bound field back to null, so the fragment keeps no views once its layout is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
