/*
 * Wires the tab strip's child views into an OADetailsTabsView and detaches them again. bind looks
 * up the seven tab containers, seven tab labels and seven underline views by resource id in the
 * inflated hierarchy, casts them where the field type needs it and stores them in the target's
 * public fields. Each label also gets a click listener that calls the matching tab method on the
 * target. unbind sets all twenty-one fields back to null. bind must run after the layout is
 * inflated, and the target's tab methods work only between bind and unbind, because they
 * dereference these fields.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * T accepts OADetailsTabsView or any subclass, so one binder serves views that extend it; target
 * is final so the anonymous listeners below can capture it.
 */
public class OADetailsTabsView$$ViewBinder<T extends OADetailsTabsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each pair of lines first requires the view to exist and
        // then casts it. The quoted description names the field, and the method where there is
        // one, in the error raised when an id is absent or the view has the wrong type.
        View view;
        // The seven RelativeLayout containers carry no listeners, so a tap reaches a tab only
        // through its label.
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_comment_layout, "field 'layoutTabComment'");
        target.layoutTabComment = (RelativeLayout) finder.castView(view, R.id.work_oa_circle_comment_layout, "field 'layoutTabComment'");
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_partner_layout, "field 'layoutTabPartner'");
        target.layoutTabPartner = (RelativeLayout) finder.castView(view, R.id.work_oa_circle_partner_layout, "field 'layoutTabPartner'");
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_quoteprice_layout, "field 'layoutTabQrotePrice'");
        target.layoutTabQrotePrice = (RelativeLayout) finder.castView(view, R.id.work_oa_circle_quoteprice_layout, "field 'layoutTabQrotePrice'");
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_history_layout, "field 'layoutTabHistory'");
        target.layoutTabHistory = (RelativeLayout) finder.castView(view, R.id.work_oa_circle_history_layout, "field 'layoutTabHistory'");
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_approve_layout, "field 'layoutTabApprove'");
        target.layoutTabApprove = (RelativeLayout) finder.castView(view, R.id.work_oa_circle_approve_layout, "field 'layoutTabApprove'");
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_readed_layout, "field 'layoutTabReaded'");
        target.layoutTabReaded = (RelativeLayout) finder.castView(view, R.id.work_oa_circle_readed_layout, "field 'layoutTabReaded'");
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_priase_layout, "field 'layoutTabPraise'");
        target.layoutTabPraise = (RelativeLayout) finder.castView(view, R.id.work_oa_circle_priase_layout, "field 'layoutTabPraise'");
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_comment, "field 'txtTabComment' and method 'tabComment'");
        target.txtTabComment = (TextView) finder.castView(view, R.id.work_oa_circle_comment, "field 'txtTabComment'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap runs tabComment once. The handler ignores the clicked
        // view and always calls the same tab method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabComment();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_partner, "field 'txtTabPartner' and method 'tabPartner'");
        target.txtTabPartner = (TextView) finder.castView(view, R.id.work_oa_circle_partner, "field 'txtTabPartner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabPartner();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_quoteprice, "field 'txtTabQrotePrice' and method 'tabQrotePrice'");
        target.txtTabQrotePrice = (TextView) finder.castView(view, R.id.work_oa_circle_quoteprice, "field 'txtTabQrotePrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabQrotePrice();
            }
        });
        // The history label uses the id work_oa_history_comment rather than a circle id; it must
        // stay the same as the id in the target's binding annotation.
        view = (View) finder.findRequiredView(source, R.id.work_oa_history_comment, "field 'txtTabHistory' and method 'tabHistory'");
        target.txtTabHistory = (TextView) finder.castView(view, R.id.work_oa_history_comment, "field 'txtTabHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabHistory();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_approve, "field 'txtTabApprove' and method 'tabApprove'");
        target.txtTabApprove = (TextView) finder.castView(view, R.id.work_oa_circle_approve, "field 'txtTabApprove'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabApprove();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_readed, "field 'txtTabReaded' and method 'tabReaded'");
        target.txtTabReaded = (TextView) finder.castView(view, R.id.work_oa_circle_readed, "field 'txtTabReaded'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabReaded();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_priase, "field 'txtTabPraise' and method 'tabPraise'");
        target.txtTabPraise = (TextView) finder.castView(view, R.id.work_oa_circle_priase, "field 'txtTabPraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabPraise();
            }
        });
        // Underline views are stored without castView because the fields are plain View. Each
        // keeps the visibility the layout gives it until the target selects a tab.
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_comment_line, "field 'view_comment_line'");
        target.view_comment_line = view;
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_partner_line, "field 'view_partner_line'");
        target.view_partner_line = view;
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_quoteprice_line, "field 'view_quoteprice_line'");
        target.view_quoteprice_line = view;
        view = (View) finder.findRequiredView(source, R.id.work_oa_history_line, "field 'view_history_line'");
        target.view_history_line = view;
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_approve_line, "field 'view_approve_line'");
        target.view_approve_line = view;
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_readed_line, "field 'view_readed_line'");
        target.view_readed_line = view;
        view = (View) finder.findRequiredView(source, R.id.work_oa_circle_priase_line, "field 'view_priase_line'");
        target.view_priase_line = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the widget tree be released. After this, any tab method on
        // the target throws a NullPointerException, because those methods dereference these
        // fields.
        target.layoutTabComment = null;
        target.layoutTabPartner = null;
        target.layoutTabQrotePrice = null;
        target.layoutTabHistory = null;
        target.layoutTabApprove = null;
        target.layoutTabReaded = null;
        target.layoutTabPraise = null;
        target.txtTabComment = null;
        target.txtTabPartner = null;
        target.txtTabQrotePrice = null;
        target.txtTabHistory = null;
        target.txtTabApprove = null;
        target.txtTabReaded = null;
        target.txtTabPraise = null;
        target.view_comment_line = null;
        target.view_partner_line = null;
        target.view_quoteprice_line = null;
        target.view_history_line = null;
        target.view_approve_line = null;
        target.view_readed_line = null;
        target.view_priase_line = null;
    }
}
