/*
 * Links the six views of a pay bill row to the matching ViewHolder fields by resource id, and
 * unbind sets them back to null. findRequiredView fails with an error naming the field when a view
 * with that id is missing. castView converts the found view to the field's type.
 */
package com.selrador.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PayBillAdapter$ViewHolder$$ViewBinder<T extends PayBillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_pay_bill_icon, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.item_pay_bill_icon, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.item_pay_bill_type, "field 'typeView'");
        target.typeView = finder.castView(view, R.id.item_pay_bill_type, "field 'typeView'");
        view = finder.findRequiredView(source, R.id.item_pay_bill_state, "field 'stateView'");
        target.stateView = finder.castView(view, R.id.item_pay_bill_state, "field 'stateView'");
        view = finder.findRequiredView(source, R.id.item_pay_bill_transaction, "field 'transactionView'");
        target.transactionView = finder.castView(view, R.id.item_pay_bill_transaction, "field 'transactionView'");
        view = finder.findRequiredView(source, R.id.item_pay_bill_money, "field 'moneyView'");
        target.moneyView = finder.castView(view, R.id.item_pay_bill_money, "field 'moneyView'");
        view = finder.findRequiredView(source, R.id.item_pay_bill_time, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.item_pay_bill_time, "field 'timeView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field stops the holder from keeping views alive after unbinding.
        target.iconView = null;
        target.typeView = null;
        target.stateView = null;
        target.transactionView = null;
        target.moneyView = null;
        target.timeView = null;
    }
}
