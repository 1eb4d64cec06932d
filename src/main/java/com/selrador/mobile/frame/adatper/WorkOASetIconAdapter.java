/*
 * Lets the user choose one icon from a RecyclerView of IconT entries. Each row loads its image
 * from the download server with Glide and shows the marker view only when the entry's Checked flag
 * is set. Tapping an image sets Checked on that entry and clears it on every other, redraws all
 * rows, then reports the position to the optional OnClickListener. The list passed in is changed
 * in place, so the caller sees the new selection.
 */
package com.selrador.mobile.frame.adatper;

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
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.IconT;

import java.util.ArrayList;
import java.util.List;

public class WorkOASetIconAdapter extends RecyclerView.Adapter<WorkOASetIconAdapter.HolderView> {


    private Context context;
    private List<IconT> dataList;
    private OnClickListener listener;

    public WorkOASetIconAdapter(Context context, List<IconT> dataList) {
        this.context = context;
        this.dataList = dataList;

        // A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
        if(dataList == null) {
            this.dataList = new ArrayList<>();
        }

    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_oa_icon_set, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {

        // Both branches set the visibility because holders are reused. Without the else, a
        // recycled row could keep the marker of an entry that was checked earlier.
        if (dataList.get(position).Checked) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
        // The image URL is the configured download server, a slash and the entry's relative
        // ImageUrl. If loading fails, Glide shows the failure icon instead. The image is
        // center-cropped to fill the view.
        String path = UserConfig.getInstance().getDownLoadServer() + "/" + dataList.get(position).ImageUrl;

        Glide.with(context)
                .load(path)
                .error(R.mipmap.frg_work_home_icon_failed)
                .centerCrop()
                .into(holder.imageView);
        // Each bind sets a new listener on the image, replacing the previous one, so a reused view
        // reports the position of the row it currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves only the tapped entry checked. For example, with three entries and
                // position 1 the flags become false, true, false.
                for (int i = 0; i < dataList.size(); i++) {
                    if (position == i) {
                        dataList.get(i).Checked = true;
                    } else {
                        dataList.get(i).Checked = false;
                    }
                }
                // The whole list is redrawn because the previously checked row, wherever it is,
                // must hide its marker. The callback runs after the flags are updated, so a
                // listener that reads the list sees the new choice.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.clickItem(position);
                }
            }
        });
    }

    class HolderView extends RecyclerView.ViewHolder {

        @Bind(R.id.item_work_oa_icon_set_imageview)
        ImageView imageView;
        @Bind(R.id.item_work_oa_icon_set_view)
        View selectView;

        public HolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the adapter position of the tapped icon.
     */
    public interface OnClickListener{
        void clickItem(int position);
    };



}
