/*
 * Backs an expandable friend list built from two parallel lists, where friends.get(i) holds the
 * members of groups.get(i). Group rows are plain TextViews built by createGroupView and show the
 * group name with its member count; the two other selection adapters reuse createGroupView. Each
 * child row reuses a CommonItemView kept in a ChildViewHolder and shows the remark name when set,
 * or else the user name. Clicks on the avatar go to the OnAvatarClick set through
 * addOnAvatarClick.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupFriendT;

import java.util.List;

/**
 * 好友列表：按好友分组展开，每个好友显示头像和名字（有备注名时显示备注名），点头像回调分组和位置
 */
public class ContactFriendAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GroupFriendT> groups;
    private List<List<FriendT>> friends;
    /**
     * Optional, and read at click time, so a listener set after rows are drawn still receives
     * clicks.
     */
    private OnAvatarClick onAvatarClick;

    public ContactFriendAdapter(Context context, List<GroupFriendT> groups, List<List<FriendT>> friends) {
        this.context = context;
        this.groups = groups;
        this.friends = friends;
    }

    public void addOnAvatarClick(OnAvatarClick onAvatarClick) {
        this.onAvatarClick = onAvatarClick;
    }

    public interface OnAvatarClick {
        /**
         * Receives the group index and the friend's index within that group.
         */
        void avatarClick(int parent, int position);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose friend list is null, or which lies past the end of friends, counts as
        // empty, so its header shows e.g. "Family (0)" instead of failing.
        if (friends == null || groupPosition >= friends.size() || friends.get(groupPosition) == null) {
            return 0;
        }
        return friends.get(groupPosition).size();
    }

    @Override
    public GroupFriendT getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public FriendT getChild(int groupPosition, int childPosition) {
        return friends.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not rely on an id
        // staying with the same friend across data changes.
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
        // A recycled view is reused only if it is a TextView; otherwise a fresh group row is
        // built.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createGroupView(context);
        textView.setText(getGroup(groupPosition).GroupName + " (" + getChildrenCount(groupPosition) + ")");
        return textView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_home_item, null);
            // The layout's root is the CommonItemView itself, so the inflated view is cast
            // directly.
            holder.item = (CommonItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        FriendT friend = getChild(groupPosition, childPosition);
        // The last friend of a group gets bottom line type 1 and every other friend type 2.
        holder.item.setBottomLineType(isLastChild ? 1 : 2);
        holder.item.setLeftTextString(TextUtils.isEmpty(friend.RemarkName) ? friend.UserName : friend.RemarkName);
        holder.item.setCircularIconUrl(friend.IconUrl, R.mipmap.user_default_icon);
        // A new listener is set on every bind so that a recycled row reports the group and
        // position it now shows, not the ones it was first built for.
        holder.item.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAvatarClick != null) {
                    onAvatarClick.avatarClick(groupPosition, childPosition);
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
     * 分组标题行
     */
    static TextView createGroupView(Context context) {
        TextView textView = new TextView(context);
        // 12dp is converted to pixels for this screen's density and used as the side padding, with
        // half of it above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
        return textView;
    }

    public class ChildViewHolder {
        public CommonItemView item;
    }
}
