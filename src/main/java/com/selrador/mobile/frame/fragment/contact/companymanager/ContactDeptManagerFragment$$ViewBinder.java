/*
 * Wires the views of a ContactDeptManagerFragment to its fields and click handlers. bind finds
 * each view by id in the given source and casts it into the matching field. It also attaches
 * debouncing click listeners: the company name text calls close, and the add-child-department row
 * calls addChildDept. unbind clears the three field references.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ContactDeptManagerFragment$$ViewBinder<T extends ContactDeptManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is missing from the layout,
    // so each of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_contact_dept_manager_common_title_view, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_tv_company_name, "field 'tvCompanyName' and method 'close'");
    target.tvCompanyName = finder.castView(view, R.id.fragment_contact_dept_manager_tv_company_name, "field 'tvCompanyName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_listview, "field 'deptListView'");
    target.deptListView = finder.castView(view, R.id.fragment_contact_dept_manager_listview, "field 'deptListView'");
    // This view only carries a click handler, so it is not stored on the target.
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_ll_add_child_dept, "method 'addChildDept'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addChildDept();
        }
      });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.commonTitleView = null;
    target.tvCompanyName = null;
    target.deptListView = null;
  }
}
