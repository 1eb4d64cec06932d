/*
 * Wires the six CommonItemView fields of a CompanyInfoView to its children with matching ids,
 * looking each view up in the source and casting it to the field's type; unbind clears the same
 * six fields. ButterKnife.bind in the view's init calls bind right after the layout is inflated,
 * so every id must already exist there.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CompanyInfoView$$ViewBinder<T extends CompanyInfoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name goes into the failure message when the id is missing or the view
        // has another type.
        view = finder.findRequiredView(source, R.id.view_company_nickname, "field 'nickName'");
        target.nickName = finder.castView(view, R.id.view_company_nickname, "field 'nickName'");
        view = finder.findRequiredView(source, R.id.view_company_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.view_company_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.view_company_depte, "field 'dept'");
        target.dept = finder.castView(view, R.id.view_company_depte, "field 'dept'");
        view = finder.findRequiredView(source, R.id.view_company_role, "field 'role'");
        target.role = finder.castView(view, R.id.view_company_role, "field 'role'");
        view = finder.findRequiredView(source, R.id.view_company_mail, "field 'mail'");
        target.mail = finder.castView(view, R.id.view_company_mail, "field 'mail'");
        view = finder.findRequiredView(source, R.id.view_company_remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.view_company_remark, "field 'remark'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the rows be released; the fields stay null until bind runs
        // again.
        target.nickName = null;
        target.phone = null;
        target.dept = null;
        target.role = null;
        target.mail = null;
        target.remark = null;
    }
}
