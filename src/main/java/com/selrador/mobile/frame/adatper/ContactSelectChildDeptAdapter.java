/*
 * Shows departments in a RecyclerView. Each row shows the department name, a summary of its member
 * and sub-department counts, and a checkbox. Checking a box writes the checked flag back into the
 * DeptT in the current list and then informs the callback. A row click is passed to the item
 * callback only if that callback was set before the row was bound. The checkbox can be hidden for
 * all rows with setHideCheckBox, or for single items through their isHide flag.
 */
package com.selrador.mobile.frame.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.DeptT;

import java.util.List;

public class ContactSelectChildDeptAdapter extends RecyclerView.Adapter<ContactSelectChildDeptAdapter.MyViewHold> {

    /**
     * update replaces this reference, and checkbox changes write directly into the objects it
     * holds.
     */
    private List<DeptT> datalist;
    private CheckedCalllBack checkedCalllBack;
    private ItemClickCalllBack itemClickCalllBack;
    private boolean isHideCheckBox;


    public void update(List<DeptT> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    //设置check box是否隐藏
    public void setHideCheckBox(boolean isHideCheckBox) {
        this.isHideCheckBox = isHideCheckBox;
    }


    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of the item layout to be a CommonItemView.
        CommonItemView ItemView = (CommonItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_contact_create_group_chat_chetck_item, parent, false);
        ItemView.initView(0);
        ItemView.setLeftSecondTextVisible(true);
        return new MyViewHold(ItemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHold holder, final int position) {

        // The global hide flag takes priority. Otherwise an item with isHide equal to 1 hides its
        // own checkbox, and every other item shows it.
        if (isHideCheckBox) {
            holder.itemView.rlLeftCheck.setVisibility(View.GONE);
        } else {
            if (datalist.get(position).isHide == 1) {
                holder.itemView.rlLeftCheck.setVisibility(View.GONE);
            } else {
                holder.itemView.rlLeftCheck.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.imgIcon.setImageResource(R.mipmap.company_structure);
        holder.itemView.setLeftTextString(datalist.get(position).DeptName);
        holder.itemView.setLeftSecondTextString(getNumber(datalist.get(position)));

        // The old listener is removed before setChecked. Otherwise restoring this item's state on
        // a recycled holder would trigger the previous item's listener and overwrite its checked
        // flag.
        holder.itemView.checkLeft.setOnCheckedChangeListener(null);
        holder.itemView.checkLeft.setChecked(datalist.get(position).checked);
        holder.itemView.checkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                datalist.get(position).checked = isChecked;
                if (null != checkedCalllBack) {
                    checkedCalllBack.onChecked(datalist.get(position), position);
                }
            }
        });

        // The click listener is attached only when a callback exists at bind time.
        if (null != itemClickCalllBack) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickCalllBack.onItemClicked(holder, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datalist == null ? 0 : datalist.size();
    }

    /**
     * Builds the subtitle from the two counts. Number 3 with 2 sub-departments gives "直属3人，2个子部门".
     * Number 0 with no sub-departments gives "没有人直属".
     */
    private String getNumber(DeptT item) {
        String number = "";
        if (item.Number > 0) {
            number = number + "直属" + item.Number + "人";
        } else {
            number = number + "没有人直属";
        }
        if (item.ChildDeptNumber > 0) {
            number = number + "，" + item.ChildDeptNumber + "个子部门";
        }

        return number;

    }


    public static class MyViewHold extends RecyclerView.ViewHolder {

        public CommonItemView itemView;

        public MyViewHold(CommonItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

    }

    /**
     * A later call replaces any earlier callback.
     */
    public void addCheckedCalllBack(CheckedCalllBack checkedCalllBack) {
        this.checkedCalllBack = checkedCalllBack;
    }


    public interface CheckedCalllBack {
        void onChecked(DeptT changeItem, int position);
    }


    public void addItemClickCalllBack(ItemClickCalllBack itemClickCalllBack) {
        this.itemClickCalllBack = itemClickCalllBack;
    }


    public interface ItemClickCalllBack {
        void onItemClicked(MyViewHold holder, int position);
    }


}
