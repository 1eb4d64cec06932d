/*
 * Shows departments as groups and their members as children in an expandable list. Group labels
 * come from setDeptList, and the members of each group come from setExpandChildData, keyed by
 * group position. A group row shows its label, an arrow that follows the expanded state, and its
 * member count. A member row shows the avatar and the name. Its message button opens a chat unless
 * the member is the current user, and tapping the row opens that member's details screen. Both
 * data setters should be called before the list is displayed.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 联系人界面的适配器
 */
public class ContactsListAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows and to start activities from the click handlers.
     */
    private Context context;
    /**
     * One label per group, indexed by group position; when this is null there are zero groups.
     */
    private List<String> list_t_ocdp;
    /**
     * Members keyed by group position; getChildrenCount treats a null map or a missing key as zero
     * members.
     */
    private HashMap<Integer,List<T_OUSI>> expandUsers;
    private HashMap<Integer, HashMap<Integer, View>> cacheView;

    public ContactsListAdapter(Context context) {
        this.context = context;
        cacheView = new HashMap<>();
    }


    /**
     * 子项数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Member data is read straight from expandUsers in getChildView, not through this method.
        return null;
    }

    /**
     * 子项id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * 子项视图 显示图像和姓名
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The list only asks for children below getChildrenCount, which is nonzero only when the
        // map holds a list for this group, so both lookups resolve; the element itself may still
        // be null and is checked below.
        final T_OUSI user = expandUsers.get(groupPosition).get(childPosition);
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dept_member_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.name=(SpdTextView) convertView.findViewById(R.id.name);
            holder.send_message=(ImageView) convertView.findViewById(R.id.send_message);
            convertView.setTag(holder);
        }else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Resets the avatar before binding so a recycled row never keeps the previous member's
        // picture while the new one loads.
        holder.avatar.setImageResource(R.drawable.default_avatar);
        if (user!=null) {
            holder.name.setText(user.UserName);
            UserImage.setUserImage(holder.avatar, user.UserSign);
        }
        // Listeners are replaced on every bind so each one captures this row's member, not the
        // member of a recycled view.
        holder.send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing against the company's current userSign stops the user from opening a
                // chat with themselves.
                if (user!=null && user.UserSign!=Company.getInstance().userSign) {
                    ImSkipPageUtils.goToChattingActivity(context, user.UserSign);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user!=null) {
                    Bundle bundle = new Bundle();
                    // The details screen receives the member's sign under the key "userSign".
                    bundle.putInt("userSign", user.UserSign);
                    UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
                }
            }
        });
        return convertView;
    }

    /**
     * 子项个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
    	// For example, with expandUsers {0:[a,b]}, group 0 gives 2 and group 1 gives 0.
    	return expandUsers!=null && expandUsers.get(groupPosition)!=null ? expandUsers.get(groupPosition).size() : 0;
    }

    /**
     * 组项 （部门名称）
     */

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * 组项目个数
     */
    @Override
    public int getGroupCount() {
        return list_t_ocdp != null ? list_t_ocdp.size() : 0;
    }

    /**获取组项id*/
    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are their positions.
        return groupPosition;
    }

    /** 组项目的视图 */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final Holder holder;

        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dept_list_item, null);

            holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            holder.contact_group_text = (SpdTextView) convertView.findViewById(R.id.contact_group_text);
        	holder.contact_group_member_count = (SpdTextView) convertView.findViewById(R.id.contact_group_member_count);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        // An empty label is replaced by "无" followed by Constants.DEFAULT_DEPT_STRING.
        String deptPath = list_t_ocdp.get(groupPosition);

        if (deptPath != null) {

            holder.contact_group_text.setText(deptPath);

            if (TextUtils.isEmpty(deptPath)) {
                holder.contact_group_text.setText("无"+Constants.DEFAULT_DEPT_STRING);
            }
        }
        
        // The arrow drawable is chosen on each bind, so recycled rows follow the current expanded
        // state.
        if (isExpanded) {
            holder.arrow.setImageResource(R.drawable.triangle_select);
        } else {
            holder.arrow.setImageResource(R.drawable.triangle_normal);
        }

        // The count comes from getChildrenCount, so it matches the number of rows the group shows
        // when it is expanded.
        holder.contact_group_member_count.setText(String.valueOf(getChildrenCount(groupPosition)));

        return convertView;
    }

    /**
     * Caches the group row's subviews in the view tag so recycled rows skip findViewById.
     */
    public class Holder {
        ImageView arrow;
        SpdTextView contact_group_member_count;
        SpdTextView contact_group_text;//部门
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /** 子项设置为可点击的 */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows must be selectable for their row click listener to respond.
        return true;
    }

    /**设置部门数据*/
    public void setDeptList(List<String> dataSource) {
        // Only replaces the reference; call notifyDataSetChanged afterwards to redraw.
        list_t_ocdp =dataSource;
    }


    /**
     * Keys must be group positions in the same order as the list passed to setDeptList.
     */
    public void setExpandChildData(HashMap<Integer, List<T_OUSI>> expandChildData) {
        this.expandUsers = expandChildData;
    }


    /**
     * Caches a member row's subviews in the view tag.
     */
    class ChildHolder {
    	SpdTextView name;// 姓名
    	ImageView avatar;// 头像
    	ImageView send_message;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
