/*
 * Lists recorded channel items (ChannelT) with avatar, title, play count, duration, last-play
 * date, a play/pause icon with an animated indicator and a download-state icon. Rows are recycled
 * through a ViewHolder kept as the row's tag, and every bind resets all shown views from the
 * current item. Taps on the avatar area and the download icon are passed, with the row position,
 * to listeners registered through the two setters. Either listener may be left unset, and its taps
 * are then ignored.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.table.ChannelT;

import java.util.List;

public class FmChannelRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ChannelT> datalist;
    private AvatarOnClickListener avatarOnClickListener;
    private DownOnClickListener downOnClickListener;

    /**
     * The list is kept by reference and must not be null, because getCount reads its size without
     * a check.
     */
    public FmChannelRecordAdapter(Context context, List<ChannelT> list) {
        this.context = context;
        datalist = list;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public ChannelT getItem(int position) {
        if (datalist != null && datalist.size() > position) {
            return datalist.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fm_radio_channel_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChannelT bean = getItem(position);

        // playStatus 0 shows the start icon and hides the indicator. 1 shows the pause icon and
        // runs the indicator animation. 2 shows the start icon but keeps the indicator visible and
        // stopped. Any other value changes neither view, so a recycled row keeps what it showed
        // before.
        if (bean.playStatus == 0) {
            holder.playView.setImageResource(R.mipmap.play_start);
            holder.animView.setVisibility(View.GONE);
        } else if (bean.playStatus == 1) {
            holder.playView.setImageResource(R.mipmap.play_pause);
            holder.animView.setVisibility(View.VISIBLE);
            startAnim(holder.animView);
        } else if (bean.playStatus == 2) {
            holder.playView.setImageResource(R.mipmap.play_start);
            holder.animView.setVisibility(View.VISIBLE);
            stopAnim(holder.animView);
        }

        // downStatus 0 selects the first download icon, 1, 2, 3 and 5 share the second, and 4 the
        // third. Other values leave the recycled row's icon as it was.
        if (bean.downStatus == 0) {
            holder.downView.setImageResource(R.mipmap.fm_radio_download_icon);
        } else if (bean.downStatus == 1
                || bean.downStatus == 2
                || bean.downStatus == 3
                || bean.downStatus == 5) {
            holder.downView.setImageResource(R.mipmap.fm_radio_download2_icon);
        } else if (bean.downStatus == 4) {
            holder.downView.setImageResource(R.mipmap.fm_radio_download3_icon);
        }

        WorkOAAvatarHelp.getHelp().showAvatar(context, holder.avatarView, bean.ImageUrl, R.mipmap.channal_default_icon2);
        holder.titleView.setText(bean.Caption);
        // Appending "" turns the count into a String before it is shown.
        holder.palynumView.setText(bean.PlayCount + "");
        holder.timeView.setText(bean.PlayTime);
        // A null or empty last-play time shows as blank text rather than the previous row's date.
        holder.dateView.setText(TextUtils.isEmpty(bean.LastPlayTime) ? "" : bean.LastPlayTime);
        // A new listener is set on every bind and captures this call's position, so a recycled row
        // reports the row it now shows.
        holder.avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (avatarOnClickListener != null) {
                    avatarOnClickListener.avatarOnClick(position);
                }
            }
        });

        holder.downView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downOnClickListener != null) {
                    downOnClickListener.downOnClick(position);
                }
            }
        });

        return convertView;
    }



    /**
     * The indicator's background must be an AnimationDrawable, or the cast throws.
     */
    private void startAnim(ImageView view) {
        AnimationDrawable anim = (AnimationDrawable) view.getBackground();
        anim.start();
    }

    /**
     * Stops only a running animation, so a frame already shown stays in place.
     */
    private void stopAnim(ImageView view) {
        AnimationDrawable anim = (AnimationDrawable) view.getBackground();
        if(anim.isRunning())
            anim.stop();
    }


    /**
     * May be null; avatar taps are then ignored.
     */
    public void setAvatarOnClickListener(AvatarOnClickListener listener) {
        this.avatarOnClickListener = listener;
    }

    public void setDownOnClickListener(DownOnClickListener listener) {
        this.downOnClickListener = listener;
    }

    /**
     * Receives the adapter position of the row whose avatar area was tapped.
     */
    public interface AvatarOnClickListener{
        void avatarOnClick(int position);
    }

    /**
     * Receives the adapter position of the row whose download icon was tapped.
     */
    public interface DownOnClickListener{
        void downOnClick(int position);
    }

    public class ViewHolder{
        @Bind(R.id.item_fm_chnnel_record_avatar)
        ImageView avatarView;
        @Bind(R.id.item_fm_chnnel_record_avatar_ly)
        FrameLayout avatarLayout;
        @Bind(R.id.item_fm_chnnel_record_anim)
        ImageView animView;
        @Bind(R.id.item_fm_chnnel_record_title)
        TextView titleView;
        @Bind(R.id.item_fm_chnnel_record_palynum)
        TextView palynumView;
        @Bind(R.id.item_fm_chnnel_record_time)
        TextView timeView;
        @Bind(R.id.item_fm_chnnel_record_date)
        TextView dateView;
        @Bind(R.id.item_fm_chnnel_record_transent)
        View transentView;
        @Bind(R.id.item_fm_chnnel_record_avatar_play)
        ImageView playView;
        @Bind(R.id.item_fm_chnnel_record_down)
        ImageView downView;

        public ViewHolder(View view){ButterKnife.bind(this,view);}
    }
}
