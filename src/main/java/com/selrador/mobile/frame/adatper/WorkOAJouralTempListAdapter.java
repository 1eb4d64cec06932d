/*
 * Shows a list of templates, one row each with an icon, a name, remark text, the creator's name,
 * and either an add button or an already-added label. getView reuses recycled rows through a
 * ViewHolder kept in the view tag, fills the text from the item and loads the icon with Glide.
 * Taps on the add button reach the listener set through setOnClickListener.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;

import java.util.List;

public class WorkOAJouralTempListAdapter extends ArrayAdapter<WorkHomeUIBean.WorkModuleTempLateBean> {

    private Context context;
    private List<WorkHomeUIBean.WorkModuleTempLateBean> data;
    private View.OnClickListener onClickListener;

    public WorkOAJouralTempListAdapter(Context context, List<WorkHomeUIBean.WorkModuleTempLateBean> data) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag from the else branch, so the
        // view lookups run only once for each inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_joural_temp_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        WorkHomeUIBean.WorkModuleTempLateBean item = getItem(position);

        if (item != null) {

            holder.txtName.setText(item.TemplateName);
            holder.txtDesc.setText(item.Remark);
            holder.txtOffer.setText(item.CreateUserName);
            if (onClickListener != null) {
                // The tag is rewritten on every bind, because a recycled row's button would
                // otherwise report the position it was first bound to.
                holder.btnAdd.setTag(R.id.position, position);
                holder.btnAdd.setOnClickListener(onClickListener);
            }
            // An IsUsed of 1 shows the added label and hides the add button, and any other value
            // does the reverse, so exactly one of the two is visible.
            holder.btnAdd.setVisibility(item.IsUsed == 1 ? View.GONE : View.VISIBLE);
            holder.btnAdded.setVisibility(item.IsUsed == 1 ? View.VISIBLE : View.GONE);

            //设置image
            int resId = OAHelpUtils.getOAIcon(0, item.OAOrderType, 0, 0, item.TemplateType, Integer.parseInt(item.OAFormID), item.TemplateID);
            // OAFormID must be a decimal integer string, or Integer.parseInt above throws
            // NumberFormatException; if resId cannot be loaded, Glide shows
            // frg_work_home_icon_failed instead.
            Glide.with(context)
                    .load(resId)
                    .error(R.mipmap.frg_work_home_icon_failed)
                    .centerCrop()
                    .into(holder.icon);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_joural_item_icon)
        ImageView icon;

        @Bind(R.id.item_joural_item_add)
        Button btnAdd;

        @Bind(R.id.item_joural_item_added)
        TextView btnAdded;

        @Bind(R.id.item_joural_item_name)
        TextView txtName;

        @Bind(R.id.item_joural_item_desc)
        TextView txtDesc;

        @Bind(R.id.item_joural_item_offer)
        TextView txtOffer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
