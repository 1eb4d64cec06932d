/*
 * A ButterKnife binder for OAVisitorFragment. bind looks up the title view and three TextViews by
 * resource ID and assigns them to the fragment's package-visible fields. It then gives four
 * container views click listeners that call the matching fragment handlers. unbind clears only the
 * four field references and leaves the listeners on the views.
 */
package com.selrador.mobile.frame.fragment.work.oavisitor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * The type parameter lets the same binder serve OAVisitorFragment and its subclasses.
 */
public class OAVisitorFragment$$ViewBinder<T extends OAVisitorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent from the layout; the quoted description
        // names the field or method in that error.
        view = finder.findRequiredView(source, R.id.frg_work_oa_visitor_title, "field 'commonTitleView'");
        target.commonTitleView = finder.castView(view, R.id.frg_work_oa_visitor_title, "field 'commonTitleView'");
        view = finder.findRequiredView(source, R.id.frg_work_oa_visitor_txt_all, "field 'txtAll'");
        target.txtAll = finder.castView(view, R.id.frg_work_oa_visitor_txt_all, "field 'txtAll'");
        view = finder.findRequiredView(source, R.id.frg_work_oa_visitor_txt_report, "field 'txtReport'");
        target.txtReport = finder.castView(view, R.id.frg_work_oa_visitor_txt_report, "field 'txtReport'");
        view = finder.findRequiredView(source, R.id.frg_work_oa_visitor_txt_create, "field 'txtCreate'");
        target.txtCreate = finder.castView(view, R.id.frg_work_oa_visitor_txt_create, "field 'txtCreate'");
        view = finder.findRequiredView(source, R.id.frg_work_oa_visitor_content, "method 'contentViewOnClick'");
        // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps opens a screen
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.contentViewOnClick();
                }
            });
        view = finder.findRequiredView(source, R.id.frg_work_oa_visitor_all, "method 'allViewOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.allViewOnClick();
                }
            });
        view = finder.findRequiredView(source, R.id.frg_work_oa_visitor_weekly, "method 'weeklyViewOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.weeklyViewOnClick();
                }
            });
        view = finder.findRequiredView(source, R.id.frg_work_oa_visitor_report, "method 'reportViewOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.reportViewOnClick();
                }
            });
    }

    @Override
    public void unbind(T target) {
        target.commonTitleView = null;
        target.txtAll = null;
        target.txtReport = null;
        target.txtCreate = null;
    }
}
