/*
 * Shows order-tracking entries as rows built by CrmConnectRecordAdapter.RecordHolder: the
 * customer's CardName as title, the creation time at the right and OrderDesc below. The
 * constructor takes the list first and the context second.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.module.internet.ordertrack.OrderTrackListForCompanyUser;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.List;

/**
 * 订单跟踪列表：每行客户名、创建时间和订单描述
 */
public class OrderListAdapter extends BaseAdapter {
    private Context context;
    private List<OrderTrackListForCompanyUser.ResultBean> datas;

    public OrderListAdapter(List<OrderTrackListForCompanyUser.ResultBean> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public OrderTrackListForCompanyUser.ResultBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is tagged with its holder, so the views are reused instead of rebuilt.
        CrmConnectRecordAdapter.RecordHolder holder = convertView == null
                ? new CrmConnectRecordAdapter.RecordHolder(context) : (CrmConnectRecordAdapter.RecordHolder) convertView.getTag();
        OrderTrackListForCompanyUser.ResultBean bean = getItem(position);
        // CreateDate goes through DateFormatUtils.translateUTCToDate with the pattern "yyyy-MM-dd
        // HH:mm" before it is shown.
        holder.bind(bean.CardName, DateFormatUtils.translateUTCToDate(bean.CreateDate, "yyyy-MM-dd HH:mm"), bean.OrderDesc);
        return holder.root;
    }
}
