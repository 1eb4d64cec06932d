/*
 * Lists GroupProfile entries as CommonItemView rows, one per group. Each row shows the name, the
 * member count, an enterprise mark, an avatar and a bottom divider. Rows are reused through a
 * ButterKnife-bound ViewHolder kept as the view tag. setData swaps in a new list and redraws the
 * list at once.
 */
package com.selrador.mobile.zoo.im.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.zoo.im.sapmodel.GroupProfile;

import java.util.List;
import java.util.Locale;

public class SapMyGroupAdapter extends BaseAdapter {
    private Context context;
    private List<GroupProfile> groupList;

    public SapMyGroupAdapter(Context context, List<GroupProfile> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    /**
     * Keeps the reference it is given and asks attached views to rebind; null gives an empty list.
     */
    public void setData(List<GroupProfile> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public GroupProfile getItem(int position) {
        // Returns null when the list is null or the position is at or past its size.
        return groupList != null && groupList.size() > position ? groupList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_contact_mygroup_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupProfile groupProfile = getItem(position);
        // Null or empty names are shown as an empty string.
        holder.item.tvLeftName.setText(TextUtils.isEmpty(groupProfile.getName())?"":groupProfile.getName());
        holder.item.setLeftSecondTextVisible(true);
        // Member count gets the suffix 人, so 12 members shows as 12人.
        holder.item.setLeftSecondTextString(String.format(Locale.CHINESE, "%d人", groupProfile.getGroupMemberNum()));
        // Only a CID equal to "0" hides the enterprise mark. A null, empty or any other CID shows
        // the mark with the blue rounded background.
        if (!TextUtils.isEmpty(groupProfile.getGroupCompayCID()) && groupProfile.getGroupCompayCID().equals("0")) {
            holder.item.setLeftTextMarkVisible(false);
        }else{
            holder.item.setLeftTextMarkVisible(true);
            holder.item.setleftTextMarkString(context.getResources().getString(R.string.contact_enterprise));
            holder.item.setLeftTextMarkBg(R.drawable.shape_rect_blue_and_corners);
        }
        // The default group head drawable is passed along with the avatar URL.
        holder.item.setCircularIconUrl(groupProfile.getAvatarUrl(), R.drawable.tim_group_head_default);
        // The last row gets line type 1 and all others type 2; with 5 groups, only position 4 gets
        // type 1.
        if (position==groupList.size()-1) {
            holder.item.setBottomLineType(1);
        }else{
            holder.item.setBottomLineType(2);
        }
        return convertView;
    }

    public class ViewHolder {
        /**
         * Package-visible so the binder class can assign it directly.
         */
        @Bind(R.id.frag_contact_home_item)
        CommonItemView item;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
