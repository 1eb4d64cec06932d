/*
 * Wires the title bar, pull-to-refresh layout and list view of a ContactLinkColleagueOrderFragment
 * from its view source into the matching fields, and clears them again on unbind.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ContactLinkColleagueOrderFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id with findRequiredView and then cast to the field's type; the quoted
   * field name is passed so that a missing view or a wrong type is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    target.mTitleView = finder.<CommonTitleView>castView(view, R.id.fragment_contact_principal_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = finder.<PullableListView>castView(view, R.id.refresh_listview, "field 'mListView'");
  }

  /**
   * Nulls the three bound fields so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.refreshLayout = null;
    target.mListView = null;
  }
}
