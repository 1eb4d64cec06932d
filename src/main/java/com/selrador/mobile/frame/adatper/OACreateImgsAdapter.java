/*
 * Shows a grid of picked images with an optional camera tile at the end, and reports taps back
 * through ImageListener. getCount and getItem count the camera tile as one extra position after
 * the data, so getItem returns null there. getView uses that split to load either the camera icon
 * or the image path with Glide. A long press on any image turns on a delete mode, which shows
 * every image's delete icon after a redraw. Taps on an image or on its delete icon pass the row
 * position to the listener.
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

public class OACreateImgsAdapter extends ArrayAdapter<ImageBean> {
    private Context context;
    private ArrayList<ImageBean> data;
    private boolean isShow;
    /**
     * This is static, so delete mode is shared by every instance of this adapter, and each
     * constructor call turns it off again.
     */
    private static boolean isDel;
    private ImageListener imageListener;

    public OACreateImgsAdapter(Context context, ArrayList<ImageBean> data) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
        isDel = false;

    }

    public void setShowCameraIcon(boolean b) {
        this.isShow = b;
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * With the camera tile on, three images give a count of four, and the last position is the
     * tile.
     */
    @Override
    public int getCount() {

        if (isShow) {
            return super.getCount() + 1;
        } else {
            return super.getCount();
        }
    }

    /**
     * Only positions before the camera tile map to data. With three images and the tile on,
     * getCount is 4 and the bound is 3, so getItem(3) returns null instead of reading past the
     * list.
     */
    @Nullable
    @Override
    public ImageBean getItem(int position) {
        if (position < (!isShow ? getCount() : getCount() - 1)) {
            return super.getItem(position);
        }
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oa_create_img, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Listeners are set again on every call because recycled rows keep their old ones, and
        // each listener must capture the current position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageListener != null) {
                    imageListener.clickImg(position);
                }
            }
        });

        if (isShow && position == getCount() - 1) {
            Glide.with(context)
                    .load(R.mipmap.icon_camera)
                    .placeholder(R.mipmap.item_gallery_default_error)
                    .fitCenter()
                    .into(holder.img);
            holder.del.setVisibility(View.GONE);
        } else {
            ImageBean imageBean = getItem(position);
            if (imageBean != null) {
                Glide.with(context)
                        .load(imageBean.path)
                        .placeholder(R.mipmap.item_gallery_default_error)
                        .error(R.mipmap.item_gallery_default_error)
                        .centerCrop()
                        .into(holder.img);

                // The long press only turns delete mode on, and notifyDataSetChanged redraws all
                // rows so each one shows its delete icon. Returning true consumes the press, so a
                // click is not also fired.
                holder.img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!isDel) {
                            isDel = true;
                            notifyDataSetChanged();
                        }
                        return true;
                    }
                });
                if (isDel) {
                    holder.del.setVisibility(View.VISIBLE);
                } else {
                    holder.del.setVisibility(View.GONE);
                }
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageListener != null) {
                            imageListener.clickDel(position);
                        }
                    }
                });
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_gallery_image)
        SquaredImageView img;
        @Bind(R.id.item_gallery_del)
        ImageView del;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ImageListener {
        void clickDel(int position);

        void clickImg(int position);
    }
}
