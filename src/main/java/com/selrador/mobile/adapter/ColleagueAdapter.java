/*
 * Feeds an expandable, swipeable list of colleagues grouped under headings. setDataList takes a
 * heading list plus a map from heading to colleagues, refreshes, and expands each group; every
 * lookup goes from position to heading to that heading's colleagues. Each child row is rebound on
 * every call, and its delete button and touch handler are set again so they carry the current
 * positions. Out-of-range positions or missing data give empty rows instead of failing.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.UserImage;

import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;

/**
 * Colleagues grouped under letters (or other headings) for a swipeable sticky list: a group row per
 * heading, a child row per colleague (avatar, name, department). A child's delete button (shown by
 * swiping the row) goes to the OnDeleteChildListener; touching a row goes to the
 * OnChildTouchListener, before the list's own click handling.
 */
public class ColleagueAdapter extends BaseExpandableListAdapter {

    public interface OnDeleteChildListener {
        void onDelete(int groupPosition, int childPosition, boolean isLastChild);
    }

    public interface OnChildTouchListener {
        void onChildTouch(int groupPosition, int childPosition);
    }

    protected final Context context;
    /**
     * Kept only to expand groups after new data is set; it may be null.
     */
    private final PullableStickySwipeExpandableListView listView;
    private List<String> groupList;
    /**
     * Keyed by the same strings as groupList; a heading with no entry shows as a group with no
     * children.
     */
    private Map<String, List<T_OUSI>> childMap;
    private OnDeleteChildListener onDeleteChildListener;
    private OnChildTouchListener onChildTouchListener;

    public ColleagueAdapter(Context context, PullableStickySwipeExpandableListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /** Shows these groups and children (by reference) with every group expanded. */
    public void setDataList(List<String> groupList, Map<String, List<T_OUSI>> childMap) {
        this.groupList = groupList;
        this.childMap = childMap;
        notifyDataSetChanged();
        if (listView != null && groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    public void setOnDeleteChildListener(OnDeleteChildListener l) {
        onDeleteChildListener = l;
    }

    public void setOnChildTouchListener(OnChildTouchListener l) {
        onChildTouchListener = l;
    }

    /**
     * Gives null when there is no data, the position is out of range, or the heading has no entry;
     * callers treat null as no children.
     */
    private List<T_OUSI> children(int groupPosition) {
        if (groupList == null || childMap == null || groupPosition < 0 || groupPosition >= groupList.size()) {
            return null;
        }
        return childMap.get(groupList.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<T_OUSI> c = children(groupPosition);
        return c == null ? 0 : c.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        if (groupList == null || groupPosition < 0 || groupPosition >= groupList.size()) {
            // An empty string, not null, so the group row shows blank text for a bad position.
            return "";
        }
        return groupList.get(groupPosition);
    }

    @Override
    public T_OUSI getChild(int groupPosition, int childPosition) {
        List<T_OUSI> c = children(groupPosition);
        // A null child is allowed; getChildView then shows blank name and department and loads no
        // avatar.
        return c == null || childPosition < 0 || childPosition >= c.size() ? null : c.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so ids change whenever the data changes.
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
        if (convertView == null) {
            // Inflated without a parent, so the layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_im_tribe_member_group, null);
        }
        ((TextView) convertView.findViewById(R.id.groupName)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_im_tribe_member_child, null);
        }
        T_OUSI user = getChild(groupPosition, childPosition);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView path = (TextView) convertView.findViewById(R.id.tv_path);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_img);
        View checkBox = convertView.findViewById(R.id.tv_client_checkbox);
        if (checkBox != null) {
            // The shared child layout has a check box that this list does not use, so it is hidden
            // whenever the layout has one.
            checkBox.setVisibility(View.GONE);
        }
        name.setText(user == null ? "" : user.UserName);
        path.setText(user == null || user.DeptPath == null ? "" : user.DeptPath);
        if (user != null) {
            UserImage.getUserImage(icon, user.UserSign);
        }
        // Set again on every bind because recycled rows would otherwise report the positions of
        // the colleague they showed before.
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteChildListener != null) {
                    onDeleteChildListener.onDelete(groupPosition, childPosition, isLastChild);
                }
            }
        });
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onChildTouchListener != null) {
                    onChildTouchListener.onChildTouch(groupPosition, childPosition);
                }
                // Returning false leaves the touch unconsumed, so the list still gets it for
                // swiping and clicks.
                return false;
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
