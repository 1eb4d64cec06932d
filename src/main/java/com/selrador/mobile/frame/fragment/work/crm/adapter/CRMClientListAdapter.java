/*
 * Renders client summary rows whose extras depend on the inherited type field: mode 0 is plain, 1
 * adds a checkbox, 2 a delete icon and 3 a distance label. Outside modes 2 and 3, a row opens a
 * letter header when it is the first entry whose sortLetter starts with that letter, found through
 * getSectionForPosition and getPositionForSection. Delete taps go through one shared listener that
 * reads the row position from the icon's tag and hands it to the inherited deleteListener.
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
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;

import java.util.List;

/**
 * 客户列表adapter
 */
public class CRMClientListAdapter extends CommonBaseAdapter<CRMClientHomeList.ClientBean> {

    public CRMClientListAdapter(Context context, int type, List<CRMClientHomeList.ClientBean> dataList) {
        super(context, type, dataList);
    }

    /**
     * Changing mode calls the base class's updateResult before notifyDataSetChanged, so rows
     * redraw with the new visibility rules.
     */
    public void setType(int type) {
        this.type = type;
        updateResult();
        notifyDataSetChanged();
    }


    @Override
    protected View setItemView(int position, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_client_home_list, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        CRMClientHomeList.ClientBean child = getItem(position);
        //列表首字母
        if (type == 3 || type == 2) {
            // Delete and distance modes hide header and divider without checking letter groups.
            childHolder.tvGroup.setVisibility(View.GONE);
            childHolder.viewGroupLine.setVisibility(View.GONE);
        } else {
            setGroupLine(childHolder, child, position);
        }


        //按钮显示
        if (type == 0) {
            // Each branch below sets all three optional views, so a recycled row does not carry
            // over another mode's extras.
            childHolder.tvLocation.setVisibility(View.GONE);
            childHolder.checkBox.setVisibility(View.GONE);
            childHolder.imgDelete.setVisibility(View.GONE);
        } else if (type == 1) {
            childHolder.checkBox.setVisibility(View.VISIBLE);
            childHolder.tvLocation.setVisibility(View.GONE);
            childHolder.imgDelete.setVisibility(View.GONE);
        } else if (type == 2) {
            childHolder.imgDelete.setVisibility(View.VISIBLE);
            childHolder.checkBox.setVisibility(View.GONE);
            childHolder.tvLocation.setVisibility(View.GONE);
        } else if (type == 3) {
            childHolder.tvLocation.setVisibility(View.VISIBLE);
            childHolder.checkBox.setVisibility(View.GONE);
            childHolder.imgDelete.setVisibility(View.GONE);
        }

        childHolder.tvShortName.setText(child.ShortName);
        childHolder.tvUserName.setText(child.OwnerName);
        childHolder.tvName.setText(child.CardName);
        childHolder.tvCode.setText(child.CardCode);
        childHolder.tvAddress.setText(child.Address);
        // Filled in every mode, though only mode 3 shows it; DistanceDesc gets a fixed Chinese
        // prefix.
        childHolder.tvLocation.setText("距您" + child.DistanceDesc);
        // Checked state comes from the bean's isSelect, so selection survives row recycling.
        childHolder.checkBox.setChecked(child.isSelect);

        //删除
        childHolder.imgDelete.setTag(R.id.child_position, position);
        // One listener instance serves every row; the tag set just above, rewritten on each bind,
        // tells it which position was tapped.
        childHolder.imgDelete.setOnClickListener(deleteClick);

        return convertView;
    }

    /**
     * 显示首字母
     */
    private void setGroupLine(ChildHolder holder, CRMClientHomeList.ClientBean child, int position) {
        //首字母
        int section = getSectionForPosition(position);
        // Example with sortLetters A, A, B: position 2 has section 66 and the first index starting
        // with B is 2, so its header shows B; position 1 has section 65 but the first A is at 0,
        // so its header hides.
        if (position == getPositionForSection(section)) {
            holder.tvGroup.setVisibility(View.VISIBLE);
            holder.viewGroupLine.setVisibility(View.VISIBLE);
            // The header shows the whole sortLetter string; an empty one hides header and divider
            // even at a group start.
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

    View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int childPosition = (int) v.getTag(R.id.child_position);

            if (deleteListener != null) {
                deleteListener.clickDelete(childPosition);
            }
        }
    };

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            // Linear scan returning the first index whose sortLetter begins with the given
            // character code, or -1 when none does.
            if (dataList.get(i).sortLetter.charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // An empty or missing list maps every position to section 0; otherwise the section is the
        // char code of the first letter, such as 65 for A.
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        } else {
            return dataList.get(position).sortLetter.charAt(0);
        }
    }

    class ChildHolder {
        @Bind(R.id.item_crm_client_home_list_tv_group)
        TextView tvGroup;
        @Bind(R.id.item_crm_client_home_list_group_line)
        View viewGroupLine;
        @Bind(R.id.item_crm_client_home_list_tv_company_short_name)
        TextView tvShortName;
        @Bind(R.id.item_crm_client_home_list_tv_user_name)
        TextView tvUserName;
        @Bind(R.id.item_crm_client_home_list_tv_company_name)
        TextView tvName;
        @Bind(R.id.item_crm_client_home_list_tv_company_code)
        TextView tvCode;
        @Bind(R.id.item_crm_client_home_list_tv_company_address)
        TextView tvAddress;
        @Bind(R.id.item_crm_client_home_list_tv_location)
        TextView tvLocation;
        @Bind(R.id.item_crm_client_home_list_check)
        CheckBox checkBox;
        @Bind(R.id.item_crm_client_home_list_img_delete)
        ImageView imgDelete;

        public ChildHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
