/*
 * Shows frequent contacts as checkable rows built from a reused CommonItemView. Each row shows the
 * contact name, the icon and the contact's checked flag. The checkbox cannot be clicked, so its
 * state comes only from the ContactModel data supplied through update.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人页面，常用联系人的Adapter
 */
public class ContactSelectCommonAdapter extends BaseAdapter {

    Context context;
    /**
     * Stays null until update is called, and getCount returns 0 until then.
     */
    List<ContactModel> localData;

    public ContactSelectCommonAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is replaced by an empty one, so the adapter then shows no rows without failing.
     */
    public void update(List<ContactModel> localData) {
        if (null == localData) {
            this.localData = new ArrayList<ContactModel>();
        } else {
            this.localData = localData;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return (null != localData && localData.size() > 0) ? localData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read rows from the list they passed to
        // update.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonViewHolder holder = null;
        if (convertView == null) {
            holder = new CommonViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
            // The cast requires the root of the inflated layout to be a CommonItemView.
            holder.item = (CommonItemView) convertView;
            // Taps on the row do not toggle the box; the box shows the model's checked flag on
            // each bind.
            holder.item.checkLeft.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }

        holder.item.setLeftTextString(localData.get(position).UserName);
        holder.item.checkLeft.setChecked(localData.get(position).checked);
        holder.item.setCircularIconUrl(localData.get(position).IconUrl, R.mipmap.user_default_icon);
        return convertView;
    }


    public class CommonViewHolder {
        public CommonItemView item;
    }

}
