/*
 * Backs the picker's list of recent contacts. update swaps in the users, turning null into empty,
 * stores the search key and redraws. Each row shows the user name with the key highlighted, the
 * avatar, and a check box that takes no clicks and only mirrors UserT.checked.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选人界面“常用”页的最近联系人列表：可勾选，搜索关键字高亮
 */
public class ContactSelelctFrequentAdapter extends BaseAdapter {
    private Context context;
    private List<UserT> datalist;
    private String key;

    public ContactSelelctFrequentAdapter(Context context) {
        this.context = context;
    }

    public void update(List<UserT> datalist, String key) {
        // The list is held by reference, so flipping UserT.checked on an item and calling
        // notifyDataSetChanged is enough to redraw its check.
        this.datalist = datalist == null ? new ArrayList<UserT>() : datalist;
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public UserT getItem(int position) {
        return datalist != null && datalist.size() > position ? datalist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
            holder.item = (CommonItemView) convertView;
            // An unclickable check box does not consume the tap, so the touch reaches the list row
            // instead.
            holder.item.checkLeft.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        UserT user = datalist.get(position);
        setNameText(holder.item, user.UserName, key);
        // This is set on every bind so a recycled row does not keep the previous user's check.
        holder.item.checkLeft.setChecked(user.checked);
        holder.item.setCircularIconUrl(user.IconUrl, R.mipmap.user_default_icon);
        return convertView;
    }

    /**
     * 名字中与关键字相同的部分（不分大小写）标蓝
     */
    private void setNameText(CommonItemView item, String name, String key) {
        // A null name is shown as empty text rather than failing in toUpperCase.
        if (name == null) {
            name = "";
        }
        if (!TextUtils.isEmpty(key)) {
            int start = name.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = start + key.length();
            // For the name "Wang Fang" and key "FANG", the upper-cased name has the key at 5 and
            // end is 9, so characters 5 to 9 are coloured; with no match the plain name is set.
            if (start != -1 && end <= name.length()) {
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                item.tvLeftName.setText(style);
                return;
            }
        }
        item.tvLeftName.setText(name);
    }

    public class MyViewHolder {
        public CommonItemView item;
    }
}
