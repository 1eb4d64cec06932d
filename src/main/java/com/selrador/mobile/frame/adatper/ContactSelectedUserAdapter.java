/*
 * Backs the read-only list of chosen entries, built from two parallel lists in which childs.get(i)
 * belongs to groups.get(i). Group rows reuse ContactFriendAdapter.createGroupView but show only
 * the group name, with no count. Child rows show the remark name or plain name and choose their
 * icon by child.type. No row can be selected.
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
import com.selrador.mobile.module.entity.CheckedChildModel;
import com.selrador.mobile.module.entity.CheckedGroupModel;

import java.util.List;

/**
 * 选人界面“已选”页：按来源（好友、常用、公司、关注）分组列出已选的人、部门、角色等
 */
public class ContactSelectedUserAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CheckedGroupModel> groups;
    private List<List<CheckedChildModel>> childs;

    public ContactSelectedUserAdapter(Context context, List<CheckedGroupModel> groups, List<List<CheckedChildModel>> childs) {
        this.context = context;
        this.groups = groups;
        this.childs = childs;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list, or a group past the end of childs, shows as an empty group.
        if (childs == null || groupPosition >= childs.size() || childs.get(groupPosition) == null) {
            return 0;
        }
        return childs.get(groupPosition).size();
    }

    @Override
    public CheckedGroupModel getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CheckedChildModel getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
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
        textView.setText(getGroup(groupPosition).groupName);
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonItemView item;
        // No holder is used, because the layout's root is the CommonItemView and a recycled view
        // is cast straight back to it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_contact_home_item, null);
        }
        item = (CommonItemView) convertView;
        CheckedChildModel child = getChild(groupPosition, childPosition);
        // The last child of a group gets bottom line type 1 and the others type 2.
        item.setBottomLineType(isLastChild ? 1 : 2);
        item.setLeftTextString(TextUtils.isEmpty(child.RemarkName) ? child.Name : child.RemarkName);
        // Departments show a fixed structure icon, while ROLE and CONTACT entries show the default
        // position icon with no URL. Every other type loads its own IconUrl, with the default user
        // icon as fallback.
        switch (child.type) {
            case CheckedChildModel.Type.DEPT:
                item.imgIcon.setImageResource(R.mipmap.company_structure);
                break;
            case CheckedChildModel.Type.ROLE:
            case CheckedChildModel.Type.CONTACT:
                item.setCircularIconUrl("", R.mipmap.company_position_default_icon);
                break;
            default:
                item.setCircularIconUrl(child.IconUrl, R.mipmap.user_default_icon);
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means tapping a child fires no child click, so this list only displays
        // the selection.
        return false;
    }
}
