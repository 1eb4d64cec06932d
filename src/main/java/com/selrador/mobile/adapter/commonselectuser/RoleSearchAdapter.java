package com.selrador.mobile.adapter.commonselectuser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.bean.users.RoleSearchBeen;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the role search: the role's name and how many people hold it.
 */
public class RoleSearchAdapter extends BaseAdapter {

    private final Context context;
    private List<RoleSearchBeen> data = new ArrayList<>();

    public RoleSearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RoleSearchBeen> data) {
        this.data = data == null ? new ArrayList<RoleSearchBeen>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RoleSearchBeen getItem(int position) {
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
        RoleSearchBeen role = data.get(position);
        tv.setText(role.roleName + " (" + role.roleUserSize + ")");
        return tv;
    }
}
