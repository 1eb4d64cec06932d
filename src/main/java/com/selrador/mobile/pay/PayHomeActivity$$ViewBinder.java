/*
 * Connects PayHomeActivity's views to its field and click methods. bind finds each required view
 * in the source by id and stores the get-pay layout in target.layoutPay. It gives each of the four
 * layouts a debouncing click listener that calls the matching target method. unbind clears only
 * layoutPay because no other view is kept in a field, and the click listeners stay on their views.
 */
package com.selrador.mobile.pay;

import android.view.View;

import com.selrador.mobile.R;

public class PayHomeActivity$$ViewBinder<T extends com.selrador.mobile.pay.PayHomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler; findRequiredView fails, quoting this
    // description, if the layout has no view with the id.
    view = finder.findRequiredView(source, R.id.activity_pay_home_ll_get_pay, "field 'layoutPay' and method 'clickGetPay'");
    target.layoutPay = finder.castView(view, R.id.activity_pay_home_ll_get_pay, "field 'layoutPay'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls clickGetPay only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickGetPay();
        }
      });
    // The back, account and bill views are looked up only to attach listeners, so no field holds
    // them.
    view = finder.findRequiredView(source, R.id.activity_pay_home_ll_back, "method 'clickBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_pay_home_ll_account, "method 'clickAccount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_pay_home_ll_bill, "method 'clickBill'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBill();
        }
      });
  }

  /**
   * Clearing layoutPay matches the one field that bind set.
   */
  @Override public void unbind(T target) {
    target.layoutPay = null;
  }
}
