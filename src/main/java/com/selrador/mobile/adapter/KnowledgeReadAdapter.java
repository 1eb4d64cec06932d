/*
 * Shows the users of a knowledge log, one row per KnowLogUser with name, log time and avatar. The
 * ArrayAdapter base holds the list and serves getCount and getItem, while getView inflates
 * R.layout.item_knowledge_read and reuses rows through a ViewHolder kept in the row's tag.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.knowledge.KnowLogUser;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UserImage;

import java.util.List;

public class KnowledgeReadAdapter extends ArrayAdapter<KnowLogUser>
{
    private Context context;

    public KnowledgeReadAdapter(Context context, List<KnowLogUser> datas)
    {
        // The built-in layout passed here is never used for rows, because getView inflates its own
        // layout.
        super(context, android.R.layout.simple_list_item_1, datas);

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (convertView != null)
        {
            holder = (ViewHolder)convertView.getTag();
        }
        else
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_knowledge_read, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }

        KnowLogUser data = getItem(position);

        // A null entry leaves a recycled row showing the previous user's name, time and avatar.
        if (data != null)
        {
            holder.txtName.setText(data.UserName);
            holder.txtTime.setText(DateFormatUtil.UTCtimeTranslateNoneMill(data.LogDate));

            UserImage.setUserImage(holder.imgHead, data.UserSign);
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_knowledge_read_name)
        TextView txtName;

        @Bind(R.id.item_knowledge_read_time)
        TextView txtTime;

        @Bind(R.id.item_knowledge_read_head)
        ImageView imgHead;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
