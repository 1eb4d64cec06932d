/*
 * Lists schedule search results grouped under date headers. Rows are SearchSchedule.Items in the
 * order given to setData. A row shows the header with its ResultDate only when it is the first row
 * carrying that date, found by a linear scan in getPositionForSection. Results with the same date
 * must therefore be adjacent for each date to form one group. Tapping a row hands its order type
 * and document entry to StartUtils.Go.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.os.Bundle;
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
import com.selrador.mobile.module.internet.schedule.SearchSchedule;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.List;

/**
 * 日程
 */
public class ScheduleSearchAdapter extends BaseAdapter {

    private Context context;
    private List<SearchSchedule.Items> itemsList;

    // 搜索的关键词
    private String key;


    public ScheduleSearchAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(List<SearchSchedule.Items> itemsList) {
        this.itemsList = itemsList;
    }

    public List<SearchSchedule.Items> getData() {
        return itemsList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before setData.
        return null == itemsList ? 0 : itemsList.size();
    }

    @Override
    public SearchSchedule.Items getItem(int position) {
        return itemsList == null || itemsList.size() <= 0 ? null : itemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds a holder only when no recycled row is offered; otherwise the holder
        // is taken from the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_schedule_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Never null here, because getView is only called for positions below getCount.
        final SearchSchedule.Items task = getItem(position);

        String date = task.ResultDate;
        if (!TextUtils.isEmpty(date)) {
            // Example: with dates A, A, B the scan returns 0 for rows 0 and 1 and returns 2 for
            // row 2, so rows 0 and 2 show a header and row 1 hides it.
            int index = getPositionForSection(date);
            if (position == index) {
                holder.llTitleContainer.setVisibility(View.VISIBLE);
                date = DateFormatUtils.translateUTCToDate(date, "MM.dd EEEE");
                holder.tvTitle.setText(date);
            } else {
                holder.llTitleContainer.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(task.StartDate)) {
            // Start and end are each converted by DateFormatUtils.translateUTCToDate with the
            // pattern HH:mm.
            String startDateFormat = DateFormatUtils.translateUTCToDate(task.StartDate, "HH:mm");
            holder.tvStartDate.setText(startDateFormat);
        }

        if (!TextUtils.isEmpty(task.EndDate)) {
            String endDateFormat = DateFormatUtils.translateUTCToDate(task.EndDate, "HH:mm");
            holder.tvEndDate.setText(endDateFormat);
        }

        ReplyCommonUtils.spannableEmoticonFilter(holder.tvContent, task.At, task.Content, true);

        if (!TextUtils.isEmpty(task.StartDate)) {
            // This label shows whatever DateFormatUtils.getTimeSinceNow gives for StartDate, not
            // the HH:mm time used above.
            holder.tvTime.setText(DateFormatUtils.getTimeSinceNow(task.StartDate));
        }
        // A new listener is attached on each bind so it captures this row's task, with the same
        // bundle keys and code 239 as the day list.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_ordertype", task.OrderType);
                bundle.putLong("key_docentry", task.DocEntry);
                StartUtils.Go(context, bundle, 239);
            }
        });
        return convertView;
    }

    /**
     * Returns the index of the first row whose ResultDate equals date, or -1 if there is none,
     * skipping rows with no item or no ResultDate. date must not be null because equals is called
     * on it; getView checks it with TextUtils.isEmpty first. Each call scans from the top.
     */
    public int getPositionForSection(String date) {

        int position = -1;

        for (int i = 0; i < getCount(); i++) {
            SearchSchedule.Items mContact = getItem(i);

            if (mContact == null || mContact.ResultDate == null) {
                continue;
            }

            if (date.equals(mContact.ResultDate)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Built once per inflated row and kept in the row's tag. tvContent gets its movement method
     * here, so it is set once per row rather than on every bind.
     */
    public class ViewHolder {
        @Bind(R.id.item_schedule_search_ll_title_container)
        LinearLayout llTitleContainer;
        @Bind(R.id.item_schedule_search_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_schedule_search_tv_start_date)
        TextView tvStartDate;
        @Bind(R.id.item_schedule_search_tv_end_date)
        TextView tvEndDate;
        @Bind(R.id.item_schedule_search_tv_content)
        TextViewFixTouchConsume tvContent;
        @Bind(R.id.item_schedule_search_tv_time)
        TextView tvTime;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }
}
