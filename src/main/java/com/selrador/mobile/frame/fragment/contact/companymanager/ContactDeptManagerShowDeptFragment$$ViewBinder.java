/*
 * Binds a department-page fragment's header, list, sidebar and letter views to its fields, and
 * routes three clickable views to its chooseUser, addChildDept and setDept methods. bind must run
 * once the layout exists, before the fragment reads these fields. unbind clears the five view
 * fields again but leaves the click listeners on the views.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * The binder is tied to the fragment type by its generic bound, so it writes straight to the
 * fragment's package-visible fields rather than using reflection.
 */
public class ContactDeptManagerShowDeptFragment$$ViewBinder<T extends ContactDeptManagerShowDeptFragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // layout, so a layout edit that drops an id fails at bind time instead of leaving a null
    // field. castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.activity_contact_dept_manager_show_dept_common_title_view, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.activity_contact_dept_manager_show_dept_common_title_view, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.activity_contact_dept_manager_show_dept_structure_guide_view, "field 'structureGuideView'");
    target.structureGuideView = finder.castView(view, R.id.activity_contact_dept_manager_show_dept_structure_guide_view, "field 'structureGuideView'");
    view = finder.findRequiredView(source, R.id.activity_contact_dept_manager_show_dept_listview, "field 'userListView'");
    target.userListView = finder.castView(view, R.id.activity_contact_dept_manager_show_dept_listview, "field 'userListView'");
    view = finder.findRequiredView(source, R.id.activity_contact_dept_manager_show_dept_sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.activity_contact_dept_manager_show_dept_sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.activity_contact_dept_manager_show_dept_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.activity_contact_dept_manager_show_dept_tv_letter, "field 'tvLetter'");
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so one
    // quick double tap cannot start the selection screen twice.
    view = finder.findRequiredView(source, R.id.activity_contact_dept_manager_show_dept_ll_chouse_user, "method 'chooseUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseUser();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_contact_dept_manager_show_deptll_add_child_dept, "method 'addChildDept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChildDept();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_contact_dept_manager_show_dept__tv_set_dept, "method 'setDept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDept();
      }
    });
  }

  /**
   * Only the view fields are cleared; listeners still hold the target until the views themselves
   * go away.
   */
  @Override
  public void unbind(T target)
  {
    target.commonTitleView = null;
    target.structureGuideView = null;
    target.userListView = null;
    target.sideBar = null;
    target.tvLetter = null;
  }
}
