/*
 * Fills a list of attendance clock records, one row per record, and reports taps back to the
 * screen that owns the list. The caller supplies the data through update. It registers callbacks
 * with the two setters and can switch the row into a mode that shows only an appeal action.
 * getView reuses row views through a ViewHolder stored in the view tag and sets every part of the
 * row from the record. These parts are the clock-in or clock-out marker, the time, the Wi-Fi and
 * address lines, the remark, the photo, the status badge and the action buttons. Tapping the photo
 * opens it in an image screen, using the same download-server URL that was used to load the
 * thumbnail.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAOutSignRecordBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class WorkOAOutSignAdapter extends BaseAdapter {
    private Context context;
    private List<OAOutSignRecordBean> datalist;
    /**
     * Called by the update button. It may stay null, and in that case taps are ignored.
     */
    private OnUplateClickListener mUplateClickListener;
    /**
     * Shared by both appeal buttons, signin_appeal and singleAppeal. It may stay null.
     */
    private OnAppealClickListener mAppealClickListener;
    /**
     * When true, getView hides the update/appeal area and uses the standalone appeal button
     * instead. It is read on every getView call.
     */
    private boolean hideUpdateButtion;

    public WorkOAOutSignAdapter(Context context) {
        this.context = context;
    }
    /**
     * Only stores the flag and does not call notifyDataSetChanged, so rows already on screen
     * change only when they are next bound.
     */
    public void sethideUpdateButtion(boolean hide) {
        hideUpdateButtion = hide;
    }


    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * on the next redraw. A null list is replaced by an empty one, which makes the count 0.
     */
    public void update(List<OAOutSignRecordBean> list) {
        datalist = list;
        if (datalist == null)
            datalist = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until update has been called for the first time.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public OAOutSignRecordBean getItem(int position) {
        // Returns null for a position past the end or before any data has been set, instead of
        // throwing.
        return datalist == null || datalist.size() <= position ? null : datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first bind of a row inflates the layout and stores the holder in the view's tag.
        // Recycled rows get their holder back from that tag, so the lookups are not repeated.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_work_oa_outsign, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OAOutSignRecordBean bean = getItem(position);
        // A clock-in record shows the character "上" on a gray circle and a clock-in time label. A
        // clock-out record shows "下" on a blue circle. The time is formatted by DateFormatUtils
        // with the pattern HH:mm. The first row also hides its upper connector line.
        if (bean.isToWork()) {
            if (position == 0)
                holder.leftUpLine.setVisibility(View.INVISIBLE);
            holder.leftText.setText("上");
            holder.leftText.setBackgroundResource(R.drawable.shape_outsign_circle_gray);
            holder.time_tv.setText("上班打卡时间 " + DateFormatUtils.translateUTCToDate(bean.Time, "HH:mm"));
        } else {
            holder.leftText.setText("下");
            holder.leftText.setBackgroundResource(R.drawable.shape_outsign_circle_blue);
            holder.time_tv.setText("下班打卡时间 " + DateFormatUtils.translateUTCToDate(bean.Time, "HH:mm"));
        }
        // TextUtils.isEmpty treats both null and "" as empty. A record without a Wi-Fi name or
        // address therefore collapses that line completely.
        if (TextUtils.isEmpty(bean.WifiName)) {
            holder.wifilayout.setVisibility(View.GONE);
        } else {
            holder.wifilayout.setVisibility(View.VISIBLE);
            holder.signin_wifiname.setText(bean.WifiName);
        }
        if (TextUtils.isEmpty(bean.Address)) {
            holder.localayout.setVisibility(View.GONE);
        } else {
            holder.localayout.setVisibility(View.VISIBLE);
            holder.lacation_name.setText(bean.Address);
        }
        // In hide mode the whole extra area is gone, and only singleAppeal follows isAppeal.
        // Otherwise the appeal and update buttons each follow their own flag, and the area that
        // holds them is hidden only when both are off. For example, isRecord true with isAppeal
        // false shows the update button, hides the appeal button and keeps the area visible.
        if (hideUpdateButtion) {
            holder.signinExtra.setVisibility(View.GONE);
            if (bean.isAppeal())
                holder.singleAppeal.setVisibility(View.VISIBLE);
            else holder.singleAppeal.setVisibility(View.GONE);
        } else {
            if (bean.isAppeal())
                holder.signin_appeal.setVisibility(View.VISIBLE);
            else holder.signin_appeal.setVisibility(View.GONE);
            if (bean.isRecord())
                holder.signin_update.setVisibility(View.VISIBLE);
            else holder.signin_update.setVisibility(View.GONE);
            if (!bean.isRecord() && !bean.isAppeal())
                holder.signinExtra.setVisibility(View.GONE);
            else holder.signinExtra.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(bean.Remark)) {
            holder.signinRemark.setVisibility(View.VISIBLE);
            holder.signinRemark.setText(bean.Remark);
        } else {
            holder.signinRemark.setVisibility(View.GONE);
        }
        // The image load starts before the view is made visible, and a record without an ImageUrl
        // hides the image view.
        if (!TextUtils.isEmpty(bean.ImageUrl)) {
            setPhoteView(holder.signinImg, bean.ImageUrl);
            holder.signinImg.setVisibility(View.VISIBLE);
        } else {
            holder.signinImg.setVisibility(View.GONE);
        }
        // Maps the numeric status to a badge label and colour. 1 "正常" is blue and 0 "未打卡" is gray.
        // 2 "迟到", 3 "严重迟到" and 4 "旷工" are red, and 5 "早退" is orange. 6 "外勤", 7 "请假" and 8 "休息" are
        // green. Any other value leaves the badge as it is.
        switch (bean.Status) {
            case 1:
                holder.signin_tag.setText("正常");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_blue_and_corners);
                break;
            case 0:
                holder.signin_tag.setText("未打卡");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_gray_and_corners);
                break;
            case 2:
                holder.signin_tag.setText("迟到");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_red_and_corners);
                break;
            case 3:
                holder.signin_tag.setText("严重迟到");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_red_and_corners);
                break;
            case 5:
                holder.signin_tag.setText("早退");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_orange_and_corners);
                break;
            case 7:
                holder.signin_tag.setText("请假");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_green_and_corners);
                break;
            case 6:
                holder.signin_tag.setText("外勤");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_green_and_corners);
                break;
            case 4:
                holder.signin_tag.setText("旷工");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_red_and_corners);
                break;
            case 8:
                holder.signin_tag.setText("休息");
                holder.signin_tag.setBackgroundResource(R.drawable.shape_rect_green_and_corners);
                break;
        }
        // The listeners are replaced on every bind so that each anonymous class captures the
        // current row's bean. A recycled view therefore reports the record it now shows. The
        // listener field is read at tap time, so a callback registered after binding still
        // receives taps.
        holder.signin_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUplateClickListener != null)
                    mUplateClickListener.uplateClick(bean);
            }
        });
        holder.signin_appeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAppealClickListener != null)
                    mAppealClickListener.appealClick(bean);
            }
        });
        // Reports the same callback as signin_appeal. The two buttons differ only in which mode
        // shows them.
        holder.singleAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAppealClickListener != null)
                    mAppealClickListener.appealClick(bean);
            }
        });
        // Builds a one-element list holding the full photo URL, which is the download server, then
        // "/", then ImageUrl. It opens the image screen at index 0 of that list.
        holder.signinImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> strings = new ArrayList<String>();
                strings.add(UserConfig.getInstance().getCompanyConfig().getFileDownLoadServer() + "/" + bean.ImageUrl);
                StartUtils.GoImageActivity(context, strings, 0);
            }
        });
        return convertView;
    }


    /**
     * Holds the row's views. The constructor's ButterKnife.bind call fills the annotated fields
     * through the matching ViewBinder.
     */
    public class ViewHolder {
        @Bind(R.id.fra_work_oa_outsign_clock_item_signin_layout) LinearLayout signin_layout;
        @Bind(R.id.fra_work_oa_outsign_clock_item_signin_time_tv) TextView time_tv;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_img) ImageView signinImg;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_tag) TextView signin_tag;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_wifilayout) LinearLayout wifilayout;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_localayout) LinearLayout localayout;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_wifiname) TextView signin_wifiname;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_lacation_name) TextView lacation_name;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_update) LinearLayout signin_update;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_outwork) LinearLayout signin_outwork;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_appeal) TextView signin_appeal;
        @Bind(R.id.fra_work_oa_outsign_clock_item_left_layout_up_line) View leftUpLine;
        @Bind(R.id.fra_work_oa_outsign_clock_item_left_layout_text) TextView leftText;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_extra) RelativeLayout signinExtra;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_single_appeal) TextView singleAppeal;
        @Bind(R.id.frag_work_oa_outsign_clock_item_signin_remark) TextView signinRemark;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Loads server + "/" + url into the image view through Glide. The same drawable is used while
     * loading and on error. Glide caches on disk with DiskCacheStrategy.ALL, and the bitmap goes
     * through RoundedCornersTransformation with arguments 20, 0 and CornerType.ALL. An empty url
     * starts no load, so the view keeps whatever it showed before.
     */
    private void setPhoteView(ImageView image, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(UserConfig.getInstance().getCompanyConfig().getFileDownLoadServer() + "/" + url)
                    .error(R.mipmap.item_gallery_default_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.item_gallery_default_error)
                    .bitmapTransform(new RoundedCornersTransformation(context, 20, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(image);
        }
    }

    /**
     * Stores the callback for the update button and replaces any earlier one. null turns the
     * callback off.
     */
    public void setUplateClickListener(OnUplateClickListener l) {
        mUplateClickListener = l;
    }

    public void setAppealClickListener(OnAppealClickListener l) {
        mAppealClickListener = l;
    }

    /**
     * Receives the record whose update button was tapped.
     */
    public interface OnUplateClickListener {
        void uplateClick(OAOutSignRecordBean bean);
    }

    /**
     * Receives the record whose appeal button was tapped, from either signin_appeal or
     * singleAppeal.
     */
    public interface OnAppealClickListener {
        void appealClick(OAOutSignRecordBean bean);
    }
}
