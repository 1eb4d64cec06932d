/*
 * Shows one row per industry group, with the group icon, the group name and a nested grid of the
 * group's items. Each row's holder creates its own item list and ContactProfessionItemAdapter once
 * when the row is inflated. On every bind it refills that list and notifies the inner adapter. One
 * shared item-click listener is passed to every nested grid. Each grid is tagged with its outer
 * row position so the listener can tell which group was clicked.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.company.CompanyIndstryList;

import java.util.ArrayList;
import java.util.List;

public class ContactProfessionAdapter extends ArrayAdapter<CompanyIndstryList.ResultBean> {

    private Context context;

    private AdapterView.OnItemClickListener onItemClickListener;

    public ContactProfessionAdapter(Context context, List<CompanyIndstryList.ResultBean> objects) {
        // The layout passed to the superclass is not used to draw rows, because getView inflates
        // its own layout.
        super(context, android.R.layout.simple_list_item_1, objects);
        this.context = context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null != convertView) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_select_profession, parent, false);
            viewHolder = new ViewHolder(context, convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.bindData(getItem(position));
        // The position is stored on the grid, because the listener receives the grid as its parent
        // view and needs to know which group the grid belongs to.
        viewHolder.listView.setTag(R.id.position, position);
        // Rows created before setOnItemClickListener was called get the listener the next time
        // they are bound.
        if (null != onItemClickListener) {
            viewHolder.listView.setOnItemClickListener(onItemClickListener);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_contact_select_profession_list)
        MeasureGridView listView;
        @Bind(R.id.item_contact_select_profession_icon)
        ImageView imgIcon;
        @Bind(R.id.item_contact_select_profession_name)
        TextView txtName;
        public Context context;
        public List<CompanyIndstryList.ItemsBean> dataList;
        public ContactProfessionItemAdapter adapter;

        /**
         * The list and inner adapter belong to this holder. They move with the recycled row and
         * are only refilled, never recreated.
         */
        ViewHolder(Context context, View convertView) {
            ButterKnife.bind(this, convertView);
            this.context = context;
            dataList = new ArrayList<>();
            adapter = new ContactProfessionItemAdapter(context, dataList);
            listView.setAdapter(adapter);
        }

        public void bindData(CompanyIndstryList.ResultBean item) {
            // If the item is null, the row keeps whatever a recycled view last showed.
            if (null != item) {
                // If the icon fails to load, the error drawable is shown instead.
                Glide.with(context).load(item.IconUrl).error(R.mipmap.test_item_contact_select_profession).fitCenter().into(imgIcon);
                txtName.setText(item.Name);
                dataList.clear();
                dataList.addAll(item.Items);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
