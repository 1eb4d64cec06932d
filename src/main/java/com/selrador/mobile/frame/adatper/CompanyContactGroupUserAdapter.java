/*
 * Feeds a sectioned ListView of the users in a contact group, each row showing an avatar and a
 * name. A section is the first character of sortLetter, taken as an int. getSectionForPosition
 * reads it, getPositionForSection finds the first row holding it, and getView shows the group
 * header and top line only on that row, so the list must keep equal letters together.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器
 */
public class CompanyContactGroupUserAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Refers to the list given to setData rather than a copy; getCount and getItem accept null.
     */
    private List<UserT> userList = new ArrayList<UserT>();
    private Context context;
    private String key;
    private String deptOrRole;

    public CompanyContactGroupUserAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDeptOrRole(String deptOrRole) {
        this.deptOrRole = deptOrRole;
    }

    public void setData(List<UserT> userList){
        this.userList = userList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the current list and leaves refreshing to the caller.
     */
    public void addUserList(List<UserT> userList){
        if (null != userList){
            this.userList.addAll(userList);
        }
    }

    public List<UserT> getUserList(){
        return this.userList;
    }

    @Override
    public int getCount() {
        return null == userList ? 0 : userList.size();
    }

    @Override
    public UserT getItem(int position) {
        return null == userList || userList.size() <= position ? null : userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows carry the previous row's header visibility and line types, so each is set on
     * every call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(null == convertView){
            convertView = View.inflate(context, R.layout.item_contact_group_user, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserT user = getItem(position);

        // With letters B, C, C, positions 0 and 1 each find themselves as the first row of their
        // section and show the header; position 2 finds index 1 and hides it.
        int section = getSectionForPosition(position);
        if(position == getPositionForSection(section)){
            viewHolder.tvGroup.setVisibility(View.VISIBLE);
            viewHolder.tvGroup.setText(user.sortLetter);
        }else{
            viewHolder.tvGroup.setVisibility(View.GONE);
        }
        if(position == userList.size() - 1){//显示最后一个条目没有下划线
            viewHolder.commonItemView.setBottomLineType(1);
        }else{//默认显示下划线
            viewHolder.commonItemView.setBottomLineType(2);
        }
        // Continuing the example, position 0 sees C next and gets type 1, position 1 sees another
        // C and gets type 2, and position 2 keeps type 1 as the last row.
        if(position < userList.size()-1){//只有不是最后一个才进行判断
            if(getSectionForPosition(position) == getSectionForPosition(position + 1)){
                viewHolder.commonItemView.setBottomLineType(2);//展示永久下划线
            }else{
                viewHolder.commonItemView.setBottomLineType(1);//下面一个是其它的组别,包含了该组别的最后一个情况
            }
        }

        if(position == getPositionForSection(section)){//展示永久上划线
            viewHolder.commonItemView.setTopLineType(1);
        }else{//不显示
            viewHolder.commonItemView.setTopLineType(0);
        }
        viewHolder.commonItemView.setCircularIconUrl(user.IconUrl, R.mipmap.user_default_icon);
        viewHolder.commonItemView.setLeftTextString(user.UserName);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first index whose sortLetter begins with the given character code, so later
        // rows with the same letter never count as a section start; returns -1 when none does.
        for (int i = 0;i<getCount();i++){
            if(userList.get(i).sortLetter.charAt(0) == sectionIndex){
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return null == userList || userList.isEmpty() ? 0 : userList.get(position).sortLetter.charAt(0);
    }

    public class ViewHolder{
        @Bind(R.id.item_contact_group_user_common_item_view)
        CommonItemView commonItemView;
        @Bind(R.id.item_contact_group_user_tv_group)
        TextView tvGroup;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
