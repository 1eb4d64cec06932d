/*
 * Looks up each of the ten CommonItemView rows of a PersonalInfoView by its resource id and stores
 * it in the matching package-visible field, then clears those fields again on unbind. bind has to
 * run after the layout holding those ids has been inflated into the source, because every lookup
 * is required.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PersonalInfoView$$ViewBinder<T extends PersonalInfoView> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // view is reused as a scratch holder for each lookup before the cast result is stored in
        // the target.
        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_companyCode, "field 'civCompanyCode'");
        target.civCompanyCode = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_companyCode, "field 'civCompanyCode'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_nickname, "field 'civNickName'");
        target.civNickName = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_nickname, "field 'civNickName'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_phone, "field 'civPhone'");
        target.civPhone = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_phone, "field 'civPhone'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_qq, "field 'civQQ'");
        target.civQQ = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_qq, "field 'civQQ'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_my_superior, "field 'civMySuperior'");
        target.civMySuperior = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_my_superior, "field 'civMySuperior'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_my_assistant, "field 'civMyAssistant'");
        target.civMyAssistant = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_my_assistant, "field 'civMyAssistant'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_dept, "field 'civDept'");
        target.civDept = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_dept, "field 'civDept'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_position, "field 'civPosition'");
        target.civPosition = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_position, "field 'civPosition'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_email, "field 'civEmail'");
        target.civEmail = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_email, "field 'civEmail'");

        view = (View) finder.findRequiredView(source, R.id.view_personal_info_civ_remark, "field 'civRemark'");
        target.civRemark = (CommonItemView) finder.castView(view, R.id.view_personal_info_civ_remark, "field 'civRemark'");
    }

    @Override
    public void unbind(T target)
    {
        target.civCompanyCode = null;
        target.civNickName = null;
        target.civPhone = null;
        target.civQQ = null;
        target.civMySuperior = null;
        target.civMyAssistant = null;
        target.civDept = null;
        target.civPosition = null;
        target.civEmail = null;

        target.civRemark = null;
    }
}
