/*
 * Binds ChangeMobileFragment's views from its layout. bind looks up each required view by id,
 * casts the two item views and stores them in the target's fields, and hooks the next button to
 * clickSafeCheck. unbind clears the two stored fields.
 */
package com.selrador.mobile.frame.fragment.mine.changemobile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ChangeMobileFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.mine.changemobile.ChangeMobileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_change_mobile_civ_current_mobile, "field 'civCurrentMobile'");
    target.civCurrentMobile = finder.castView(view, R.id.fragment_change_mobile_civ_current_mobile, "field 'civCurrentMobile'");
    view = finder.findRequiredView(source, R.id.fragment_change_mobile_civ_input_login_pwd, "field 'civInputLoginPwd'");
    target.civInputLoginPwd = finder.castView(view, R.id.fragment_change_mobile_civ_input_login_pwd, "field 'civInputLoginPwd'");
    // The next button is kept in no field; only its click listener holds the target, and the
    // debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.fragment_change_mobile_civ_next, "method 'clickSafeCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickSafeCheck();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.civCurrentMobile = null;
    target.civInputLoginPwd = null;
  }
}
