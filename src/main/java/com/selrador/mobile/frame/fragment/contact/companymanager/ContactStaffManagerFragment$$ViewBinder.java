/*
 * Connects ContactStaffManagerFragment to its layout. bind looks up each required view by id in
 * the source, casts it to the type of the matching fragment field and assigns it. It also gives
 * the add-staff layout a debounced click listener that calls clickAddStaff. unbind clears the same
 * six fields, so the fragment stops holding the views. bind must run before the fragment reads any
 * of these fields.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * The type parameter lets one binder serve the fragment or any subclass. Fields are assigned
 * directly, so they must stay non-private and in this package.
 */
public class ContactStaffManagerFragment$$ViewBinder<T extends ContactStaffManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from
    // source. castView fails the same way when the view is not the field's type, so a layout
    // mismatch shows up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_title, "field 'titleView'");
    target.titleView = finder.<CommonTitleView>castView(view, R.id.fragment_contact_staff_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'mListView'");
    target.mListView = finder.<PullableListView>castView(view, R.id.refresh_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_ll_staff_edit, "field 'llAddStaff' and method 'clickAddStaff'");
    target.llAddStaff = finder.<LinearLayout>castView(view, R.id.fragment_contact_staff_ll_staff_edit, "field 'llAddStaff'");
    // The listener ignores extra taps that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap calls clickAddStaff once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickAddStaff();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_sidebar, "field 'mSideBar'");
    target.mSideBar = finder.<SideBar>castView(view, R.id.fragment_contact_staff_sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.fragment_contact_staff_tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.<TextView>castView(view, R.id.fragment_contact_staff_tv_letter, "field 'tvLetter'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the add-staff
   * view.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.llAddStaff = null;
    target.mSideBar = null;
    target.tvLetter = null;
  }
}
