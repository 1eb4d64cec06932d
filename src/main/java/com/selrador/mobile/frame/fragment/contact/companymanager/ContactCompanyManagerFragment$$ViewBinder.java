/*
 * Binds ContactCompanyManagerFragment's layout views to its package-private fields and wires click
 * handlers to four of them, in the form the ButterKnife runtime calls through its ViewBinder
 * interface. bind looks up each id in the given source, casts the result to the field's declared
 * type and stores it on the target. The deptManager, positionManager, staffManager and infoLayout
 * views also get debounced listeners that call the matching public methods on the fragment. unbind
 * clears every field that bind set, so bind must run first and unbind only once the views are no
 * longer needed.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * The type parameter lets the same binder serve the fragment or any subclass of it; the fields
 * need no reflection because the binder sits in the fragment's package.
 */
public class ContactCompanyManagerFragment$$ViewBinder<T extends ContactCompanyManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only long enough to cast it
    // and, for clickable ones, to attach a listener.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout missing any of these ids fails at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.frg_contact_company_manager_title, "field 'titleView'");
    // castView converts the found view to the field's type, and the id and description make a
    // mismatch report which field was wrong, for example a TextView where CommonTitleView is
    // declared.
    target.titleView = finder.castView(view, R.id.frg_contact_company_manager_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_contain, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.fragment_contact_company_manager_contain, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_contain1, "field 'contain1Layout'");
    target.contain1Layout = finder.castView(view, R.id.fragment_contact_company_manager_contain1, "field 'contain1Layout'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_contain2, "field 'contain2Layout'");
    target.contain2Layout = finder.castView(view, R.id.fragment_contact_company_manager_contain2, "field 'contain2Layout'");
    // The description names both the field and the handler because this one view serves both, and
    // the listener below is attached to the same view object that was just stored in the field.
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_rl_dept_manager, "field 'deptManager' and method 'deptManager'");
    target.deptManager = finder.castView(view, R.id.fragment_contact_company_manager_rl_dept_manager, "field 'deptManager'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap does not open the department screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final so the anonymous listener can capture it, and the listener keeps calling
        // into this fragment for as long as the view holds it.
        target.deptManager();  
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_rl_position_manager, "field 'positionManager' and method 'clickPositionManager'");
    target.positionManager = finder.castView(view, R.id.fragment_contact_company_manager_rl_position_manager, "field 'positionManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickPositionManager();  
      }
    });
    // Same pattern as the department and position blocks: a field assignment plus a debounced
    // click routed to clickStaffManager.
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_rl_staff_manager, "field 'staffManager' and method 'clickStaffManager'");
    target.staffManager = finder.castView(view, R.id.fragment_contact_company_manager_rl_staff_manager, "field 'staffManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickStaffManager();  
      }
    });
    // The company info block is the fourth and last view here with a click handler; every lookup
    // after it only fills a field.
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_info_layout, "field 'infoLayout' and method 'companyInfo'");
    target.infoLayout = finder.castView(view, R.id.frg_cont_comp_manager_info_layout, "field 'infoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.companyInfo();  
      }
    });
    // Paired text and hint views are bound one by one; the fragment fills them from
    // CompanyUIControl rather than from the layout's static text.
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_dept_control_text, "field 'deptControlText'");
    target.deptControlText = finder.castView(view, R.id.frg_cont_comp_manager_dept_control_text, "field 'deptControlText'");
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_dept_control_hint, "field 'deptControlHint'");
    target.deptControlHint = finder.castView(view, R.id.frg_cont_comp_manager_dept_control_hint, "field 'deptControlHint'");
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_position_control_text, "field 'positionControlText'");
    target.positionControlText = finder.castView(view, R.id.frg_cont_comp_manager_position_control_text, "field 'positionControlText'");
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_position_control_hint, "field 'positionControlHint'");
    target.positionControlHint = finder.castView(view, R.id.frg_cont_comp_manager_position_control_hint, "field 'positionControlHint'");
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_staff_control_text, "field 'staffControlText'");
    target.staffControlText = finder.castView(view, R.id.frg_cont_comp_manager_staff_control_text, "field 'staffControlText'");
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_staff_control_hint, "field 'staffControlHint'");
    target.staffControlHint = finder.castView(view, R.id.frg_cont_comp_manager_staff_control_hint, "field 'staffControlHint'");
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_company_info_text, "field 'infoText'");
    target.infoText = finder.castView(view, R.id.frg_cont_comp_manager_company_info_text, "field 'infoText'");
    view = finder.findRequiredView(source, R.id.frg_cont_comp_manager_company_info_hint, "field 'infoHint'");
    target.infoHint = finder.castView(view, R.id.frg_cont_comp_manager_company_info_hint, "field 'infoHint'");
    // These CommonItemView rows get no click listener from this binder, because the fragment
    // attaches its own item listener to them after reading its arguments.
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_itemview_principal, "field 'itemViewPrincipal'");
    target.itemViewPrincipal = finder.castView(view, R.id.fragment_contact_company_manager_itemview_principal, "field 'itemViewPrincipal'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_itemview_admin, "field 'itemViewAdmin'");
    target.itemViewAdmin = finder.castView(view, R.id.fragment_contact_company_manager_itemview_admin, "field 'itemViewAdmin'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_itemview_cash, "field 'itemViewCash'");
    target.itemViewCash = finder.castView(view, R.id.fragment_contact_company_manager_itemview_cash, "field 'itemViewCash'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_itemview_client_group, "field 'itemViewClientGroup'");
    target.itemViewClientGroup = finder.castView(view, R.id.fragment_contact_company_manager_itemview_client_group, "field 'itemViewClientGroup'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_itemview_field, "field 'itemViewField'");
    target.itemViewField = finder.castView(view, R.id.fragment_contact_company_manager_itemview_field, "field 'itemViewField'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_itemview_mark, "field 'itemViewMark'");
    target.itemViewMark = finder.castView(view, R.id.fragment_contact_company_manager_itemview_mark, "field 'itemViewMark'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_itemview_colleague, "field 'itemViewColleague'");
    target.itemViewColleague = finder.castView(view, R.id.fragment_contact_company_manager_itemview_colleague, "field 'itemViewColleague'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_itemview_colleague_hint, "field 'colleagueHint'");
    target.colleagueHint = finder.castView(view, R.id.fragment_contact_company_manager_itemview_colleague_hint, "field 'colleagueHint'");
    // The five Space views are bound only so the fragment can detach them when it rebuilds the
    // layout from its manage item list.
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_space1, "field 'space1'");
    target.space1 = finder.castView(view, R.id.fragment_contact_company_manager_space1, "field 'space1'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_space2, "field 'space2'");
    target.space2 = finder.castView(view, R.id.fragment_contact_company_manager_space2, "field 'space2'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_space3, "field 'space3'");
    target.space3 = finder.castView(view, R.id.fragment_contact_company_manager_space3, "field 'space3'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_space4, "field 'space4'");
    target.space4 = finder.castView(view, R.id.fragment_contact_company_manager_space4, "field 'space4'");
    view = finder.findRequiredView(source, R.id.fragment_contact_company_manager_space5, "field 'space5'");
    target.space5 = finder.castView(view, R.id.fragment_contact_company_manager_space5, "field 'space5'");
  }

  /**
   * Nulling each field lets the fragment drop its references to the view tree. Any field read
   * after this call is null, so fragment code must not touch these views once unbound.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.containLayout = null;
    target.contain1Layout = null;
    target.contain2Layout = null;
    target.deptManager = null;
    target.positionManager = null;
    target.staffManager = null;
    target.infoLayout = null;
    target.deptControlText = null;
    target.deptControlHint = null;
    target.positionControlText = null;
    target.positionControlHint = null;
    target.staffControlText = null;
    target.staffControlHint = null;
    target.infoText = null;
    target.infoHint = null;
    target.itemViewPrincipal = null;
    target.itemViewAdmin = null;
    target.itemViewCash = null;
    target.itemViewClientGroup = null;
    target.itemViewField = null;
    target.itemViewMark = null;
    target.itemViewColleague = null;
    target.colleagueHint = null;
    target.space1 = null;
    target.space2 = null;
    target.space3 = null;
    target.space4 = null;
    target.space5 = null;
  }
}
