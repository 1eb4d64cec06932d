/*
 * Feeds an expandable payment bill. Each group is a month with its subtotal, and dayBeans at index
 * i holds the DayBean rows for monthBeans at index i. Headers come from
 * ContactFriendAdapter.createGroupView. Day rows reuse CrmConnectRecordAdapter.RecordHolder, with
 * the date as title, the amount in the time slot and the content line hidden.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selrador.mobile.module.internet.pay.PostLookTransReport;

import java.util.List;

/**
 * 收款账单：按月分组（月合计），每天一行（当天收款额）
 */
public class PayBillAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<PostLookTransReport.MonthBean> monthBeans;
    private List<List<PostLookTransReport.DayBean>> dayBeans;

    public PayBillAdapter(Context context, List<PostLookTransReport.MonthBean> monthBeans, List<List<PostLookTransReport.DayBean>> dayBeans) {
        this.context = context;
        this.monthBeans = monthBeans;
        this.dayBeans = dayBeans;
    }

    @Override
    public int getGroupCount() {
        return monthBeans == null ? 0 : monthBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null dayBeans, a month index past its end, or a null entry all give a month with no
        // day rows.
        if (dayBeans == null || groupPosition >= dayBeans.size() || dayBeans.get(groupPosition) == null) {
            return 0;
        }
        return dayBeans.get(groupPosition).size();
    }

    @Override
    public PostLookTransReport.MonthBean getGroup(int groupPosition) {
        return monthBeans.get(groupPosition);
    }

    @Override
    public PostLookTransReport.DayBean getChild(int groupPosition, int childPosition) {
        return dayBeans.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : ContactFriendAdapter.createGroupView(context);
        PostLookTransReport.MonthBean month = getGroup(groupPosition);
        // Builds Year, "年", Month, "月", four spaces, "合计 ¥ " and SubTotal. With Month 3 and
        // SubTotal 1200, the text after the year reads "3月    合计 ¥ 1200".
        textView.setText(month.Year + "年" + month.Month + "月    合计 ¥ " + month.SubTotal);
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Recycled rows carry their holder as tag, so the same three views are refilled.
        CrmConnectRecordAdapter.RecordHolder holder = convertView == null
                ? new CrmConnectRecordAdapter.RecordHolder(context) : (CrmConnectRecordAdapter.RecordHolder) convertView.getTag();
        PostLookTransReport.DayBean day = getChild(groupPosition, childPosition);
        // The title joins month and day, so Month 3 and Day 8 give "3月8日". The amount goes into
        // the right-hand time view as "¥ " plus Amount, and content gets null.
        holder.bind(day.Month + "月" + day.Day + "日", "¥ " + day.Amount, null);
        // Content is hidden on every bind because day rows have no body text, which removes the
        // empty line from the row height.
        holder.content.setVisibility(View.GONE);
        return holder.root;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
