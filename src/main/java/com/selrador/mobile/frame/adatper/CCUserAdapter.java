/*
 * Shows the copy-to recipients of an OA item, one row per OASendUserBean with a name and an
 * avatar. ArrayAdapter holds the list given to the constructor, and getView recycles rows through
 * a tagged ViewHolder. getView switches divider lines on the last row and picks the avatar source
 * from CCType: a user avatar looked up by company and user id, fixed icons for types 2 and 3, or
 * the current company's icon drawn as a circle for 1001.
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
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.util.List;

/**
 * OA抄送人适配器
 */
public class CCUserAdapter extends ArrayAdapter<OASendUserBean> {

    /**
     * Kept for inflating rows, loading images and reaching resources inside the Glide callback.
     */
    private Context context;

    public CCUserAdapter(Context context, List<OASendUserBean> sendUserBeen) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row view.
        super(context, 0, sendUserBeen);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {

            // Passing the parent with attachToRoot false lets the parent supply the root's layout
            // params without adding the row, which the list does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_praise_more, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The last row shows line1 and hides line2, and every other row does the reverse, so the
        // final divider differs from the ones between rows.
        if (position == getCount() - 1) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        } else {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        }

        final OASendUserBean bean = getItem(position);
        if (bean != null) {

            holder.txtName.setText(bean.Name);
            // The description is blanked on every bind, so recycled rows never keep earlier text.
            holder.txtDesc.setText("");

            switch (bean.CCType) {

                case 1:
                    // CCValue carries the user id as text; a non-numeric value makes
                    // Integer.valueOf throw NumberFormatException.
                    final int userId = Integer.valueOf(bean.CCValue).intValue();
                    WorkOAAvatarHelp.getHelp().showAvatar(context, holder.imgHead, bean.CompanyID, userId);
                    break;

                case 2:
                    holder.imgHead.setImageResource(R.mipmap.company_position_default_icon);
                    break;

                case 3:
                    holder.imgHead.setImageResource(R.mipmap.company_structure);
                    break;

                // 公司
                case 1001:

                    // Loads the company icon URL from UserConfig as a bitmap, shows the default
                    // avatar while loading and on error, and center-crops the result.
                    Glide.with(context).load(UserConfig.getInstance().getCompanyConfig().IconUrl).asBitmap()
                         .placeholder(R.mipmap.im_default_avatar)
                         .error(R.mipmap.im_default_avatar)
                         .centerCrop()
                         .into(new BitmapImageViewTarget(holder.imgHead) {

                             @Override
                             protected void setResource(Bitmap resource) {

                                 RoundedBitmapDrawable circularBitmapDrawable =
                                         RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                 circularBitmapDrawable.setCircular(true);
                                 holder.imgHead.setImageDrawable(circularBitmapDrawable);
                             }
                         });
                    break;
            }
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_work_oa_praise_more_head)
        ImageView imgHead;
        @Bind(R.id.item_work_oa_praise_more_name)
        TextView txtName;
        @Bind(R.id.item_work_oa_praise_more_desc)
        TextView txtDesc;
        @Bind(R.id.item_work_oa_praise_more_v1)
        View line1;
        @Bind(R.id.item_work_oa_praise_more_v2)
        View line2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
