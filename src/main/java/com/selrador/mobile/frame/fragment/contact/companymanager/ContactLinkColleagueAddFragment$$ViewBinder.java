/*
 * Binds the four views of ContactLinkColleagueAddFragment. For each field, bind looks up a
 * required view by id in the source, casts it to the field's type and stores it on the target.
 * unbind sets the same four fields back to null. The text passed with each id names the field in
 * the error the finder raises if the view is missing or has the wrong type.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactLinkColleagueAddFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_company_link_colleague_add_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.fragment_contact_company_link_colleague_add_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_link_colleague_add_itemview_select_user, "field 'mItemViewUser'");
    target.mItemViewUser = finder.castView(view, R.id.fragment_contact_company_link_colleague_add_itemview_select_user, "field 'mItemViewUser'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_link_colleague_add_itemview_select_link_user, "field 'mItemViewLinkUser'");
    target.mItemViewLinkUser = finder.castView(view, R.id.fragment_contact_company_link_colleague_add_itemview_select_link_user, "field 'mItemViewLinkUser'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_link_colleague_add_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_contact_company_link_colleague_add_listview, "field 'mListView'");
  }

  /**
   * Clearing the fields drops the target's references to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mItemViewUser = null;
    target.mItemViewLinkUser = null;
    target.mListView = null;
  }
}
