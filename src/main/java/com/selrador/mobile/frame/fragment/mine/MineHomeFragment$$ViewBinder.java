/*
 * Connects MineHomeFragment to the views of its inflated layout. bind looks up each id in source,
 * casts the view to the field's type and stores it on target. For seven ids it also attaches a
 * debounced click listener that calls the matching fragment method. Five of those ids (work, deal,
 * note, tag and the QR icon) get only a listener and no field. unbind clears the fourteen fields
 * set by bind but leaves the listeners attached to the views, and those listeners still hold
 * target.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class MineHomeFragment$$ViewBinder<T extends MineHomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails with the description string, such as "field
     * 'llContainer'", when the id is absent from source. castView fails with the same text when
     * the view is not of the field's type. target is final because the anonymous listeners below
     * capture it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn and is reassigned before every use, so each
        // listener is attached to the view found just above it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_ll_container, "field 'llContainer'");
        target.llContainer = (LinearLayout) finder.castView(view, R.id.fragment_mine_home_ll_container, "field 'llContainer'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_myAtention, "field 'myAttention'");
        target.myAttention = (CommonItemView) finder.castView(view, R.id.fragment_mine_home_myAtention, "field 'myAttention'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_red_envelope, "field 'redEnvelope'");
        target.redEnvelope = (CommonItemView) finder.castView(view, R.id.fragment_mine_home_red_envelope, "field 'redEnvelope'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_qr_code, "field 'qrCode'");
        target.qrCode = (CommonItemView) finder.castView(view, R.id.fragment_mine_home_qr_code, "field 'qrCode'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_invitation, "field 'invitation'");
        target.invitation = (CommonItemView) finder.castView(view, R.id.fragment_mine_home_invitation, "field 'invitation'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_custom_service, "field 'customService'");
        target.customService = (CommonItemView) finder.castView(view, R.id.fragment_mine_home_custom_service, "field 'customService'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_draft_box, "field 'draftBox'");
        target.draftBox = (CommonItemView) finder.castView(view, R.id.fragment_mine_home_draft_box, "field 'draftBox'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_setting, "field 'setting'");
        target.setting = (CommonItemView) finder.castView(view, R.id.fragment_mine_home_setting, "field 'setting'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_test_oadesign, "field 'testOADesign'");
        target.testOADesign = (CommonItemView) finder.castView(view, R.id.fragment_mine_home_test_oadesign, "field 'testOADesign'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.fragment_mine_home_tv_name, "field 'tvName'");
        // This id feeds both a field and a click method, so the description names both. The
        // listener is set on the same view object that was cast into ivHeardPic.
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_iv_heard_pic, "field 'ivHeardPic' and method 'clickHeardPic'");
        target.ivHeardPic = (ImageView) finder.castView(view, R.id.fragment_mine_home_iv_heard_pic, "field 'ivHeardPic'");
        // DebouncingOnClickListener ignores any click that arrives before the main thread runs the
        // re-enable it posts after an accepted click, then calls doClick. p0 is not passed on to
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHeardPic();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_iv_work_red_tip, "field 'ivWorkRedTip'");
        target.ivWorkRedTip = (ImageView) finder.castView(view, R.id.fragment_mine_home_iv_work_red_tip, "field 'ivWorkRedTip'");
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_iv_deal_red_tip, "field 'ivDealRedTip'");
        target.ivDealRedTip = (ImageView) finder.castView(view, R.id.fragment_mine_home_iv_deal_red_tip, "field 'ivDealRedTip'");
        // llSchedule gets a field as well as a listener because clickSchedule disables and
        // re-enables this view itself.
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_ll_schedule, "field 'llSchedule' and method 'clickSchedule'");
        target.llSchedule = (LinearLayout) finder.castView(view, R.id.fragment_mine_home_ll_schedule, "field 'llSchedule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSchedule();
            }
        });
        // Only a listener is wired here. The view is looked up to attach it and is not stored, so
        // no fragment field refers to it.
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_work, "method 'clickWork'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWork();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_deal, "method 'clickDeal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDeal();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_ll_mine_note, "method 'clickNote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNote();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_ll_tag, "method 'clickTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTag();
            }
        });
        // The QR icon leads to clickQrCode, which opens the same destination as the qrCode row
        // handled by the fragment's item listener.
        view = (View) finder.findRequiredView(source, R.id.fragment_mine_home_iv_qr_code, "method 'clickQrCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQrCode();
            }
        });
    }

    /**
     * Nulls each field set by bind, in the same order, so the fragment drops its view references.
     * Ids bound only to methods have nothing to clear here, and their listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.llContainer = null;
        target.myAttention = null;
        target.redEnvelope = null;
        target.qrCode = null;
        target.invitation = null;
        target.customService = null;
        target.draftBox = null;
        target.setting = null;
        target.testOADesign = null;
        target.tvName = null;
        target.ivHeardPic = null;
        target.ivWorkRedTip = null;
        target.ivDealRedTip = null;
        target.llSchedule = null;
    }
}
