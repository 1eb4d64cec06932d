/*
 * Looks up the five views of the fragment's layout in source and assigns them to the target's
 * fields, then clears those fields on unbind. Each lookup pairs findRequiredView with castView,
 * which in ButterKnife throw an exception naming the quoted field when the id is absent or the
 * view has another type. So a layout lacking any of these ids, or holding the wrong widget under
 * one, cannot be bound at all.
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

public class ContactLinkColleagueSettingFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    target.mTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_sidebar, "field 'mSideBar'");
    target.mSideBar = (SideBar) finder.castView(view, R.id.fragment_contact_principal_sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_tv_letter, "field 'tvLetter'");
    target.tvLetter = (TextView) finder.castView(view, R.id.fragment_contact_principal_tv_letter, "field 'tvLetter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the target's references to the layout's views once it is
    // unbound.
    target.mTitleView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
