/*
 * Shows share records (operator name, shared user name and creation time) with a delete control
 * per row. The adapter never removes a record itself. A delete tap sends a message to the Handler
 * supplied by the owner, and removal is left to that handler, which can install a new list through
 * setList. Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ShareUserItems;
import com.selrador.mobile.utils.ViewTool;

import java.util.List;

public class ShareUserAdapter extends SpdBaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ShareUserItems> list;
    /**
     * Receives the delete events raised from row clicks.
     */
    private Handler mHandler;

    @SuppressLint("UseSparseArrays")
    public ShareUserAdapter(Context mContext, List<ShareUserItems> list, Handler mHandler) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.list = list;
        this.mHandler = mHandler;
    }

    /**
     * Replaces the list reference. A null list is accepted, and getCount then reports 0.
     */
    public void setList(List<ShareUserItems> list) {
        this.list = list;
    }

    private class ViewHolder {
        public TextView optUserName;
        public TextView tv_userName;
        public TextView tv_time;
        public TextView tv_del;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this method reads the list without a null check.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShareUserItems s = list.get(position);
        final ViewHolder adapter;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.share_user_adapter, null);
            adapter = new ViewHolder();
            adapter.optUserName = (TextView) convertView.findViewById(R.id.optUserName);
            adapter.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
            adapter.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
            adapter.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(adapter);
        } else {
            adapter = (ViewHolder) convertView.getTag();
        }
        adapter.optUserName.setText(s.getOptUserName());
        adapter.tv_userName.setText(s.getUserName());
        ViewTool.setText(adapter.tv_time, s.getCreateDate());
        // A new listener is attached on each bind and captures this row's record s. A recycled row
        // therefore reports the record it currently shows, not an earlier one.
        adapter.tv_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The message uses what 50 and carries the clicked record as obj, so the handler
                // can tell which record to delete. obtainMessage draws from the message pool.
                Message msg = mHandler.obtainMessage(50, s);
                mHandler.sendMessage(msg);
            }
        });
        return convertView;
    }

}
