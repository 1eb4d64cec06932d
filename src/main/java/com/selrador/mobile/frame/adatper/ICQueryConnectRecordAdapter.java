/*
 * Has the same shape as CrmConnectRecordAdapter but is fed by RecordList beans. Date headers come
 * from GroupDate through ContactFriendAdapter.createGroupView. Record rows are drawn by the shared
 * CrmConnectRecordAdapter.RecordHolder with Title, CreateDate and Content. groups and childs are
 * parallel lists indexed by group position.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selrador.mobile.module.internet.icquery.RecordList;

import java.util.List;

/**
 * 联系记录（询价联系人）：按日期分组，每条记录显示标题、时间和内容
 */
public class ICQueryConnectRecordAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<RecordList.GroupBean> groups;
    private List<List<RecordList.ItemBean>> childs;

    public ICQueryConnectRecordAdapter(Context context, List<RecordList.GroupBean> groups, List<List<RecordList.ItemBean>> childs) {
        this.context = context;
        this.groups = groups;
        this.childs = childs;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing or null child list shows as an empty group, so the two lists may differ in
        // length.
        if (childs == null || groupPosition >= childs.size() || childs.get(groupPosition) == null) {
            return 0;
        }
        return childs.get(groupPosition).size();
    }

    @Override
    public RecordList.GroupBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public RecordList.ItemBean getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions only; hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only a TextView is reused as a header; any other view leads to a new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : ContactFriendAdapter.createGroupView(context);
        textView.setText(getGroup(groupPosition).GroupDate);
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Any recycled child view here was returned by this method and is tagged with its holder
        // by the RecordHolder constructor, so the cast holds.
        CrmConnectRecordAdapter.RecordHolder holder = convertView == null ? new CrmConnectRecordAdapter.RecordHolder(context) : (CrmConnectRecordAdapter.RecordHolder) convertView.getTag();
        RecordList.ItemBean item = getChild(groupPosition, childPosition);
        // All three texts are set on each bind, so recycled rows show only the current record.
        holder.bind(item.Title, item.CreateDate, item.Content);
        return holder.root;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
