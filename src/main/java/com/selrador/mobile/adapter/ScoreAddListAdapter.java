/*
 * Fills a list of recorded score entries, one row per ScoreAddListBean.Items entry. Each row shows
 * the rule and category, a quantity only when IsQty is non-zero, the remark, up to three user
 * names plus a total, who entered the record and the date part of CreateDate, then the honor and
 * cash points. addItems appends to the list the caller passed in and does not refresh the view, so
 * the caller must call notifyDataSetChanged afterwards.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.scoremanager.ScoreAddListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：积分新增列表的Adapter
 */
public class ScoreAddListAdapter extends SpdBaseAdapter
{
    /**
     * Held by reference and must be non-null, because getCount and addItems use it directly.
     */
    private List<ScoreAddListBean.Items> items;
    private final LayoutInflater layoutInflater;

    public ScoreAddListAdapter(Context context, List<ScoreAddListBean.Items> items)
    {
        this.items = items;
        layoutInflater = LayoutInflater.from(context);
    }
    
    public List<ScoreAddListBean.Items> getItems()
    {
        return items;
    }

    public void addItems(List<ScoreAddListBean.Items> items)
    {
        if (items != null)
        {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // getItem returns null and getItemId returns 0 for every row, so callers read rows through
        // getItems.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.item_score_add_list, null);
            holder = new ViewHolder();
            holder.projectName = (TextView) convertView.findViewById(R.id.project_name);
            holder.projectStyle = (TextView) convertView.findViewById(R.id.project_style);
            holder.projectCount = (TextView) convertView.findViewById(R.id.project_count);
            holder.projectRemark = (TextView) convertView.findViewById(R.id.project_remark);
            holder.projectUser = (TextView) convertView.findViewById(R.id.project_user);
            holder.projectAddUser = (TextView) convertView.findViewById(R.id.project_add_user);
            holder.projectAddTime = (TextView) convertView.findViewById(R.id.project_add_time);
            holder.honorScore = (TextView) convertView.findViewById(R.id.project_honor_score);
            holder.llCount = (LinearLayout) convertView.findViewById(R.id.item_score_add_list_ll_count);
            holder.cashScore = (TextView) convertView.findViewById(R.id.project_cash_score);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final ScoreAddListBean.Items item = items.get(position);
        // 积分项目
        holder.projectName.setText(item.RuleName);
        // 积分类别
        holder.projectStyle.setText(item.CategoryName);
        // 该积分项目有没有数量
        int isQty = item.IsQty;
        // Only 0 hides the quantity block; any other IsQty value shows Quantity. Visibility is set
        // in both branches so recycled rows are correct.
        if (isQty == 0) // 0：无数量
        {
            holder.llCount.setVisibility(View.GONE);
        }
        else // 有数量
        {
            holder.llCount.setVisibility(View.VISIBLE);
            int quantity = item.Quantity;
            holder.projectCount.setText(String.valueOf(quantity));
        }
        // 备注
        holder.projectRemark.setText(item.Remark);
        // 相关员工，超过三人时只显示前三人及总人数
        ArrayList<String> userNames = item.UserNames;
        // UserNames must be non-null. When it is empty the text is cleared.
        int size = userNames.size();
        holder.projectUser.setText("");
        // Up to three names are joined with commas. With more, only the first three are shown
        // followed by the total count; for example, names A, B, C and D give "A,B,C...等4人".
        if (size > 0)
        {
            if (size == 1)
            {
                holder.projectUser.setText(userNames.get(0));
            }
            else if (size == 2)
            {
                holder.projectUser.setText(userNames.get(0) + "," + userNames.get(1));
            }
            else if (size == 3)
            {
                holder.projectUser.setText(userNames.get(0) + "," + userNames.get(1) + "," + userNames.get(2));
            }
            else
            {
                holder.projectUser.setText(userNames.get(0) + "," + userNames.get(1) + "," + userNames.get(2) + "...等" + size + "人");
            }
        }
        holder.projectAddUser.setText("此项积分由" + item.UserName + "于");
        // 录入日期
        String createDate = item.CreateDate;
        if (!TextUtils.isEmpty(createDate))
        {
            // CreateDate is split on "T", and only when that gives exactly two pieces is the first
            // piece shown with the entry suffix. Otherwise the text is not set, and a recycled row
            // keeps its old date.
            String[] split = createDate.split("T");
            if (split.length == 2)
            {
                holder.projectAddTime.setText(split[0] + "录入。");
            }
        }
        // 荣誉积分
        holder.honorScore.setText(String.valueOf(item.IntegralQty2));
        // 现金积分
        holder.cashScore.setText(String.valueOf(item.IntegralQty1));
        return convertView;
    }

    /**
     * Holder kept in the row's tag so recycled rows skip the view lookups.
     */
    private class ViewHolder
    {
        TextView cashScore;
        TextView honorScore;
        LinearLayout llCount;
        TextView projectAddTime;
        TextView projectAddUser;
        TextView projectCount;
        TextView projectName;
        TextView projectRemark;
        TextView projectStyle;
        TextView projectUser;
    }
}
