/*
 * Shows image thumbnails and tracks a capped, toggled selection of them. With the camera tile on,
 * position 0 is a separate view type with no ImageBean and each image sits one position later, an
 * offset shared by getCount, getItem and getItemViewType. select changes the selection and
 * redraws, after which getView shows a checkmark and mask on selected images and loads each
 * thumbnail from its file with Glide.
 */
package com.selrador.mobile.zoo.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.selrador.mobile.zoo.gallery.view.SquaredImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends ArrayAdapter<ImageBean> {

    /**
     * Ids returned by getItemViewType; getViewTypeCount's 2 covers both.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_NORMAL = 1;

    private Context context;

    private List<ImageBean> imageBeens;

    private boolean isShowCamera;

    private boolean showSelectIndicator;

    /**
     * Kept in selection order; membership uses ImageBean.equals, so two beans with the same path
     * count as one.
     */
    private List<ImageBean> mSelectedImages;

    private int maxSize;

    public GalleryAdapter(Context context, List<ImageBean> imageBeens) {
        super(context, android.R.layout.simple_list_item_1, imageBeens);
        this.context = context;
        this.imageBeens = imageBeens;
        this.showSelectIndicator = true;
        this.mSelectedImages = new ArrayList<>();
        // Default cap of 9, changeable through setMaxSize.
        this.maxSize = 9;
    }

    public void setShowCamera(boolean showCamera) {
        isShowCamera = showCamera;
    }

    public void setShowSelectIndicator(boolean showSelectIndicator) {
        this.showSelectIndicator = showSelectIndicator;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getSelectedImageSize() {
        return mSelectedImages.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes through it alter the selection
     * directly.
     */
    public List<ImageBean> getmSelectedImages() {
        return mSelectedImages;
    }

    /**
     * A selected image is removed even at the cap; an unselected one is added only while fewer
     * than maxSize are chosen. E.g. with maxSize 9 and 9 selected, a new image only shows a toast,
     * with no redraw.
     */
    public void select(ImageBean imageBean) {
        if (mSelectedImages.contains(imageBean)) {
            mSelectedImages.remove(imageBean);
        } else if (mSelectedImages.size() < maxSize) {
            mSelectedImages.add(imageBean);
        } else {
            ToastUtils.showToast(context, "最多只能选择" + maxSize + "张");
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // e.g. 20 images plus the camera tile give 21 cells.
        return isShowCamera ? imageBeens.size() + 1 : imageBeens.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public ImageBean getItem(int position) {
        // With the camera tile, position 0 yields null and position 5 yields imageBeens.get(4);
        // without it, positions map directly.
        return isShowCamera ? position == 0 ? null : imageBeens.get(position - 1) : imageBeens.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return isShowCamera && position == 0 ? TYPE_CAMERA : TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // The camera cell is inflated afresh each time and never tagged; its own view type keeps
        // it from coming back as convertView for an image cell.
        if (getItemViewType(position) == TYPE_CAMERA) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aty_gallery_camera, parent, false);
        } else {
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_aty_gallery, parent, false);
                holder = new ViewHolder(context, convertView);
                convertView.setTag(holder);
            }

            ImageBean imageBean = getItem(position);
            if (imageBean != null) {
                // Both mask states are set because a recycled cell may come from a selected image.
                if (showSelectIndicator) {
                    holder.checkmark.setVisibility(View.VISIBLE);
                    if (mSelectedImages.contains(imageBean)) {
                        holder.checkmark.setImageResource(R.mipmap.gallery_select_icon);
                        holder.mask.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkmark.setImageResource(R.mipmap.gallery_unselected_icon);
                        holder.mask.setVisibility(View.GONE);
                    }
                } else {
                    holder.checkmark.setVisibility(View.GONE);
                }
                // Glide shows the placeholder until the file decodes and drops any earlier load on
                // this recycled image view.
                Glide.with(context)
                        .load(new File(imageBean.path))
                        .placeholder(R.mipmap.item_gallery_default_error)
                        .centerCrop()
                        .into(holder.img);
            }
        }

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.item_gallery_image) SquaredImageView img;
        @Bind(R.id.item_gallery_mask) ImageView mask;
        @Bind(R.id.item_gallery_checkmark) ImageView checkmark;

        Context context;

        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            this.context = context;
        }

    }
}
