/*
 * Binds each view field of ContactStaffEditFragment to the view with the matching id in the given
 * source, and clears those fields again in unbind. bind looks up every id with ButterKnife's
 * required lookup, casts the view to the field's declared type and assigns it. It also attaches a
 * debounced click listener to the delete text that calls the fragment's clickDeleteUser. bind must
 * run before the fragment touches any of these fields, and after unbind they are all null.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * T is generic so one binder serves ContactStaffEditFragment and its subclasses; the fields are
 * written directly, which only works because they are not private in the fragment.
 */
public class ContactStaffEditFragment$$ViewBinder<T extends ContactStaffEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id as required, then casts it to the field's type; the quoted
    // text names the field so a missing view or a wrong type is reported against it.
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.fragment_contact_staff_edit_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_name, "field 'mItemViewName'");
    target.mItemViewName = finder.castView(view, R.id.fragment_contact_staff_edit_name, "field 'mItemViewName'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_mobile, "field 'mItemViewMobile'");
    target.mItemViewMobile = finder.castView(view, R.id.fragment_contact_staff_edit_mobile, "field 'mItemViewMobile'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_position, "field 'mItemViewPosition'");
    target.mItemViewPosition = finder.castView(view, R.id.fragment_contact_staff_edit_position, "field 'mItemViewPosition'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_dept, "field 'mItemViewDept'");
    target.mItemViewDept = finder.castView(view, R.id.fragment_contact_staff_edit_dept, "field 'mItemViewDept'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_superior, "field 'mItemViewSuperior'");
    target.mItemViewSuperior = finder.castView(view, R.id.fragment_contact_staff_edit_superior, "field 'mItemViewSuperior'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_assitant, "field 'mItemViewAssistant'");
    target.mItemViewAssistant = finder.castView(view, R.id.fragment_contact_staff_edit_assitant, "field 'mItemViewAssistant'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_supper_mode, "field 'mItemViewSupperMode'");
    target.mItemViewSupperMode = finder.castView(view, R.id.fragment_contact_staff_edit_supper_mode, "field 'mItemViewSupperMode'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_under_visible, "field 'mItemViewUnderVisible'");
    target.mItemViewUnderVisible = finder.castView(view, R.id.fragment_contact_staff_edit_under_visible, "field 'mItemViewUnderVisible'");
    // The description names both the field and the click method, because this one view also gets
    // the listener below.
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_tv_delete, "field 'tvDeleteUser' and method 'clickDeleteUser'");
    target.tvDeleteUser = finder.castView(view, R.id.fragment_contact_staff_edit_tv_delete, "field 'tvDeleteUser'");
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so a fast
    // double tap calls clickDeleteUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickDeleteUser();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.fragment_contact_staff_edit_iv_line, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_edit_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.fragment_contact_staff_edit_scroll, "field 'scrollView'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no view references once its views are
   * gone; the delete listener stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mItemViewName = null;
    target.mItemViewMobile = null;
    target.mItemViewPosition = null;
    target.mItemViewDept = null;
    target.mItemViewSuperior = null;
    target.mItemViewAssistant = null;
    target.mItemViewSupperMode = null;
    target.mItemViewUnderVisible = null;
    target.tvDeleteUser = null;
    target.ivLine = null;
    target.scrollView = null;
  }
}
