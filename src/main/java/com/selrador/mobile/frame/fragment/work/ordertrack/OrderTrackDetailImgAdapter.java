/*
 * Feeds the horizontal image strip in the order-track header. It reads from a list owned by the
 * caller, so the caller edits that list and then notifies the adapter. Each bound row tags its
 * image with its position, attaches the one shared click listener and loads a thumbnail with
 * Glide.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAAttachmentBean;

import java.util.List;

public class OrderTrackDetailImgAdapter extends RecyclerView.Adapter<OrderTrackDetailImgAdapter.HolderView> {
    /**
     * This is the same list object the caller passed in, not a copy; getItemCount reads its
     * current size.
     */
    private List<OAAttachmentBean> dataList;
    private Context context;

    private View.OnClickListener clickListener;

    public OrderTrackDetailImgAdapter(Context context, List<OAAttachmentBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_track_imgs, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        // Tagging, the listener and the image load all happen only once a click listener has been
        // set; the header view sets one before it attaches this adapter.
        if (clickListener != null) {
            // One listener serves every row, so this tag is how it learns which image was tapped.
            holder.img.setTag(R.id.position, position);
            holder.img.setOnClickListener(clickListener);
            String ext = "";
            String url = dataList.get(position).DownLoadLink;
            // A link without "-s" is turned into a thumbnail URL by inserting "_thu200x200_40"
            // before the extension, so "a.jpg" becomes "a_thu200x200_40.jpg". With no dot in the
            // link, it is loaded as is.
            if(!url.contains("-s")){
                int dotPosition = url.lastIndexOf('.');
                if (dotPosition != -1) {
                    ext = url.substring(dotPosition, url.length());
                    url = url.substring(0,dotPosition) + "_thu200x200_40" + ext;
                }
            }
            // The placeholder shows while the image loads, and centerCrop scales the image to fill
            // the view, cropping whatever overflows.
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.item_gallery_default_error)
                    .centerCrop()
                    .into(holder.img);
        }
    }

    class HolderView extends RecyclerView.ViewHolder {

        @Bind(R.id.item_order_track_detail_img)
        ImageView img;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
