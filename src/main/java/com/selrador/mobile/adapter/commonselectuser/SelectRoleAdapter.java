/*
 * Backs an expandable list of roles. Each group row shows a string from parentList, and its
 * children are the T_OPRE entries that childMap stores under that string, each drawn as the role
 * name beside a checkbox. setData stores both collections and expands every group in the given
 * list view. setCheckStatus builds a static map from RoleID to checked flag, which getChildView
 * reads and getCheckStatus returns to other code. Being static, the map is shared by all instances
 * and keeps any earlier entries that later calls leave alone.
 */
package com.selrador.mobile.adapter.commonselectuser;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.db.table.T_OPRE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;

/**
 * Function：岗位adapter
 *
 */
public class SelectRoleAdapter extends BaseExpandableListAdapter {

    private List<String> parentList;
    private Map<String, List<T_OPRE>> childMap;
    private Context context;
    /**
     * Used only by setData to expand groups, so it must be non-null whenever setData receives
     * groups.
     */
    private PullableStickySwipeExpandableListView expandableListView;
    /**
     * Maps a RoleID, boxed as an Integer key, to its checked flag. Entries are added or replaced,
     * never deleted.
     */
    private static HashMap<Integer, Boolean> checkStatus= new HashMap<Integer,Boolean>();

    public SelectRoleAdapter(Context context, PullableStickySwipeExpandableListView expandableListView) {
        this.context = context;
        this.expandableListView = expandableListView;
    }

    /**
     * Expands every group index from 0 to size-1. A null parentList expands nothing and makes
     * every count zero.
     */
    public void setData(List<String> parentList, Map<String, List<T_OPRE>> childMap) {
        this.parentList = parentList;
        this.childMap = childMap;
        int size = parentList == null ? 0 : parentList.size();
        for (int i = 0; i < size; i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * A role is true only when some selected role has the same RoleID, found by a nested scan over
     * both lists. Example: roles 3, 5, 7 with 5 selected gives {3=false, 5=true, 7=false}. A null
     * or empty selection marks every role false, and a null or empty allRoleList returns without
     * touching the map.
     */
    public void setCheckStatus(List<T_OPRE> allRoleList, List<T_OPRE> selectedRoleList) {

        if (allRoleList == null || allRoleList.isEmpty()) {
            return;
        }

        if (selectedRoleList == null || selectedRoleList.isEmpty()) {
            int size = allRoleList.size();
            for (int i = 0; i < size; i++) {
                checkStatus.put(allRoleList.get(i).RoleID, false);
            }

        } else {
            for (int i = 0; i < allRoleList.size(); i++) {
                int roleId = allRoleList.get(i).RoleID;
                boolean isCheck = false;
                int size = selectedRoleList.size();
                for (int j = 0; j < size; j++) {
                    // RoleID is compared as a primitive int, so no null check is involved. A
                    // duplicate id in allRoleList only rewrites the same value.
                    if (selectedRoleList.get(j).RoleID == roleId) {
                        isCheck = true;
                        break;
                    }
                }
                checkStatus.put(roleId, isCheck);
            }
        }

    }

    public static HashMap<Integer, Boolean> getCheckStatus()
    {
        return checkStatus;
    }


    @Override
    public int getGroupCount() {
        return parentList == null ? 0 : parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (parentList != null && childMap != null) {
            // A null or empty group string gives no children, even if childMap holds a list under
            // it.
            String s = parentList.get(groupPosition);
            if (!TextUtils.isEmpty(s)) {
                List<T_OPRE> childBeans = childMap.get(s);
                return childBeans == null ? 0 : childBeans.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public String getGroup(int i) {
        return parentList != null ? parentList.get(i) : null;
    }

    @Override
    public T_OPRE getChild(int groupPosition, int childPosition) {
        if (childMap != null && parentList != null) {
            String s = parentList.get(groupPosition);
            // Yields null for an empty group key, a key without a list, or a null element. An
            // index beyond the list's size still throws from List.get.
            if (!TextUtils.isEmpty(s) && childMap.get(s) != null && childMap.get(s).get(childPosition) != null) {
                return childMap.get(s).get(childPosition);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, in line with hasStableIds returning false.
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
        ParentHolder holder;
        if(convertView == null){
            holder=new ParentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_pinyin, null);
            holder.groupName=(TextView)convertView.findViewById(R.id.groupName);
            convertView.setTag(holder);
        }else{
            holder=(ParentHolder)convertView.getTag();
        }
        holder.groupName.setText(parentList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // getChild's null result is not handled here, so each counted child must be a non-null
        // T_OPRE.
        T_OPRE childBeen = getChild(groupPosition, childPosition);
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_select_dept_role, null);
            holder.childText = (TextView) convertView.findViewById(R.id.tv_name);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.childText.setText(childBeen.RoleName);
        // An empty map leaves the recycled checkbox state unchanged. Once the map is filled, it
        // must contain this child's RoleID, because the Boolean is unboxed into a primitive.
        if (checkStatus != null && !checkStatus.isEmpty() )
        {
            boolean isCheck = checkStatus.get(childBeen.RoleID);
            holder.checkBox.setChecked(isCheck);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    class ParentHolder {
        TextView groupName;
    }

    public class ChildHolder {
        TextView childText;
        public CheckBox checkBox;
    }
}
