/*
 * Binds score-project entries to rows that show a type icon, a description and, optionally, a
 * point count. The showProjectScore value fixed at construction decides for the whole adapter
 * whether counts are printed. The adapter keeps the caller's list: addItems appends to it,
 * getItems returns it, and neither call refreshes the view. Rows are recycled through a ViewHolder
 * stored as the view tag.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.scoremanager.ScoreProjectBean;

import java.util.List;

public class ScoreProjectAdapter extends SpdBaseAdapter {

    private Context context;
    private List<ScoreProjectBean.Items> items;
    /**
     * When this is 0, each row prints its IntegralQty. Any other value hides the score view on
     * every row.
     */
    private int showProjectScore;

    public ScoreProjectAdapter(Context context, List<ScoreProjectBean.Items> items, int showProjectScore) {
        this.context = context;
        this.items = items;
        this.showProjectScore = showProjectScore;
    }

    public List<ScoreProjectBean.Items> getItems() {
        return items;
    }

    public void addItems(List<ScoreProjectBean.Items> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_project_adapter, null);
            viewHolder.scoreProjectIcon = (ImageView) convertView.findViewById(R.id.score_project_icon);
            viewHolder.scoreProjectContent = (TextView) convertView.findViewById(R.id.score_project_content);
            viewHolder.scoreProjectScore = (TextView) convertView.findViewById(R.id.score_project_score);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // IntegralType 1 picks the cash icon and 2 the honor icon. Other values set no background,
        // so a recycled row keeps whatever icon its view last had.
        if (items.get(position).IntegralType == 1) {
            viewHolder.scoreProjectIcon.setBackgroundResource(R.drawable.cash_score);
        } else if (items.get(position).IntegralType == 2) {
            viewHolder.scoreProjectIcon.setBackgroundResource(R.drawable.honor_score);
        }
        viewHolder.scoreProjectContent.setText(items.get(position).Describe);
        if (showProjectScore == 0) {
            int integralQty = items.get(position).IntegralQty;
            // Integer.toString keeps the count from reaching the setText(int) overload, which
            // expects a resource id.
            viewHolder.scoreProjectScore.setText(Integer.toString(integralQty));
        } else {
            // GONE is never switched back to visible here. This is consistent only because
            // showProjectScore is the same for every row.
            viewHolder.scoreProjectScore.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView scoreProjectIcon;
        TextView scoreProjectContent;
        TextView scoreProjectScore;
    }
}
