/*
 * Shows transaction detail rows for a list of PostLookTransDetail.DayBean, held by reference from
 * the constructor. getView inflates item_oa_pay_bill_detail when no row is recycled and keeps the
 * bound ViewHolder in the row's tag. It then fills the icon, amount, payee, formatted time,
 * transaction code and payment type name from the bean at that position.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.pay.PostLookTransDetail;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.List;

public class PayBillDetailAdapter extends BaseAdapter {

    private Context context;
    private List<PostLookTransDetail.DayBean> datalist;

    public PayBillDetailAdapter(Context context,List<PostLookTransDetail.DayBean> list ) {
        this.context = context;
        this.datalist = list;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public PostLookTransDetail.DayBean getItem(int i) {
        return datalist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            // Inflated without a parent, so layout attributes on the row's root element are not
            // applied.
            view = View.inflate(context, R.layout.item_oa_pay_bill_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        PostLookTransDetail.DayBean bean =  datalist.get(i);

        // PayType values 1, 2 and 3 fall through to the icon_weixin image, and values 4 and 5 to
        // icon_alipy.
        switch (bean.PayType){
            case 1 :
            case 2 :
                //微信支付
            case 3 :
                holder.imgView.setImageResource(R.mipmap.icon_weixin);
                break;
            case 4 :
                //支付宝支付
            case 5 :
                holder.imgView.setImageResource(R.mipmap.icon_alipy);
                break;
        }

        //交易时间
        String timeStr = DateFormatUtils.translateUTCToDate(bean.CreateDate, "yyyy-MM-dd HH:mm");
        // The amount follows a yuan sign and a space, so TransAmount 12.5 shows as ¥ 12.5. The
        // payee and transaction code get fixed Chinese captions in front of their values.
        holder.moneyView.setText("¥ " + bean.TransAmount);//交易金额
        holder.receivedView.setText("收款人：" + bean.UserName);//收款人
        holder.timeView.setText(timeStr);//交易时间
        holder.transactionView.setText("交易号：" + bean.OtherTransCode);//交易号
        holder.typeView.setText(bean.PayTypeName);//付费方式


        return view;
    }

    public class ViewHolder {
        @Bind(R.id.item_oa_pay_bill_detail_img)
        ImageView imgView;
        @Bind(R.id.item_oa_pay_bill_detail_type)
        TextView typeView;//交易方式
        @Bind(R.id.item_oa_pay_bill_detail_money)
        TextView moneyView;//交易金额
        @Bind(R.id.item_oa_pay_bill_detail_received)
        TextView receivedView;//收款人
        @Bind(R.id.item_oa_pay_bill_detail_time)
        TextView timeView;//交易日期
        @Bind(R.id.item_oa_pay_bill_detail_transaction)
        TextView transactionView;//交易号


        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
