/*
 * Binds score records to list rows that show a description, a quantity and a day-of-month label,
 * and tints the quantity according to the flag given at construction. The adapter keeps the list
 * passed to the constructor, so addItems grows that same list and getItems returns it. addItems
 * does not refresh the view itself. getView reuses inflated rows by storing a ViewHolder as the
 * row's tag.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.scoremanager.ScoreDetailBean;

import java.util.List;

public class ScoreDetailAdapter extends SpdBaseAdapter {
    /**
     * Chooses the quantity color: 1 selects the cash-score color and 2 the honor-score color. Any
     * other value leaves the layout's own color.
     */
    private int flag;
    private List<ScoreDetailBean.ScoreDetailItems> items;
    private Context context;

    public ScoreDetailAdapter(Context context, List<ScoreDetailBean.ScoreDetailItems> items, int flag) {
        this.context = context;
        this.items = items;
        this.flag = flag;
    }

    /**
     * Appends to the list held since construction, so the caller's list changes as well. A null
     * argument is ignored.
     */
    public void addItems(List<ScoreDetailBean.ScoreDetailItems> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<ScoreDetailBean.ScoreDetailItems> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // Requires the constructor to have received a non-null list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its views looked up once. After that, recycled rows get their
        // holder back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_detail_adapter, null);
            viewHolder.mDescribeDetail = (TextView) convertView.findViewById(R.id.describe_detail);
            viewHolder.mDescribeScore = (TextView) convertView.findViewById(R.id.describe_score);
            viewHolder.mDescribeScoreData = (TextView) convertView.findViewById(R.id.score_data);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mDescribeDetail.setText(items.get(position).Describe);
        // The int is converted to a String first because setText(int) would treat it as a string
        // resource id.
        viewHolder.mDescribeScore.setText(String.valueOf(items.get(position).Quantity));
        if (flag == 1) {
            viewHolder.mDescribeScore.setTextColor(context.getResources().getColor(R.color.cash_score));
        } else if (flag == 2) {
            viewHolder.mDescribeScore.setTextColor(context.getResources().getColor(R.color.honor_score));
        }
        // Show only the day of month from the ISO date part
        String[] string = items.get(position).CreateDate.split("T");
        // split can return an empty array, for example when CreateDate is just "T". This check
        // keeps string[0] from being read in that case.
        if (string.length > 0) {
            // In a yyyy-MM-dd date part, characters 8 to 9 are the two day digits. For example, a
            // date part ending in "-07" shows "07" followed by the suffix.
            String substring = string[0].substring(8, 10);
            if (!TextUtils.isEmpty(substring)) {
                viewHolder.mDescribeScoreData.setText(substring + "日");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView mDescribeDetail;
        TextView mDescribeScore;
        TextView mDescribeScoreData;
    }
}
