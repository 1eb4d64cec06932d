/*
 * Adapts a list of roles for an ExpandableListView, where each role is a group row with a checkbox
 * and its children are users loaded from the database by the role's name. Group check state lives
 * in the static isSelected map, keyed by position; initDate rebuilds it from save_list_t_opre by
 * matching names, at construction and on every notifyDataSetChanged. Tapping a group row toggles
 * its expansion, caches that role's users in expandUsers and resets their child check states. What
 * follows depends on option: "multi_choice" toggles the role in the caller's save_list_t_opre and
 * roleSavedMap and sends message 0 to the handler, while "single_selection" returns the role to
 * the calling Activity and finishes it. Tapping a child ticks that user in statusCheckedMaps and
 * adds the user to, or removes it from, the role's list in roleSavedMap. The lists and maps the
 * caller passes in are held by reference and changed in place, so the caller sees every selection
 * change.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class RoleAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<SelectSendScopeActivity03Data> list;
    /**
     * Static, so every RoleAdapter shares one map and each constructor replaces it; getIsSelected
     * returns the state of the adapter built last. Keys are group positions, not role identities.
     */
    private static HashMap<Integer, Boolean> isSelected;/* 用来记录checkbox的选中状态 */
    /**
     * A position that already has an entry is never overwritten, so the first user list stored for
     * a group, whether from roleSavedMap or from the database, is the one shown.
     */
    private HashMap<Integer, List<T_OPRU>> expandUsers;
    /**
     * Keys are the user's UserSign followed by the group position; for example, user "u7" in group
     * 2 is stored under "u72".
     */
    private Map<String, Boolean> statusCheckedMaps;
    private List<SelectSendScopeActivity03Data> save_list_t_opre;
    /**
     * Selects the branch taken in the group click handler; any value other than "multi_choice" or
     * "single_selection" only expands or collapses the group.
     */
    private String option;
    private Map<SelectSendScopeActivity03Data, List<T_OPRU>> roleSavedMap;
    private Handler handler;
    /**
     * Collects the roles picked in single-selection mode and is sent back as the
     * "chooseValueLists" extra.
     */
    private ArrayList<SelectSendScopeActivity03Data> chooseValueListByDept = new ArrayList<SelectSendScopeActivity03Data>();
    private int resultCode;
    private ExpandableListView mExpandableListView;
    private List<T_OPRU> t_ousiLists;

    @SuppressLint("UseSparseArrays")
    public RoleAdapter(Context context, List<SelectSendScopeActivity03Data> ts, List<SelectSendScopeActivity03Data> save_list_t_opre, String option, Map<SelectSendScopeActivity03Data, List<T_OPRU>> roleSavedMap, Handler handler, int resultCode, ExpandableListView mExpandableListView) {
        this.mContext = context;
        this.list = ts;
        isSelected = new HashMap<Integer, Boolean>();
        expandUsers = new HashMap<Integer, List<T_OPRU>>();
        statusCheckedMaps = new HashMap<String, Boolean>();
        this.save_list_t_opre = save_list_t_opre;
        this.option = option;
        this.roleSavedMap = roleSavedMap;
        this.handler = handler;
        this.resultCode = resultCode;
        this.mExpandableListView = mExpandableListView;
        initDate();
    }

    @Override
    public void notifyDataSetChanged() {
        // initDate runs before the super call so the check map already matches the current list
        // and saved roles when the rows redraw.
        initDate();
        super.notifyDataSetChanged();
    }

    /**
     * Marks each position true when some saved role has the same name, otherwise false; for
     * example, list [A, B, C] with saved [B] gives {0: false, 1: true, 2: false}. Keys are only
     * overwritten, never removed, so after the list shrinks, entries past its end stay but are not
     * read.
     */
    private void initDate() {
        // With nothing saved, every position is set to false; a null or empty list leaves the map
        // unchanged.
        if (save_list_t_opre == null || save_list_t_opre.isEmpty()) {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    getIsSelected().put(i, false);
                }
            }
        } else {
            // This branch reads list.size() without a null check, so it requires list to be
            // non-null whenever saved roles exist.
            for (int i = 0; i < list.size(); i++) {
                boolean isFind = false;
                String rName = list.get(i).getName();
                for (SelectSendScopeActivity03Data t : save_list_t_opre) {
                    if (t.getName().equals(rName)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    getIsSelected().put(i, false);
                } else {
                    getIsSelected().put(i, true);
                }
            }
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose users have not been loaded yet reports zero children.
        return (expandUsers != null && expandUsers.get(groupPosition) != null) ? expandUsers.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return (expandUsers != null && expandUsers.size() > 0) ? expandUsers.get(groupPosition).get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, so the same ids repeat in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final SelectSendScopeActivity03Data activity03Data = list.get(groupPosition);
        // Before drawing, copies the saved user list for this role (matched with equals) into
        // expandUsers, unless this position already has one, so users picked earlier show up as
        // children.
        if (roleSavedMap != null && roleSavedMap.size() > 0) {
            Iterator<Entry<SelectSendScopeActivity03Data, List<T_OPRU>>> rolesIterator = roleSavedMap.entrySet().iterator();
            while (rolesIterator.hasNext()) {
                Map.Entry<SelectSendScopeActivity03Data, List<T_OPRU>> entry = rolesIterator.next();
                SelectSendScopeActivity03Data key = entry.getKey();
                if (activity03Data.equals(key)) {
                    List<T_OPRU> value = entry.getValue();
                    if (value != null && value.size() > 0 && !expandUsers.containsKey(groupPosition)) {
                        expandUsers.put(groupPosition, value);
                    }
                }
            }
        }

        final groupViewholder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_send_scope_activity03_item_opre, null);
            viewHolder = new groupViewholder();
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            // The icon is hidden on every newly inflated row; recycled rows keep it hidden.
            UtilTool.hideView(viewHolder.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.cb_select_viewholdercontactadapter03t_opre = (CheckBox) convertView.findViewById(R.id.cb_select_opre);
            viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (groupViewholder) convertView.getTag();
        }

        // A position with no entry, as when the list grows without initDate running, is shown
        // unchecked. A checked group is forced open on every draw.
        if (!isSelected.isEmpty()) {
            boolean b = Boolean.TRUE.equals(isSelected.get(groupPosition));
            viewHolder.cb_select_viewholdercontactadapter03t_opre.setChecked(b);
            if (b) {
                // A checked group is expanded from inside getGroupView, so ticking a role also
                // opens it.
                mExpandableListView.expandGroup(groupPosition);
            }
        }
        if (activity03Data != null) {
            viewHolder.tv_name.setText(activity03Data.getName());
        }

        // isExpanded comes from the list view, so the arrow always matches the group's real state.
        if (isExpanded) {
            viewHolder.arrow.setImageResource(R.drawable.triangle_select);
        } else {
            viewHolder.arrow.setImageResource(R.drawable.triangle_normal);
        }

        final groupViewholder viewholder = viewHolder;

        // isExpanded is captured at draw time, so a tap expands or collapses based on the state
        // when the row was last drawn.
        viewHolder.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExpanded) {
                    mExpandableListView.expandGroup(groupPosition);
                } else {
                    mExpandableListView.collapseGroup(groupPosition);
                }
                SelectSendScopeActivity03Data t = list.get(groupPosition);
                if (t != null) {
                    // The role's name is passed to the lookup. An empty or null result skips
                    // caching and the refresh, but the selection step below still runs.
                    List<T_OPRU> userSigns = DbUtils.queryT_OPRU_GetUserSignByRoleId(t.getName());
                    if (userSigns != null && userSigns.size() > 0) {
                        // A fresh query result is dropped when the group already has a cached
                        // list.
                        if (!expandUsers.containsKey(groupPosition)) {
                            expandUsers.put(groupPosition, userSigns);
                        }
                        // Sets every cached user of this group back to unchecked, so each tap on
                        // the group row clears the child ticks recorded for it.
                        setExpandChildData(expandUsers, statusCheckedMaps, groupPosition);
                        // Runs before the checkbox toggle below, so initDate rebuilds the check
                        // map from the saved roles as they were before this tap.
                        RoleAdapter.this.notifyDataSetChanged();
                    }

                    switch (option) {
                        case "multi_choice": // 多选选人模式
                            // The checkbox is toggled first and its new state is written into
                            // isSelected. The caller's list and map are only changed after a
                            // contains check, so a role is never added twice or removed when
                            // absent.
                            viewholder.cb_select_viewholdercontactadapter03t_opre.toggle();
                            getIsSelected().put(groupPosition, viewholder.cb_select_viewholdercontactadapter03t_opre.isChecked());
                            if (viewholder.cb_select_viewholdercontactadapter03t_opre.isChecked()) {
                                if (!save_list_t_opre.contains(t))
                                    save_list_t_opre.add(t);

                                // A role already in the map keeps its existing user list; only a
                                // new role is added, with the current value of t_ousiLists.
                                if (!roleSavedMap.containsKey(t))
                                    roleSavedMap.put(t, t_ousiLists);

                            } else {

                                if (save_list_t_opre.contains(t))
                                    save_list_t_opre.remove(t);

                                if (roleSavedMap.containsKey(t))
                                    roleSavedMap.remove(t);
                            }
                            // Message 0 tells the owner of the handler that the multi-choice
                            // selection changed.
                            handler.sendEmptyMessage(0);
                            break;
                        case "single_selection":

                            // The picked role is appended to chooseValueListByDept, passed back
                            // with resultCode, and the screen is closed; mContext must be an
                            // Activity for the casts to succeed.
                            Intent data = new Intent();
                            chooseValueListByDept.add(t);
                            data.putParcelableArrayListExtra("chooseValueLists", chooseValueListByDept);
                            ((Activity) mContext).setResult(resultCode, data);
                            ((Activity) mContext).finish();

                            break;
                    }
                }

            }
        });

        viewHolder.cb_select_viewholdercontactadapter03t_opre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roleSavedMap != null && roleSavedMap.size() > 0) {
                }

            }
        });

        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Requires expandUsers to have an entry for this group, which the list view only asks for
        // when getChildrenCount returned a positive count.
        T_OPRU t_OPRU = expandUsers.get(groupPosition).get(childPosition);
        final childViewHoler viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dept_expandable_item, null);
            viewHolder = new childViewHoler();
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            UtilTool.hideView(viewHolder.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.childCheckBox = (CheckBox) convertView.findViewById(R.id.childCheckBox);
            viewHolder.childContainer = (RelativeLayout) convertView.findViewById(R.id.container);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (childViewHoler) convertView.getTag();
        }

        // The user's name is looked up in the database on every draw; a null result leaves
        // whatever text the recycled view had.
        String userName = DbUtils.queryT_OUSI_GetNameByUserSign(t_OPRU.UserSign);

        if (userName != null) {
            viewHolder.tv_name.setText(userName);
        }

        // While the map is empty the checkbox is not set at all, so a recycled view keeps its
        // previous state.
        if (statusCheckedMaps != null && statusCheckedMaps.size() > 0) {
            // A user whose key was never initialized for this group shows as unchecked.
            viewHolder.childCheckBox.setChecked(Boolean.TRUE.equals(statusCheckedMaps.get(t_OPRU.UserSign + "" + groupPosition)));
        }

        final childViewHoler holer = viewHolder;

        // A tap anywhere on the child row toggles the checkbox, records the new state under the
        // UserSign-plus-position key, refreshes the list and then updates roleSavedMap.
        viewHolder.childContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { // 点击一整块将会触发该事件

                holer.childCheckBox.toggle();
                boolean isChildItemChecked = holer.childCheckBox.isChecked();
                T_OPRU t_OPRU = null;
                if (expandUsers != null && expandUsers.size() > 0) {
                    t_OPRU = expandUsers.get(groupPosition).get(childPosition);
                    statusCheckedMaps.put(t_OPRU.UserSign + "" + groupPosition, isChildItemChecked);
                }

                RoleAdapter.this.notifyDataSetChanged();
                // Users are only added under roles already present in roleSavedMap, which in
                // multi-choice mode means roles whose group is checked. A null list for the role
                // is replaced with a new list holding this user.
                if (isChildItemChecked) { // 将员工添加到角色下

                    SelectSendScopeActivity03Data selectSendScopeActivity03Data = list.get(groupPosition);
                    if (roleSavedMap.containsKey(selectSendScopeActivity03Data)) {
                        if (t_OPRU != null) {
                            List<T_OPRU> t_ousilist = roleSavedMap.get(selectSendScopeActivity03Data);
                            if (t_ousilist == null) {
                                t_ousilist = new ArrayList<>();
                            }
                            t_ousilist.add(t_OPRU);
                            roleSavedMap.put(selectSendScopeActivity03Data, t_ousilist);
                        }
                    }
                } else {
                    // Unchecking removes the first entry equal to this user from the role's list,
                    // if the list has any entries.
                    SelectSendScopeActivity03Data selectSendScopeActivity03Data = list.get(groupPosition);
                    if (roleSavedMap.containsKey(selectSendScopeActivity03Data)) {
                        if (t_OPRU != null) {
                            List<T_OPRU> t_ousilist = roleSavedMap.get(selectSendScopeActivity03Data);
                            if (t_ousilist != null && t_ousilist.size() > 0) {
                                t_ousilist.remove(t_OPRU);
                            }
                        }
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holder cached in the group row's tag so recycled rows skip findViewById.
     */
    public class groupViewholder {
        public ImageView iv_img;
        public TextView tv_name;
        public TextView tv_path;
        public CheckBox cb_select_viewholdercontactadapter03t_opre;
        public SpdTextView groupCount;
        public ImageView arrow;
        public RelativeLayout container;
    }

    /**
     * Holder cached in the child row's tag so recycled rows skip findViewById.
     */
    public class childViewHoler {
        public ImageView iv_img;
        public TextView tv_name;
        public TextView tv_path;
        public CheckBox childCheckBox;
        public RelativeLayout childContainer;
    }

    /**
     * @Description:重新刷新数据
     */
    public void updateListView(List<SelectSendScopeActivity03Data> dept) {
        // A null argument is swapped for an empty list so getGroupCount and initDate see zero
        // roles instead of null; both paths refresh the view.
        if (dept == null) {
            dept = new ArrayList<>();
            this.list = dept;
            notifyDataSetChanged();
            return;
        }

        this.list = dept;
        notifyDataSetChanged();
    }

    // 保存分组数据，并将该分组下员工的勾选状态初始化为未选中
    public void setExpandChildData(HashMap<Integer, List<T_OPRU>> expandUsers, Map<String, Boolean> statusCheckedMaps, int groupPosition) {
        this.expandUsers = expandUsers;
        for (Entry<Integer, List<T_OPRU>> expandUser : expandUsers.entrySet()) {
            Integer key = expandUser.getKey();
            // The Integer key is unboxed before the comparison, so the check compares the numeric
            // position.
            if (key == groupPosition) {
                List<T_OPRU> t_ousi = expandUser.getValue();
                for (int i = 0; i < t_ousi.size(); i++) {
                    statusCheckedMaps.put(t_ousi.get(i).UserSign + "" + groupPosition, false);
                }
            }
        }
    }
}
