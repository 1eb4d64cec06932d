/*
 * Supplies the rows of a list showing every schedule entry of one selected day, one
 * ReadScheduleDayItems.Result per row. Callers set the entries with setData and the chosen day
 * with setCheckDayCalendar. getView compares each timed entry's start and end with that day to
 * choose which times to show, alternates row colours by position, and hands the tapped entry to
 * StartUtils.Go. Neither setter notifies the list, so changes appear only when the owning list
 * redraws.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.internet.schedule.ReadScheduleDayItems;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 每天日期的item
 */
public class ScheduleDayItemsAdapter extends BaseAdapter {

    private Context context;
    // 选中的这一天所有item数据
    private List<ReadScheduleDayItems.Result> dayItemsList;

    /**
     * The selected day, read by getView for every entry that is not full-day, so it should be set
     * before such rows are bound.
     */
    private Calendar calendar;

    public ScheduleDayItemsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ReadScheduleDayItems.Result> dayItemsList) {
        this.dayItemsList = dayItemsList;
    }

    public void setCheckDayCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before setData.
        return null == dayItemsList ? 0 : dayItemsList.size();
    }

    @Override
    public ReadScheduleDayItems.Result getItem(int position) {
        // A non-empty list is indexed directly, so a position past its end still throws from
        // List.get.
        return dayItemsList == null || dayItemsList.isEmpty() ? null : dayItemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds a holder only when no recycled row is offered; a recycled row carries
        // its holder in its tag. Because rows are reused, every branch below sets both time
        // labels.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_schedule_day_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Never null here: getView is only called for positions below getCount, and getItem
        // returns null only for an empty list.
        final ReadScheduleDayItems.Result item = getItem(position);

        if (item.FullDay == 1) {
            // 全天
            // 全天的不需要执行跨天的判断
            holder.tvStartDate.setText(context.getString(R.string.full_day));
            // Cleared so a recycled row does not keep an end time from another entry.
            holder.tvEndDate.setText("");
        } else {
            // 非全天
            String startTimeFormat = DateFormatUtils.translateUTCToDate(item.StartDate, "HH:mm");
            String endTimeFormat = DateFormatUtils.translateUTCToDate(item.EndDate, "HH:mm");

            // 当前选择的日期和开始时间是否为同一天
            int[] timeArray = DateFormatUtils.translateUTCToDate(item.StartDate);
            // Only the first three entries of the returned array are compared with the selected
            // day.
            boolean isStartToday = ScheduleUtil.isToday(calendar, timeArray[0], timeArray[1], timeArray[2]);
            // Example: an entry from 22:00 on the selected day to 01:00 the next day shows only
            // 22:00 on the selected day, and on the next day shows the end label with 01:00. On
            // any day after the start, including a middle day of a longer entry, the end branch is
            // taken because only the start is checked.
            if (isStartToday) {
                //同一天的处理
                // 和结束日期是否为同一天
                int[] endDateTimeArray = DateFormatUtils.translateUTCToDate(item.EndDate);
                boolean isEndToday = ScheduleUtil.isToday(calendar, endDateTimeArray[0], endDateTimeArray[1], endDateTimeArray[2]);
                if (isEndToday) {
                    //开始和结束同一天的处理, 显示开始时间,结束时间
                    holder.tvStartDate.setText(startTimeFormat);
                    holder.tvEndDate.setText(endTimeFormat);
                } else {
                    //不是同一天, 只显示开始时间
                    holder.tvStartDate.setText(startTimeFormat);
                    holder.tvEndDate.setText("");
                }
            } else {
                //不是开始日期, 显示结束标识和结束时间
                holder.tvStartDate.setText(context.getString(R.string.end));
                holder.tvEndDate.setText(endTimeFormat);
            }
        }

        holder.tvDayType.setText(item.FormName);

        // 设置样式
        if (position % 2 == 0) {
            holder.tvDayType.setBackgroundResource(R.drawable.shape_circle_blue);
            holder.llAllItem.setBackgroundColor(ContextCompat.getColor(context, R.color.common_style_white));
        } else {
            holder.tvDayType.setBackgroundResource(R.drawable.shape_circle_oragnge);
            holder.llAllItem.setBackgroundColor(ContextCompat.getColor(context, R.color.schedule_day_item_gray));
        }

        // The text view itself is passed to ReplyCommonUtils together with At and Content, so its
        // text is not set here.
        ReplyCommonUtils.spannableEmoticonFilter(holder.tvContent, item.At, item.Content, true);


        // Cleared when there are no participants so a recycled row does not show another entry's
        // list.
        if (TextUtils.isEmpty(item.ParticipantDesc)) {
            holder.tvRange.setText("");
        } else {
            holder.tvRange.setText(String.format("参与人: %s", item.ParticipantDesc));
        }
        // A new listener is attached on each bind so it captures this position's item; OrderType
        // and DocEntry go into the bundle with the fixed code 239.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_ordertype", item.OrderType);
                bundle.putLong("key_docentry", item.DocEntry);
                StartUtils.Go(context, bundle, 239);
            }
        });

        return convertView;
    }

    /**
     * Built once per inflated row and kept in the row's tag. The constructor binds the fields
     * first, because setting tvContent's movement method needs that field already filled.
     */
    public class ViewHolder {
        @Bind(R.id.item_schedule_day_items_ll_all_item)
        LinearLayout llAllItem;
        @Bind(R.id.item_schedule_day_items_tv_start_date)
        TextView tvStartDate;
        @Bind(R.id.item_schedule_day_items_tv_end_date)
        TextView tvEndDate;
        @Bind(R.id.item_schedule_day_items_tv_day_type)
        TextView tvDayType;

        @Bind(R.id.item_schedule_day_items_tv_content)
        TextViewFixTouchConsume tvContent;
        @Bind(R.id.item_schedule_day_items_tv_range)
        TextView tvRange;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }
}
