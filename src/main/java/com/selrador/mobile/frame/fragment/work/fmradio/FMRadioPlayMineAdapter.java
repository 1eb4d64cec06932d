/*
 * Feeds an AdapterView with one row per channel bean. setData or addList supplies the list,
 * replaces the held list and asks attached views to redraw. getCount and getItem read that list.
 * getView inflates or reuses a row, binds it through ViewHolder and fills it from the bean at that
 * position.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.fm.ChannelMainList;
import com.selrador.mobile.utiltools.programutils.GlideUtils;

import java.util.List;

public class FMRadioPlayMineAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChannelMainList.ChannelMainChannelItemBean> channelList;

    /**
     * Swaps in resultList as the whole data set instead of appending to it. The context is not
     * touched, so setData must have run first for getView to inflate rows.
     */
    public void addList(List<ChannelMainList.ChannelMainChannelItemBean> resultList) {
        this.channelList = resultList;
        notifyDataSetChanged();
    }

    public void setData(Context ctx,
                        List<ChannelMainList.ChannelMainChannelItemBean> channelList) {
        this.mContext = ctx;
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelMainList.ChannelMainChannelItemBean getItem(int position) {
        return channelList == null ? null : channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its holder stored as the tag, and a reused row gets that holder back.
        // View lookups therefore happen once per row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fm_radio_home_channel, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChannelMainList.ChannelMainChannelItemBean bean = getItem(position);
        if (bean != null) {
            GlideUtils.getInstance().loadIcon(mContext, bean.ImageUrl,
                    R.mipmap.channel_default_icon, holder.ivIcon);
            // Null text becomes an empty string, so a recycled row never shows the previous
            // channel's name or caption.
            if (bean.ChannelName != null)
                holder.tvName.setText(bean.ChannelName);
            else
                holder.tvName.setText("");
            if (bean.Caption != null)
                holder.tvCaption.setText(bean.Caption);
            else
                holder.tvCaption.setText("");
            holder.tvPlayCount.setText(String.valueOf(bean.PlayCount));
            // %d needs an integral EpisodeCount. For example, 12 renders as "12" followed by the
            // fixed suffix.
            holder.tvEpisodeCount.setText(String.format("%d集数", bean.EpisodeCount));
            // The play-time field is hidden on every row of this list.
            holder.tvPlayTime.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_fm_radio_home_channel_iv_icon)
        ImageView ivIcon;
        @Bind(R.id.item_fm_radio_home_channel_tv_name)
        TextView tvName;
        @Bind(R.id.item_fm_radio_home_channel_tv_Caption)
        TextView tvCaption;
        @Bind(R.id.item_fm_radio_home_channel_tv_PlayCount)
        TextView tvPlayCount;
        @Bind(R.id.item_fm_radio_home_channel_tv_EpisodeCount)
        TextView tvEpisodeCount;
        @Bind(R.id.item_fm_radio_home_channel_tv_PlayTime)
        TextView tvPlayTime;

        public ViewHolder(View view) {
            ButterKnife.bind(ViewHolder.this, view);
        }
    }
}
