/*
 * Lists colleague search results with name, department path and avatar, and opens the
 * personal-details screen when a row's front layout is tapped. A tap flows from the listener bound
 * in getView to onItem. onItem reads the item's user sign at that position and starts the activity
 * through UtilTool with a Bundle. setTempListView swaps in new results but ignores null, so to
 * clear the list an empty list must be passed.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.List;

public class SearchListViewAdapter extends SpdBaseAdapter {
    private Context context;
    private List<T_OUSI> tempListView;
    private LayoutInflater infalInflater;

    public List<T_OUSI> getTempListView() {
        return tempListView;
    }

    public void setTempListView(List<T_OUSI> tempListView) {
        // A null argument keeps the previous results in place.
        if (tempListView != null) {
            this.tempListView = tempListView;
        }
    }

    public SearchListViewAdapter(Context context, List<T_OUSI> data) {

        this.context = context;
        this.tempListView = data;
        // The inflater is fetched once here and reused for every row that getView creates.
        infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Both getCount and getItem allow a null list. getView reads the list without that check.
        return tempListView != null ? tempListView.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tempListView != null ? tempListView.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        SpdTextView name;
        SpdTextView company;
        ImageView icon;
        RelativeLayout layout;
    }

    @SuppressWarnings("deprecation")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final T_OUSI bean = tempListView.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = infalInflater.inflate(
                    R.layout.colleague_expandlist_child, null);
            holder.name = (SpdTextView) convertView.findViewById(R.id.tv_name);
            holder.company = (SpdTextView) convertView.findViewById(R.id.tv_path);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.front);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(bean.UserName);
        holder.company.setText(bean.DeptPath);
        // The avatar is reset to the default before UserImage.setUserImage runs, so a recycled row
        // starts from the placeholder and not from the previous person's picture.
        holder.icon.setBackgroundResource(R.drawable.default_avatar);
        UserImage.setUserImage(holder.icon, bean.UserSign);

        // A new listener replaces the old one on each bind, so the click always targets this row's
        // current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItem(position);
            }
        });
        return convertView;
    }

    private void onItem(int position) {
        // The item is looked up again by position when the click happens. If the list has been
        // swapped since binding, the item at that index in the new list is used.
        T_OUSI bean = tempListView.get(position);
        Bundle bundle = new Bundle();
        // The user sign is passed to the details activity under the "userSign" key.
        bundle.putInt("userSign", bean.UserSign);
        UtilTool.startActivity(context,
                PersonalInformationDetailsActivity.class, bundle);
    }

}
