/*
 * Lists workmates (UserT) grouped by the first letter of sortLetter. Each row shows a letter
 * header on the first row of its group and a highlighted name. It also shows a role and/or
 * department line, a check box that mirrors the model's checked flag and a circular avatar.
 * update() replaces the list and the search key, then refreshes the list. getView asks
 * getSectionForPosition and getPositionForSection whether a row begins its letter group. The list
 * should therefore already be ordered by sortLetter, or a header appears only above the first row
 * that has each letter.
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
import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactWorkmateAdapter  extends BaseAdapter implements SectionIndexer{
    private Context context;
    private List<UserT> datalist;

    /**
     * Search text whose first case-insensitive match in each name is colored; null or empty means
     * names are shown plain.
     */
    private String key;
    private boolean isShowRoleName; //是否显示角色
    private boolean isShowDeptName; //是否显示部门


    /**
     * datalist stays null until update is called, and getCount reports 0 until then.
     */
    public ContactWorkmateAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one, so later calls never see null. A non-null list is kept by
     * reference, not copied.
     */
    public void update(List<UserT> datas, String key){
        if (datas == null) {
            this.datalist = new ArrayList<>();
        } else {
            this.datalist = datas;
        }
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public UserT getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        if (datalist != null && datalist.size() > position) {
            return datalist.get(position);
        }
        return null;
    }

    /**
     * Role display takes precedence: when both flags are true, getView shows only the role.
     */
    public void isShowRoleName(boolean isShowRoleName) {
        this.isShowRoleName = isShowRoleName;
    }

    public void isShowDeptName(boolean isShowDeptName) {
        this.isShowDeptName = isShowDeptName;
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
            // Done only when a row is first inflated, because these settings survive recycling.
            // The check box is made non-clickable, so taps cannot toggle it; its state comes only
            // from userModel.checked below.
            holder.itemView.setLeftSecondTextVisible(true);
            holder.itemView.checkLeft.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserT userModel = getItem(position);
        // Sections are character codes of the first letter of sortLetter. For letters A, A, B:
        // position 1 is in section 'A', whose first row is 0, so its header is hidden. Position 2
        // is in section 'B', whose first row is 2, so its header shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvGroup.setVisibility(View.VISIBLE);
            holder.tvGroup.setText(userModel.sortLetter);
        } else {
            holder.tvGroup.setVisibility(View.GONE);
        }
        // Bottom line type 0 marks the last row of a letter group and type 2 any other row. For A,
        // A, B: position 0 gets 2, position 1 gets 0 because the next letter differs, and position
        // 2, the last row, gets 0.
        if (position + 1 < datalist.size()) {
            if (!datalist.get(position).sortLetter.equals(datalist.get(position + 1).sortLetter)) {
                holder.itemView.setBottomLineType(0);
            } else {
                holder.itemView.setBottomLineType(2);
            }
        } else {
            if (position == getCount() - 1) {
                holder.itemView.setBottomLineType(0);
            } else {
                holder.itemView.setBottomLineType(2);
            }
        }

        // The second line is hidden only when both department and role are empty.
        if (TextUtils.isEmpty(userModel.DeptName) && TextUtils.isEmpty(userModel.RoleName)) {
            holder.itemView.tvLeftSecondName.setVisibility(View.GONE);
        } else {
            if (isShowRoleName) {
                holder.itemView.tvLeftSecondName.setVisibility(TextUtils.isEmpty(userModel.RoleName) ? View.GONE : View.VISIBLE);
                holder.itemView.setLeftSecondTextString(userModel.RoleName);
            } else if (isShowDeptName) {
                holder.itemView.tvLeftSecondName.setVisibility(TextUtils.isEmpty(userModel.DeptName) ? View.GONE : View.VISIBLE);
                holder.itemView.setLeftSecondTextString(userModel.DeptName);
            } else {
                // With neither flag set, department and role are joined by a space. For department
                // "Sales" and an empty role, the text is "Sales ".
                holder.itemView.tvLeftSecondName.setVisibility(View.VISIBLE);
                holder.itemView.setLeftSecondTextString((!TextUtils.isEmpty(userModel.DeptName) ? userModel.DeptName : "")  + " " + (!TextUtils.isEmpty(userModel.RoleName) ? userModel.RoleName : ""));
            }
        }
        changeNameStrColor(holder.itemView.tvLeftName, userModel.UserName, key);

        // Set on every bind, so a recycled row never keeps another user's check state.
        holder.itemView.checkLeft.setChecked(userModel.checked);
        holder.itemView.setCircularIconUrl(userModel.IconUrl, R.mipmap.user_default_icon);

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans rows in order and returns the first one whose upper-cased sortLetter starts with the
     * given section code, or -1 if none does. Each call walks the list, so its cost grows with the
     * list length.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = datalist.get(i).sortLetter;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Every sortLetter must be non-empty, since charAt(0) is read here and in
     * getPositionForSection.
     */
    @Override
    public int getSectionForPosition(int position) {
        return datalist.get(position).sortLetter.charAt(0);
    }

    public class ViewHolder{
        @Bind(R.id.fragment_contact_create_group_chat_colleague_chetck_item_tvGroup)
        public TextView tvGroup;
        @Bind(R.id.fragment_contact_create_group_chat_colleague_chetck_iv)
        public CommonItemView itemView;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Colors the first case-insensitive match of key in str. For "Zhang Wei" and key "wei", the
     * match starts at 6 and ends at 9, so "Wei" is colored.
     */
    private void changeNameStrColor(TextView v, String str, String key) {
        if (!TextUtils.isEmpty(key)) {
            int start = str.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = start + key.length();
            // Upper-casing can change a string's length, so indices found in the upper-cased copy
            // are checked against the original before a span is set. Out-of-range indices, like no
            // match, fall back to plain text.
            if (start == -1 || start >= str.length() || end > str.length()) {
                v.setText(str);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), start, end, 34);
                v.setText(style);
            }
        } else {
            v.setText(str);
        }
    }
}
