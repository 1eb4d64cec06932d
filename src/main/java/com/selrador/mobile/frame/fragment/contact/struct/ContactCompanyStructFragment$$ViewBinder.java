/*
 * Connects the six layout views of ContactCompanyStructFragment to its fields through the
 * ButterKnife ViewBinder contract: bind looks each view up by resource id in the given source and
 * stores it, and unbind clears the same fields. bind must run before the fragment touches any of
 * these fields.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactCompanyStructFragment$$ViewBinder<T extends ContactCompanyStructFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, then castView converts it to the field's declared
   * type; the quoted string names the field in the error ButterKnife raises when a view is absent
   * or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_contact_company_struct_common_title_view, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_listview, "field 'userListView'");
    target.userListView = finder.castView(view, R.id.fragment_contact_company_struct_listview, "field 'userListView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.fragment_contact_company_struct_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.fragment_contact_company_struct_tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_contact_company_struct_search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_structure_guide_view, "field 'structureGuideView'");
    target.structureGuideView = finder.castView(view, R.id.fragment_contact_company_struct_structure_guide_view, "field 'structureGuideView'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no reference to the old view tree once
   * its views are gone.
   */
  @Override public void unbind(T target) {
    target.commonTitleView = null;
    target.userListView = null;
    target.sideBar = null;
    target.tvLetter = null;
    target.searchView = null;
    target.structureGuideView = null;
  }
}
