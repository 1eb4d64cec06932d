/*
 * Wires an ICQueryView's thirteen text views and its state layout to the matching ids in the
 * inflated layout, fetching each as a required view and casting it to its field type, and unbind
 * nulls all fourteen fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryView$$ViewBinder<T extends ICQueryView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If any id is absent from the layout, findRequiredView throws with the given description,
        // so bind stops at the first missing view and later fields stay unset.
        view = finder.findRequiredView(source, R.id.view_ic_company_name, "field 'txtCompanyName'");
        target.txtCompanyName = (TextView) finder.castView(view, R.id.view_ic_company_name, "field 'txtCompanyName'");
        view = finder.findRequiredView(source, R.id.view_ic_remark, "field 'txtRemark'");
        target.txtRemark = (TextView) finder.castView(view, R.id.view_ic_remark, "field 'txtRemark'");
        view = finder.findRequiredView(source, R.id.view_ic_model, "field 'txtModel'");
        target.txtModel = (TextView) finder.castView(view, R.id.view_ic_model, "field 'txtModel'");
        view = finder.findRequiredView(source, R.id.view_ic_year, "field 'txtYear'");
        target.txtYear = (TextView) finder.castView(view, R.id.view_ic_year, "field 'txtYear'");
        view = finder.findRequiredView(source, R.id.view_ic_need_qty, "field 'txtNeedQty'");
        target.txtNeedQty = (TextView) finder.castView(view, R.id.view_ic_need_qty, "field 'txtNeedQty'");
        view = finder.findRequiredView(source, R.id.view_ic_brand, "field 'txtBrand'");
        target.txtBrand = (TextView) finder.castView(view, R.id.view_ic_brand, "field 'txtBrand'");
        view = finder.findRequiredView(source, R.id.view_ic_package, "field 'txtPackage'");
        target.txtPackage = (TextView) finder.castView(view, R.id.view_ic_package, "field 'txtPackage'");
        view = finder.findRequiredView(source, R.id.view_ic_exp_price, "field 'txtExpPrice'");
        target.txtExpPrice = (TextView) finder.castView(view, R.id.view_ic_exp_price, "field 'txtExpPrice'");
        // The delivery-day id fills txtRequire. Because the field and id names differ, renaming
        // either side means updating this pairing, the cast description and the widget's
        // annotation together.
        view = finder.findRequiredView(source, R.id.view_ic_deliveryday, "field 'txtRequire'");
        target.txtRequire = (TextView) finder.castView(view, R.id.view_ic_deliveryday, "field 'txtRequire'");
        // This check-repertory view is the one that ICQueryView later gives click handlers and
        // tags.
        view = finder.findRequiredView(source, R.id.view_ic_check_repertory, "field 'txtRepertory'");
        target.txtRepertory = (TextView) finder.castView(view, R.id.view_ic_check_repertory, "field 'txtRepertory'");
        view = finder.findRequiredView(source, R.id.view_ic_is_rate, "field 'txtIsRate'");
        target.txtIsRate = (TextView) finder.castView(view, R.id.view_ic_is_rate, "field 'txtIsRate'");
        view = finder.findRequiredView(source, R.id.view_ic_userful_life, "field 'txtUserfulLife'");
        target.txtUserfulLife = (TextView) finder.castView(view, R.id.view_ic_userful_life, "field 'txtUserfulLife'");
        view = finder.findRequiredView(source, R.id.view_ic_state, "field 'txtState'");
        target.txtState = (TextView) finder.castView(view, R.id.view_ic_state, "field 'txtState'");
        // This is the only field that is not a TextView: the cast is to LinearLayout, so a view of
        // another type under this id fails the cast during bind.
        view = finder.findRequiredView(source, R.id.view_ic_state_layout, "field 'layoutState'");
        target.layoutState = (LinearLayout) finder.castView(view, R.id.view_ic_state_layout, "field 'layoutState'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the widget's fields no longer reference the views, so any widget code that
        // runs afterwards must not use them.
        target.txtCompanyName = null;
        target.txtRemark = null;
        target.txtModel = null;
        target.txtYear = null;
        target.txtNeedQty = null;
        target.txtBrand = null;
        target.txtPackage = null;
        target.txtExpPrice = null;
        target.txtRequire = null;
        target.txtRepertory = null;
        target.txtIsRate = null;
        target.txtUserfulLife = null;
        target.txtState = null;
        target.layoutState = null;
    }
}
