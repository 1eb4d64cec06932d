/*
 * Shows a list of ProjectDataItems, one row per item with three text fields, building each row
 * once per position and keeping it in a cache. Only notifyDataSetChanged clears the cache, so
 * after setList that call is needed before rows reflect the new list.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ProjectDataItems;

import java.util.HashMap;
import java.util.List;

public class ProjectActivityAdapter extends SpdBaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<ProjectDataItems> list;
    /**
     * Built rows keyed by position; convertView is never used.
     */
    private HashMap<Integer, View> cacheView;

    @SuppressLint("UseSparseArrays")
    public ProjectActivityAdapter(Context mContext, List<ProjectDataItems> list) {
        super();
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.list = list;
        cacheView = new HashMap<Integer, View>();
    }

    /**
     * Neither clears the cache nor notifies the list.
     */
    public void setList(List<ProjectDataItems> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = cacheView.get(position);
        if (view == null) {
            ViewHolder viewHolder = null;
            if (view == null) {
                view = mInflater.inflate(R.layout.project_activity_adapter, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_cardname = (TextView) view.findViewById(R.id.tv_cardname);
                viewHolder.tv_person = (TextView) view.findViewById(R.id.tv_person);
                view.setTag(viewHolder);
            }
            // A null entry leaves the freshly inflated row with the layout's default texts.
            ProjectDataItems item = list.get(position);
            if (item != null) {
                // Field names and shown values differ: tv_cardname gets the project name,
                // tv_person the card name and tv_name the manager name.
                viewHolder.tv_cardname.setText(item.getPrjName());
                viewHolder.tv_person.setText(item.getCardName());
                viewHolder.tv_name.setText(item.getMangerName());
            }
            cacheView.put(position, view);
        }
        return view;
    }

    /**
     * Clearing first makes the next getView for each position rebuild its row from the current
     * list.
     */
    @Override
    public void notifyDataSetChanged() {
        cacheView.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Holds the three text views; it is stored as the row's tag, while getView reaches built rows
     * through the cache.
     */
    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_cardname;
        private TextView tv_person;
    }

}
