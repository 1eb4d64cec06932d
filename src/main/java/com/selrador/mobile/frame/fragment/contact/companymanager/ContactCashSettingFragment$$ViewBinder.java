/*
 * Binds the five views the contact cash fragment uses. bind looks up each view in source by its
 * resource id, casts it to the field's type and stores it on the target. unbind sets the same five
 * fields back to null.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactCashSettingFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactCashSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the quoted field name is the label the finder uses in its error
    // when an id is missing from the layout.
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

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to views from the released layout.
    target.mTitleView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
