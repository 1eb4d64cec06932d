/*
 * Binds the button widget's two text views from its inflated layout: each required id is looked up
 * in the source view, cast to TextView and stored in the target's package-visible field, and
 * unbind nulls both fields.
 */
package com.selrador.mobile.oadesign.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OADesignBtnView$$ViewBinder<T extends OADesignBtnView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description names the field in the failure if the id is missing or the
        // view has another type.
        view = (View) finder.findRequiredView(source, R.id.oadesign_view_btn_layout_tv_express, "field 'tvExpress'");
        target.tvExpress = (TextView) finder.castView(view, R.id.oadesign_view_btn_layout_tv_express, "field 'tvExpress'");
        view = (View) finder.findRequiredView(source, R.id.oadesign_view_btn_layout_tv_btn, "field 'tvBtn'");
        target.tvBtn = (TextView) finder.castView(view, R.id.oadesign_view_btn_layout_tv_btn, "field 'tvBtn'");
    }

    @Override
    public void unbind(T target) {
        target.tvExpress = null;
        target.tvBtn = null;
    }
}
