/*
 * Lists drawable ids as icon items, each paired with a label chosen by which of four known
 * drawables the id matches. Each row is built once per position and kept in the inherited
 * cacheView.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.base.MyBaseAdapter;

import java.util.List;

public class AddNewFunctionAdapter extends MyBaseAdapter<Integer> {
    
    private Context mContext;
    
    public AddNewFunctionAdapter(Context mContext, List<Integer> entities) {
        super(mContext, entities);
        this.mContext = mContext;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // The passed convertView is ignored. A cached view is returned unchanged, so a row is
        // inflated and bound only the first time its position is shown.
        convertView = cacheView.get(position);
        AddNewFunctionHolder holder = null;
        if (convertView == null) {
            if (holder == null) {
                holder = new AddNewFunctionHolder();
                convertView = View.inflate(mContext, R.layout.message_addfunction_item, null);
                holder.ivMessageAdd = (ImageView) convertView.findViewById(R.id.iv_messageAdd);
                holder.tvMessageAddName = (TextView) convertView.findViewById(R.id.tv_messageAddName);
            }
            // Each list entry is a drawable resource id, used as the icon's background.
            holder.ivMessageAdd.setBackgroundResource(list.get(position));
            
            // The id is compared with the photo, file, library and location drawables to pick the
            // label text. Any other id leaves the label as the layout set it.
            if (list.get(position).equals(R.drawable.message_add_photo)) {
                holder.tvMessageAddName.setText("拍照");
            } else if (list.get(position).equals(R.drawable.message_add_file)) {
                holder.tvMessageAddName.setText("文件");
            } else if (list.get(position).equals(R.drawable.message_add_library)) {
                holder.tvMessageAddName.setText("图库");
            } else if (list.get(position).equals(R.drawable.message_add_location)) {
                holder.tvMessageAddName.setText("定位");
            }
            cacheView.put(position, convertView);
        }
        return convertView;
    }
    
}
