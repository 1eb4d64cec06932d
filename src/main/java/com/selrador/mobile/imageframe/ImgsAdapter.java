/*
 * Builds every grid cell in code and keeps per-position check state in the checked map, which
 * outlives the recycled views. The tap listener sits on the whole cell because the check box
 * itself takes no clicks or focus, and it stores the box state both before and after calling the
 * listener. Thumbnails load asynchronously on each bind through Util, and the holder's position
 * field lets late results for a reused cell be discarded.
 */
package com.selrador.mobile.imageframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;

/**
 * Grid cells of ImgsActivity: a thumbnail with a check box in its corner. A tap on a cell toggles
 * the box first and then calls the OnItemClickClass, so the listener sees the new state.
 */
public class ImgsAdapter extends BaseAdapter {

    /**
     * Receives the cell, its position and its already-toggled box; whatever state the box is left
     * in is what the adapter stores.
     */
    public interface OnItemClickClass {
        void OnItemClick(View v, int Position, CheckBox checkBox);
    }

    private final Context context;
    private final List<String> data;
    private final OnItemClickClass onItemClickClass;
    private final Util util;
    /** Check state by position, so recycled cells show the right state. */
    private final HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();

    public ImgsAdapter(Context context, List<String> data, OnItemClickClass onItemClickClass) {
        this.context = context;
        this.data = data;
        this.onItemClickClass = onItemClickClass;
        this.util = new Util(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            // Every cell is a fixed 100dp tall and as wide as its grid column.
            int size = UtilTool.dip2px(context, 100);
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            CheckBox checkBox = new CheckBox(context);
            // The box takes neither clicks nor focus, so taps reach the cell's own listener and
            // only code toggles it.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            cell.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            holder = new Holder();
            holder.imageView = imageView;
            holder.checkBox = checkBox;
            // The holder rides on the cell's tag, so a recycled view gives back its children
            // without a search.
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Set on every bind; the load callback compares against it to tell whether the cell still
        // shows this position.
        holder.position = position;
        holder.imageView.setImageBitmap(null);
        // A position never tapped has no entry, and Boolean.TRUE.equals reads that null as
        // unchecked.
        holder.checkBox.setChecked(Boolean.TRUE.equals(checked.get(position)));
        util.imgExcute(holder.imageView, new ImgCallBack() {
            @Override
            public void resultImgCall(ImageView imgView, Bitmap bitmap) {
                // The cell may have been reused for another position meanwhile.
                if (holder.position == position) {
                    imgView.setImageBitmap(bitmap);
                }
            }
        }, data.get(position));
        // Replaced on every bind so the captured position matches the one the cell now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is stored before the listener runs, so it is recorded even when
                // there is no listener.
                holder.checkBox.toggle();
                checked.put(position, holder.checkBox.isChecked());
                if (onItemClickClass != null) {
                    onItemClickClass.OnItemClick(v, position, holder.checkBox);
                }
                // The listener may have undone the tick (nine-image cap).
                checked.put(position, holder.checkBox.isChecked());
            }
        });
        return convertView;
    }

    private static class Holder {
        ImageView imageView;
        CheckBox checkBox;
        int position;
    }
}
