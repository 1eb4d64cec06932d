/*
 * Backs an expandable list of departments. Each group row shows a string from parentList, and that
 * group's children are the T_OCDP entries that childMap holds under the same string, each shown as
 * a name with a checkbox. setData stores both collections and expands every group in the supplied
 * list view. setCheckStatus fills a static map from department code to checked flag, which
 * getChildView reads and getCheckStatus hands to other code. The map is static, so all instances
 * share it, and it keeps any earlier entries that a later call does not overwrite.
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
import com.selrador.mobile.db.table.T_OCDP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;

/**
 * Function：部门adapter
 *
 */
public class SelectDeptAdapter extends BaseExpandableListAdapter {

    private List<String> parentList;
    private Map<String, List<T_OCDP>> childMap;
    private Context context;
    /**
     * Held only so that setData can expand groups, so it must be non-null whenever setData gets a
     * non-empty group list.
     */
    private PullableStickySwipeExpandableListView expandableListView;
    /**
     * Maps a DeptCode to its checked flag. Entries are put or overwritten but never removed.
     */
    private static HashMap<String, Boolean> checkStatus = new HashMap<String, Boolean>();
    public SelectDeptAdapter(Context context, PullableStickySwipeExpandableListView expandableListView) {
        this.context = context;
        this.expandableListView = expandableListView;
    }

    /**
     * Expands groups 0 to size-1. A null parentList expands none and makes every count below zero.
     */
    public void setData(List<String> parentList, Map<String, List<T_OCDP>> childMap) {
        this.parentList = parentList;
        this.childMap = childMap;
        int size = parentList == null ? 0 : parentList.size();
        for (int i = 0; i < size; i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Marks a department true only if some entry of selectedDeptList has an equal DeptCode, using
     * a nested scan of all-times-selected comparisons. Example: all departments A, B, C with B
     * selected gives {A=false, B=true, C=false}. A null or empty selection sets every code to
     * false, and a null or empty allDeptList returns with the map untouched.
     */
    public void setCheckStatus(List<T_OCDP> allDeptList, List<T_OCDP> selectedDeptList) {

        if (allDeptList == null || allDeptList.isEmpty()) {
            return;
        }

        if (selectedDeptList == null || selectedDeptList.isEmpty()) {
            int size = allDeptList.size();
            for (int i = 0; i < size; i++) {
                checkStatus.put(allDeptList.get(i).DeptCode, false);
            }

        } else {
            for (int i = 0; i < allDeptList.size(); i++) {
                String deptCode = allDeptList.get(i).DeptCode;
                boolean isCheck = false;
                int size = selectedDeptList.size();
                for (int j = 0; j < size; j++) {
                    // The selected entry's DeptCode is the receiver of equals, so every selected
                    // department needs a non-null code. A repeated code in allDeptList just writes
                    // the same result again.
                    if (selectedDeptList.get(j).DeptCode.equals(deptCode)) {
                        isCheck = true;
                        break;
                    }
                }
                checkStatus.put(deptCode, isCheck);
            }
        }

    }

    public static HashMap<String, Boolean> getCheckStatus()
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
            // A group string that is null or empty yields zero children, even if childMap holds a
            // list under that key.
            String s = parentList.get(groupPosition);
            if (!TextUtils.isEmpty(s)) {
                List<T_OCDP> childBeans = childMap.get(s);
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
    public T_OCDP getChild(int groupPosition, int childPosition) {
        if (childMap != null && parentList != null) {
            String s = parentList.get(groupPosition);
            // Returns null when the group key is empty, when the key has no list, or when the list
            // holds null at that position. A childPosition past the end of the list still throws
            // from List.get.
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
        // Ids are plain positions, which matches hasStableIds returning false.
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
        // getChild can return null, but getChildView uses the result directly, so every counted
        // child needs a non-null entry.
        T_OCDP childBeen = getChild(groupPosition, childPosition);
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

        holder.childText.setText(childBeen.getDeptName());
        // With an empty map, the checkbox keeps its recycled state. Otherwise the map must contain
        // this child's DeptCode, because the Boolean is unboxed into a primitive.
        if (checkStatus != null && !checkStatus.isEmpty() )
        {
            boolean isCheck = checkStatus.get(childBeen.DeptCode);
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
