/*
 * Connects the add-child-department fragment's title view and three item views to views found by
 * layout id, failing inside bind if an id is missing or holds another view type. The leader item
 * view also gets a click listener that calls chooseLeader; being a debouncing listener, it drops
 * rapid repeat clicks. unbind nulls the four fields but leaves that listener on the view.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ContactDeptManagerAddChildDeptFragment$$ViewBinder<T extends ContactDeptManagerAddChildDeptFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_add_child_dept_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_contact_dept_manager_add_child_dept_common_title_view, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_add_child_dept_civ_dept_name, "field 'civDeptName'");
    target.civDeptName = finder.castView(view, R.id.fragment_contact_dept_manager_add_child_dept_civ_dept_name, "field 'civDeptName'");
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_add_child_dept_civ_parent_dept_name, "field 'civParentDeptName'");
    target.civParentDeptName = finder.castView(view, R.id.fragment_contact_dept_manager_add_child_dept_civ_parent_dept_name, "field 'civParentDeptName'");
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_add_child_dept_civ_dept_admin, "field 'civDeptAdmin' and method 'chooseLeader'");
    target.civDeptAdmin = finder.castView(view, R.id.fragment_contact_dept_manager_add_child_dept_civ_dept_admin, "field 'civDeptAdmin'");
    // target is final so this listener can keep calling chooseLeader on the fragment for as long
    // as the view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLeader();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.civDeptName = null;
    target.civParentDeptName = null;
    target.civDeptAdmin = null;
  }
}
