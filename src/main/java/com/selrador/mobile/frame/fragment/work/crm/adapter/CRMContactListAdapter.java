/*
 * Renders contact rows showing company, name, phone and position, with extras chosen by the
 * inherited type field: mode 1 shows a checkbox, mode 2 a delete icon, and modes 0 and 3 neither.
 * Rows outside modes 2 and 3 open a letter header when they are the first entry for their
 * sortLetter's first character, found through getSectionForPosition and getPositionForSection. One
 * shared click listener reads the row position from a view tag and, by the clicked view's id,
 * calls the set ClickCallListener or the inherited deleteListener.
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
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;

import java.util.List;

public class CRMContactListAdapter extends CommonBaseAdapter<CRMContactHomeList.ContactBean> {
    /**
     * Receives the row position when the call icon is tapped; while it is null, call taps are
     * ignored.
     */
    private ClickCallListener callListener;

    public void setCallListener(ClickCallListener callListener) {
        this.callListener = callListener;
    }

    public CRMContactListAdapter(Context context, int type, List<CRMContactHomeList.ContactBean> dataList) {
        super(context, type, dataList);
    }

    /**
     * Stores the new mode, runs the base class's updateResult, then notifyDataSetChanged so
     * visible rows rebind.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_contact_home_list, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        CRMContactHomeList.ContactBean child = getItem(position);
        //列表首字母
        if (type == 3 || type == 2) {
            // Modes 2 and 3 skip letter grouping entirely.
            childHolder.tvGroup.setVisibility(View.GONE);
            childHolder.viewGroupLine.setVisibility(View.GONE);
        } else {
            setGroupLine(childHolder, child, position);
        }
        //按钮显示
        if (type == 0) {
            // Each branch sets both checkbox and delete icon, so recycled rows lose another mode's
            // extras.
            childHolder.checkBox.setVisibility(View.GONE);
            childHolder.imgDelete.setVisibility(View.GONE);
        } else if (type == 1) {
            childHolder.checkBox.setVisibility(View.VISIBLE);
            childHolder.imgDelete.setVisibility(View.GONE);
        } else if (type == 2) {
            childHolder.imgDelete.setVisibility(View.VISIBLE);
            childHolder.checkBox.setVisibility(View.GONE);
        } else if (type == 3) {
            childHolder.checkBox.setVisibility(View.GONE);
            childHolder.imgDelete.setVisibility(View.GONE);
        }
        // A missing company or position falls back to fixed Chinese placeholder text instead of an
        // empty label.
        childHolder.tvCompanyName.setText(TextUtils.isEmpty(child.CompanyName) ? "暂无公司" : child.CompanyName);
        childHolder.tvUserName.setText(child.Name);
        childHolder.tvPhone.setText(child.Cellolar);
        childHolder.tvRole.setText(TextUtils.isEmpty(child.Position) ? "暂无职位" : child.Position);
        // Checkbox state mirrors the bean's isSelect, so selection lives in the data, not the
        // recycled view.
        childHolder.checkBox.setChecked(child.isSelect);
        // Tags are rewritten on every bind so a recycled row reports its current position to
        // itemClick.
        childHolder.tvPhone.setTag(R.id.child_position, position);
        childHolder.tvPhone.setOnClickListener(itemClick);
        childHolder.imgCall.setTag(R.id.child_position, position);
        childHolder.imgCall.setOnClickListener(itemClick);

        //删除
        childHolder.imgDelete.setTag(R.id.child_position, position);
        childHolder.imgDelete.setOnClickListener(itemClick);

        return convertView;
    }

    /**
     * 显示首字母
     */
    private void setGroupLine(ChildHolder holder, CRMContactHomeList.ContactBean child, int position) {
        //首字母
        int section = getSectionForPosition(position);
        // Example with sortLetters A, B, B: position 2 has section 66, whose first index is 1, so
        // no header; position 1 matches and shows B.
        if (position == getPositionForSection(section)) {
            holder.tvGroup.setVisibility(View.VISIBLE);
            holder.viewGroupLine.setVisibility(View.VISIBLE);
            // An empty sortLetter hides the header even at a group start.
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

    View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag setItemView stored under R.id.child_position.
            int position = (int) v.getTag(R.id.child_position);
            // Dispatches on the clicked view's id to the call or delete listener, each skipped
            // when not set.
            switch (v.getId()) {
                case R.id.item_crm_contact_home_list_img_call:
                    if (callListener != null) {
                        callListener.clickCall(position);
                    }
                    break;
                case R.id.item_crm_contact_home_list_img_delete:
                    if (deleteListener != null) {
                        deleteListener.clickDelete(position);
                    }
                    break;
            }
        }
    };

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first index whose sortLetter starts with the given char code, or -1 when no
        // entry does.
        for (int i = 0; i < getCount(); i++) {
            if (dataList.get(i).sortLetter.charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // An empty or null list yields section 0; otherwise the first letter's char code, such as
        // 66 for B.
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        } else {
            return dataList.get(position).sortLetter.charAt(0);
        }
    }

    class ChildHolder {
        @Bind(R.id.item_crm_contact_home_list_tv_group)
        TextView tvGroup;
        @Bind(R.id.item_crm_contact_home_list_group_line)
        View viewGroupLine;
        @Bind(R.id.item_crm_contact_home_list_tv_company)
        TextView tvCompanyName;
        @Bind(R.id.item_crm_contact_home_list_tv_name)
        TextView tvUserName;
        @Bind(R.id.item_crm_contact_home_list_tv_phone)
        TextView tvPhone;
        @Bind(R.id.item_crm_contact_home_list_tv_role)
        TextView tvRole;
        @Bind(R.id.item_crm_contact_home_list_check)
        CheckBox checkBox;
        @Bind(R.id.item_crm_contact_home_list_img_call)
        ImageView imgCall;
        @Bind(R.id.item_crm_contact_home_list_img_delete)
        ImageView imgDelete;

        public ChildHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
