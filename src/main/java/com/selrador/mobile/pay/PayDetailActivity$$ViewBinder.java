/*
 * Binds a PayDetailActivity's six detail text views by resource id and wires its back button to
 * clickBack; unbind clears those six fields. bind must run before the activity writes to any of
 * them, as loadData does when a reply arrives.
 */
package com.selrador.mobile.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class PayDetailActivity$$ViewBinder<T extends PayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id and castView fails on a view that is not a TextView;
    // the quoted field names appear only in those errors.
    view = finder.findRequiredView(source, R.id.activity_pay_detail_card, "field 'cardTv'");
    target.cardTv = finder.castView(view, R.id.activity_pay_detail_card, "field 'cardTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_detail_money, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.activity_pay_detail_money, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_detail_state, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.activity_pay_detail_state, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_detail_client_name, "field 'clientNameTv'");
    target.clientNameTv = finder.castView(view, R.id.activity_pay_detail_client_name, "field 'clientNameTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_detail_client_transaction, "field 'transactionTv'");
    target.transactionTv = finder.castView(view, R.id.activity_pay_detail_client_transaction, "field 'transactionTv'");
    view = finder.findRequiredView(source, R.id.activity_pay_detail_client_number, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.activity_pay_detail_client_number, "field 'numberTv'");
    // The back button is not kept in a field; its debounced listener calls clickBack, so rapid
    // taps finish the activity once.
    view = finder.findRequiredView(source, R.id.activity_pay_detail_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.cardTv = null;
    target.moneyTv = null;
    target.stateTv = null;
    target.clientNameTv = null;
    target.transactionTv = null;
    target.numberTv = null;
  }
}
