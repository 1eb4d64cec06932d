/*
 * Binds the promo-code EditText to etPromoCode and attaches debounced click handlers: the next
 * container calls clickNext and the scan icon calls clickScan. unbind nulls etPromoCode only, and
 * both listeners stay on their views.
 */
package com.selrador.mobile.frame.fragment.contact.promocode;

import android.view.View;

import com.selrador.mobile.R;

public class PromoCodeAddFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.contact.promocode.PromoCodeAddFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks the id, findRequiredView fails and quotes this description.
    view = finder.findRequiredView(source, R.id.fragment_promo_code_add_et_promo_code, "field 'etPromoCode'");
    target.etPromoCode = finder.castView(view, R.id.fragment_promo_code_add_et_promo_code, "field 'etPromoCode'");
    view = finder.findRequiredView(source, R.id.fragment_promo_code_add_ll_next, "method 'clickNext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickNext();
      }
    });
    // Both click lookups reuse the same view local, which is reassigned before each listener is
    // set.
    view = finder.findRequiredView(source, R.id.fragment_promo_code_add_iv_scan, "method 'clickScan'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickScan();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPromoCode = null;
  }
}
