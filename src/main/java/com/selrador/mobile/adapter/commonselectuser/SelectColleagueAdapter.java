/*
 * Lists colleagues under header keys, with every group expanded and each child row showing an
 * avatar, name, department path and check box. setData stores the key list and a map from key to
 * users, then expands all groups on the given view. getChildrenCount, getChild and getChildView
 * find rows by looking the key up in that map. Check state is a static map keyed by UserSign,
 * filled by setCheckStatus and read in getChildView, so it is shared by all instances and by any
 * caller of getCheckStatus.
 */
package com.selrador.mobile.adapter.commonselectuser;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.UserImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectColleagueAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> parentList;
    private Map<String, List<T_OUSI>> childMap;
    /**
     * Keyed by UserSign and shared across instances; entries are only added or overwritten here.
     */
    private static HashMap<Integer, Boolean> checkStatus = new HashMap<Integer, Boolean>();
    /**
     * Kept so setData can expand groups directly on the view.
     */
    private ExpandableListView expandableListView;

    public SelectColleagueAdapter(Context context, ExpandableListView expandableListView) {
        this.context = context;
        this.expandableListView = expandableListView;
    }

    public void setData(List<String> parentList, Map<String, List<T_OUSI>> childMap) {
        this.parentList = parentList;
        this.childMap = childMap;
        // Expands each group so all colleagues start visible; a null key list expands none.
        for (int i = 0, length = parentList == null ? 0 : parentList.size(); i < length; i++) {
            expandableListView.expandGroup(i);
        }
    }

    //记录用户选择状态。
    public void setCheckStatus(List<T_OUSI> colleagueList, List<T_OUSI> selectedUserList) {
        // A null or empty colleague list leaves the map untouched, and no selection marks every
        // colleague false.
        if (colleagueList == null || colleagueList.isEmpty()) {
            return;
        }
        if (selectedUserList == null || selectedUserList.isEmpty()) {
            for (int i = 0, length = colleagueList.size(); i < length; i++) {
                checkStatus.put(colleagueList.get(i).UserSign, false);
            }
        } else {
            for (int i = 0, length = colleagueList.size(); i < length; i++) {
                int userSign = colleagueList.get(i).UserSign;
                boolean isHave = false;
                for (int j = 0, size = selectedUserList.size(); j < size; j++) {
                    // Null entries in the selection are skipped. Matching is by UserSign only, so
                    // a colleague listed under two keys gets one shared state.
                    if (selectedUserList.get(j) != null && selectedUserList.get(j).UserSign == userSign) {
                        isHave = true;
                        break;
                    }
                }
                checkStatus.put(userSign, isHave);
            }
        }
    }

    public static HashMap<Integer, Boolean> getCheckStatus() {
        return checkStatus;
    }

    @Override
    public int getGroupCount() {
        return parentList == null ? 0 : parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing map, an empty key, or a key with no list gives zero children.
        if (parentList == null || childMap == null) {
            return 0;
        }
        String parent = parentList.get(groupPosition);
        if (TextUtils.isEmpty(parent)) {
            return 0;
        }
        List<T_OUSI> childGroupList = childMap.get(parent);
        return childGroupList == null ? 0 : childGroupList.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // There is no bounds check here, so groupPosition must be valid when parentList is set.
        return parentList == null ? null : parentList.get(groupPosition);
    }

    @Override
    public T_OUSI getChild(int groupPosition, int childPosition) {
        if (childMap == null || parentList == null) {
            return null;
        }
        String parent = parentList.get(groupPosition);
        // Returns null for an empty key, a key with no list, or a null entry in that list.
        if (TextUtils.isEmpty(parent) || childMap.get(parent) == null || childMap.get(parent).get(childPosition) == null) {
            return null;
        }
        return childMap.get(parent).get(childPosition);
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
        ParentHolder parentHolder;
        if (convertView == null) {
            parentHolder = new ParentHolder();
            // Inflates and caches the holder only for a new view; a recycled view reuses the
            // holder stored in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.common_pinyin, null);
            parentHolder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            convertView.setTag(parentHolder);
        } else {
            parentHolder = (ParentHolder) convertView.getTag();
        }
        // The header text is the key itself, shown as stored.
        parentHolder.groupName.setText(parentList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // childBeen's fields are read below without a null check, so every shown child must
        // resolve to a user.
        T_OUSI childBeen = getChild(groupPosition, childPosition);
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            // Inflates and caches the holder only for a new view; a recycled view reuses the
            // holder stored in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recently_users, null);
            childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            childHolder.dept = (TextView) convertView.findViewById(R.id.dept);
            childHolder.name = (TextView) convertView.findViewById(R.id.name);
            childHolder.head = (ImageView) convertView.findViewById(R.id.head);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Check state is applied only once the map has entries, and then each shown UserSign is
        // expected to have one.
        if (checkStatus != null && !checkStatus.isEmpty()) {
            boolean isCheck = checkStatus.get(childBeen.UserSign);
            childHolder.checkBox.setChecked(isCheck);
        }
        // The default avatar is set as the background before UserImage.setUserImage receives the
        // view.
        childHolder.head.setBackgroundResource(R.drawable.default_avatar);
        UserImage.setUserImage(childHolder.head, childBeen.UserSign);
        childHolder.name.setText(childBeen.UserName);
        childHolder.dept.setText(childBeen.DeptPath);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stored in each child row's tag; checkBox is public so callers holding the tag can toggle it.
     */
    public class ChildHolder {
        TextView dept;
        TextView name;
        ImageView head;
        public CheckBox checkBox;
    }

    /**
     * Caches the header text view for reuse across recycled group views.
     */
    class ParentHolder {
        TextView groupName;
    }
}
