/*
 * Binds the four views of the role layout to the fragment's fields and clears them again. bind
 * looks up each view by its resource ID in the source, then casts it to the field's type. unbind
 * sets every field back to null, so the fragment must not use these views after unbind until bind
 * runs again.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ContactCompanyStructShowRoleFragment$$ViewBinder<T extends ContactCompanyStructShowRoleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView both take the quoted field description. A missing ID or a view
    // of another type fails with that name in the error, instead of leaving a null field for later
    // code to trip over.
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_role_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_contact_company_struct_show_role_common_title_view, "field 'commonTitleView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_role_listview, "field 'userListView'");
    target.userListView = (PullableListView) finder.castView(view, R.id.fragment_contact_company_struct_show_role_listview, "field 'userListView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_role_sidebar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.fragment_contact_company_struct_show_role_sidebar, "field 'sideBar'");
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_role_tv_letter, "field 'tvLetter'");
    target.tvLetter = (TextView) finder.castView(view, R.id.fragment_contact_company_struct_show_role_tv_letter, "field 'tvLetter'");
  }

  @Override
  public void unbind(T target) {
    // Releasing the references lets the views be freed while the fragment object lives on.
    target.commonTitleView = null;
    target.userListView = null;
    target.sideBar = null;
    target.tvLetter = null;
  }
}
