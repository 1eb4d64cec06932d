/*
 * Supplies rows for a sortable list of GroupFriendT entries, each showing the GroupName in a
 * layout that also holds delete and drag-handle images. The constructor's list is kept directly,
 * and remove and insert edit it in place and redraw. Moving an entry is therefore a remove at the
 * old position followed by an insert at the new one, and the caller's list changes too.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.module.table.GroupFriendT;

import java.util.List;

public class ContactGroupManagerAdapter extends BaseAdapter {
    private Context context;
    private List<GroupFriendT> localdata;

    class ViewHolder {
        TextView content;
        ImageView ivDelete;
        ImageView ivDragHandle;
    }

    public ContactGroupManagerAdapter(Context context, List<GroupFriendT> groupFriends) {
        this.context = context;
        this.localdata = groupFriends;
    }

    @Override
    public int getCount() {
        return localdata != null && localdata.size() > 0 ? localdata.size() : 0;
    }

    @Override
    public GroupFriendT getItem(int i) {
        // Returns null for a null or empty list; otherwise an out-of-range index throws from the
        // list.
        return localdata != null && localdata.size() > 0 ? localdata.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * position must be a valid index, or List.remove throws.
     */
    public void remove(int position) {
        localdata.remove(position);
        notifyDataSetChanged();
    }

    public void insert(GroupFriendT item, int position) {
        // position may equal getCount() to append at the end.
        localdata.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final GroupFriendT model = getItem(i);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.activity_dragsortlist_view_item, null);
            viewHolder.content = (TextView) convertView.findViewById(R.id.frg_contact_groupmanager_tv);
            // The delete and drag-handle images are only looked up and stored; getView sets no
            // content or listener on them.
            viewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.click_remove);
            viewHolder.ivDragHandle = (ImageView) convertView.findViewById(R.id.drag_handle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.content.setText(model.GroupName);

        return convertView;
    }
}
