/*
 * Wires the views of the mobile-registration layout into the fragment's fields and routes their
 * clicks to its handler methods. bind looks up each view by id through the Finder, casts it to the
 * field's type and stores it on the target; for clickable views it then attaches a
 * DebouncingOnClickListener that calls the matching target method. findRequiredView fails when an
 * id is absent, so the layout must contain all eight ids used here. unbind nulls the six view
 * fields so the target stops holding views after teardown.
 */
package com.selrador.mobile.frame.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class AccountMobileFragment$$ViewBinder<T extends AccountMobileFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and each lookup overwrites it, so a listener must
        // be attached before the next lookup runs.
        View view;
        // The description string is used only in the error raised when the lookup or cast fails,
        // to name the field or method the view was meant for.
        view = (View) finder.findRequiredView(source, R.id.fragment_account_register_title, "field 'tvTitle'");
        target.tvTitle = (CommonTitleView) finder.castView(view, R.id.fragment_account_register_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.fragment_account_register_check_agree, "field 'checkAgree'");
        target.checkAgree = (CheckBox) finder.castView(view, R.id.fragment_account_register_check_agree, "field 'checkAgree'");
        view = (View) finder.findRequiredView(source, R.id.fragment_account_register_btn_next, "field 'btnNext' and method 'clickNext'");
        target.btnNext = (Button) finder.castView(view, R.id.fragment_account_register_btn_next, "field 'btnNext'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap on Next starts one registration request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNext();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_account_register_edt_mobile, "field 'edtMobile'");
        target.edtMobile = (EditText) finder.castView(view, R.id.fragment_account_register_edt_mobile, "field 'edtMobile'");
        view = (View) finder.findRequiredView(source, R.id.fragment_account_register_tv_select_country, "field 'tvCountry' and method 'clickSelectCountry'");
        target.tvCountry = (TextView) finder.castView(view, R.id.fragment_account_register_tv_select_country, "field 'tvCountry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectCountry();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_account_register_img_mobile_delete, "field 'imgMobileDel' and method 'clickMobile'");
        target.imgMobileDel = (ImageView) finder.castView(view, R.id.fragment_account_register_img_mobile_delete, "field 'imgMobileDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMobile();
            }
        });
        // The two agreement text views have no field; they are looked up only to attach a
        // listener, and both lead to clickAgreement.
        view = (View) finder.findRequiredView(source, R.id.fragment_account_register_tv_agree, "method 'clickAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAgreement();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_account_register_tv_agreement, "method 'clickAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAgreement();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views and still
        // reference target through them.
        target.tvTitle = null;
        target.checkAgree = null;
        target.btnNext = null;
        target.edtMobile = null;
        target.tvCountry = null;
        target.imgMobileDel = null;
    }
}
