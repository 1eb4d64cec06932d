/*
 * Fills the contact row holder's nine view fields from a row layout and clears them again. bind
 * looks up each id as a required view, casts it to the field's type and assigns it; unbind nulls
 * every field. The description string given with each id names the field that a failed lookup or
 * cast is reported against.
 */
package com.selrador.mobile.frame.fragment.work.crm.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMContactListAdapter$ChildHolder$$ViewBinder<T extends CRMContactListAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_tv_group, "field 'tvGroup'");
        target.tvGroup = (TextView) finder.castView(view, R.id.item_crm_contact_home_list_tv_group, "field 'tvGroup'");
        // viewGroupLine is declared as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_group_line, "field 'viewGroupLine'");
        target.viewGroupLine = view;
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_tv_company, "field 'tvCompanyName'");
        target.tvCompanyName = (TextView) finder.castView(view, R.id.item_crm_contact_home_list_tv_company, "field 'tvCompanyName'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_tv_name, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.item_crm_contact_home_list_tv_name, "field 'tvUserName'");
        // The phone text, call icon and delete icon bound here all get a row position tag from the
        // adapter.
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.item_crm_contact_home_list_tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_tv_role, "field 'tvRole'");
        target.tvRole = (TextView) finder.castView(view, R.id.item_crm_contact_home_list_tv_role, "field 'tvRole'");
        // This checkbox is the view the adapter shows only in its selection mode.
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_check, "field 'checkBox'");
        target.checkBox = (CheckBox) finder.castView(view, R.id.item_crm_contact_home_list_check, "field 'checkBox'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_img_call, "field 'imgCall'");
        target.imgCall = (ImageView) finder.castView(view, R.id.item_crm_contact_home_list_img_call, "field 'imgCall'");
        view = (View) finder.findRequiredView(source, R.id.item_crm_contact_home_list_img_delete, "field 'imgDelete'");
        target.imgDelete = (ImageView) finder.castView(view, R.id.item_crm_contact_home_list_img_delete, "field 'imgDelete'");
    }

    @Override
    public void unbind(T target) {
        target.tvGroup = null;
        target.viewGroupLine = null;
        target.tvCompanyName = null;
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvRole = null;
        target.checkBox = null;
        target.imgCall = null;
        target.imgDelete = null;
    }
}
