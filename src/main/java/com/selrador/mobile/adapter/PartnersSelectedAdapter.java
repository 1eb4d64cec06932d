/*
 * Shows partner items as a plain list of card names, one row per item. Row views are reused
 * through a holder kept in the view's tag. The checkbox in the shared row layout is hidden on
 * every bind, so rows only display and never record a selection.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.utils.UtilTool;

import java.util.List;

public class PartnersSelectedAdapter extends SpdBaseAdapter {

    private List<MasterDataPartnersItems> list;
    private LayoutInflater mInflater;
    private Context mContext;

    @SuppressLint("UseSparseArrays")
    public PartnersSelectedAdapter(Context context,
                                   List<MasterDataPartnersItems> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // The list is held by reference, so later edits by the caller show after a refresh.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for an item.
        return list != null ? list.size() : 0;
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
        ViewHolderMasterDataSelectedAdapter viewHolder;
        // Child views are looked up only when a new row view is inflated; reused views get them
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.view_zero_item, null);
            viewHolder = new ViewHolderMasterDataSelectedAdapter();
            viewHolder.cb_select_holder = (CheckBox) convertView
                    .findViewById(R.id.cb_select_view_zero_item);
            viewHolder.tv_childName = (TextView) convertView
                    .findViewById(R.id.tv_childName);

            viewHolder.iv_clear_text = (ImageView) convertView
                    .findViewById(R.id.iv_clear_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderMasterDataSelectedAdapter) convertView
                    .getTag();
        }
        // Hidden on every bind so that no reused row shows the layout's checkbox.
        UtilTool.hideView(viewHolder.cb_select_holder);

        MasterDataPartnersItems m = list.get(position);
        // Only the card name is shown, not the other partner fields.
        viewHolder.tv_childName.setText(m.getCardName());


        return convertView;
    }

    /**
     * Holds the row's child views. iv_clear_text is looked up but not changed here.
     */
    public class ViewHolderMasterDataSelectedAdapter {
        public CheckBox cb_select_holder;
        public TextView tv_childName;



        public ImageView iv_clear_text;

    }
}
