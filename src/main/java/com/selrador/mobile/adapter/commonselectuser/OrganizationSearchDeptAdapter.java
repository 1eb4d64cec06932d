package com.selrador.mobile.adapter.commonselectuser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.bean.users.OrganizationSearchDeptBeen;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the organisation search: a department's name and how many people are in it.
 */
public class OrganizationSearchDeptAdapter extends BaseAdapter {

    private final Context context;
    private List<OrganizationSearchDeptBeen> data = new ArrayList<>();

    public OrganizationSearchDeptAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrganizationSearchDeptBeen> data) {
        this.data = data == null ? new ArrayList<OrganizationSearchDeptBeen>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OrganizationSearchDeptBeen getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = UtilTool.dip2px(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        OrganizationSearchDeptBeen dept = data.get(position);
        tv.setText(dept.deptName + " (" + dept.deptUserSize + ")");
        return tv;
    }
}
