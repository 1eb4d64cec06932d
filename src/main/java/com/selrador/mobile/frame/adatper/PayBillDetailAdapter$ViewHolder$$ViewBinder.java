/*
 * Connects PayBillDetailAdapter.ViewHolder to its row layout. bind looks up six views by id in the
 * inflated row (one image and five text views), casts each to its field's type and stores it on
 * the holder. unbind sets all six fields back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PayBillDetailAdapter$ViewHolder$$ViewBinder<T extends PayBillDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted field name goes
    // into that failure message. castView checks that the view matches the field type, here
    // ImageView.
    view = finder.findRequiredView(source, R.id.item_oa_pay_bill_detail_img, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.item_oa_pay_bill_detail_img, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.item_oa_pay_bill_detail_type, "field 'typeView'");
    target.typeView = finder.castView(view, R.id.item_oa_pay_bill_detail_type, "field 'typeView'");
    view = finder.findRequiredView(source, R.id.item_oa_pay_bill_detail_money, "field 'moneyView'");
    target.moneyView = finder.castView(view, R.id.item_oa_pay_bill_detail_money, "field 'moneyView'");
    view = finder.findRequiredView(source, R.id.item_oa_pay_bill_detail_received, "field 'receivedView'");
    target.receivedView = finder.castView(view, R.id.item_oa_pay_bill_detail_received, "field 'receivedView'");
    view = finder.findRequiredView(source, R.id.item_oa_pay_bill_detail_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.item_oa_pay_bill_detail_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.item_oa_pay_bill_detail_transaction, "field 'transactionView'");
    target.transactionView = finder.castView(view, R.id.item_oa_pay_bill_detail_transaction, "field 'transactionView'");
  }

  /**
   * Clearing the fields means the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.imgView = null;
    target.typeView = null;
    target.moneyView = null;
    target.receivedView = null;
    target.timeView = null;
    target.transactionView = null;
  }
}
