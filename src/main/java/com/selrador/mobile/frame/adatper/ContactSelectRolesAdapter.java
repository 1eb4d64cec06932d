/*
 * Backs the picker's role list. update swaps in the roles and the search key. Each row shows a
 * default position icon, the role name with its head count and the key highlighted, and an arrow
 * unless isOnlyRole was set. The check box is tapped directly. A tap writes RoleT.checked and
 * passes the role to the CheckedCalllBack, so the box and the data stay in step without the caller
 * redrawing.
 */
package com.selrador.mobile.frame.adatper;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.RoleT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选人界面的角色列表：角色名和人数，勾选框勾选整个角色；不是单纯选角色时，行尾显示箭头（点击进入该角色的人员）
 */
public class ContactSelectRolesAdapter extends BaseAdapter {
    /**
     * Rows are inflated with this fragment's activity as their context.
     */
    private Fragment fragment;
    private List<RoleT> datalist;
    private String key;
    private boolean isHideCheckBox;
    private boolean isOnlyRole;
    private CheckedCalllBack checkedCalllBack;

    public ContactSelectRolesAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void update(List<RoleT> datalist, String key) {
        this.datalist = datalist == null ? new ArrayList<RoleT>() : datalist;
        this.key = key;
        notifyDataSetChanged();
    }

    public void setHideCheckBox(boolean isHideCheckBox) {
        this.isHideCheckBox = isHideCheckBox;
    }

    public void isOnlyRole(boolean isOnlyRole) {
        this.isOnlyRole = isOnlyRole;
    }

    public void addCheckedCalllBack(CheckedCalllBack checkedCalllBack) {
        this.checkedCalllBack = checkedCalllBack;
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public RoleT getItem(int position) {
        return datalist != null && datalist.size() > position ? datalist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(fragment.getActivity(), R.layout.fragment_contact_select_contact_item, null);
            holder.itemView = (CommonItemView) convertView;
            holder.itemView.checkLeft.setClickable(true);
            // This is read only when a row is first inflated, and recycled rows keep the
            // visibility they were built with, so the flag affects only rows inflated after it is
            // set.
            if (isHideCheckBox) {
                holder.itemView.rlLeftCheck.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RoleT role = datalist.get(position);
        holder.itemView.setCircularIconUrl("", R.mipmap.company_position_default_icon);
        // The label reads like "Sales (3人)", or uses "没有人" when Number is zero or less, and the
        // key is searched in the whole label, count included.
        setNameText(holder.itemView, role.RoleName + " (" + (role.Number > 0 ? role.Number + "人" : "没有人") + ")", key);
        holder.itemView.setRightArrowVisible(isOnlyRole ? View.GONE : View.VISIBLE);
        // The old listener must be removed before setChecked. Otherwise, restoring state on a
        // recycled row would fire the listener tied to the role this row showed before, changing
        // that role's flag and sending it to the callback.
        holder.itemView.checkLeft.setOnCheckedChangeListener(null);
        holder.itemView.checkLeft.setChecked(role.checked);
        holder.itemView.checkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The final role captured here is the one this row now shows, so the flag lands on
                // the right item even after the row is recycled.
                role.checked = isChecked;
                if (checkedCalllBack != null) {
                    checkedCalllBack.calllBack(role);
                }
            }
        });
        return convertView;
    }

    private void setNameText(CommonItemView itemView, String name, String key) {
        if (!TextUtils.isEmpty(key)) {
            // Matching ignores case, and end is checked against the label's length because
            // upper-casing may change the length; with no valid match the plain label is set.
            int start = name.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = start + key.length();
            if (start != -1 && end <= name.length()) {
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                itemView.tvLeftName.setText(style);
                return;
            }
        }
        itemView.tvLeftName.setText(name);
    }

    public class ViewHolder {
        public CommonItemView itemView;
    }

    public interface CheckedCalllBack {
        void calllBack(RoleT RoleT);
    }
}
