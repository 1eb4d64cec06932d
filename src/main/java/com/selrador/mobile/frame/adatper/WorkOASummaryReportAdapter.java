/*
 * Builds the yearly summary report as a two-level list. The outer BaseAdapter gives one row per
 * YearReportBean. Each row's ViewHolder owns a nested MeasureListView with its own ListAdapter
 * over that bean's Items. The inner adapter draws each item with an OASummaryReportItemView,
 * passing its month values followed by the year total. The outer position is stored on each bean
 * and on each of its items as parentPosition, and is handed to the item view together with the
 * click listener set through setMonthOnClick.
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
import com.selrador.mobile.module.entity.YearReportBean;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkOASummaryReportAdapter extends BaseAdapter {
    private List<YearReportBean> listData;
    private Context context;

    /**
     * Shared by every inner item. Each inner getView passes the value held at that moment to
     * loadData, so it should be set before rows are drawn.
     */
    private View.OnClickListener onClickListener;

    public WorkOASummaryReportAdapter(Context context, List<YearReportBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void setMonthOnClick(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public YearReportBean getItem(int position) {
        YearReportBean yearReportBean = null;
        if (listData != null) {
            // Besides returning the bean, this stamps it with its position. getView relies on
            // that, because bindData copies parentPosition onto every nested item. With a null
            // list the result is null.
            listData.get(position).parentPosition = position;
            yearReportBean = listData.get(position);
        }
        return yearReportBean;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflating a row creates its holder, and the holder builds the nested adapter. Recycled
        // rows get both back through the tag, so each row view has one nested list and one
        // adapter.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_work_oa_summary_report, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        YearReportBean yearReportBean = this.getItem(position);

        viewHolder.bindData(yearReportBean);
        return convertView;
    }


    public class ViewHolder {

        @Bind(R.id.item_oa_year_summary_report_text)
        TextView reportText;
        @Bind(R.id.item_oa_year_summary_report_list)
        MeasureListView listView;

        /**
         * The nested adapter is built over datas itself. bindData refills that same list and only
         * needs to notify the adapter, not create a new one.
         */
        private ListAdapter adapter;
        private List<YearReportBean.OrderItemBean> datas;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            datas = new ArrayList<>();
            adapter = new ListAdapter(context, datas);
            listView.setAdapter(adapter);
        }


        /**
         * Clearing first drops the previous bean's items when a recycled row is rebound. With null
         * Items the nested list stays empty. For example, a bean at position 2 with three items
         * gives three entries, each with parentPosition 2.
         */
        public void bindData(YearReportBean yearReportBean) {
            datas.clear();
            if (yearReportBean.Items != null) {
                for (YearReportBean.OrderItemBean orderItemBean : yearReportBean.Items) {
                    orderItemBean.parentPosition = yearReportBean.parentPosition;
                }
                datas.addAll(yearReportBean.Items);
            }
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Draws one line per item of a report row. itemsBeans is the same list that the ViewHolder
     * refills.
     */
    public class ListAdapter extends ArrayAdapter<YearReportBean.OrderItemBean> {

        List<YearReportBean.OrderItemBean> itemsBeans;

        public ListAdapter(Context context, List<YearReportBean.OrderItemBean> itemsBeans) {
            // Resource 0 is passed because getView below inflates its own layout. ArrayAdapter's
            // resource-based view creation is not used here.
            super(context, 0, itemsBeans);

            this.itemsBeans = itemsBeans;
        }

        @Override
        public int getCount() {
            // Reads the shared list directly, so the count follows whatever bindData last put into
            // it.
            return itemsBeans.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewStringHolder holder = null;

            if (convertView != null) {
                holder = (ViewStringHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_summary_report_item, parent, false);
                holder = new ViewStringHolder(convertView);
                convertView.setTag(holder);
            }

            YearReportBean.OrderItemBean bean = itemsBeans.get(position);

            // copy so the year total is not appended to the bean again on every redraw
            List<YearReportBean.MothBean> months = new ArrayList<>(bean.MonthCount);

            // The copied month values get the year total appended as one more entry. For example,
            // twelve month values give thirteen entries for the item view.
            months.add(new YearReportBean.MothBean(bean.YearCount, false));

            // The item view receives the item's OrderType, the month-plus-total list, the outer
            // row position and the shared click listener.
            holder.itemView.loadData(bean.OrderType, months, bean.parentPosition, onClickListener);

            return convertView;

        }
    }


    /**
     * Holds one inner item's report view and its separator line.
     */
    class ViewStringHolder {

        @Bind(R.id.fragment_oa_year_summary_report_item)
        OASummaryReportItemView itemView;

        @Bind(R.id.fragment_oa_year_summary_report_line)
        View lineView;

        ViewStringHolder(View view) {
            ButterKnife.bind(this, view);
            // Sizes the separator to the item view's width in pixels and 1dp high, and gives it
            // the dashed line drawable. This runs once per inflated item, because recycled items
            // keep their holder.
            LinearLayout.LayoutParams advLayoutParams = new LinearLayout.LayoutParams(itemView.getWidthOnPX(), ScreenUtils.dp2px(context, 1.0F));
            lineView.setLayoutParams(advLayoutParams);
            lineView.setBackgroundResource(R.drawable.shape_line_dash);
        }
    }


}
