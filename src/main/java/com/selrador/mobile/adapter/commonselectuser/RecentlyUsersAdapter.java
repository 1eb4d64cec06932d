/*
 * Shows recently contacted users as rows with an avatar, name, department path and check box.
 * setData supplies the rows. Check state lives in a static map keyed by UserSign: setCheckStatus
 * fills it from the recent list and the current selection, and getView reads it back. Because the
 * map is static, all instances and any caller of getCheckStatus share it.
 */
package com.selrador.mobile.adapter.commonselectuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.UserImage;

import java.util.HashMap;
import java.util.List;

public class RecentlyUsersAdapter extends BaseAdapter {
    private Context context;
    private List<T_OUSI> items;
    /**
     * Keyed by UserSign. Entries are only added or overwritten, never removed here.
     */
    private static HashMap<Integer, Boolean> checkStatus = new HashMap<Integer, Boolean>();

    public RecentlyUsersAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T_OUSI> items) {
        this.items = items;
    }

    //记录用户选择状态。
    public void setCheckStatus(List<T_OUSI> recentlyColleagueData, List<T_OUSI> selectedUserList) {
        // A null or empty recent list leaves the map untouched. With no selection every user is
        // false. Otherwise a user is true when any selected user has the same UserSign, which
        // takes recent × selected comparisons.
        if (recentlyColleagueData == null || recentlyColleagueData.isEmpty()) {
            return;
        }
        if (selectedUserList == null || selectedUserList.isEmpty()) {
            for (int i = 0, length = recentlyColleagueData.size(); i < length; i++) {
                checkStatus.put(recentlyColleagueData.get(i).UserSign, false);
            }
        } else {
            for (int i = 0, length = recentlyColleagueData.size(); i < length; i++) {
                int userSign = recentlyColleagueData.get(i).UserSign;
                boolean isHave = false;
                for (int j = 0, size = selectedUserList.size(); j < size; j++) {
                    if (selectedUserList.get(j).UserSign == userSign) {
                        isHave = true;
                        break;
                    }
                }
                checkStatus.put(userSign, isHave);
            }
        }
    }

    public static HashMap<Integer, Boolean> getCheckStatus() {
        return checkStatus;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates and caches the holder only for a new view; a recycled view reuses the
            // holder stored in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recently_users, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            viewHolder.dept = (TextView) convertView.findViewById(R.id.dept);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        T_OUSI user = items.get(position);
        // Reset to the default avatar first, so a recycled row showing a null user does not keep
        // the previous user's picture.
        viewHolder.head.setImageResource(R.drawable.default_avatar);
        if (user != null) {
            viewHolder.name.setText(user.UserName);
            viewHolder.dept.setText(user.DeptPath);
            UserImage.setUserImage(viewHolder.head, user.UserSign);
        }
        // Check state is applied only for a non-null user once the map has entries, and then that
        // UserSign is expected to be in the map.
        if (user != null && checkStatus != null && !checkStatus.isEmpty()) {
            boolean isCheck = checkStatus.get(user.UserSign);
            viewHolder.checkBox.setChecked(isCheck);
        }
        return convertView;
    }


    /**
     * Stored in each row's tag. checkBox is public so callers holding the tag can toggle it.
     */
    public class ViewHolder {
        TextView dept;
        TextView name;
        ImageView head;
        public CheckBox checkBox;
    }
}
