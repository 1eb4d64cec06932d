/*
 * Binds the two ImageView fields and the TextView field of a CompanyQRView to the children with
 * matching ids once its layout is inflated, failing with the field name when one is missing;
 * unbind nulls all three.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CompanyQRView$$ViewBinder<T extends CompanyQRView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_company_qr_scan, "field 'scanView'");
        target.scanView = finder.castView(view, R.id.view_company_qr_scan, "field 'scanView'");
        view = finder.findRequiredView(source, R.id.view_company_qr_icon, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.view_company_qr_icon, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.view_company_qr_name, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.view_company_qr_name, "field 'nameView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references so the view hierarchy is no longer held through these fields.
        target.scanView = null;
        target.iconView = null;
        target.nameView = null;
    }
}
