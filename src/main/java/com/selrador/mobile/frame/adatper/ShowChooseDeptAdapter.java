/*
 * Shows chosen departments as removable rows. The list starts empty and is replaced by setData or
 * extended by addDeptList. Tapping a row's delete icon removes that entry from the adapter's list,
 * reports the removed index to the RemoveDept listener if one is set, and refreshes the list.
 * Because setData keeps the caller's list, removals change that list too.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.table.DeptT;

import java.util.ArrayList;
import java.util.List;

public class ShowChooseDeptAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list so addDeptList can run before setData.
     */
    private List<DeptT> deptList = new ArrayList<>();
    private RemoveDept removeDept;

    public ShowChooseDeptAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DeptT> deptList) {
        this.deptList = deptList;
        notifyDataSetChanged();
    }

    public List<DeptT> getDeptList() {
        return deptList;
    }

    public void addDeptList(List<DeptT> accountList) {
        if (accountList != null) {
            this.deptList.addAll(accountList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return deptList == null ? 0 : deptList.size();
    }

    @Override
    public DeptT getItem(int position) {
        return deptList != null && deptList.size() > position ? deptList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShowChooseDeptAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_show_chouse_dept, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeptT dept = getItem(position);
        // Every row uses the same department icon; only the name varies.
        holder.tvDeptName.setText(dept.DeptName);
        holder.ivIcon.setImageResource(R.mipmap.company_structure);
        // A new listener is set on each bind so position matches the row currently shown. The
        // entry is removed before the callback, so the listener sees the already shortened list.
        // For example, deleting index 1 of [A, B, C] leaves [A, C] and reports 1.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deptList.remove(position);
                if (removeDept != null) {
                    removeDept.removeDept(position);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Optional; while it is null, deletions change only this adapter's list.
     */
    public void setRemoveDeptListener(RemoveDept removeDept) {
        this.removeDept = removeDept;
    }

    public class ViewHolder {
        @Bind(R.id.item_show_show_chouse_dept_iv_icon)
        ImageView ivIcon;
        @Bind(R.id.item_show_show_chouse_dept_tv_dept_name)
        TextView tvDeptName;
        @Bind(R.id.item_show_show_chouse_dept_iv_delete)
        ImageView ivDelete;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the index a department had before it was removed from the adapter's list.
     */
    public interface RemoveDept {
        void removeDept(int position);
    }
}
