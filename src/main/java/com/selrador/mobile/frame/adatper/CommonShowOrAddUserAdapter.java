/*
 * Feeds a sectioned ListView of users, each row showing an avatar, the name marked against the
 * search key by SearchViewUtils, and a role-and-department line. A section is the first character
 * of sortLetter, taken as an int. getSectionForPosition reads it, getPositionForSection finds the
 * first row that has it, and getView shows the header and top line only where the two match. Equal
 * letters must therefore sit together for each group to get one header.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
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
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonShowOrAddUserAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Holds the list given to setData rather than a copy; getCount and getItem accept null here.
     */
    private List<UserT> userList = new ArrayList<UserT>();
    private Context context;
    private String key;

    public CommonShowOrAddUserAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(List<UserT> userList){
        this.userList = userList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held and does not refresh the view itself.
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
     * Rows are recycled through the tag on convertView, so each setting below is made in every
     * branch to clear whatever a previous row left behind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(null == convertView){
            convertView = View.inflate(context, R.layout.item_common_show_or_add_user, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserT user = getItem(position);

        // With sort letters A, A, B, positions 0 and 2 are first in their section and show the
        // header; position 1 finds index 0 and hides it.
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
        // Same example: position 0 has another A next and gets type 2, position 1 has B next and
        // gets type 1, and position 2 keeps type 1 as the last row.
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
        // A space is added only after a non-empty role. Manager and Sales give "Manager Sales", no
        // role gives "Sales", and neither gives an empty string, which hides the second line.
        String roleStr = user.RoleName == null ? "" : user.RoleName;
        String space = TextUtils.isEmpty(roleStr) ? "" : " ";
        String deptStr = user.DeptName == null ? "" : user.DeptName;
        String secondStr = roleStr + space + deptStr;

        if (!TextUtils.isEmpty(secondStr)){
            viewHolder.commonItemView.setLeftSecondTextVisible(true);
            viewHolder.commonItemView.setLeftSecondTextString(secondStr);
        }else{
            viewHolder.commonItemView.setLeftSecondTextVisible(false);
        }

        SearchViewUtils.changeNameStrColor(viewHolder.commonItemView.tvLeftName, user.UserName, key);

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0;i<getCount();i++){
            // sectionIndex is compared as a character code, for example 65 for A; -1 means no
            // row's sortLetter starts with it.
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
        @Bind(R.id.item_common_show_or_add_user_common_item_view)
        CommonItemView commonItemView;
        @Bind(R.id.item_common_show_or_add_user_tv_group)
        TextView tvGroup;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
