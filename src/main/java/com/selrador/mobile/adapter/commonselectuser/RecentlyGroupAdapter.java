/*
 * Shows recent groups as named rows with check boxes whose state comes from a map keyed by group
 * Code. setCheckStatus fills that map, marking each group in the full list as checked when a group
 * with the same Code is in the selected list, and getView reads it back per row. The map is
 * static, so every instance of this adapter and any caller of getCheckStatus share the same state,
 * and entries stay until overwritten.
 */
package com.selrador.mobile.adapter.commonselectuser;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.users.RecentlyGroupBean;

import java.util.HashMap;
import java.util.List;

public class RecentlyGroupAdapter extends BaseAdapter {
    private Context context;
    private List<RecentlyGroupBean> items;
    /**
     * Keyed by group Code. Entries are only added or overwritten here, never removed.
     */
    private static HashMap<Integer, Boolean> checkStatus = new HashMap<Integer, Boolean>();

    public RecentlyGroupAdapter(Context context) {
        this.context = context;
    }

    public void setCheckStatus(List<RecentlyGroupBean> allGroupList, List<RecentlyGroupBean> selectedGroupList) {
        // A null or empty full list leaves the map unchanged.
        if (allGroupList == null || allGroupList.isEmpty()) {
            return;
        }
        if (selectedGroupList == null || selectedGroupList.isEmpty()) {
            // With no selection, every group is marked unchecked.
            for (int i = 0, length = allGroupList.size(); i < length; i++) {
                checkStatus.put(allGroupList.get(i).Code, false);
            }
        } else {
            // Each Code is compared with every selected Code. For example, codes 1, 2, 3 with
            // selection {2} give 1→false, 2→true, 3→false.
            for (int i = 0, length = allGroupList.size(); i < length; i++) {
                int code = allGroupList.get(i).Code;
                boolean isHave = false;
                for (int j = 0, size = selectedGroupList.size(); j < size; j++) {
                    if (selectedGroupList.get(j).Code == code) {
                        isHave = true;
                        break;
                    }
                }
                checkStatus.put(code, isHave);
            }
        }
    }

    public static HashMap<Integer, Boolean> getCheckStatus() {
        return checkStatus;
    }

    public void setData(List<RecentlyGroupBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // setData must have been called first, since the bean is read before the view is prepared.
        RecentlyGroupBean bean = items.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_select_dept_role, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty Name leaves whatever text the recycled row last showed.
        if (!TextUtils.isEmpty(bean.Name)){
            viewHolder.text.setText(bean.Name);
        }
        // Check state is applied only once the map has entries, and then each shown Code is
        // expected to have an entry from setCheckStatus.
        if (checkStatus != null && !checkStatus.isEmpty()) {
            boolean isCheck = checkStatus.get(bean.Code);
            viewHolder.checkBox.setChecked(isCheck);
        }
        return convertView;
    }


    /**
     * checkBox is public so code holding the row's tag can reach it directly.
     */
    public class ViewHolder {
        TextView text;
        public CheckBox checkBox;
    }
}
