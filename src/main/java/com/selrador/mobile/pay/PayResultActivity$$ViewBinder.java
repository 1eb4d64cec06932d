/*
 * Connects PayResultActivity's result views and its two buttons. bind finds each required view by
 * id, stores the header layout and the five TextViews in target fields, and gives the back and
 * finish views debouncing listeners that call back and ok. unbind nulls the six view fields so the
 * activity stops referring to its views after it is destroyed.
 */
package com.selrador.mobile.pay;

import android.view.View;

import com.selrador.mobile.R;

public class PayResultActivity$$ViewBinder<T extends com.selrador.mobile.pay.PayResultActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_pay_result_head, "field 'layout_tips'");
    target.layout_tips = finder.castView(view, R.id.aty_pay_result_head, "field 'layout_tips'");
    // The view with id aty_pay_result_icon is cast to a TextView, so the layout must declare it as
    // one or castView fails.
    view = finder.findRequiredView(source, R.id.aty_pay_result_icon, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.aty_pay_result_icon, "field 'txtTips'");
    view = finder.findRequiredView(source, R.id.aty_pay_result_money, "field 'txtResultMoney'");
    target.txtResultMoney = finder.castView(view, R.id.aty_pay_result_money, "field 'txtResultMoney'");
    view = finder.findRequiredView(source, R.id.aty_pay_result_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.aty_pay_result_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.aty_pay_result_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.aty_pay_result_time, "field 'txtTime'");
    // The id aty_pay_result_tranlate feeds txtTransCode, which shows the transaction code.
    view = finder.findRequiredView(source, R.id.aty_pay_result_tranlate, "field 'txtTransCode'");
    target.txtTransCode = finder.castView(view, R.id.aty_pay_result_tranlate, "field 'txtTransCode'");
    // This id also appears in the other pay screens' bindings, but the lookup searches only this
    // activity's own layout.
    view = finder.findRequiredView(source, R.id.activity_pay_home_ll_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // ok and back both just finish the activity.
    view = finder.findRequiredView(source, R.id.aty_pay_result_finish, "method 'ok'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ok();
        }
      });
  }

  /**
   * Runs from PayResultActivity.onDestroy; listeners are left on the views.
   */
  @Override public void unbind(T target) {
    target.layout_tips = null;
    target.txtTips = null;
    target.txtResultMoney = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtTransCode = null;
  }
}
