/*
 * Binds eight views of the company QR-card fragment by resource id: the title bar, the user and
 * company icons, the company and user name texts, the QR image, the off-screen save view and the
 * tip text. Unlike the partner binder, it attaches no click listeners; title clicks are handled by
 * the fragment through a title listener. Every lookup uses findRequiredView, so binding fails if
 * the layout lacks any of these ids. unbind nulls all eight fields, so nothing bound here should
 * be used after it runs.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import com.selrador.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class ICQueryCompanyQRFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryCompanyQRFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each castView converts the found view to the declared field type, so the layout's view classes
   * must match the fragment's fields.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_icquery_companyqr_title, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.frg_icquery_companyqr_title, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.frg_icquery_companyqr_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.frg_icquery_companyqr_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.frg_icquery_companyqr_company, "field 'txtCompany'");
    target.txtCompany = finder.castView(view, R.id.frg_icquery_companyqr_company, "field 'txtCompany'");
    view = finder.findRequiredView(source, R.id.frg_icquery_companyqr_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.frg_icquery_companyqr_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.frg_icquery_companyqr_scan, "field 'imgScan'");
    target.imgScan = finder.castView(view, R.id.frg_icquery_companyqr_scan, "field 'imgScan'");
    // saveView is cast to the app's own CompanyQRView type, which the fragment later fills and
    // renders to a bitmap.
    view = finder.findRequiredView(source, R.id.frg_icquery_companyqr_save, "field 'saveView'");
    target.saveView = finder.castView(view, R.id.frg_icquery_companyqr_save, "field 'saveView'");
    view = finder.findRequiredView(source, R.id.frg_icquery_companyqr_tip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.frg_icquery_companyqr_tip, "field 'txtTip'");
    view = finder.findRequiredView(source, R.id.frg_icquery_company_icon, "field 'imgCompany'");
    target.imgCompany = finder.castView(view, R.id.frg_icquery_company_icon, "field 'imgCompany'");
  }

  /**
   * Clears every bound field so views from a destroyed layout are not held by the fragment.
   */
  @Override public void unbind(T target) {
    target.commonTitleView = null;
    target.imgHead = null;
    target.txtCompany = null;
    target.txtName = null;
    target.imgScan = null;
    target.saveView = null;
    target.txtTip = null;
    target.imgCompany = null;
  }
}
