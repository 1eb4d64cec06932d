/*
 * Feeds a ListView with score records, one row per ScoreRecord.Items, grouped under date headers.
 * setData replaces the backing list and addData appends to it, and both refresh the list. getView
 * inflates or reuses a row and shows a date header only on the first item of each GroupDate, using
 * getPositionForSection to find it. It colours the quantity by sign and score type, and attaches a
 * click handler that picks a destination for StartUtils.Go from OptType.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreRecord;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.List;

public class ScoreRecordAdapter extends BaseAdapter {
    private Context context;
    private int countType;
    /**
     * Null until setData is called; getCount and getItem treat null as an empty list.
     */
    private List<ScoreRecord.Items> itemsList;

    public ScoreRecordAdapter(Context context) {
        this.context = context;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    /**
     * Keeps the caller's list reference, so addData later appends into that same list.
     */
    public void setData(List<ScoreRecord.Items> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    public List<ScoreRecord.Items> getData() {
        return itemsList;
    }

    /**
     * Appends into the list supplied by setData, so setData must have provided a list first. A
     * null argument is ignored and does not trigger a refresh.
     */
    public void addData(List<ScoreRecord.Items> itemsList) {
        if (itemsList != null) {
            this.itemsList.addAll(itemsList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return itemsList == null ? 0 : itemsList.size();
    }

    @Override
    public ScoreRecord.Items getItem(int position) {
        // Returns null only when the list is null or empty; otherwise position goes straight to
        // List.get.
        return itemsList != null && itemsList.size() > 0 ? itemsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated once and its holder kept in the view tag. A recycled row reuses that
        // holder, so every visible field is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ScoreRecord.Items item = getItem(position);
        String data = item.GroupDate;
        //当天的所有的数据
        if (!TextUtils.isEmpty(data)) {
            // The header appears only on the first row whose GroupDate equals this one, so records
            // must arrive ordered by GroupDate to get one header per day. For example, with dates
            // A, A, B, rows 0 and 2 show headers and row 1 hides its header.
            int pos = getPositionForSection(data);
            if (position == pos) {
                // The very first header hides the separator line above it; later headers show it
                // to divide them from the previous day.
                if (position == 0) {
                    viewHolder.llFirstLine.setVisibility(View.GONE);
                } else {
                    viewHolder.llFirstLine.setVisibility(View.VISIBLE);
                }
                viewHolder.llTitleContainer.setVisibility(View.VISIBLE);
                // GroupDate is shown as month.day followed by the weekday name.
                viewHolder.tvTitle.setText(DateFormatUtils.translateUTCToDate(data, "MM.dd EEEE"));
            } else {
                viewHolder.llTitleContainer.setVisibility(View.GONE);
            }
        }
        ReplyCommonUtils.spannableEmoticonFilter(viewHolder.tvDesc, null, item.Describe, true);
        // A positive Quantity gets the red indicator and an explicit "+". Zero or negative gets
        // green with no sign added, so a negative value shows only its own minus. scoreType 1
        // selects the score_cash_ label and any other value selects score_honor_. For example,
        // Quantity 5 with scoreType 1 renders a grey cash label followed by a red " +5".
        if (item.Quantity > 0) {
            viewHolder.ivScoreFlag.setImageResource(R.mipmap.indicator_red);
            if (item.scoreType == 1) {
                viewHolder.tvScoreQty.setText(Html.fromHtml("<html><font color=\"" + "#666666" + "\"> " + context.getString(R.string.score_cash_) + "</font><font color=\"" + "#ff4242" + "\"> +" + item.Quantity + "</font></html>"));
            } else {
                // 获取荣誉积分
                viewHolder.tvScoreQty.setText(Html.fromHtml("<html><font color=\"" + "#666666" + "\"> " + context.getString(R.string.score_honor_) + "</font><font color=\"" + "#ff4242" + "\"> +" + item.Quantity + "</font></html>"));
            }

        } else {
            viewHolder.ivScoreFlag.setImageResource(R.mipmap.indicator_green);
            if (item.scoreType == 1) {
                viewHolder.tvScoreQty.setText(Html.fromHtml("<html><font color=\"" + "#666666" + "\"> " + context.getString(R.string.score_cash_) + "</font><font color=\"" + "#2cd528" + "\"> " + item.Quantity + "</font></html>"));
            } else {
                viewHolder.tvScoreQty.setText(Html.fromHtml("<html><font color=\"" + "#666666" + "\"> " + context.getString(R.string.score_honor_) + "</font><font color=\"" + "#2cd528" + "\"> " + item.Quantity + "</font></html>"));
            }

        }
        // Only the HH:mm part of CreateDate is shown on the row; the day appears in the group
        // header.
        if (!TextUtils.isEmpty(item.CreateDate)) {
            String startDate = DateFormatUtils.translateUTCToDate(item.CreateDate, "HH:mm");
            viewHolder.tvDate.setText(startDate);
        }
        // A fresh listener is set on every bind so it captures this position's item, not the item
        // the recycled row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OptType 1, 2 and 4 go to destination 535 with the item's OrderType and DocEntry.
                // OptType 9 goes to 253 with score function 2, using add style 1 when OrderType is
                // 1 and 0 otherwise. OptType 13 goes to 535 with the company id and order type
                // fixed at 2. Any other OptType does nothing.
                switch (item.OptType) {
                    case 1:
                    case 2:
                    case 4:
                        Bundle bundle = new Bundle();
                        bundle.putInt("ID", 535);
                        bundle.putInt("key_ordertype", item.OrderType);
                        bundle.putLong("key_docentry", item.DocEntry);
                        StartUtils.Go(context, bundle, 535);
                        break;
                    case 9:
                        int style = item.OrderType;
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("bundle_score_function", 2);
                        bundle1.putLong("bundle_score_list_id", item.DocEntry);
                        if (style == 1) {
                            bundle1.putInt("score_add_fragment_add_style", 1);
                        } else {
                            bundle1.putInt("score_add_fragment_add_style", 0);
                        }
                        StartUtils.Go(context, bundle1, 253);
                        break;
                    case 13:
                        Bundle bundle2 = new Bundle();
                        // The company id is read from the UserConfig singleton at click time, not
                        // when the row is bound.
                        bundle2.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
                        bundle2.putInt("key_ordertype", 2);
                        bundle2.putLong("key_docentry", item.DocEntry);
                        StartUtils.Go(context, bundle2, 535);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * 得到section的位置
     */
    public int getPositionForSection(String s) {
        int pos = -1;
        for (int i = 0; i < getCount(); i++) {
            ScoreRecord.Items activityItem = getItem(i);
            if (activityItem != null && activityItem.GroupDate != null) {
                if (s.equals(activityItem.GroupDate)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * Holds one row's views. Its fields are filled by ButterKnife through the matching ViewBinder.
     */
    public class ViewHolder {
        @Bind(R.id.item_score_record_iv_score_flag)
        ImageView ivScoreFlag;
        @Bind(R.id.item_score_record_tv_desc)
        com.selrador.mobile.frame.widget.TextViewFixTouchConsume tvDesc;
        @Bind(R.id.item_score_record_tv_score_qty)
        TextView tvScoreQty;
        @Bind(R.id.item_score_record_tv_date)
        TextView tvDate;
        @Bind(R.id.item_score_record_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_score_record_ll_title_container)
        LinearLayout llTitleContainer;
        @Bind(R.id.item_score_record_first_line)
        View llFirstLine;

        public ViewHolder(View v) {
            // Binding must come first, because the next statement uses tvDesc.
            ButterKnife.bind(this, v);
            //解决listview和textview同时设置点击事件时，两者点击事件不能同时响应的问题
            tvDesc.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }
}
