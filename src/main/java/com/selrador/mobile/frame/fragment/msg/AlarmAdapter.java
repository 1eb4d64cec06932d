/*
 * Fills one list row for each alarm item: a round icon chosen by the read flag, a read-state
 * label, the subject, and the creation time shown relative to now. getView reuses a row and its
 * ViewHolder through the view tag. It then loads the icon asynchronously with Glide and makes it
 * circular in the target callback.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.alter.AlterList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.List;

/**
 * 报警列表
 */

public class AlarmAdapter extends ArrayAdapter<AlterList.AlterResultBean> {

    /**
     * The layout id inflated for every new row; it is also handed to ArrayAdapter.
     */
    private int resourceId;
    /**
     * The context used for inflation, for Glide requests and for the resources of the rounded
     * drawable.
     */
    private Context context;

    public AlarmAdapter(Context context, int resource, List<AlterList.AlterResultBean> objects) {
        super(context, resource, objects);
        this.context = context;
        resourceId = resource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmAdapter.ViewHolder holder;
        final ViewHolder finalHolder;
        // A recycled row already carries its holder in its tag, so the view lookups are skipped. A
        // new row is inflated without being attached to the parent, because the list attaches it
        // itself.
        if (convertView != null) {
            holder = (AlarmAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    resourceId, parent, false);
            holder = new AlarmAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        }

        AlterList.AlterResultBean item = getItem(position);
        // When getItem returns null, the row is returned untouched and keeps whatever a recycled
        // view showed before.
        if (item != null) {
            int drawable;
            // Only an IsRead value of 0 counts as unread. Any other value, including a negative
            // one, gets the read label and the grey icon.
            if (item.IsRead == 0) {
                holder.mImMessageAlertState.setText("\u672a\u8bfb");
                drawable = R.mipmap.frg_work_home_icon_police;
            } else {
                holder.mImMessageAlertState.setText("\u5df2\u8bfb");
                drawable = R.drawable.im_warning_grey_round;
            }

            // The anonymous target can capture only effectively final locals, and holder is
            // assigned in two branches, so it is copied here.
            finalHolder = holder; // final holder use to create bitmap
            // Glide decodes the chosen resource as a bitmap, centre-crops it and falls back to the
            // failed icon on error. The request is bound to the ImageView, so a new load into a
            // recycled row replaces the earlier one.
            Glide.with(context).load(drawable)
                    .asBitmap()
                    .error(R.mipmap.frg_work_home_icon_failed)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.mImMessageAlertImageview) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The bitmap is wrapped in a circular RoundedBitmapDrawable rather
                            // than set directly, which gives the round icon.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            finalHolder.mImMessageAlertImageview.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            // A null subject and a null date both fall back to the same fixed placeholder text.
            if (item.Subject != null) {
                holder.mImMessageAlertContent.setText(item.Subject);
            } else {
                holder.mImMessageAlertContent.setText("\u6682\u65e0");
            }

            if (item.CreateDate != null) {
                holder.mImMessageAlertTime.setText(DateFormatUtils.getTimeSinceNow(item.CreateDate));
            } else {
                holder.mImMessageAlertTime.setText("\u6682\u65e0");
            }
        }

        return convertView;
    }

    /**
     * Keeps the four row views so getView can set them without looking them up again. One instance
     * lives in each row's tag.
     */
    static class ViewHolder {

        @Bind(R.id.im_message_alert_imageview)
        ImageView mImMessageAlertImageview;
        @Bind(R.id.im_message_alert_state)
        TextView mImMessageAlertState;
        @Bind(R.id.im_message_alert_content)
        TextView mImMessageAlertContent;
        @Bind(R.id.im_message_alert_time)
        TextView mImMessageAlertTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
