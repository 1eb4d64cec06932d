/*
 * Supplies the cells of a month calendar grid to a RecyclerView. Each adapter position maps to a
 * list of DayData in dayDataList, and each cell shows those dates plus the entries ScheduleUtil
 * picks from readCalendarList for them. The cell's minimum height depends on the month's row
 * count, which is fixed at construction. setReadCalendarList swaps the entries and rebinds the
 * cells, and hideTransView hides the overlay view of the first monthRow cells.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.schedule.ScheduleDateView;
import com.selrador.mobile.frame.widget.schedule.ScheduleItemContentView;
import com.selrador.mobile.frame.widget.schedule.ScheduleRecyclerView;
import com.selrador.mobile.module.entity.scheduledata.DayData;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;
import java.util.Map;

/**
 * 日历RecyclerVIew的adapter
 */
public class ScheduleRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    // 整个月的全部日期数据 key是position
    private Map<Integer, List<DayData>> dayDataList;
    // 读取的日程数据
    private List<LocalCalendarT> readCalendarList;

    // 月份显示的行数
    private int monthRow;

    public ScheduleRecyclerViewAdapter(Context context, Map<Integer, List<DayData>> dayDataList, int monthRow) {
        this.context = context;
        this.monthRow = monthRow;
        this.dayDataList = dayDataList;
    }

    public Map<Integer, List<DayData>> getMonthData() {
        return dayDataList;
    }

    public void setReadCalendarList(List<LocalCalendarT> readCalendarList) {
        this.readCalendarList = readCalendarList;
        // Rebinds every cell, so each one recomputes its entries from the new list.
        notifyDataSetChanged();
    }

    public List<LocalCalendarT> getReadCalendarList() {
        return readCalendarList;
    }

    public int getMonthRow() {
        return monthRow;
    }

    @Override
    public int getItemCount() {
        return null == dayDataList ? 0 : dayDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_schedule_recycler_view, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);

        // Splits a roughly fixed height among the rows: 4 × 120.2 = 480.8, 5 × 96.15 = 480.75, and
        // 6 × 80 = 480dp. Any other row count keeps the layout's own minimum height.
        switch (monthRow) {
            case 4:
                holder.llRootView.setMinimumHeight(ScreenUtils.dp2px(context, 120.2));
                break;
            case 5:
                holder.llRootView.setMinimumHeight(ScreenUtils.dp2px(context, 96.15));
                break;

            case 6:
                holder.llRootView.setMinimumHeight(ScreenUtils.dp2px(context, 80));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        if (dayDataList != null) {
            // 获取一天的数据
            List<DayData> dayData = dayDataList.get(position);

            itemHolder.scheduleDateView.setData(dayData);

            // 刷新contentView
            Map<Integer, List<LocalCalendarT>> dayItemLocalContentMap = ScheduleUtil.getScheduleItemContent(readCalendarList, dayData);

            itemHolder.scheduleItemContentView.setItemContent(dayItemLocalContentMap, dayData);
        }
    }

    /**
     * 隐藏透明View
     */
    public void hideTransView(ScheduleRecyclerView rvScheduleRecycler) {
        // Only positions 0 to monthRow - 1 are visited. findViewHolderForAdapterPosition returns
        // null for cells that are not laid out, and those are skipped.
        for (int i = 0; i < monthRow; i++) {
            RecyclerView.ViewHolder holder = rvScheduleRecycler.findViewHolderForAdapterPosition(i);
            if (null != holder && holder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.transView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Static, so it holds no reference to the adapter. Its private constructor leaves creation to
     * this adapter alone.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_schedule_recycler_view_ll_rootView)
        LinearLayout llRootView;

        @Bind(R.id.item_schedule_recycler_view_scheduleDateView)
        ScheduleDateView scheduleDateView;
        @Bind(R.id.item_schedule_recycler_view_scheduleItemContentView)
        ScheduleItemContentView scheduleItemContentView;

        @Bind(R.id.item_schedule_recycler_view_transView)
        public View transView;

        private ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
