/*
 * Feeds attached-file beans into an adapter view, optionally with one trailing slot that shows
 * only an add button. getCount and getItem agree on that extra slot, and getView switches each
 * recycled row between the add layout and a file layout with icon, name and close icon. A tap on a
 * file's close icon passes its position to the OnChildClickListener, if one is set.
 */
package com.selrador.mobile.frame.fragment.work.crm.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.ArrayList;

public class CRMAttachFileAdapter extends ArrayAdapter<ImageBean> {
    private boolean isDismissDelete = false;
    private Context context;
    private ArrayList<ImageBean> data;
    /**
     * When true, one extra position after the files becomes the add slot.
     */
    private boolean isShow;
    public CRMAttachFileAdapter(Context context, ArrayList<ImageBean> data, boolean isShow, boolean isDismissDelete) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
        this.isShow = isShow;
        this.isDismissDelete = isDismissDelete;
    }

    @Override
    public int getCount() {
        return isShow ? super.getCount() + 1 : super.getCount();
    }

    @Nullable
    @Override
    public ImageBean getItem(int position) {
        // With 3 files and isShow, getCount is 4, so position 3 fails 3 < 3 and returns null while
        // 0 to 2 come from the backing list.
        return position < (isShow ? getCount() - 1 : getCount()) ? super.getItem(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_oa_crm_custom_add_file_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The add slot hides all file views, since a recycled file row may land here.
        if (isShow && position == getCount() - 1) {
            holder.add_file_iv.setVisibility(View.GONE);
            holder.add_file_tv_name.setVisibility(View.GONE);
            holder.add_file_ivs_shut.setVisibility(View.GONE);
            holder.add_file_ivs_plus_rl.setVisibility(View.VISIBLE);
        } else {
            holder.add_file_iv.setVisibility(View.VISIBLE);
            holder.add_file_tv_name.setVisibility(View.VISIBLE);
            holder.add_file_ivs_shut.setVisibility(View.VISIBLE);
            holder.add_file_ivs_plus_rl.setVisibility(View.GONE);

            // A fresh listener on each bind captures the position this row now shows.
            holder.add_file_ivs_shut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChildClickListener != null)
                        mOnChildClickListener.onClick(position);
                }
            });

            // Runs after the VISIBLE set above, so isDismissDelete decides the close icon for
            // every file row.
            if (isDismissDelete)
                holder.add_file_ivs_shut.setVisibility(View.GONE);
            else
                holder.add_file_ivs_shut.setVisibility(View.VISIBLE);

            ImageBean bean = getItem(position);
            if (bean != null) {
                // The icon is left to FileUtils.getCategoryFromPath, given this view and the
                // bean's path.
                FileUtils.getCategoryFromPath(holder.add_file_iv, bean.path);
                holder.add_file_tv_name.setText(bean.name);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.add_file_iv)
        ImageView add_file_iv;
        @Bind(R.id.add_file_tv_name)
        TextView add_file_tv_name;
        @Bind(R.id.add_file_ivs_shut)
        ImageView add_file_ivs_shut;
        @Bind(R.id.add_file_ivs_plus_rl)
        RelativeLayout add_file_ivs_plus_rl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of the file row whose close icon was tapped.
     */
    public interface OnChildClickListener {
        void onClick(int position);
    }

    private OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onClearListener) {
        mOnChildClickListener = onClearListener;
    }
}
