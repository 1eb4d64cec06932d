/*
 * Backs a flat friend list for the picker, split into sections by first letter. update swaps in
 * the list, turning null into empty, stores the search key and redraws. getView uses the
 * SectionIndexer methods to show a letter header on the first row of each letter, and draws a
 * different bottom line on the last row of a letter. It highlights the key inside the shown name
 * and mirrors friend.checked in a check box that takes no clicks. The sections come out right only
 * when the list arrives sorted by sortLetter.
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
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.FriendT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选人界面的好友列表：按首字母分组（列表须已按 sortLetter 排序）、可勾选、有备注名时显示备注名、搜索关键字高亮
 */
public class ContactSelectFriendsAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<FriendT> datalist;
    private String key;

    public ContactSelectFriendsAdapter(Context context) {
        this.context = context;
    }

    public void update(List<FriendT> datas, String key) {
        // Keeping datalist non-null after update lets getView and the section methods index into
        // it directly; the caller's list is held by reference.
        this.datalist = datas == null ? new ArrayList<FriendT>() : datas;
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public FriendT getItem(int position) {
        return datalist != null && datalist.size() > position ? datalist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_colleague_chetck_item, null);
            holder = new ViewHolder(convertView);
            holder.itemView.checkLeft.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendT friend = getItem(position);
        // A row starts a section when it is the first row with its letter; for letters A, A, B,
        // rows 0 and 2 show headers and row 1 hides its header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvGroup.setVisibility(View.VISIBLE);
            holder.tvGroup.setText(friend.sortLetter);
        } else {
            holder.tvGroup.setVisibility(View.GONE);
        }
        // A row is last in its letter when it is the final row or the next row has a different
        // sortLetter; it then gets bottom line type 0 instead of 2.
        boolean lastOfGroup = position + 1 >= datalist.size()
                || !TextUtils.equals(friend.sortLetter, datalist.get(position + 1).sortLetter);
        holder.itemView.setBottomLineType(lastOfGroup ? 0 : 2);
        String name = TextUtils.isEmpty(friend.RemarkName) ? friend.UserName : friend.RemarkName;
        setNameText(holder.itemView.tvLeftName, name, key);
        holder.itemView.checkLeft.setChecked(friend.checked);
        holder.itemView.setCircularIconUrl(friend.IconUrl, R.mipmap.user_default_icon);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No label array is given; sections are used only through the character codes returned by
        // the two methods below.
        return null;
    }

    /**
     * Section indices are character codes of the upper-cased first letter, so 'B' is 66. The
     * linear scan returns the first row with that letter, or -1 if none has it, and it runs once
     * for every getView call.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = datalist.get(i).sortLetter;
            if (!TextUtils.isEmpty(sortStr) && sortStr.toUpperCase(Locale.CHINESE).charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Rows with an empty letter fall into the '#' section. getPositionForSection skips empty
        // letters, so such rows never match as a section start and show no header.
        String sortStr = datalist.get(position).sortLetter;
        return TextUtils.isEmpty(sortStr) ? '#' : sortStr.toUpperCase(Locale.CHINESE).charAt(0);
    }

    private void setNameText(TextView v, String name, String key) {
        if (name == null) {
            name = "";
        }
        if (!TextUtils.isEmpty(key)) {
            // Both strings are upper-cased so matching ignores case, and end is checked against
            // the name because upper-casing can change a string's length; for the name "Chen Li"
            // and key "li", the match is at 5, so characters 5 to 7 are coloured blue.
            int start = name.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = start + key.length();
            if (start != -1 && end <= name.length()) {
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                v.setText(style);
                return;
            }
        }
        v.setText(name);
    }

    public class ViewHolder {
        @Bind(R.id.fragment_contact_create_group_chat_colleague_chetck_item_tvGroup)
        public TextView tvGroup;
        @Bind(R.id.fragment_contact_create_group_chat_colleague_chetck_iv)
        public CommonItemView itemView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
