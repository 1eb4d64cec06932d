/*
 * Binds the views and the click handler of the contact-group add/update screen. bind looks up each
 * required view in the source by id, casts it to the type of its field and stores it on the target
 * fragment. It then attaches a debounced click listener that forwards to addGroupUser. unbind
 * clears the same five view fields so the fragment no longer holds the views after unbinding.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * The generic bound T lets the same binder serve the fragment class or any subclass of it.
 */
public class ContactCompanyStructContactGroupAddUpdateFragment$$ViewBinder<T extends ContactCompanyStructContactGroupAddUpdateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found, so a
    // layout that drops any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_contact_group_add_update_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_contact_company_struct_contact_group_add_update_common_title_view, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_contact_group_add_update_et_group_name, "field 'etGroupName'");
    target.etGroupName = finder.castView(view, R.id.fragment_contact_company_struct_contact_group_add_update_et_group_name, "field 'etGroupName'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_contact_group_add_update_lv, "field 'userListView'");
    target.userListView = finder.castView(view, R.id.fragment_contact_company_struct_contact_group_add_update_lv, "field 'userListView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_contact_group_add_update_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.fragment_contact_company_struct_contact_group_add_update_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_contact_group_add_update_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.fragment_contact_company_struct_contact_group_add_update_tv_letter, "field 'tvLetter'");
    // The add-member row is only given a listener and is not stored in a field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fragment_contact_company_struct_contact_group_add_update_ll_add_group_user, "method 'addGroupUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The debouncing listener ignores a second click that arrives before the first one's
          // debounce resets, so quick double taps do not open the selection screen twice.
          target.addGroupUser();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.etGroupName = null;
    target.userListView = null;
    target.sideBar = null;
    target.tvLetter = null;
  }
}
