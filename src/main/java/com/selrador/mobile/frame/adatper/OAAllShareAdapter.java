/*
 * Shows the users a record is shared with as avatar cells, followed by two extra control cells.
 * getCount adds two to the user count. getView renders a user at each index below that tail, then
 * an add-user cell, then a remove cell. Both control cells are shown only when setOwner(true) was
 * called, and setDelete toggles delete badges on the user cells.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.internet.crm.partner.CRMBPartnerHome;

import java.util.List;

public class OAAllShareAdapter extends ArrayAdapter<CRMBPartnerHome.ShareUsersBean> {

    private Context context;
    private View.OnClickListener listener;
    private boolean isOwner;
    /**
     * When true, each user cell shows its delete badge. It starts false.
     */
    private boolean isDelete;

    public OAAllShareAdapter(Context context, List<CRMBPartnerHome.ShareUsersBean> datas) {
        super(context, 0, datas);
        this.context = context;
        isDelete = false;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * Flips the delete mode and redraws every cell, so each call alternates between showing and
     * hiding the badges.
     */
    public void setDelete() {
        this.isDelete = !isDelete;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two cells follow the users. With three users the count is 5: positions 0 to 2 are users,
        // 3 is add-user and 4 is remove.
        return super.getCount() + 2;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frg_oa_all_share, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Resets the badge and avatar visibility on every bind, because a reused cell may carry
        // the state of an earlier position.
        holder.imgDel.setVisibility(View.GONE);
        holder.imgHead.setVisibility(View.VISIBLE);
        // Both images carry the position under R.id.position, so a single listener can tell which
        // cell and which image was clicked.
        if (listener != null) {
            holder.imgDel.setTag(R.id.position,position);
            holder.imgDel.setOnClickListener(listener);
            holder.imgHead.setTag(R.id.position,position);
            holder.imgHead.setOnClickListener(listener);
        }

        // Uses the overridden getCount, so subtracting 2 yields the real user count.
        if (position < getCount() - 2) {
            CRMBPartnerHome.ShareUsersBean bean = getItem(position);
            if (bean != null) {
                WorkOAAvatarHelp.getHelp().showAvatar(context, holder.imgHead, bean.UserSign);
                holder.txtName.setText(bean.UserName);
                holder.txtName.setVisibility(View.VISIBLE);
            }
            if (isDelete) {
                holder.imgDel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.txtName.setVisibility(View.INVISIBLE);
            // Non-owners see the two control cells as blank space. The cells still count and
            // occupy grid slots.
            if (isOwner) {
                // The last position shows the remove icon; the one before it shows add-user.
                if (position == getCount() - 1) {
                    setAvatar(holder.imgHead, R.mipmap.icon_remove);
                } else {
                    setAvatar(holder.imgHead, R.mipmap.add_user);
                }
            } else {
                holder.imgHead.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Loads a drawable resource as a bitmap, center-crops it and shows it as a circle. The default
     * avatar is used while it loads or if the load fails.
     */
    private void setAvatar(final ImageView imageView,int resID) {
        Glide
                .with(context)
                .load(resID)
                .asBitmap()
                .placeholder(R.mipmap.im_default_avatar)
                .error(R.mipmap.im_default_avatar)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                          @Override
                          protected void setResource(Bitmap resource) {
                              RoundedBitmapDrawable circularBitmapDrawable =
                                      RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                              // setCircular rounds the bitmap into a circle drawn from its shorter
                              // side.
                              circularBitmapDrawable.setCircular(true);
                              imageView.setImageDrawable(circularBitmapDrawable);
                          }
                      }
                );
    }

    static class ViewHolder {
        @Bind(R.id.item_frg_all_share_del)
        ImageView imgDel;
        @Bind(R.id.item_frg_all_share_head)
        ImageView imgHead;
        @Bind(R.id.item_frg_all_share_txt)
        TextView  txtName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
