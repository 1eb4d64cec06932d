/*
 * Binds the six view fields of the department fragment to the views in its layout, and clears them
 * again. bind finds each view by resource id through the Finder and casts it to the field's
 * declared type. unbind sets the same six fields to null.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * T is any ContactCompanyStructShowDeptFragment, so these package-visible fields can be assigned
 * directly without reflection.
 */
public class ContactCompanyStructShowDeptFragment$$ViewBinder<T extends ContactCompanyStructShowDeptFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls passes the same field description, so an error for a missing required view,
   * or a view of the wrong type, names the field. A layout change that drops or retypes one of
   * these ids fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_dept_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_contact_company_struct_show_dept_common_title_view, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_dept_listview, "field 'userListView'");
    target.userListView = finder.castView(view, R.id.fragment_contact_company_struct_show_dept_listview, "field 'userListView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_dept_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.fragment_contact_company_struct_show_dept_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_dept_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.fragment_contact_company_struct_show_dept_tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_dept_search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_contact_company_struct_show_dept_search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_dept_structure_guide_view, "field 'structureGuideView'");
    target.structureGuideView = finder.castView(view, R.id.fragment_contact_company_struct_show_dept_structure_guide_view, "field 'structureGuideView'");
  }

  /**
   * After unbind the target must not touch these fields until bind runs again. Nulling them drops
   * the fragment's references to the view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.userListView = null;
    target.sideBar = null;
    target.tvLetter = null;
    target.searchView = null;
    target.structureGuideView = null;
  }
}
