/*
 * Feeds an expandable list of member profiles: each group is a string key in groupList, and its
 * children are the SapTimUserProfile list stored under that key in childMap. setDataList replaces
 * both collections and the owner id, refreshes the list and expands every group on the attached
 * list view. getChildView binds one profile to a recycled row, loads its avatar as a circular
 * bitmap, and routes taps, long presses, touches, delete taps and checkbox toggles to the listener
 * interfaces the caller has registered. When built with isAtSelect true, each row shows a checkbox
 * that mirrors the profile's isSelect flag.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;

import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;

public class SapTribeMembersAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupList;
    private Map<String, List<SapTimUserProfile>> childMap;
    /**
     * List view whose groups setDataList expands; it may be null, in which case expansion is
     * skipped.
     */
    private PullableStickySwipeExpandableListView listview;

    /**
     * Leaves selection mode off, so row checkboxes stay hidden.
     */
    public SapTribeMembersAdapter(Context context, PullableStickySwipeExpandableListView listview) {
        this.context = context;
        this.listview = listview;
    }

    /**
     * When true, getChildView shows each row's checkbox and syncs it with the profile's isSelect
     * flag; only the three-argument constructor sets it.
     */
    private boolean isAtSelect = false;

    public SapTribeMembersAdapter(Context context, PullableStickySwipeExpandableListView listview, boolean isAtSelect) {
        this.context = context;
        this.listview = listview;
        this.isAtSelect = isAtSelect;
    }

    /**
     * Owner identifier compared against a tapped avatar's identifier; while it is empty, avatar
     * taps do nothing.
     */
    private String mTribeOwerId = "";

    public void setDataList(List<String> groupList, Map<String, List<SapTimUserProfile>> childMap, String ownerId) {
        // The list and map are stored by reference, so later edits the caller makes to them appear
        // on the next redraw.
        this.groupList = groupList;
        this.childMap = childMap;
        mTribeOwerId = ownerId;
        notifyDataSetChanged();
        // Expansion runs after the notify, over indexes 0 to groupCount-1, so with three keys
        // groups 0, 1 and 2 all open.
        int groupCount = groupList == null ? 0 : groupList.size();
        for (int i = 0; i < groupCount; i++) {
            if (listview != null) {
                listview.expandGroup(i);
            }
        }


        LogUtils.I("roy", "setDataList");
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts children by looking up the group's key in childMap; unset data, an empty key or a
        // missing entry all give 0, so the group shows as a bare header.
        if (groupList == null || childMap == null) {
            return 0;
        } else {
            String key = groupList.get(groupPosition);
            if (!TextUtils.isEmpty(key)) {
                List<SapTimUserProfile> child = childMap.get(key);
                return child != null ? child.size() : 0;
            } else {
                return 0;
            }
        }
    }

    @Override
    public String getGroup(int groupPosition) {
        // Returns an empty string before any data is set.
        return groupList != null ? groupList.get(groupPosition) : "";
    }

    @Override
    public SapTimUserProfile getChild(int groupPosition, int childPosition) {
        // Returns null when data is unset, when the group key is empty, or when no list is stored
        // under that key.
        if (childMap == null || groupList == null)
            return null;

        String group = groupList.get(groupPosition);

        if (!TextUtils.isEmpty(group)) {
            if (childMap.get(group) == null) {
                return null;
            }
            if (childMap.get(group).get(childPosition) != null) {
                return childMap.get(group).get(childPosition);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used, so children at the same index in different groups share an
        // id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Reuses a previously inflated header when one is offered; the holder kept in the view's
        // tag avoids repeating findViewById.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_im_tribe_member_group, null);
            holder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The header text is the raw group key.
        holder.groupName.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        // Looked up once per bind so every listener below captures this row's profile.
        final SapTimUserProfile childData = getChild(groupPosition, childPosition);
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_im_tribe_member_child, null);
            holder.childTitleTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.childContentTv = (TextView) convertView.findViewById(R.id.tv_path);
            holder.childIcon = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.childlayout = (RelativeLayout) convertView.findViewById(R.id.friend_front);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.tv_client_checkbox = (CheckBox) convertView.findViewById(R.id.tv_client_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Final copy needed by the anonymous Glide target below, which runs after the load
        // completes.
        final ImageView holderImage = holder.childIcon;

        //解决new BitmapImageViewTarget(holderImage)设置圆角
        Glide.with(context).load(childData.getTIMUserProfile().getFaceUrl()).asBitmap().error(R.mipmap.im_default_avatar).centerCrop().into(new BitmapImageViewTarget(holderImage) {
            @Override
            protected void setResource(Bitmap resource) {
                // Glide passes in the decoded, center-cropped bitmap; wrapping it in a circular
                // RoundedBitmapDrawable, rather than letting the target set the raw bitmap, is
                // what makes the avatar round. A failed load shows im_default_avatar instead.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holderImage.setImageDrawable(circularBitmapDrawable);
            }
        });

        // Opens the member's detail page only when an owner id is set and the tapped member is not
        // the owner: with owner "a", tapping member "b" opens b's page, while tapping "a" does
        // nothing.
        holder.childIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTribeOwerId.equals("")) {
                    if (!mTribeOwerId.equals(childData.getTIMUserProfile().getIdentifier())) {
                        SapChattingUITool.gotoDetailPerson(context, childData.getTIMUserProfile().getIdentifier());
                    }
                }
            }
        });

        holder.childTitleTv.setText(childData.NickName);
        // The second text line is always cleared so a recycled row never shows earlier text.
        holder.childContentTv.setText("");
        // Listeners are reattached on every bind so they capture this row's positions rather than
        // those of the row the view was recycled from.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteChildListener != null) {
                    mOnDeleteChildListener.onDelete(groupPosition, childPosition, isLastChild);
                }
            }
        });

        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnChildTouchListener != null) {
                    mOnChildTouchListener.onChildTouch(groupPosition, childPosition);
                }
                // Returns false so the touch is not consumed and the click and long-click
                // listeners still fire.
                return false;
            }
        });


        // Final alias so the click handler can reach this row's checkbox.
        final ChildHolder finalHolder1 = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(groupPosition, childPosition);
                }

                // With a checkbox listener set, a row tap flips the checkbox and reports the new
                // state: an unchecked row becomes checked and onChangeClick receives true.
                // isSelect is not changed here, so in select mode the next rebind restores the box
                // from whatever the caller stored.
                if (mOnCrmChildCheckBoxListener != null) {
                    if (finalHolder1.tv_client_checkbox.isChecked()) {
                        finalHolder1.tv_client_checkbox.setChecked(false);
                    } else {
                        finalHolder1.tv_client_checkbox.setChecked(true);
                    }
                    mOnCrmChildCheckBoxListener.onChangeClick(groupPosition, childPosition,
                            finalHolder1.tv_client_checkbox.isChecked());
                }

            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnChildLongTouchListener != null) {
                    mOnChildLongTouchListener.onChildLongTouch(groupPosition, childPosition);
                }
                // Returning false leaves the long press unconsumed, so Android still delivers the
                // click when the finger lifts.
                return false;
            }
        });

        // The checkbox state is set in both branches because a recycled row keeps the previous
        // row's check state.
        if (isAtSelect) {
            holder.tv_client_checkbox.setVisibility(View.VISIBLE);
            if (childData.isSelect) {
                holder.tv_client_checkbox.setChecked(true);
            } else {
                holder.tv_client_checkbox.setChecked(false);
            }
        } else {
            holder.tv_client_checkbox.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row is selectable so the list delivers child clicks.
        return true;
    }


    /**
     * Holders are cached in each row view's tag by getGroupView and getChildView.
     */
    class GroupHolder {
        TextView groupName;
    }

    class ChildHolder {
        TextView childTitleTv;
        TextView childContentTv;
        ImageView childIcon;
        TextView tvDelete;
        CheckBox tv_client_checkbox;
        RelativeLayout childlayout;
    }


    /**
     * Optional callbacks; each stays null until its setter is called, and each handler in
     * getChildView checks for null before calling it.
     */
    private OnDeleteChildListener mOnDeleteChildListener;
    private OnChildTouchListener mOnChildTouchListener;
    private OnChildClickListener mOnChildClickListener;
    private OnChildLongTouchListener mOnChildLongTouchListener;
    private OnCrmChildCheckBoxListener mOnCrmChildCheckBoxListener;

    public interface OnDeleteChildListener {
        public void onDelete(int groupPosition, int childPosition, boolean isLastChild);
    }

    public void setOnDeleteChildListener(OnDeleteChildListener l) {
        mOnDeleteChildListener = l;
    }

    public interface OnChildTouchListener {
        public void onChildTouch(int groupPosition, int childPosition);
    }

    public void setOnChildTouchListener(OnChildTouchListener l) {
        mOnChildTouchListener = l;
    }

    public interface OnChildClickListener {
        public void onChildClick(int groupPosition, int childPosition);
    }

    public void setOnChildClickListener(OnChildClickListener l) {
        mOnChildClickListener = l;
    }

    public interface OnChildLongTouchListener {
        public void onChildLongTouch(int groupPosition, int childPosition);
    }

    public void setOnChildLongTouchListener(OnChildLongTouchListener l) {
        mOnChildLongTouchListener = l;
    }

    public interface OnCrmChildCheckBoxListener {
        /**
         * isClick carries the checkbox state after the toggle, not before it.
         */
        public void onChangeClick(int groupPosition, int childPosition, boolean isClick);
    }

    public void setOnChildCheckboxListener(OnCrmChildCheckBoxListener l) {
        mOnCrmChildCheckBoxListener = l;
    }


}
