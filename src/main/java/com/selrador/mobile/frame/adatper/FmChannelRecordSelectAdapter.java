/*
 * Shows channel records for picking, one row per ChannelT, with a check box, the title, a fixed
 * size text and the duration. Rows are recycled through a ViewHolder kept as the row's tag. Every
 * bind resets the check box's background and checked state from the item. The check box cannot be
 * clicked, so a row's selection changes only when the item's checked flag changes and the list is
 * redrawn. The list is kept by reference and must not be null, because getCount reads its size
 * directly.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.table.ChannelT;

import java.util.List;

public class FmChannelRecordSelectAdapter extends BaseAdapter {
    private Context context;
    private List<ChannelT> datalist;


    public FmChannelRecordSelectAdapter(Context context, List<ChannelT> list) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fm_radio_channel_record_down, null);
            holder = new ViewHolder(convertView);
            // Set only at inflate, since the setting survives recycling. Taps on the box itself do
            // nothing, and its state always comes from bean.checked.
            holder.checkView.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChannelT bean = getItem(position);
        // Records with downloaded set get one selector background, the rest another. Both branches
        // are needed so a recycled row drops the previous item's look.
        if (bean.downloaded) {
            holder.checkView.setBackgroundResource(R.drawable.selector_checkbox_oval_gray);
        } else {
            holder.checkView.setBackgroundResource(R.drawable.selector_checkbox_oval_bule);
        }
        // Reset on every bind so a recycled row never shows another record's selection.
        holder.checkView.setChecked(bean.checked);

        holder.titletView.setText(bean.Caption);
        // 文件大小占位文本
        holder.sizeView.setText("size大小");
        holder.timeView.setText(bean.PlayTime);

        return convertView;
    }

    public class ViewHolder{
        @Bind(R.id.item_fm_radio_channel_record_down_check)
        public CheckBox checkView;
        @Bind(R.id.item_fm_radio_channel_record_down_title)
        TextView titletView;
        @Bind(R.id.item_fm_radio_channel_record_down_size)
        TextView sizeView;
        @Bind(R.id.item_fm_radio_channel_record_down_time)
        TextView timeView;

        public ViewHolder(View view){ButterKnife.bind(this,view);}
    }
}
