/*
 * Backs the picker's expandable friend list, built from two parallel lists indexed by group
 * position. Group rows reuse ContactFriendAdapter.createGroupView and show the group name with its
 * member count. Each child row shows the remark name or user name, the avatar and a check box. The
 * box takes no clicks itself and only mirrors friend.checked, so it changes only when that flag
 * changes and the list redraws.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupFriendT;

import java.util.List;

/**
 * 选人界面的好友列表（按好友分组展开）：每个好友一行，带勾选框（由行点击切换）
 */
public class ContactSelectFriendAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GroupFriendT> groups;
    private List<List<FriendT>> friends;

    public ContactSelectFriendAdapter(Context context, List<GroupFriendT> groups, List<List<FriendT>> friends) {
        this.context = context;
        this.groups = groups;
        this.friends = friends;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null friend list, or a group past the end of friends, counts as an empty group.
        if (friends == null || groupPosition >= friends.size() || friends.get(groupPosition) == null) {
            return 0;
        }
        return friends.get(groupPosition).size();
    }

    @Override
    public GroupFriendT getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public FriendT getChild(int groupPosition, int childPosition) {
        return friends.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : ContactFriendAdapter.createGroupView(context);
        textView.setText(getGroup(groupPosition).GroupName + " (" + getChildrenCount(groupPosition) + ")");
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
            holder.item = (CommonItemView) convertView;
            // An unclickable check box does not consume the tap, so the touch goes to the list row
            // instead.
            holder.item.checkLeft.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        FriendT friend = getChild(groupPosition, childPosition);
        holder.item.setLeftTextString(TextUtils.isEmpty(friend.RemarkName) ? friend.UserName : friend.RemarkName);
        // This is set on every bind because rows are recycled; a reused row would otherwise keep
        // the previous friend's check state.
        holder.item.checkLeft.setChecked(friend.checked);
        holder.item.setCircularIconUrl(friend.IconUrl, R.mipmap.user_default_icon);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list delivers child clicks to its listener.
        return true;
    }

    public class ChildViewHolder {
        public CommonItemView item;
    }
}
