/*
 * Shows a yearly report as rows of ICReportBean, each with a nested list of ItemBean lines.
 * getItem stamps each bean with its own position, and ViewHolder.bindData copies that position
 * into the bean's items. That lets a line's click, using the listener from setMonthOnClick, be
 * traced back to its parent row. Each ViewHolder owns one ListAdapter over a list it clears and
 * refills on every bind. Each line passes its month values plus a yearly total to
 * OASummaryReportItemView.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.OASummaryReportItemView;
import com.selrador.mobile.module.entity.ICReportBean;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ICQueryReportAdapter extends BaseAdapter {
    private List<ICReportBean> listData;
    private Context context;
    private View.OnClickListener onClickListener;

    public ICQueryReportAdapter(Context context, List<ICReportBean> list) {
        this.context = context;
        this.listData = list;
    }

    public void setMonthOnClick(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    /**
     * This method records position in parentPosition before returning the bean. getView relies on
     * that by binding through getItem rather than reading listData directly.
     */
    @Override
    public ICReportBean getItem(int position) {
        if (listData != null) {
            listData.get(position).parentPosition = position;
            return listData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_work_oa_summary_report, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.bindData(getItem(position));
        return view;
    }

    public class ViewHolder {
        @Bind(R.id.item_oa_year_summary_report_text)
        TextView reportText;
        @Bind(R.id.item_oa_year_summary_report_list)
        MeasureListView listView;

        private List<ICReportBean.ItemBean> datas;
        private ListAdapter adapter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The nested list and its adapter are built once per inflated row and then reused.
            // bindData swaps the contents of datas, not the list object, so the adapter keeps
            // reading the same list.
            datas = new ArrayList<>();
            adapter = new ListAdapter(context, datas);
            listView.setAdapter(adapter);

        }

        public void bindData(ICReportBean ice) {
            datas.clear();
            // A null Items leaves the nested list empty after the clear, so a recycled row shows
            // none of its earlier lines.
            if (null != ice.Items) {
                for (ICReportBean.ItemBean itemBean : ice.Items) {
                    itemBean.parentPosition = ice.parentPosition;
                }
                datas.addAll(ice.Items);
            }
            adapter.notifyDataSetChanged();
        }
    }
    public class ListAdapter extends ArrayAdapter<ICReportBean.ItemBean> {
        List<ICReportBean.ItemBean> itemsBeans;

        public ListAdapter(Context context, List<ICReportBean.ItemBean> datas) {
            super(context, 0, datas);
            this.itemsBeans = datas;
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
                convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_summary_report_item, parent, false);
                holder = new ViewStringHolder(convertView);
                convertView.setTag(holder);
            }
            ICReportBean.ItemBean itemBean = itemsBeans.get(position);

            // month counts followed by the yearly total
            List<ICReportBean.MothBean> mothBeans = new ArrayList<>(itemBean.MonthCount);
            // The yearly total is appended after the month entries as a MothBean built with false.
            mothBeans.add(new ICReportBean.MothBean(itemBean.YearCount, false));
            // Passes the item's parent row position and the outer adapter's click listener, so a
            // tapped value can be traced to its report row.
            holder.itemView.loadData(itemBean.ICType,itemBean.ICTypeName,mothBeans,itemBean.parentPosition,onClickListener);
            return convertView;
        }
    }
    class ViewStringHolder {
        @Bind(R.id.fragment_oa_year_summary_report_item)
        OASummaryReportItemView itemView;
        @Bind(R.id.fragment_oa_year_summary_report_line)
        View lineView;

        ViewStringHolder(View view) {
            ButterKnife.bind(this, view);
            // The divider takes the item view's width in pixels and a height of 1 dp converted to
            // pixels, and gets a dashed background.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemView.getWidthOnPX(), ScreenUtils.dp2px(context, 1));
            lineView.setLayoutParams(layoutParams);
            lineView.setBackgroundResource(R.drawable.shape_line_dash);
        }
    }
}
