/*
 * Lists CRM projects, one row per ProjectBean, with the row controls chosen by an integer mode
 * held in the inherited type field. setItemView reuses or inflates a row with its ChildHolder,
 * lets setGroupLine decide on a letter header, shows a checkbox or delete icon for the mode and
 * fills the texts. Headers come from getSectionForPosition and getPositionForSection, which
 * compare the first character of each sortLetter, so rows sharing a letter are expected to sit
 * next to each other.
 */
package com.selrador.mobile.frame.fragment.work.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;

import java.util.List;

public class CRMProjectListAdapter extends CommonBaseAdapter<CRMProjectHomeList.ProjectBean> {

    public CRMProjectListAdapter(Context context, int type, List<CRMProjectHomeList.ProjectBean> dataList) {
        super(context, type, dataList);
    }

    /**
     * Changing the mode calls updateResult and then notifyDataSetChanged, so visible rows are
     * rebuilt by setItemView with the new checkbox, delete and header settings.
     */
    public void setType(int type) {
        this.type = type;
        updateResult();
        notifyDataSetChanged();
    }

    /**
     * 列表数据的显示
     */
    @Override
    protected View setItemView(int position, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // A recycled row already carries its ChildHolder as tag, so views are looked up only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_client_home_list, null);

            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        CRMProjectHomeList.ProjectBean child = getItem(position);

        //设置group头部
        if (type != 3 && type != 2) {
            // Modes 2 and 3 never show group headers; modes 0 and 1, and any other value, leave
            // the decision to setGroupLine.
            setGroupLine(childHolder, child, position);
        } else {
            childHolder.tvGroup.setVisibility(View.GONE);
            childHolder.viewGroupLine.setVisibility(View.GONE);
        }


        if (type == 0) {//普通列表
            childHolder.checkBox.setVisibility(View.GONE);
            childHolder.imgDelete.setVisibility(View.GONE);
        } else if (type == 1) {//选择列表
            childHolder.checkBox.setVisibility(View.VISIBLE);
            childHolder.imgDelete.setVisibility(View.GONE);
        } else if (type == 2) {//可删除列表
            childHolder.imgDelete.setVisibility(View.VISIBLE);
            childHolder.checkBox.setVisibility(View.GONE);
        } else if (type == 3) {//无分组列表
            childHolder.checkBox.setVisibility(View.GONE);
            childHolder.imgDelete.setVisibility(View.GONE);
        }



        childHolder.tvShortName.setText(child.PrjName);
        childHolder.tvUserName.setText(child.OwnerName);
        childHolder.tvName.setText(child.ProjectCode);
        // IsPublic equal to 1 selects the first fixed label; any other value selects the second.
        childHolder.tvCode.setText(child.IsPublic == 1 ? "\u516c\u5f00" : "\u79c1\u5bc6");
        childHolder.tvAddress.setText(child.Remark);
        childHolder.checkBox.setChecked(child.isSelect);
        // The position is written on every bind because a recycled icon would otherwise still
        // carry the position of the row it showed before.
        childHolder.imgDelete.setTag(R.id.child_position, position);
        childHolder.imgDelete.setOnClickListener(deleteClick);


        return convertView;
    }

    View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position stored in setItemView; the delete callback is skipped when
            // no listener is set.
            int childPosition = (int) v.getTag(R.id.child_position);
            if (deleteListener != null) {
                deleteListener.clickDelete(childPosition);
            }
        }
    };

    class ChildHolder {
        @Bind(R.id.item_crm_client_home_list_tv_group) TextView tvGroup;
        @Bind(R.id.item_crm_client_home_list_group_line) View viewGroupLine;
        @Bind(R.id.item_crm_client_home_list_tv_company_short_name) TextView tvShortName;
        @Bind(R.id.item_crm_client_home_list_tv_user_name) TextView tvUserName;
        @Bind(R.id.item_crm_client_home_list_tv_company_name) TextView tvName;
        @Bind(R.id.item_crm_client_home_list_tv_company_code) TextView tvCode;
        @Bind(R.id.item_crm_client_home_list_tv_company_address) TextView tvAddress;
        @Bind(R.id.item_crm_client_home_list_tv_location) TextView tvLocation;
        @Bind(R.id.item_crm_client_home_list_check) CheckBox checkBox;
        @Bind(R.id.item_crm_client_home_list_img_delete) ImageView imgDelete;

        public ChildHolder(View itemRootView) {
            ButterKnife.bind(this, itemRootView);
            tvLocation.setVisibility(View.GONE);
        }
    }

    /**
     * 设置group
     */
    private void setGroupLine(ChildHolder holder, CRMProjectHomeList.ProjectBean child, int position) {
        // A header shows only on the first row whose sortLetter starts with the same character:
        // for letters A, A, B, row 1 finds section 'A' first at row 0 and hides its header, while
        // row 2 finds 'B' first at row 2 and shows it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvGroup.setVisibility(View.VISIBLE);
            holder.viewGroupLine.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(child.sortLetter)) {
                holder.tvGroup.setText(child.sortLetter);
            } else {
                holder.tvGroup.setVisibility(View.GONE);
                holder.viewGroupLine.setVisibility(View.GONE);
            }
        } else {
            holder.tvGroup.setVisibility(View.GONE);
            holder.viewGroupLine.setVisibility(View.GONE);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ASCII值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the first character of the row's sortLetter as an int, for example 'B'
        // gives 66; it stays 0 when the list is null or empty.
        char first = 0;
        if (dataList != null && !dataList.isEmpty()) {
            first = dataList.get(position).sortLetter.charAt(0);
        }
        return first;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so each bound row costs a pass up to the first match;
        // -1 means no row starts with that character.
        for (int i = 0; i < getCount(); i++) {
            char sortStr = dataList.get(i).sortLetter.charAt(0);
            if (sortStr == section) {
                return i;
            }
        }
        return -1;
    }

}
