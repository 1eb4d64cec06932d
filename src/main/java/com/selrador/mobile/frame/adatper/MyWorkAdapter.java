/*
 * Shows WorkBean entries as rows with an icon, title, description, author name and time. getView
 * reuses rows through a ViewHolder kept in the view's tag and fills every field from the bean at
 * that position, or leaves the row untouched when the bean is null.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.internet.mywork.MineWorkList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;

import java.util.List;

public class MyWorkAdapter extends ArrayAdapter<MineWorkList.WorkBean> {

    private Context context;

    public MyWorkAdapter(Context context, List<MineWorkList.WorkBean> datas) {
        super(context, 0, datas);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView != null)
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        else
        {
            // Inflating against the parent without attaching it lets the list add the view itself
            // while the parent's layout params apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_work, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        MineWorkList.WorkBean workBean = getItem(position);
        // A null item leaves a recycled row showing the values of the item it held before.
        if(workBean != null)
        {
            // A non-zero ImageIndex picks the icon, and zero falls back to an icon chosen by
            // OrderType. A failed load shows the failed-icon image, cropped to fill the view.
            if (workBean.ImageIndex != 0){
                Glide.with(context)
                        .load(OAHelpUtils.getIconByImageIndex(workBean.ImageIndex))
                        .error(R.mipmap.frg_work_home_icon_failed)
                        .centerCrop()
                        .into(viewHolder.imgHead);
            }
            else {
                Glide.with(context)
                        .load(OAHelpUtils.getIconByOrderType(workBean.OrderType))
                        .error(R.mipmap.frg_work_home_icon_failed)
                        .centerCrop()
                        .into(viewHolder.imgHead);
            }

            viewHolder.txtStyle.setText(workBean.Title);
            // ReplyCommonUtils fills the description from the At and Content values together.
            ReplyCommonUtils.spannableEmoticonFilter(viewHolder.txtDesc, workBean.At, workBean.Content, true);

            viewHolder.txtName.setText(workBean.UserName);
            // The time text is whatever DateFormatUtils.getTimeSinceNow returns for the Date
            // field.
            viewHolder.txtTime.setText(DateFormatUtils.getTimeSinceNow(workBean.Date));
        }

        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.item_my_work_icon)
        ImageView imgHead;
        @Bind(R.id.item_my_work_style)
        TextView txtStyle;
        @Bind(R.id.item_my_work_desc)
        TextView txtDesc;
        @Bind(R.id.item_my_work_name)
        TextView txtName;
        @Bind(R.id.item_my_work_time)
        TextView txtTime;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
