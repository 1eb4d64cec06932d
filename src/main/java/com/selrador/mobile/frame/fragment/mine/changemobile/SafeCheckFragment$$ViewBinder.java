/*
 * Binds SafeCheckFragment's views. bind finds each required view by id, stores the country text,
 * mobile input and delete icon in the target, and sets debounced click listeners that call
 * clickSelectCountry, clickDelete and clickSafeCheck. unbind clears the three stored fields.
 */
package com.selrador.mobile.frame.fragment.mine.changemobile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class SafeCheckFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.mine.changemobile.SafeCheckFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This single view both fills tvCountry and receives a click handler, so the listener is set
    // on the same view object after the cast.
    view = finder.findRequiredView(source, R.id.fragment_safe_check_tv_select_country, "field 'tvCountry' and method 'clickSelectCountry'");
    target.tvCountry = finder.castView(view, R.id.fragment_safe_check_tv_select_country, "field 'tvCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickSelectCountry();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_safe_check_edt_input_new_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.fragment_safe_check_edt_input_new_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.fragment_safe_check_iv_mobile_delete, "field 'imgMobileDel' and method 'clickDelete'");
    target.imgMobileDel = finder.castView(view, R.id.fragment_safe_check_iv_mobile_delete, "field 'imgMobileDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickDelete();
      }
    });
    // The confirm button is wired only for clicks and kept in no field, so unbind has nothing of
    // it to clear.
    view = finder.findRequiredView(source, R.id.fragment_safe_check_obtain_check_code, "method 'clickSafeCheck'");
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
    target.tvCountry = null;
    target.etMobile = null;
    target.imgMobileDel = null;
  }
}
