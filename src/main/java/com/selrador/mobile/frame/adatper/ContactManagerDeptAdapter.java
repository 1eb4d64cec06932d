/*
 * Lists DeptT records as CommonItemView rows and passes each department name and the current key
 * to SearchViewUtils for highlighting. setData replaces the list and addDeptList appends more
 * records to it. setKey only stores the key, so it takes effect on the next redraw. Each row's
 * ViewHolder binds its field through ButterKnife when the row is first inflated.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactManagerDeptAdapter extends BaseAdapter {
    private List<DeptT> deptList = new ArrayList<>();
    private String key;
    private Context context;

    public ContactManagerDeptAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The list is kept by reference, so addDeptList later appends into the caller's list.
     */
    public void setData(List<DeptT> departs) {
        this.deptList = departs;
        notifyDataSetChanged();
    }

    public List<DeptT> getDeptList() {
        return deptList;
    }

    /**
     * A null batch is ignored and causes no redraw.
     */
    public void addDeptList(List<DeptT> more) {
        if (null != more) {
            this.deptList.addAll(more);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == deptList ? 0 : deptList.size();
    }

    @Override
    public DeptT getItem(int position) {
        // Returns null for positions past the end instead of throwing.
        return null == deptList || deptList.size() <= position ? null : deptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_contact_manager_dept, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        // The last row gets bottom line type 1 and every other row type 2, so only the final row's
        // divider differs; with 3 departments, position 2 gets type 1.
        if (position == deptList.size() - 1) holder.commonItemView.setBottomLineType(1);
        else holder.commonItemView.setBottomLineType(2);

        DeptT deptT = getItem(position);
        // The plain name is set first, then SearchViewUtils receives the same name and key for the
        // same text view.
        holder.commonItemView.setLeftTextString(deptT.DeptName);
        SearchViewUtils.changeNameStrColor(holder.commonItemView.tvLeftName, deptT.DeptName, key);
        return convertView;
    }

    public class ViewHolder {

        @Bind(R.id.item_contact_manager_dept_common_item_view)
        CommonItemView commonItemView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
