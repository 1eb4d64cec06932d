/*
 * Feeds a pop-up expandable list of targets: each group is a category name, and its children are
 * the targets in childMap under that name, each shown by its Caption. setDataList stores the
 * lists, refreshes, and expands every group. Group and child rows use the same row layout, and
 * positions beyond the data show empty text.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.target.TargetChiceResult.TargetItem;

import java.util.List;
import java.util.Map;

/**
 * 选择目标的弹出列表: 分组为大分类的名称, 子项为 childMap 中同名分组下的目标(显示 Caption);
 * 设置数据后所有分组展开
 */
public class TargetPopListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ExpandableListView listView;
    private List<String> groupList;
    private Map<String, List<TargetItem>> childMap;

    /**
     * The list view is needed so setDataList can expand the groups.
     */
    public TargetPopListAdapter(ExpandableListView listView, Context context) {
        this.listView = listView;
        this.context = context;
    }

    public void setDataList(List<String> groupList, Map<String, List<TargetItem>> childMap) {
        this.groupList = groupList;
        this.childMap = childMap;
        notifyDataSetChanged();
        // A null groupList gives a loop length of 0, so nothing is expanded.
        for (int i = 0, length = groupList == null ? 0 : groupList.size(); i < length; i++) {
            listView.expandGroup(i);
        }
    }

    private List<TargetItem> children(int groupPosition) {
        // Gives null when data is missing, the position is past the end, or the category has no
        // entry in childMap.
        if (groupList == null || childMap == null || groupPosition >= groupList.size()) return null;
        return childMap.get(groupList.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TargetItem> list = children(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // Null here leaves the group row's TextView empty.
        return groupList != null && groupPosition < groupList.size() ? groupList.get(groupPosition) : null;
    }

    @Override
    public TargetItem getChild(int groupPosition, int childPosition) {
        List<TargetItem> list = children(groupPosition);
        // A child past the end of its group's list comes back as null, and getChildView then shows
        // empty text.
        return list != null && childPosition < list.size() ? list.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions and hasStableIds is false, so the list cannot use them to track
        // rows across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent but not attached, so the layout's size settings follow the
            // list's layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_targetpoplist_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            // Child rows reuse the group row layout and its title field, so both kinds of rows
            // look alike.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_targetpoplist_group, parent, false);
        }
        TargetItem item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item == null ? null : item.Caption);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so the list reports a child click for any target shown.
        return true;
    }
}
