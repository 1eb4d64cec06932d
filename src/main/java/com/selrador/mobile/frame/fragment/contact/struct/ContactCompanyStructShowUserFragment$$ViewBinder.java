/*
 * Binds the title view, user list, side bar and letter text of the role-users layout to the
 * fragment's fields. bind resolves each view by its resource ID and casts it to the field's type.
 * unbind nulls all four, so the fragment must not reach them again until it is rebound.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ContactCompanyStructShowUserFragment$$ViewBinder<T extends ContactCompanyStructShowUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed to both lookups, so a missing or mistyped view fails right
    // away with that name in the error.
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_user_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.fragment_contact_company_struct_show_user_common_title_view, "field 'commonTitleView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_user_listview, "field 'userListView'");
    target.userListView = (PullableListView) finder.castView(view, R.id.fragment_contact_company_struct_show_user_listview, "field 'userListView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_user_sidebar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.fragment_contact_company_struct_show_user_sidebar, "field 'sideBar'");
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_company_struct_show_user_tv_letter, "field 'tvLetter'");
    target.tvLetter = (TextView) finder.castView(view, R.id.fragment_contact_company_struct_show_user_tv_letter, "field 'tvLetter'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be freed while the fragment itself is kept.
    target.commonTitleView = null;
    target.userListView = null;
    target.sideBar = null;
    target.tvLetter = null;
  }
}
