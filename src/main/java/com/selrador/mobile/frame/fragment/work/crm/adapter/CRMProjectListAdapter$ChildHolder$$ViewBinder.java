/*
 * Fills the view fields of a CRMProjectListAdapter.ChildHolder from one inflated project-list row
 * and clears them again. bind looks up each of the ten ids in the source view through the
 * ButterKnife finder, casts the view to the field's declared type and assigns it to the target;
 * unbind sets the same ten fields back to null so the holder stops referencing the row's views.
 */
package com.selrador.mobile.frame.fragment.work.crm.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMProjectListAdapter$ChildHolder$$ViewBinder<T extends CRMProjectListAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name in its error when the id is absent from the
    // source, so the row layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_group, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.item_crm_client_home_list_tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_group_line, "field 'viewGroupLine'");
    // The divider is declared as a plain View, so it is assigned without the castView step the
    // other fields go through.
    target.viewGroupLine = view;
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_company_short_name, "field 'tvShortName'");
    target.tvShortName = finder.castView(view, R.id.item_crm_client_home_list_tv_company_short_name, "field 'tvShortName'");
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.item_crm_client_home_list_tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_company_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_crm_client_home_list_tv_company_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_company_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.item_crm_client_home_list_tv_company_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_company_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.item_crm_client_home_list_tv_company_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.item_crm_client_home_list_tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.item_crm_client_home_list_check, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.item_crm_client_home_list_img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.item_crm_client_home_list_img_delete, "field 'imgDelete'");
  }

  /**
   * Only fields are cleared here; bind attaches no listeners, so there is nothing else to undo.
   */
  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.viewGroupLine = null;
    target.tvShortName = null;
    target.tvUserName = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvAddress = null;
    target.tvLocation = null;
    target.checkBox = null;
    target.imgDelete = null;
  }
}
