/*
 * Connects the fragment's annotated view fields and click handlers to the views of its inflated
 * layout, and clears those fields on unbind. bind finds each required view by id in the source and
 * casts it into the matching field of the target. For the leader row, the hide-range row and the
 * delete button, it also installs a click listener that forwards to the target's chooseLeader,
 * chooseHideRang or deleteDept. unbind nulls only the seven view fields and does not remove any
 * listener.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ContactDeptManagerSetDeptFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.companymanager.ContactDeptManagerSetDeptFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id is the text
    // ButterKnife reports when that required view is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_set_dept_ctv_dept_manager, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.fragment_contact_dept_manager_set_dept_ctv_dept_manager, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_set_dept_civ_dept_name, "field 'civDeptName'");
    target.civDeptName = finder.castView(view, R.id.fragment_contact_dept_manager_set_dept_civ_dept_name, "field 'civDeptName'");
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_set_dept_civ_parent_dept_name, "field 'civParentDeptName'");
    target.civParentDeptName = finder.castView(view, R.id.fragment_contact_dept_manager_set_dept_civ_parent_dept_name, "field 'civParentDeptName'");
    // This view backs both a field and a click handler, so its description names both for the
    // failure message.
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_set_dept_civ_dept_admin, "field 'civDeptAdmin' and method 'chooseLeader'");
    target.civDeptAdmin = finder.castView(view, R.id.fragment_contact_dept_manager_set_dept_civ_dept_admin, "field 'civDeptAdmin'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap yields a single chooseLeader call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseLeader();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_set_dept_civ_hide_dept, "field 'civHideDept'");
    target.civHideDept = finder.castView(view, R.id.fragment_contact_dept_manager_set_dept_civ_hide_dept, "field 'civHideDept'");
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_set_dept_ll_hide_tip_container, "field 'llHideDeptContainer'");
    target.llHideDeptContainer = finder.castView(view, R.id.fragment_contact_dept_manager_set_dept_ll_hide_tip_container, "field 'llHideDeptContainer'");
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_set_dept_civ_chouse_hide_range, "field 'civChooseHideRange' and method 'chooseHideRang'");
    target.civChooseHideRange = finder.castView(view, R.id.fragment_contact_dept_manager_set_dept_civ_chouse_hide_range, "field 'civChooseHideRange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseHideRang();
        }
      });
    // The delete button has no field in the target; it is looked up only to attach the click that
    // calls deleteDept.
    view = finder.findRequiredView(source, R.id.fragment_contact_dept_manager_set_dept_delete_dept, "method 'deleteDept'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteDept();
        }
      });
  }

  /**
   * Releases the view references so the fragment keeps no views once its layout is gone; the
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.civDeptName = null;
    target.civParentDeptName = null;
    target.civDeptAdmin = null;
    target.civHideDept = null;
    target.llHideDeptContainer = null;
    target.civChooseHideRange = null;
  }
}
