/*
 * Feeds a grid of group members followed by action tiles: an invite tile, and after it a delete
 * tile when the viewer is the creator. setData appends null placeholders for those tiles. getView
 * tells members from placeholders by null and picks the action by its position from the end. In
 * delete mode, every member tile except the current user's shows a badge, and clicking it goes to
 * the OnDeleteTribeMember listener.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊详情 群员adapter
 */
class SapTribeDetailGridViewAdapter extends BaseAdapter {

    private List<TIMUserProfile> groupMemberList = new ArrayList<>();
    private Context context;
    /**
     * Optional per-member display names keyed by identifier; a member without an entry falls back
     * to its profile nickname.
     */
    private Map<String, String> nickNameMap = new HashMap<>();
    /**
     * Decides whether a second placeholder and a delete tile exist; it is set only through
     * setData.
     */
    private boolean isCreator = false;
    private boolean isDelete = false;
    private OnDeleteTribeMember mOnDeleteTribeMember;

    SapTribeDetailGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The placeholders are appended to the given list itself. For example, three members with
     * isCreator true give five entries: members at 0 to 2, the invite tile at 3 and the delete
     * tile at 4.
     */
    public void setData(List<TIMUserProfile> groupMemberList, Map<String, String> nickNameMap,
                        boolean isCreator, boolean isDelete) {
        this.isCreator = isCreator;
        this.isDelete = isDelete;
        this.groupMemberList = groupMemberList;
        this.nickNameMap = nickNameMap;
        if (groupMemberList != null) {
            // null placeholders for the invite / delete buttons
            groupMemberList.add(null);
            if(isCreator) {
                groupMemberList.add(null);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid rather than failing.
        return groupMemberList == null ? 0 : groupMemberList.size();
    }

    @Override
    public TIMUserProfile getItem(int position) {
        // Out-of-range positions and placeholder slots both yield null, which getView treats as an
        // action tile.
        return (groupMemberList != null && groupMemberList.size() > position) ? groupMemberList.get
                (position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled tile when one is given; its ViewHolder is kept in the view tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_im_tribe_detail_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TIMUserProfile member = getItem(position);
        if (member != null) {
            String name = "";
            if (nickNameMap != null && !nickNameMap.isEmpty()) {
                name = nickNameMap.get(member.getIdentifier());
            }
            if (TextUtils.isEmpty(name)) {
                name = member.getNickName();
            }
            holder.name.setText(name);

            // A fresh listener on each bind captures this position's member, so a recycled badge
            // never reports the member it showed before.
            holder.delete_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnDeleteTribeMember != null) {
                        mOnDeleteTribeMember.onDeleteTribeMember(member);
                    }
                }
            });
            // In delete mode the delete badge is never shown on the current user's own tile.
            // Visibility is reset here for that tile, so a recycled view does not keep its old
            // state.
            if(isDelete) {
                // The current user is found by comparing the identifier with the user sign
                // converted to a string.
                if (!member.getIdentifier().equals("" + UserConfig.getInstance().getUserSign())) {//排除自己
                    holder.delete_user.setVisibility(View.VISIBLE);
                } else {
                    holder.delete_user.setVisibility(View.GONE);
                }
            }else {
                holder.delete_user.setVisibility(View.GONE);
            }
            GlideUtils.getInstance().loadCircularIcon(context,member.getFaceUrl(), R.mipmap
                    .im_default_avatar, holder.img);

        } else if (isCreator) {
            // For a creator, the last slot is the delete tile and the one before it is the invite
            // tile. Each tile sets its image and text and hides the badge, because placeholder
            // tiles are recycled like member tiles.
            if(position == getCount() - 1) {//删除群成员按钮模块
                holder.name.setText("删除");
                holder.img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap
                        .im_delete_user));
                holder.delete_user.setVisibility(View.GONE);
            }else if(position == getCount() - 2) {//添加群成员按钮模块
                holder.name.setText("添加");
                holder.img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap
                        .im_invite));
                holder.delete_user.setVisibility(View.GONE);
            }
        }else if(position == getCount() - 1) {//添加群成员按钮模块
            holder.name.setText("添加");
            holder.img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap
                    .im_invite));
            holder.delete_user.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Switching delete mode redraws every visible tile, so badges appear or vanish at once.
     */
    void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    void setOnDeleteTribeMember(OnDeleteTribeMember listener) {
        this.mOnDeleteTribeMember = listener;
    }

    interface OnDeleteTribeMember {
        void onDeleteTribeMember(TIMUserProfile parateData);
    }

    public class ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView img;
        @Bind(R.id.delete_user)
        ImageView delete_user;
        @Bind(R.id.tv_name)
        TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
