/*
 * Feeds a ListView of departments, each row showing the department name, marked against the search
 * key by SearchViewUtils, and a second line with its direct member count and child department
 * count. setData replaces the list with the caller's own, while addDeptList appends and refreshes
 * in one step. Rows are recycled through the ViewHolder kept in each row's tag.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyDeptAdapter extends BaseAdapter {
    private List<DeptT> deptList = new ArrayList<>();
    private Context context;
    /**
     * Search text handed to SearchViewUtils on each bind. setKey alone does not redraw, so rows
     * already on screen keep their old marking until they are bound again.
     */
    private String key;

    public CompanyDeptAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(List<DeptT> deptList){
        this.deptList = deptList;
        this.notifyDataSetChanged();
    }

    public List<DeptT> getDeptList(){
        return this.deptList;
    }

    public void addDeptList(List<DeptT> deptList){
        if (null != deptList){
            this.deptList.addAll(deptList);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == deptList ? 0 : deptList.size();
    }

    @Override
    public DeptT getItem(int position) {
        return null == deptList || deptList.size() <= position ? null : deptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(null == convertView){
            convertView = View.inflate(context, R.layout.item_struct_dept, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Decided in both branches so a recycled row never keeps the last-row setting.
        if(position == deptList.size() - 1){//显示最后一个条目没有下划线
            viewHolder.commonItemView.setBottomLineType(1);
        }else{//默认显示下划线
            viewHolder.commonItemView.setBottomLineType(2);
        }
        DeptT dept = getItem(position);
        viewHolder.commonItemView.setLeftTextString(dept.DeptName);
        // With Number 3 and ChildDeptNumber 2 this reads 直属3人,2个子部门; %d needs integer values in
        // both fields, or String.format throws.
        viewHolder.commonItemView.setLeftSecondTextString(String.format("直属%d人,%d个子部门", dept.Number, dept.ChildDeptNumber));
        SearchViewUtils.changeNameStrColor(viewHolder.commonItemView.tvLeftName,dept.DeptName , key);

        return convertView;
    }

    public class ViewHolder{
        @Bind(R.id.item_struct_dept_common_item_view)
        CommonItemView commonItemView;
        /**
         * Binding in the constructor fills commonItemView before getView uses it.
         */
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
