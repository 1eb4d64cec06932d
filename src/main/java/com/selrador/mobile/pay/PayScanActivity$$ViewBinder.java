/*
 * Connects PayScanActivity's QR image and amount text, plus three click targets. Tapping the
 * amount text calls setMoney, back calls back, and OK calls updateMoney; each uses a debouncing
 * listener. unbind clears the two view fields but leaves the listeners on the views.
 */
package com.selrador.mobile.pay;

import android.view.View;

import com.selrador.mobile.R;

public class PayScanActivity$$ViewBinder<T extends com.selrador.mobile.pay.PayScanActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_pay_scan_img, "field 'imgScan'");
    target.imgScan = finder.castView(view, R.id.aty_pay_scan_img, "field 'imgScan'");
    // The amount text is both a field and a button, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.aty_pay_scan_txt, "field 'txtMoney' and method 'setMoney'");
    target.txtMoney = finder.castView(view, R.id.aty_pay_scan_txt, "field 'txtMoney'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setMoney();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_pay_home_ll_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // The OK button gets no field; it only needs a listener.
    view = finder.findRequiredView(source, R.id.aty_pay_scan_ok, "method 'updateMoney'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.updateMoney();
        }
      });
  }

  /**
   * Runs from PayScanActivity.onDestroy.
   */
  @Override public void unbind(T target) {
    target.imgScan = null;
    target.txtMoney = null;
  }
}
