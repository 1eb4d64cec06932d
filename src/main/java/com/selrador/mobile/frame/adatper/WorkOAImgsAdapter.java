/*
 * Shows image thumbnails, optionally followed by one extra camera cell. When the camera flag is
 * set, getCount reports one more than the image count and getItem returns null for that last slot.
 * getView then draws the camera icon in that slot instead of an image. Every cell's image shares
 * one click listener and carries its position as a tag.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.selrador.mobile.zoo.gallery.view.SquaredImageView;

import java.util.ArrayList;

public class WorkOAImgsAdapter extends ArrayAdapter<ImageBean> {

    private Context context;
    private View.OnClickListener clickListener;
    private ArrayList<ImageBean> data;
    private boolean isShow;

    public WorkOAImgsAdapter(Context context, ArrayList<ImageBean> data) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
    }

    /**
     * Only stores the flag; the count and the last cell change the next time the list asks for
     * rows.
     */
    public void setShowCameraIcon(boolean showCameraIcon) {
        isShow = showCameraIcon;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        return isShow ? super.getCount() + 1 : super.getCount();
    }

    @Nullable
    @Override
    public ImageBean getItem(int position) {
        // count is the number of real images. For example, 3 images with the camera shown give
        // getCount() 4 and count 3, so position 3 returns null.
        int count = isShow ? getCount() - 1 : getCount();
        if (position < count) {
            return super.getItem(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_aty_gallery, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        if (clickListener != null) {
            holder.img.setOnClickListener(clickListener);
            // The position tag is rewritten on every bind because cells are recycled; the camera
            // cell carries the position equal to the image count.
            holder.img.setTag(R.id.position, position);
        }

        if (isShow && position == getCount() - 1) {
            //显示最后一个图标作为点击拍照的Item
            Glide.with(context)
                    .load(R.mipmap.icon_camera)
                    .placeholder(R.mipmap.item_gallery_default_error)
                    .fitCenter()
                    .into(holder.img);
        } else {
            ImageBean bean = getItem(position);
            if (bean != null) {
                Glide.with(context)
                        .load(bean.path) // 4 加载Url
                        .placeholder(R.mipmap.item_gallery_default_error)
                        .error(R.mipmap.item_gallery_default_error) // 5、加载出错显示的图片
                        .centerCrop()
                        .into(holder.img);
            }
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_gallery_checkmark)
        ImageView imgMark;
        @Bind(R.id.item_gallery_image)
        SquaredImageView img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The check mark is hidden once, when the cell is created, and this adapter never
            // shows it.
            imgMark.setVisibility(View.GONE);
        }
    }
}
