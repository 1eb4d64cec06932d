/*
 * Base for expandable list adapters in which each group is a string key and its children are the
 * list stored under that key in childMap. Counts and lookups go from group position to key to
 * child list, and a null list, a null map or a blank key counts as empty. update swaps in the new
 * type, groups and map, can expand every group on the given view, runs the updateResult hook and
 * then notifies. Group and child views come from the subclass's setGroupView and setChildView.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

public abstract class CommonBaseExpandAdapter<T> extends BaseExpandableListAdapter {
    // region 变量定义
    protected Context context;
    protected List<String> groupList;
    /**
     * Children are keyed by the group string, so two groups with equal strings share one child
     * list.
     */
    protected Map<String, List<T>> childMap;
    protected int type;
    protected int companyId;
    //作为查询字段的匹配
    protected String key;
    // endregion

    // region 构造函数
    public CommonBaseExpandAdapter(Context context) {
        this.context = context;
    }

    public CommonBaseExpandAdapter(Context context, List<String> groupList, Map<String, List<T>> childMap) {
        this.context = context;
        this.groupList = groupList;
        this.childMap = childMap;
    }

    public CommonBaseExpandAdapter(Context context, int type, List<String> groupList, Map<String, List<T>> childMap) {
        this.context = context;
        this.type = type;
        this.groupList = groupList;
        this.childMap = childMap;
    }
    // endregion

    // region 添加数据
    public void update(int type, ExpandableListView view, List<String> groupList, Map<String, List<T>> childMap, boolean expandAll) {
        this.type = type;
        this.groupList = groupList;
        this.childMap = childMap;
        // Expansion uses the new group count and runs before notifyDataSetChanged; a null group
        // list expands nothing.
        if (expandAll) {
            int count = groupList == null ? 0 : groupList.size();
            for (int i = 0; i < count; i++) {
                view.expandGroup(i);
            }
        }
        updateResult();
        notifyDataSetChanged();
    }
    // endregion


    // region 基本方法

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A blank group string yields no children even if the map holds a list under it. For
        // groups ["A", ""] with both keys in the map, the second group reports 0.
        if (groupList == null || childMap == null) {
            return 0;
        }
        String key = groupList.get(groupPosition);
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        List<T> childList = childMap.get(key);
        return childList == null ? 0 : childList.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // Gives null for a missing list or an index at or past the end, instead of throwing.
        return groupList == null || groupPosition >= groupList.size() ? null : groupList.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        if (childMap == null || groupList == null || groupPosition >= groupList.size()) {
            return null;
        }
        String key = groupList.get(groupPosition);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Gives null when the key has no list in the map or the stored child is itself null.
        return childMap.get(key) != null && childMap.get(key).get(childPosition) != null ? childMap.get(key).get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and repeat across groups; hasStableIds returns false, so the
        // list does not rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return setGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return setChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so taps on any child row count as child clicks.
        return true;
    }

    /**
     * Hook run by update just before notifyDataSetChanged; it does nothing here.
     */
    protected void updateResult() {

    }

    protected abstract View setChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    protected abstract View setGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    // endregion
}
