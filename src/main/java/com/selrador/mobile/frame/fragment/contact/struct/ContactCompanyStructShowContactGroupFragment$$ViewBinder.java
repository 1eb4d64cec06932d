/*
 * Binds the four view fields of the contact group fragment to their views by id, and clears them
 * again on unbind. Each field is found in the source by its resource id and cast to the field's
 * declared type, and the quoted field description is passed along with the id.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullableScrollView;

public class ContactCompanyStructShowContactGroupFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.struct.ContactCompanyStructShowContactGroupFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Fills commonTitleView, scrollView, searchView and contactGroupListView on the target in that
   * order. Every lookup is a required one, so these views must exist in the inflated layout.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_contact_group_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_contact_company_struct_show_contact_group_common_title_view, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_contact_group_sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.fragment_contact_company_struct_show_contact_group_sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_contact_group_search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_contact_company_struct_show_contact_group_search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_contact_group_listview, "field 'contactGroupListView'");
    target.contactGroupListView = finder.castView(view, R.id.fragment_contact_company_struct_show_contact_group_listview, "field 'contactGroupListView'");
  }

  /**
   * Sets all four bound fields to null so the target keeps no references to the views; the fields
   * must be bound again before they are used.
   */
  public void unbind(T target) {
    target.commonTitleView = null;
    target.scrollView = null;
    target.searchView = null;
    target.contactGroupListView = null;
  }
}
