/*
 * Lists departments, each as a CommonItemView with a checkbox and a name, and stores each box's
 * state in the department's own checked field. getView resets the checkbox from that field on
 * every bind, then forwards user changes to the optional OnDeptCheckedListener. As a result, the
 * checked flags in the list from getDeptList reflect the user's choices.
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

import java.util.List;

public class ChooseDeptAdapter extends BaseAdapter {

    private Context context;
    private List<DeptT> deptList;
    private OnDeptCheckedListener onDeptCheckedListener;

    public ChooseDeptAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DeptT> list) {
        deptList = list;
        notifyDataSetChanged();
    }

    public List<DeptT> getDeptList() {
        return deptList;
    }

    @Override
    public int getCount() {
        return deptList == null ? 0 : deptList.size();
    }

    @Override
    public DeptT getItem(int position) {
        // Returns null only for a null or empty list; positions past the end still go to
        // deptList.get.
        return (deptList == null || deptList.isEmpty()) ? null : deptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_score_filter_dept, null);
            // The inflated root is itself the CommonItemView, so it is cast directly rather than
            // found by id.
            viewHolder.commonItemView = (CommonItemView) convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DeptT dept = getItem(position);

        if (null != dept) {
            // Departments whose isHide equals 1 get no checkbox, and all others show one.
            viewHolder.commonItemView.checkLeft.setVisibility(dept.isHide == 1 ? View.GONE : View.VISIBLE);
            viewHolder.commonItemView.imgIcon.setVisibility(View.GONE);
            viewHolder.commonItemView.setLeftTextString(dept.DeptName);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // neither fires for the previous department nor reports a change the user never made.
            viewHolder.commonItemView.checkLeft.setOnCheckedChangeListener(null);
            viewHolder.commonItemView.checkLeft.setChecked(dept.checked);
            viewHolder.commonItemView.checkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the new state onto the department captured for this row before
                    // notifying, so the listener sees the updated flag.
                    dept.checked = isChecked;
                    if (onDeptCheckedListener != null) {
                        onDeptCheckedListener.checked(dept);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Called after the user changes a department's checkbox, with the department's checked flag
     * already updated.
     */
    public interface OnDeptCheckedListener {
        void checked(DeptT dept);
    }

    public void setOnDeptCheckedListener(OnDeptCheckedListener onDeptCheckedListener) {
        this.onDeptCheckedListener = onDeptCheckedListener;
    }

    public class ViewHolder {
        public CommonItemView commonItemView;
    }
}
