/*
 * Fills the client row holder's ten view fields from a row layout and clears them again. bind
 * looks up each id as a required view, casts it to the field's type and assigns it; unbind nulls
 * every field so the holder stops referencing the views. Each description string names the field
 * that a failed lookup or cast is reported against.
 */
package com.selrador.mobile.frame.fragment.work.crm.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMClientListAdapter$ChildHolder$$ViewBinder<T extends CRMClientListAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_group, "field 'tvGroup'");
        target.tvGroup = (TextView) finder.castView(view, R.id.item_crm_client_home_list_tv_group, "field 'tvGroup'");
        // The group divider is declared as a plain View, so it is assigned without castView.
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_group_line, "field 'viewGroupLine'");
        target.viewGroupLine = view;
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_company_short_name, "field 'tvShortName'");
        target.tvShortName = (TextView) finder.castView(view, R.id.item_crm_client_home_list_tv_company_short_name, "field 'tvShortName'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.item_crm_client_home_list_tv_user_name, "field 'tvUserName'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_company_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.item_crm_client_home_list_tv_company_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_company_code, "field 'tvCode'");
        target.tvCode = (TextView) finder.castView(view, R.id.item_crm_client_home_list_tv_company_code, "field 'tvCode'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_company_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.item_crm_client_home_list_tv_company_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_tv_location, "field 'tvLocation'");
        target.tvLocation = (TextView) finder.castView(view, R.id.item_crm_client_home_list_tv_location, "field 'tvLocation'");
        // This checkbox is the view the adapter shows only in its selection mode.
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_check, "field 'checkBox'");
        target.checkBox = (CheckBox) finder.castView(view, R.id.item_crm_client_home_list_check, "field 'checkBox'");
        // The delete icon later carries the row position as a tag set by the adapter.
        view = (View) finder.findRequiredView(source, R.id.item_crm_client_home_list_img_delete, "field 'imgDelete'");
        target.imgDelete = (ImageView) finder.castView(view, R.id.item_crm_client_home_list_img_delete, "field 'imgDelete'");
    }

    @Override
    public void unbind(T target) {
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
