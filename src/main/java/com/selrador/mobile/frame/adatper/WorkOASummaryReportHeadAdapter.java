/*
 * Shows one list row per year-report head bean, holding the user's name and an inner list of
 * order-type labels. The outer getView creates or reuses a row. Each row's ViewHolder owns an
 * inner ListAdapter over its own list, and bindData refills that list from the bean's Items and
 * then notifies the inner adapter. The inner adapter's rows use ViewStringHolder to show
 * OAConstants.getOrderString for each item's OrderType.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.module.entity.YearReportHeadBean;

import java.util.ArrayList;
import java.util.List;

public class WorkOASummaryReportHeadAdapter extends BaseAdapter {
    private Context context;

    private List<YearReportHeadBean> listData;

    public WorkOASummaryReportHeadAdapter(Context context, List<YearReportHeadBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the adapter shows no rows instead of failing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public YearReportHeadBean getItem(int position) {
        return listData != null ? listData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created once per inflated row and kept in the view's tag, so recycled rows
        // reuse both the holder and its inner adapter.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_work_oa_summary_report, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindData(getItem(position));
        return convertView;
    }

    /**
     * Non-static so it can pass the outer adapter's context to the inner adapter.
     */
    public class ViewHolder {
        @Bind(R.id.item_oa_year_summary_report_text)
        TextView reportText;
        @Bind(R.id.item_oa_year_summary_report_list)
        MeasureListView listView;

        private List<YearReportHeadBean.OrderItemBean> datas;
        private ListAdapter adapter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The inner adapter keeps this exact list, so bindData must change it in place rather
            // than assign a new one.
            datas = new ArrayList<>();
            adapter = new ListAdapter(context, datas);
            listView.setAdapter(adapter);
        }

        public void bindData(YearReportHeadBean bean) {
            reportText.setText(bean.UserName);

            // Clearing first stops items from the row's previous bean lingering after the view is
            // recycled; a bean with null Items leaves the inner list empty.
            datas.clear();
            if (bean.Items != null) {
                datas.addAll(bean.Items);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public class ListAdapter extends ArrayAdapter<YearReportHeadBean.OrderItemBean> {
        List<YearReportHeadBean.OrderItemBean> itemsBeans;

        public ListAdapter(Context context, List<YearReportHeadBean.OrderItemBean> itemBeans) {
            // Resource id 0 is never inflated, because getView is overridden and inflates its own
            // layout.
            super(context, 0, itemBeans);
            this.itemsBeans = itemBeans;
        }

        @Override
        public int getCount() {
            return itemsBeans.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewStringHolder holder;
            if (convertView != null) {
                holder = (ViewStringHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_summary_report_head_item, parent, false);
                holder = new ViewStringHolder(convertView);
                convertView.setTag(holder);
            }
            YearReportHeadBean.OrderItemBean bean = itemsBeans.get(position);
            holder.itemView.setText(OAConstants.getOrderString(bean.OrderType));
            return convertView;
        }
    }

    class ViewStringHolder {
        @Bind(R.id.fragment_oa_year_summary_report_item)
        TextView itemView;

        ViewStringHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
