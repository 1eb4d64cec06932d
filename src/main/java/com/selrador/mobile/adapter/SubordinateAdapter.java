/*
 * Lists subordinates with a name and an avatar. It builds each row view once per position and
 * keeps it in a map instead of reusing convertView. notifyDataSetChanged clears that map so rows
 * are rebuilt from the current list; setList alone does not clear it, so cached rows keep showing
 * old data until a notify.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.MyUnderlingItems;
import com.selrador.mobile.utils.UserImage;

import java.util.HashMap;
import java.util.List;

/**
 * 下属Adapter
 */
public class SubordinateAdapter extends SpdBaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<MyUnderlingItems> list;
    /**
     * Maps each position to its built row view; the map is only emptied in notifyDataSetChanged.
     */
    private HashMap<Integer, View> cacheView;

    @SuppressLint("UseSparseArrays")
    public SubordinateAdapter(Context mContext, List<MyUnderlingItems> list) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.list = list;
        cacheView = new HashMap<Integer, View>();
    }

    public void setList(List<MyUnderlingItems> list) {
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
        // convertView is ignored, so once a position is cached the same view is returned on every
        // call.
        View view = cacheView.get(position);
        if (view == null) {
            if (view == null) {
                // Inflating with a null parent drops the layout params of the layout's root, which
                // is why the InflateParams warning is suppressed.
                view = mInflater.inflate(R.layout.subordinate_adapter, null);
            }
            MyUnderlingItems underling = list.get(position);
            view.setTag(position);
            ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(underling.getUserName());
            // The default avatar is set as the background first, and then UserImage.setUserImage
            // is asked to show the user's picture.
            iv_img.setBackgroundResource(R.drawable.default_avatar);
            UserImage.setUserImage(iv_img, underling.getUserSign());
            cacheView.put(position, view);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is cleared before notifying, so the rebuilt rows read the current list.
        cacheView.clear();
        super.notifyDataSetChanged();
    }
}
