/*
 * Lists order types for the yearly summary filter. Each row shows the model's Name and a checkbox
 * mirroring its checked flag, using the same row layout as the journal template filter. The holder
 * is stored as the view tag when the row is inflated and read back on recycle.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.OAOrderModel;

import java.util.List;

/**
 * 年度汇总报表的单据类型筛选列表：每行一个单据名和勾选框
 */
public class WorkOAYearSummaryFilterAdapter extends BaseAdapter {
    private Context context;
    private List<OAOrderModel> datas;

    public WorkOAYearSummaryFilterAdapter(Context context, List<OAOrderModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public OAOrderModel getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past its end.
        return datas == null || datas.size() <= position ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_work_oa_journal_week_templete, null);
            holder = new ViewHolder(convertView);
            // The checkbox is made non-clickable so taps reach the row; it only reflects
            // bean.checked.
            holder.itemView.checkLeft.setClickable(false);
            // Without this tag the else branch would have no holder to read back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OAOrderModel bean = getItem(position);
        holder.itemView.setLeftTextString(bean.Name);
        // Set on every bind so recycled rows show the current model's check state.
        holder.itemView.setLeftCheckStatus(bean.checked);
        return convertView;
    }

    public class ViewHolder {
        /**
         * Holds the root as a CommonItemView; the layout's root must be that type for the cast.
         */
        public CommonItemView itemView;

        public ViewHolder(View view) {
            itemView = (CommonItemView) view;
        }
    }
}
