/*
 * Lists payment transaction records, one row per detail. Each row shows a type label from PayType
 * and a status label from Status, plus the transaction code, amount and creation time. ButterKnife
 * binds the ViewHolder when it is created, and the holder is kept in the row view's tag for reuse.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.pay.ReadTransInfo;
import com.selrador.mobile.utils.DateFormatUtil;

import java.util.List;

public class PayBillAdapter extends BaseAdapter {
    /**
     * Held by reference; a null list gives zero rows.
     */
    List<ReadTransInfo.Detail> details;
    private Context context;

    public PayBillAdapter(Context context, List<ReadTransInfo.Detail> details) {
        this.details = details;
        this.context = context;
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public ReadTransInfo.Detail getItem(int i) {
        // Returns the detail itself, which getView uses to fill each row.
        return details.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row returns the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate and bind only for a new row view; reused views give back their holder from the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pay_bill, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ReadTransInfo.Detail detail = getItem(i);
        // Both start as null, so a code outside the cases below leaves that label without text.
        String type = null;
        String state = null;

        // PayType codes 0 to 4 each map to a fixed Chinese label.
        switch (detail.PayType) {
            case 0:
                type = "微支付";
                break;
            case 1:
                type = "微信公众号";
                break;
            case 2:
                type = "微信扫码";
                break;
            case 3:
                type = "APP支付";
                break;
            case 4:
                type = "微信小额支付";
                break;

        }
        // Status codes 0 to 6 each map to a fixed Chinese label.
        switch (detail.Status) {
            case 0:
                state = "状态";
                break;
            case 1:
                state = "等待支付";
                break;
            case 2:
                state = "支付成功";
                break;
            case 3:
                state = "等待退款";
                break;
            case 4:
                state = "退款成功";
                break;
            case 5:
                state = "关闭";
                break;
            case 6:
                state = "支付失败";
                break;
        }
        holder.typeView.setText(type);
        holder.stateView.setText(state);
        holder.transactionView.setText("交易号: " + detail.OtherTransCode);
        // The amount is added after the currency sign by string concatenation, with no formatting
        // here.
        holder.moneyView.setText("¥ " + detail.TransAmount);
        // DateFormatUtil converts CreateDate into the text shown as the row's time.
        holder.timeView.setText(DateFormatUtil.UTCtimeTranslate3(detail.CreateDate));
        return view;
    }

    /**
     * The fields are package-private so that the binder class in this package can assign and clear
     * them.
     */
    class ViewHolder {
        @Bind(R.id.item_pay_bill_icon)
        ImageView iconView;
        @Bind(R.id.item_pay_bill_type)
        TextView typeView;
        @Bind(R.id.item_pay_bill_state)
        TextView stateView;
        @Bind(R.id.item_pay_bill_transaction)
        TextView transactionView;
        @Bind(R.id.item_pay_bill_money)
        TextView moneyView;
        @Bind(R.id.item_pay_bill_time)
        TextView timeView;

        public ViewHolder(View view) {
            // Fills every @Bind field from this row view when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

}
