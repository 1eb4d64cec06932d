/*
 * Lists GroupChatT group chats as CommonItemView rows. Each row shows the subject with the search
 * key highlighted, the member count, an enterprise mark for GroupType 0, and the group icon. The
 * adapter keeps the list given to its constructor, and update clears and refills that same list
 * before redrawing, so the constructor must receive a non-null, modifiable list. Rows are reused
 * through the ViewHolder tag, and the mark, bottom line, text and icon are set on every bind so
 * recycled rows do not keep the previous group's values.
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

import java.util.List;
import java.util.Locale;

public class ContactMyGroupAdapter extends BaseAdapter {
    private Context context;
    private List<GroupChatT> datalist;
    private String key;


    public class ViewHolder {
        CommonItemView item;
    }

    public ContactMyGroupAdapter(Context context, List<GroupChatT> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    /**
     * The list is refilled in place rather than replaced, so anything else holding the
     * constructor's list sees the new contents.
     */
    public void update(List<GroupChatT> datas, String key) {
        datalist.clear();
        if (datas != null && datas.size() > 0) datalist.addAll(datas);
        else datalist.clear();
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_mygroup_item, null);
            holder.item = (CommonItemView) convertView;
            // The second text line is made visible once at inflation; no bind hides it, so it
            // stays shown on recycled rows.
            holder.item.setLeftSecondTextVisible(true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        changeNameStrColor(holder.item, datalist.get(position).Subject, key);
        holder.item.setLeftSecondTextString(String.valueOf(datalist.get(position).GroupNamber));
        // GroupType 0 gets the enterprise mark. Any other value hides it, which also clears a mark
        // left on a recycled row.
        if (datalist.get(position).GroupType == 0) {
            holder.item.setLeftTextMarkVisible(true);
            holder.item.setleftTextMarkString(context.getResources().getString(R.string.contact_enterprise));
            holder.item.setLeftTextMarkBg(R.drawable.shape_rect_blue_and_corners);
        } else holder.item.setLeftTextMarkVisible(false);

        // The last row gets bottom line type 1 and every other row type 2; with 4 groups, only
        // position 3 gets type 1.
        if (position == datalist.size() - 1) holder.item.setBottomLineType(1);
        else holder.item.setBottomLineType(2);
        // The second line ends up as UserCount followed by 人; for example, 12 gives "12人".
        holder.item.setLeftSecondTextString(datalist.get(position).UserCount + "人");
        // Runs only after this row's mark visibility has been decided.
        holder.item.setLeftTextMaxText_ByMarkShowStatus();
        holder.item.setCircularIconUrl(datalist.get(position).IconUrl, R.mipmap.user_default_icon);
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
            // For example, "Project Alpha" with key "alp" gives index 8 and end 11, so "Alp" is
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
