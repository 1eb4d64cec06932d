/*
 * Feeds a folder list for choosing which images a gallery shows, with a synthetic first row
 * standing for all images in every folder. Every later row maps to imageBeens at position minus
 * one, so getCount and getItem both shift by one. getView fills a recycled row through ViewHolder,
 * draws covers with Glide, and marks the row whose index was last passed to setSelectIndex.
 */
package com.selrador.mobile.zoo.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.zoo.gallery.bean.FolderBean;

import java.io.File;
import java.util.List;

public class FolderAdapter extends ArrayAdapter<FolderBean> {

    private Context context;

    /**
     * The list handed to the constructor and also given to ArrayAdapter; when it is null, getCount
     * returns 0.
     */
    private List<FolderBean> imageBeens;

    /**
     * Adapter position of the highlighted row, counting the all-images row as 0, which is also the
     * starting choice.
     */
    private int lastSelected;

    public FolderAdapter(Context context, List<FolderBean> imageBeens) {
        super(context, android.R.layout.simple_list_item_1, imageBeens);
        this.context = context;
        this.imageBeens = imageBeens;
        this.lastSelected = 0;
    }

    /**
     * Skips the redraw when the index is unchanged; otherwise notifyDataSetChanged makes getView
     * move the indicator.
     */
    public void setSelectIndex(int i) {
        if (lastSelected == i) {
            return;
        }
        this.lastSelected = i;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row per folder plus the all-images row, e.g. 3 folders give 4 rows.
        return imageBeens == null ? 0 : imageBeens.size() + 1;
    }

    @Override
    public FolderBean getItem(int position) {
        // Position 0 has no FolderBean and yields null; position 2 maps to imageBeens.get(1).
        return position == 0 ? null : imageBeens.get(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aty_gallery_folder, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The all-images row shows the summed count of every folder and borrows the first folder's
        // cover, or the default image when that folder has none.
        if (position == 0) {
            holder.name.setText("所有图片");
            holder.path.setText("/sdcard");
            holder.size.setText(String.format("%d张", getTotalImageSize()));
            if (imageBeens.size() > 0) {
                FolderBean m = imageBeens.get(0);
                if (m != null && m.cover != null) {
                    Glide.with(context)
                            .load(new File(m.cover.path))
                            .placeholder(R.drawable.tim_aliwx_default_gallery_image)
                            .centerCrop()
                            .into(holder.cover);
                } else {
                    holder.cover.setImageResource(R.drawable.tim_aliwx_default_gallery_image);
                }
            }
        } else {
            FolderBean folderBean = getItem(position);
            if (folderBean != null) {
                holder.name.setText(folderBean.name);
                holder.path.setText(folderBean.path);
                if (folderBean.images != null) {
                    holder.size.setText(String.format("%d张", folderBean.images.size()));
                } else {
                    holder.size.setText("*张");
                }
                if (folderBean.cover != null) {
                    Glide.with(context)
                            .load(new File(folderBean.cover.path))
                            .placeholder(R.drawable.tim_aliwx_default_gallery_image)
                            .centerCrop()
                            .into(holder.cover);
                } else {
                    holder.cover.setImageResource(R.drawable.tim_aliwx_default_gallery_image);
                }
            }
        }

        // Both states are set because a recycled row may still carry the previous row's indicator.
        if (lastSelected == position) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Skips folders whose list is null; e.g. folders with 4, null and 6 images give 10.
     */
    private int getTotalImageSize() {
        int result = 0;
        if (imageBeens != null && imageBeens.size() > 0) {
            for (FolderBean folderBean : imageBeens) {
                if (folderBean.images != null) {
                    result += folderBean.images.size();
                }
            }
        }
        return result;
    }

    static class ViewHolder {
        @Bind(R.id.item_folder_cover) ImageView cover;
        @Bind(R.id.item_folder_name) TextView name;
        @Bind(R.id.item_folder_path) TextView path;
        @Bind(R.id.item_folder_size) TextView size;
        @Bind(R.id.item_folder_indicator) ImageView indicator;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
