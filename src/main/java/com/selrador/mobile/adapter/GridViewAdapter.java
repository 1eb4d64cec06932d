/*
 * Shows a growable list of files as grid cells with a type icon and the file's name. Items come in
 * through appendToList and are held in the adapter's own list, which getList returns directly.
 * Each item's path comes from pathOf, and a long press removes that item and refreshes the grid.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.bean.email.EmailLocalAttachment;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utils.UtilTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of attached files (the mail editor's attachments): each cell shows the file's type icon and
 * name; a long press on a cell takes the file off the list.
 */
public class GridViewAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> list = new ArrayList<T>();

    public GridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null items are ignored, so neither pathOf nor the name code ever sees null.
     */
    public void appendToList(T item) {
        if (item != null) {
            list.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so the caller sees removals made by long presses.
     */
    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Attachments give their file path; anything else uses its string form as the path.
     */
    private String pathOf(T item) {
        if (item instanceof EmailLocalAttachment) {
            return ((EmailLocalAttachment) item).getFilePath();
        }
        return String.valueOf(item);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        // A recycled cell is assumed to hold the image at child 0 and the name at child 1, as the
        // branch below builds it.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = UtilTool.dip2px(context, 4);
            cell.setPadding(pad, pad, pad, pad);
            int size = UtilTool.dip2px(context, 48);
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Only the last part of the path is shown, so "/sdcard/docs/plan.pdf" appears as
        // "plan.pdf".
        String path = pathOf(list.get(position));
        ((ImageView) cell.getChildAt(0)).setImageBitmap(FileUtils.getCategoryFromPath(path));
        ((TextView) cell.getChildAt(1)).setText(path == null ? "" : new File(path).getName());
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position was captured when the cell was bound, so it is checked against the
                // list's current size before removing.
                if (position < list.size()) {
                    list.remove(position);
                    notifyDataSetChanged();
                }
                return true;
            }
        });
        return cell;
    }
}
