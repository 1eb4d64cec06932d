/*
 * Renders ChannelT records as rows whose text colour, status icon and download icon follow each
 * record's playStatus and downStatus codes. setData or addList replaces the held list and triggers
 * a redraw. getView reuses rows through ViewHolder and maps the codes onto resources. A tap on the
 * download icon is forwarded, with the row's position, to the listener registered through
 * setDownOnClickListener. getDrawableByState is a static helper that builds the tinted play
 * indicator and caches its two colour lists across all instances.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.module.table.ChannelT;

import java.util.List;

public class FMRadioPlaySelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChannelT> channelList;
    /**
     * Read at click time rather than at bind time, so a listener set after rows are drawn still
     * receives taps.
     */
    private DownHomeOnClickListener downOnClickListener;
    private ContextHomeOnClickListener ContextOnClickListener;

    /**
     * Replaces the data set with the resultList reference itself. Only setData supplies the
     * context that getView inflates with.
     */
    public void addList(List<ChannelT> resultList) {
        this.channelList = resultList;
        notifyDataSetChanged();
    }

    public void setData(Context ctx,
                        List<ChannelT> channelList) {
        this.mContext = ctx;
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelT getItem(int position) {
        return channelList == null ? null : channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.fragment_fm_radio_play_select_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChannelT channelT = getItem(position);
        holder.play_select_item_content.setText(channelT.Caption);
        // playStatus 0 gives black text and the static collection icon. Codes 1 and 2 give blue
        // text and the indicator from getDrawableByState, which is animated for 1 and still for 2.
        // These colours come from SpdApplication.mContext, not from the adapter's own context.
        if (channelT.playStatus == 0 ) {
            holder.play_select_item_content.setTextColor(SpdApplication.
                    mContext.getResources().
                    getColor(R.color.black));
            holder.play_select_item_state.setImageDrawable(SpdApplication.
                    mContext.getResources().
                    getDrawable(R.mipmap.fm_radio_collection_icon));
        } else if (channelT.playStatus == 1) {
            holder.play_select_item_content.setTextColor(SpdApplication.
                    mContext.getResources().
                    getColor(R.color.common_style_blue));
            holder.play_select_item_state.setImageDrawable(FMRadioPlaySelectAdapter.
                    getDrawableByState(SpdApplication.
                            mContext,
                            channelT.playStatus));
        } else if (channelT.playStatus == 2) {
            holder.play_select_item_content.setTextColor(SpdApplication.
                    mContext.getResources().
                    getColor(R.color.common_style_blue));
            holder.play_select_item_state.setImageDrawable(FMRadioPlaySelectAdapter.
                    getDrawableByState(SpdApplication.
                                    mContext,
                            channelT.playStatus));
        }
        // downStatus 0 shows the plain download icon, 1, 2, 3 and 5 share the second icon, and 4
        // shows the third. Any other code sets no image here.
        if (channelT.downStatus == 0) {
            holder.play_select_item_down.setImageResource(R.mipmap.fm_radio_download_icon);
        } else if (channelT.downStatus == 1 || channelT.downStatus == 2 ||
                channelT.downStatus == 3 || channelT.downStatus == 5) {
            holder.play_select_item_down.setImageResource(R.mipmap.fm_radio_download2_icon);
        } else if (channelT.downStatus == 4) {
            holder.play_select_item_down.setImageResource(R.mipmap.fm_radio_download3_icon);
        }

        // A new listener is attached on every bind so that the captured position belongs to the
        // row's current item. A reused row would otherwise report the position of the item it
        // first showed.
        holder.play_select_item_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downOnClickListener != null) {
                    downOnClickListener.downOnClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Shared by all instances. Both stay null until the first getDrawableByState call fills them.
     */
    private static ColorStateList sColorStatePlaying;
    private static ColorStateList sColorStateNotPlaying;

    private static void initializeColorStateLists(Context ctx) {
        sColorStateNotPlaying = ColorStateList.valueOf(ctx.getResources().getColor(
                R.color.media_item_icon_not_playing));
        sColorStatePlaying = ColorStateList.valueOf(ctx.getResources().getColor(R.color.media_item_icon_playing));
    }

    /**
     * Returns a drawable for play state 1 or 2, each tinted with the playing colour list. State 1
     * also starts the drawable's animation before returning it, and every other state, including
     * 0, returns null. The colour lists are loaded from the given context on first use and reused
     * afterwards, even for later contexts.
     */
    public static Drawable getDrawableByState(Context context, int state) {
        if (sColorStateNotPlaying == null || sColorStatePlaying == null) {
            initializeColorStateLists(context);
        }

        Drawable playDrawable;
        switch (state) {
            case 1:
                playDrawable = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer_white_36dp);
                DrawableCompat.setTintList(playDrawable, sColorStatePlaying);
                ((AnimationDrawable) playDrawable).start();
                return playDrawable;
            case 2:
                playDrawable = ContextCompat.getDrawable(context,
                        R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTintList(playDrawable, sColorStatePlaying);
                return playDrawable;
        }

        return null;
    }

    public interface ContextHomeOnClickListener {
        void ContextOnClick(int position);
    }
    public void setContextOnClickListener(ContextHomeOnClickListener onClickListener) {
        this.ContextOnClickListener = onClickListener;
    }


    /**
     * Receives the position of the row whose download icon was tapped.
     */
    public interface DownHomeOnClickListener {
        void downOnClick(int position);
    }
    public void setDownOnClickListener(DownHomeOnClickListener onClickListener) {
        this.downOnClickListener = onClickListener;
    }
    /**
     * Holds the four bound row views. The constructor binds them at once, so every field is set
     * before getView uses it.
     */
    class ViewHolder {
        @Bind(R.id.play_select_item_Rl)
        RelativeLayout play_select_item_Rl;
        @Bind(R.id.play_select_item_state)
        ImageView play_select_item_state;
        @Bind(R.id.play_select_item_content)
        TextView play_select_item_content;
        @Bind(R.id.play_select_item_down)
        ImageView play_select_item_down;

        public ViewHolder(View view) {
            ButterKnife.bind(ViewHolder.this, view);
        }
    }
}
