/*
 * Wires the forward fragment's five extra views to their layout ids after the base binder has
 * bound the inherited ones, and clears them again on unbind. Each lookup goes through
 * findRequiredView and then castView, which narrows the found view to the field's declared type.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryInquiryForwardFragment$$ViewBinder<T extends ICQueryInquiryForwardFragment> extends ICQueryInquiryBaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The quoted string only names the field in the error ButterKnife raises when the id is
        // not found in the source view.
        view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_forward_item_include, "field 'llInclude'");
        target.llInclude = finder.castView(view, R.id.fragment_ic_query_inquiry_forward_item_include, "field 'llInclude'");
        view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_forward_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.fragment_ic_query_inquiry_forward_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_forward_tv_band, "field 'tvBand'");
        target.tvBand = finder.castView(view, R.id.fragment_ic_query_inquiry_forward_tv_band, "field 'tvBand'");
        view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_forward_tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.fragment_ic_query_inquiry_forward_tv_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_forward_tv_package, "field 'tvPackage'");
        target.tvPackage = finder.castView(view, R.id.fragment_ic_query_inquiry_forward_tv_package, "field 'tvPackage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields after super.unbind means the fragment no longer holds views from the
        // destroyed layout.
        target.llInclude = null;
        target.tvType = null;
        target.tvBand = null;
        target.tvYear = null;
        target.tvPackage = null;
    }
}
