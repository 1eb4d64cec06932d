/*
 * Connects the verification-code screen's views to an AccountCodeFragment. bind looks up each view
 * by id in the source, casts it into the matching field, and hooks three views to fragment methods
 * through debouncing click listeners. unbind clears the ten view fields again. Every lookup is
 * required, so bind fails with the quoted field or method description if the layout lacks one of
 * these ids.
 */
package com.selrador.mobile.frame.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class AccountCodeFragment$$ViewBinder<T extends AccountCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener can be attached to the same view that
    // was just cast into a field.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_account_login_code_title, "field 'tvTitle'");
    // The next button's view is kept in view after the cast, so the same instance both fills
    // btnNext and receives the listener that calls clickNext.
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_btn_next, "field 'btnNext' and method 'clickNext'");
    target.btnNext = finder.castView(view, R.id.fragment_account_login_code_btn_next, "field 'btnNext'");
    // DebouncingOnClickListener ignores further taps until the first click has been handled, so a
    // double tap does not submit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickNext();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_edt, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.fragment_account_login_code_edt, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_edt_1, "field 'tvCode1'");
    target.tvCode1 = finder.castView(view, R.id.fragment_account_login_code_edt_1, "field 'tvCode1'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_edt_2, "field 'tvCode2'");
    target.tvCode2 = finder.castView(view, R.id.fragment_account_login_code_edt_2, "field 'tvCode2'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_edt_3, "field 'tvCode3'");
    target.tvCode3 = finder.castView(view, R.id.fragment_account_login_code_edt_3, "field 'tvCode3'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_edt_4, "field 'tvCode4'");
    target.tvCode4 = finder.castView(view, R.id.fragment_account_login_code_edt_4, "field 'tvCode4'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_edt_5, "field 'tvCode5'");
    target.tvCode5 = finder.castView(view, R.id.fragment_account_login_code_edt_5, "field 'tvCode5'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_tv_time, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.fragment_account_login_code_tv_time, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.fragment_account_login_code_tv_mobile, "field 'tvMobile'");
    // This row and the service row below are bound only for clicks. No field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_ll, "method 'clickCodeInputLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickCodeInputLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_account_login_code_ll_service, "method 'clickServicePhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickServicePhone();
        }
      });
  }

  /**
   * Only the view fields are nulled. The click listeners set in bind stay on the views and still
   * point at the target.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.btnNext = null;
    target.edtCode = null;
    target.tvCode1 = null;
    target.tvCode2 = null;
    target.tvCode3 = null;
    target.tvCode4 = null;
    target.tvCode5 = null;
    target.tvTimer = null;
    target.tvMobile = null;
  }
}
