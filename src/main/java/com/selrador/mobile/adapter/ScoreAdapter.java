/*
 * Fills a ranking list with one row per ScoreRankBean.Items entry. The first three ranks show an
 * image and every other rank shows its number as text, beside the user's name and quantity. add
 * appends further entries to the same list the caller passed in, and the caller must then call
 * notifyDataSetChanged itself because add does not.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.scoremanager.ScoreRankBean;

import java.util.List;

/**
 * 描述：积分管理排行榜Adapter
 */
public class ScoreAdapter extends BaseAdapter
{
    /**
     * Held by reference and must be non-null, because getCount calls size on it directly.
     */
    private List<ScoreRankBean.Items> items;
    private final LayoutInflater mLayoutInflater;

    public ScoreAdapter(Context context, List<ScoreRankBean.Items> items)
    {
        this.items = items;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void add(List<ScoreRankBean.Items> dtos)
    {
        if (dtos != null)
        {
            items.addAll(dtos);
        }
    }

    public List<ScoreRankBean.Items> getItems()
    {
        return items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // getItem returns null and getItemId returns 0 for every row, so rows must be read through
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
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_score_adapter, null);
            viewHolder.mRankIv = (ImageView) convertView.findViewById(R.id.img_my_ranking);
            viewHolder.mRankTv = (TextView) convertView.findViewById(R.id.tv_my_ranking);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.tv_my_name);
            viewHolder.mQuantity = (TextView) convertView.findViewById(R.id.tv_my_reality);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ScoreRankBean.Items item = items.get(position);
        int rankNum = item.Ranked;
        // Both views have their visibility set on every draw, because a recycled row from a
        // top-three position would otherwise keep its image.
        if (rankNum == 1 || rankNum == 2 || rankNum == 3)
        {
            viewHolder.mRankIv.setVisibility(View.VISIBLE);
            viewHolder.mRankTv.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.mRankIv.setVisibility(View.GONE);
            viewHolder.mRankTv.setVisibility(View.VISIBLE);
        }
        
        // Ranks 1 to 3 each choose their own image and leave the hidden text untouched; for
        // example, Ranked 5 shows the text "5" with the image hidden.
        if (rankNum == 1)
        {
            viewHolder.mRankIv.setImageResource(R.drawable.goalpk_frist);
        }
        else if (rankNum == 2)
        {
            viewHolder.mRankIv.setImageResource(R.drawable.goalpk_second);
        }
        else if (rankNum == 3)
        {
            viewHolder.mRankIv.setImageResource(R.drawable.goalpk_third);
        }
        else
        {
            viewHolder.mRankTv.setText(String.valueOf(rankNum));
        }
        viewHolder.mName.setText(item.UserName);
        viewHolder.mQuantity.setText(String.valueOf(item.Quantity));

        return convertView;
    }

    /**
     * Holder kept in the row's tag so recycled rows skip the view lookups.
     */
    class ViewHolder
    {
        ImageView mRankIv;
        TextView mRankTv;
        TextView mName;
        TextView mQuantity;
    }
}
