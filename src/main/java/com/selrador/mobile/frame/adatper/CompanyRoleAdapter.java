/*
 * Feeds a ListView of roles, each row showing the role name, marked against the search key through
 * SearchViewUtils, and its member count. setData replaces the list with the caller's own and
 * refreshes, and addRoleList appends and refreshes. getView reuses recycled rows through the
 * ViewHolder stored in each row's tag.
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
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyRoleAdapter extends BaseAdapter {
    /**
     * Starts empty so addRoleList can append before any setData; after setData this field holds
     * the caller's list itself.
     */
    private List<RoleT> roleList = new ArrayList<RoleT>();
    private Context context;
    private String key;

    public CompanyRoleAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(List<RoleT> roleList){
        this.roleList = roleList;
        this.notifyDataSetChanged();
    }

    public List<RoleT> getRoleList(){
        return this.roleList;
    }

    public void addRoleList(List<RoleT> roleList){
        if (null != roleList){
            this.roleList.addAll(roleList);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == roleList ? 0 : roleList.size();
    }

    @Override
    public RoleT getItem(int position) {
        return null == roleList || roleList.size() <= position ? null : roleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(null == convertView){
            convertView = View.inflate(context, R.layout.item_struct_role, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RoleT role = getItem(position);
        // Both branches set the bottom line because recycled rows keep their previous setting.
        if(position == roleList.size() - 1){//显示最后一个条目没有下划线
            viewHolder.commonItemView.setBottomLineType(1);
        }else{//默认显示下划线
            viewHolder.commonItemView.setBottomLineType(2);
        }
        viewHolder.commonItemView.setLeftTextString(role.RoleName);
        // String concatenation turns a Number of 4 into 4人.
        viewHolder.commonItemView.setLeftSecondTextString(role.Number + "人");
        // key is still null if setKey was never called, and it is passed to SearchViewUtils as it
        // stands.
        SearchViewUtils.changeNameStrColor(viewHolder.commonItemView.tvLeftName, role.RoleName, key);
        return convertView;
    }

    public class ViewHolder{
        @Bind(R.id.item_struct_role_common_item_view)
        CommonItemView commonItemView;
        /**
         * Binds commonItemView through the matching ViewBinder as soon as the holder is created.
         */
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
