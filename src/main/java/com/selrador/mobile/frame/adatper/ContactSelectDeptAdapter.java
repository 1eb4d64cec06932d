/*
 * Shows departments as checkable rows, each with a structure icon, the department name and a
 * member-count subtitle. Checking a box stores the flag in the DeptT at that position and then
 * passes the item to the callback registered with addDeptCheckedCalllBack. update stores the list
 * but does not refresh the view, so the caller must call notifyDataSetChanged afterwards.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.DeptT;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人页面，选择部门的适配器
 */
public class ContactSelectDeptAdapter extends BaseAdapter{
    /**
     * Null until update is called, so getCount returns 0 before then.
     */
    private List<DeptT> datalist;
    private Context context;
    /**
     * Applied only when a row is inflated. Rows that already exist keep the visibility they were
     * created with, so set this before the list first draws.
     */
    private boolean isHideCheckBox;
    DeptCheckedCalllBack checkedCalllBack;

    public ContactSelectDeptAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datalist==null?0:datalist.size();
    }

    //设置check box是否隐藏
    public void setHideCheckBox(boolean isHideCheckBox){
        this.isHideCheckBox=isHideCheckBox;
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * A null list becomes an empty one. No redraw is triggered here.
     */
    public void update(List<DeptT> datalist){
        if (datalist == null) {
            this.datalist = new ArrayList<>();
        }else {
            this.datalist = datalist;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
            holder.item = (CommonItemView)convertView;
            holder.item.initView(0);
            holder.item.setLeftSecondTextVisible(true);

            if(isHideCheckBox){
                holder.item.rlLeftCheck.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        holder.item.imgIcon.setImageResource(R.mipmap.company_structure);
        holder.item.setLeftTextString(datalist.get(position).DeptName);
        holder.item.setLeftSecondTextString(getNumber(datalist.get(position).Number));
        // The listener is cleared first, so restoring this row's checked state on a recycled view
        // does not write into the department shown there before.
        holder.item.checkLeft.setOnCheckedChangeListener(null);
        holder.item.checkLeft.setChecked(datalist.get(position).checked);
        holder.item.checkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored in the data before the callback runs, so the callback already
                // sees the new state.
                datalist.get(position).checked=isChecked;
                if(null!=checkedCalllBack) {
                    checkedCalllBack.calllBack(datalist.get(position));
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public CommonItemView item;
    }

    /**
     * A count of 5 gives "5人"; a count of zero or less gives "没有人".
     */
    private String getNumber(int number) {
        String number1 = "";
        if (number > 0) {
            number1 = number1 + number + "人";
        } else {
            number1 = number1 + "没有人";
        }
        return number1;
    }

    public interface DeptCheckedCalllBack{
        public void calllBack(DeptT changeItem);
    }
    public void addDeptCheckedCalllBack(DeptCheckedCalllBack checkedCalllBack) {
        this.checkedCalllBack = checkedCalllBack;
    }
}
