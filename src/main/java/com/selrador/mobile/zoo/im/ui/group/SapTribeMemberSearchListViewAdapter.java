/*
 * Shows group members found by a search as rows with a round avatar, a nickname and an optional
 * checkbox. The list is supplied at construction and swapped by setTempListView. When built with
 * isSelect true, each row shows a checkbox set from the member's isSelect flag. Tapping the row
 * toggles the checkbox and reports the position and new state to OnSearchChildCheckBoxListener.
 * The adapter itself does not write the flag back.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selrador.mobile.R;

import java.util.List;

/**
 * 群成员搜索列表适配器
 */
public class SapTribeMemberSearchListViewAdapter extends BaseAdapter {
    private List<SapTimUserProfile> tempListView;
    private Context context;


    private OnSearchChildCheckBoxListener mOnCrmChildCheckBoxListener; // 条目checkbox监听

    private LayoutInflater infalInflater;
    /**
     * Fixed per instance by the constructor and has no setter, so every row of one adapter is in
     * the same mode.
     */
    boolean isSelect = false;

    public SapTribeMemberSearchListViewAdapter(Context mContext, List<SapTimUserProfile> tempListView) {
        this.context = mContext;
        this.tempListView = tempListView;
        this.infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public SapTribeMemberSearchListViewAdapter(Context mContext, List<SapTimUserProfile> tempListView,boolean isSelect) {
        this.context = mContext;
        this.tempListView = tempListView;
        this.infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isSelect=isSelect;
    }

    /**
     * 获取数据集合
     */
    public List getTempListView() {
        return tempListView;
    }

    /**
     * 设置 数据集合
     */
    public void setTempListView(List<SapTimUserProfile> tempListView) {
        // A null list is ignored and the current rows stay; any other list is shown at once.
        if (tempListView != null) {
            this.tempListView = tempListView;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取集合长度
     */
    public int getCount() {
        if (tempListView != null) {
            return tempListView.size();
        } else {
            return 0;
        }
    }

    /**
     * 获取指定位置item
     */
    public SapTimUserProfile getItem(int position) {
        if (tempListView != null) {
            // A position outside the list throws from List.get instead of returning null.
            return tempListView.get(position);
        } else {
            return null;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * view适配
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        final ViewHolder holder;
        final SapTimUserProfile childData = tempListView.get(position);
        if (view == null) {
            holder = new ViewHolder();
            view = infalInflater.inflate(R.layout.activity_im_tribe_member_search_list, null);

            holder.name = (TextView) view.findViewById(R.id.tv_name); // 姓名
            holder.company = (TextView) view.findViewById(R.id.tv_path); // 公司信息
            holder.icon = (ImageView) view.findViewById(R.id.iv_img); // 头像
            holder.tv_client_checkbox = (CheckBox) view.findViewById(R.id.tv_client_checkbox);
            holder.front=(RelativeLayout) view.findViewById(R.id.front);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ImageView holderImage = holder.icon;
        // Loads the avatar as a center-cropped bitmap, with the default avatar on error.
        // setResource below replaces the plain bitmap with a circular drawable before it is shown.
        Glide.with(context)
                .load(childData.getTIMUserProfile().getFaceUrl())
                .asBitmap()
                .error(R.mipmap.im_default_avatar)
                .centerCrop()
                .into(new BitmapImageViewTarget(holderImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holderImage.setImageDrawable(circularBitmapDrawable);

                    }
                });
        if (childData.NickName != null) {
            holder.name.setText(childData.NickName);
        }

        // The company text is always cleared, so a recycled row never shows an old value.
        holder.company.setText("");
        // The checkbox is set from the member's flag on each bind, so a recycled row shows this
        // member's state and not the previous one.
        if(isSelect){
            holder.tv_client_checkbox.setVisibility(View.VISIBLE);
            if(childData.isSelect){
                holder.tv_client_checkbox.setChecked(true);
            }else {
                holder.tv_client_checkbox.setChecked(false);
            }
        }else {
            holder.tv_client_checkbox.setVisibility(View.GONE);
        }

        // The row listener is attached only in select mode; because the mode is fixed, rows of a
        // non-select adapter get no click handler here.
        if(isSelect) {
            final ViewHolder holder1=holder;
            holder.front.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without a listener a tap changes nothing, not even the checkbox.
                    if (mOnCrmChildCheckBoxListener != null) {
                        if (holder1.tv_client_checkbox.isChecked()) {
                            holder1.tv_client_checkbox.setChecked(false);
                        } else {
                            holder1.tv_client_checkbox.setChecked(true);
                        }

                        // Reports the state after the toggle; for example, tapping a checked box
                        // reports false.
                        mOnCrmChildCheckBoxListener.onChangeClick(position, holder1.tv_client_checkbox.isChecked());
                    }
                }
            });
        }
        return view;
    }

    /**
     * 条目checkbox
     */

    public void setOnChildCheckboxListener(OnSearchChildCheckBoxListener onCheckboxListener) {
        mOnCrmChildCheckBoxListener = onCheckboxListener;
    }

    /**
     * The implementer has to set the member's isSelect itself; otherwise the next bind resets the
     * checkbox from the old flag.
     */
    public interface OnSearchChildCheckBoxListener {

        public void onChangeClick(int position, boolean isChecked);
    }

    class ViewHolder {
        RelativeLayout front;
        TextView name;
        TextView company;
        ImageView icon;
        CheckBox tv_client_checkbox;

    }
}
