/*
 * Loads all departments and each department's users from the local database once, in the
 * constructor, and shows them in an ExpandableListView with one group per department and one child
 * per user. users is kept parallel to depts by index, so the adapter finds a group's users at the
 * same position. Rows are plain TextViews indented by level; children cannot be selected and
 * nothing reacts to taps.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The "departments by group" page of GeneralActivity's selection screen: the company's
 * departments, each opening onto its colleagues. It only shows them.
 */
public class DeptByGroupListView extends LinearLayout implements GeneralInterface {

    private final List<SelectSendScopeActivity03Data> depts;
    private final List<List<T_OUSI>> users = new ArrayList<>();
    private final GroupAdapter adapter = new GroupAdapter();

    public DeptByGroupListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        depts = DbUserUtils.getOCDPData();
        for (SelectSendScopeActivity03Data d : depts) {
            // Users are looked up with the department's name as the dept path; a null result
            // becomes an empty list, so every group has a list and a count.
            List<T_OUSI> u = DbUtils.queryT_OUSI_GetUserByDeptPath(d.getName());
            users.add(u == null ? new ArrayList<T_OUSI>() : u);
        }
        ExpandableListView listView = new ExpandableListView(context);
        listView.setAdapter(adapter);
        addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void notifyByViews() {
        // Only redraws the rows; depts and users are not read from the database again.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reuses the recycled view when it is a TextView and makes a new one otherwise; the left
     * padding is the indent in dp, and the other sides get 12dp.
     */
    private TextView row(View convertView, int indentDp) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        int pad = UtilTool.dip2px(getContext(), 12);
        tv.setPadding(UtilTool.dip2px(getContext(), indentDp), pad, pad, pad);
        return tv;
    }

    private class GroupAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return depts.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return users.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return depts.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return users.get(groupPosition).get(childPosition);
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
            // Ids are positions, so they do not stay stable across data changes.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TextView tv = row(convertView, 36);
            // A department with 3 users shows as its name followed by (3).
            tv.setText(depts.get(groupPosition).getName() + " (" + users.get(groupPosition).size() + ")");
            return tv;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            TextView tv = row(convertView, 56);
            T_OUSI u = users.get(groupPosition).get(childPosition);
            // The position is appended after two spaces only when it is present; otherwise the row
            // shows just the name.
            tv.setText(u.Position == null || u.Position.isEmpty() ? u.UserName : u.UserName + "  " + u.Position);
            return tv;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
