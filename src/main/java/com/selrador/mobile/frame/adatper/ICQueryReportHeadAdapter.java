/*
 * Lists report heads as rows, each showing a company name above an inner list of its item type
 * names. The outer adapter inflates a row layout only for new views and keeps a ViewHolder in the
 * view's tag. Each holder owns one list and one ListAdapter built on that same list, and bindData
 * refills the list and then notifies the inner adapter. Both inner classes are non-static, so they
 * use the outer context.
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
import com.selrador.mobile.module.entity.ICReportHeadBean;

import java.util.ArrayList;
import java.util.List;

public class ICQueryReportHeadAdapter extends BaseAdapter {

    private Context context;
    private List<ICReportHeadBean> listData;

    public ICQueryReportHeadAdapter(Context context, List<ICReportHeadBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public ICReportHeadBean getItem(int position) {
        return listData != null ? listData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
        {
            // Recycled rows skip inflation and holder setup, and find their holder again through
            // the tag.
            convertView = View.inflate(context, R.layout.item_work_oa_summary_report, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // This runs for new and recycled rows alike, so every shown value is reset from the
        // current bean.
        holder.bindData(getItem(position));

        return convertView;
    }

    /**
     * Adapter for one row's inner list. Resource id 0 is passed to ArrayAdapter, but getView is
     * overridden, so that id is never inflated.
     */
    public class ListAdapter extends ArrayAdapter<ICReportHeadBean.ItemBean> {
        List<ICReportHeadBean.ItemBean> itemsBeans;

        public ListAdapter(Context context, List<ICReportHeadBean.ItemBean> itemsBeans) {
            super(context, 0, itemsBeans);
            this.itemsBeans = itemsBeans;
        }

        @Override
        public int getCount() {
            // This is the same list object that the holder clears and refills, so the count
            // follows bindData.
            return itemsBeans.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewStringHolder holder;
            if (convertView != null) {
                holder = (ViewStringHolder) convertView.getTag();
            } else {
                // Inflating against the parent without attaching it lets the parent's layout
                // params apply while the list adds the view itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_summary_report_head_item, parent, false);
                holder = new ViewStringHolder(convertView);
                convertView.setTag(holder);
            }

            ICReportHeadBean.ItemBean bean = itemsBeans.get(position);
            holder.itemView.setText(bean.ICTypeName);

            return convertView;
        }

    }

    /**
     * listItem设置ViewHolder
     */
    public class ViewHolder {
        @Bind(R.id.item_oa_year_summary_report_text)
        TextView reportText;
        @Bind(R.id.item_oa_year_summary_report_list)
        MeasureListView listView;
        private List<ICReportHeadBean.ItemBean> datas;
        private ListAdapter adapter;

        /**
         * The list and adapter are created once per row view, and later binds reuse them.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            datas = new ArrayList<>();
            adapter = new ListAdapter(context, datas);
            listView.setAdapter(adapter);
        }

        public void bindData(ICReportHeadBean bean) {
            reportText.setText(bean.CompanyName);
            // Clearing first keeps a recycled row from showing the items of the company it held
            // before. A null Items leaves the inner list empty.
            datas.clear();
            if(bean.Items != null)
                datas.addAll(bean.Items);

            adapter.notifyDataSetChanged();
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
