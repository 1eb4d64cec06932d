/*
 * Lists journal templates for the weekly report filter. Each row is a CommonItemView with the
 * template name and a checkbox that mirrors the bean's checked flag. The holder is stored as the
 * view tag when the row is inflated and read back when the row is recycled.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;

import java.util.List;

/**
 * 日志周报表的模板筛选列表：每行一个模板名和勾选框
 */
public class WorkOAJouralWeekTemplateAdapter extends BaseAdapter {
    private Context context;
    private List<WorkHomeUIBean.WorkModuleTempLateBean> datas;

    public WorkOAJouralWeekTemplateAdapter(Context context, List<WorkHomeUIBean.WorkModuleTempLateBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public WorkHomeUIBean.WorkModuleTempLateBean getItem(int position) {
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
            // The checkbox is made non-clickable so taps go to the row, and it shows only
            // bean.checked.
            holder.itemView.checkLeft.setClickable(false);
            // The tag is what lets the else branch below get the holder back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkHomeUIBean.WorkModuleTempLateBean bean = getItem(position);
        holder.itemView.setLeftTextString(bean.TemplateName);
        // Set on every bind so a recycled row does not keep a previous template's check.
        holder.itemView.setLeftCheckStatus(bean.checked);
        return convertView;
    }

    public class ViewHolder {
        /**
         * Wraps only the root cast to CommonItemView, so the inflated layout's root must be that
         * type. As a non-static inner class, each holder keeps a reference to its adapter.
         */
        public CommonItemView itemView;

        public ViewHolder(View view) {
            itemView = (CommonItemView) view;
        }
    }
}
