/*
 * Lists GroupChatT group chats as rows with a checkbox that reflects each record's checked flag
 * but cannot be clicked itself. Selection is changed from outside by setting checked and
 * redrawing. update swaps in the list (an empty one for null) together with the search key. On
 * each bind, getView then sets the enterprise mark for GroupType 0, the check state, the
 * highlighted subject, the GroupNamber text and the icon.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.GroupChatT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactMyGroupSelectAdapter extends BaseAdapter {
    private Context context;
    private List<GroupChatT> datalist;
    private String key;

    public class ViewHolder {
        public CommonItemView item;

    }

    public ContactMyGroupSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 before the first update.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public GroupChatT getItem(int position) {
        // Returns null for a null or empty list; otherwise an out-of-range position throws from
        // the list.
        return datalist != null && datalist.size() > 0 ? datalist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A non-null list is kept by reference, so the caller's changes to checked flags show up on
     * the next redraw.
     */
    public void update(List<GroupChatT> datalist, String key) {
        if (datalist == null) {
            this.datalist = new ArrayList<>();
        } else {
            this.datalist = datalist;
        }
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_home_item, null);
            holder.item = (CommonItemView) convertView;
            // Setup that is the same for every record is done once at inflation: initView(2), a
            // visible second line, and a visible checkbox that cannot be clicked.
            holder.item.initView(2);
            holder.item.setLeftSecondTextVisible(true);
            holder.item.rlLeftCheck.setVisibility(View.VISIBLE);
            holder.item.checkLeft.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // GroupType 0 shows the enterprise mark and any other value hides it, which also clears a
        // mark left on a recycled row.
        if (datalist.get(position).GroupType == 0) {
            holder.item.setLeftTextMarkVisible(true);
            holder.item.setleftTextMarkString(context.getResources().getString(R.string.contact_enterprise));
            holder.item.setLeftTextMarkBg(R.drawable.shape_rect_blue_and_corners);
        } else holder.item.setLeftTextMarkVisible(false);
        // The check state is restored from the record on every bind so a recycled row does not
        // show another group's state. No listener is attached, so nothing is written back.
        holder.item.checkLeft.setChecked(datalist.get(position).checked);
        changeNameStrColor(holder.item, datalist.get(position).Subject, key);
        holder.item.setLeftSecondTextString(String.valueOf(datalist.get(position).GroupNamber));
        holder.item.setCircularIconUrl(datalist.get(position).IconUrl, R.mipmap.user_default_icon);
        // Runs after the mark visibility has been set for this row.
        holder.item.setLeftTextMaxText_ByMarkShowStatus();
        return convertView;
    }

    /**
     * 改变部分字符串的颜色
     *
     * @param fromStr
     * @param key
     */
    private void changeNameStrColor(CommonItemView itemView, String fromStr, String key) {
        if (!TextUtils.isEmpty(key)) {
            String oriStr = fromStr;
            // For example, "Design Review" with key "REV" gives index 7 and end 10, so "Rev" is
            // coloured.
            int index = oriStr.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = index + key.length();
            // Uppercasing can change a string's length, so the match is checked to fit inside the
            // original string before it is used as span bounds.
            if (index != -1 && index < oriStr.length() && end <= oriStr.length()) {
                SpannableStringBuilder style = new SpannableStringBuilder(oriStr);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), index, end,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                itemView.tvLeftName.setText(style);
            } else {    //未匹配到：显示本来的字符串
                itemView.tvLeftName.setText(oriStr);
            }
        } else {    //key值为空:显示本来的字符串
            itemView.tvLeftName.setText(fromStr);
        }
    }
}
