/*
 * Lists templates with an icon, a name and an enabled or disabled state label. remove(int) and
 * insert change the list passed in at construction by index, then call notifyDataSetChanged so the
 * attached list redraws. getView recycles rows through a ViewHolder kept in the view tag, switches
 * the divider on the last row and picks the icon through a chain of fallbacks.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;

import java.util.List;

public class WorkOAJouralTempManagerAdapter extends ArrayAdapter<WorkHomeUIBean.WorkModuleTempLateBean> {

    private Context context;
    private List<WorkHomeUIBean.WorkModuleTempLateBean> data;

    public WorkOAJouralTempManagerAdapter(Context context, List<WorkHomeUIBean.WorkModuleTempLateBean> data) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
    }

    /**
     * index must lie in 0 to size()-1, or List.remove throws IndexOutOfBoundsException; this
     * overloads ArrayAdapter's remove(T) to work by position instead of by item.
     */
    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Adds directly to data; index may run from 0 to size(), where size() appends the item at the
     * end.
     */
    @Override
    public void insert(WorkHomeUIBean.WorkModuleTempLateBean item, int index) {
        data.add(index, item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_journal_temp_manager, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // With five items getCount() is 5, so only position 4 hides line1 and shows line2, and
        // every other row shows line1.
        boolean isLastItem = position == (getCount() - 1);

        holder.line1.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        holder.line2.setVisibility(isLastItem ? View.VISIBLE : View.GONE);

        WorkHomeUIBean.WorkModuleTempLateBean itemBean = getItem(position);
        if (itemBean != null) {
            // ProjectFormID must parse as a decimal integer, or this throws NumberFormatException
            // before the name and state are set.
            int headIconId = OAHelpUtils.getOAIcon(0, itemBean.OAOrderType, 0, itemBean.ImageID, itemBean.TemplateType, Integer.parseInt(itemBean.ProjectFormID), itemBean.TemplateID);
            holder.txtName.setText(itemBean.TemplateName);
            holder.txtState.setText(itemBean.IsUsed == 1 ? "已启用" : "已停用");
            holder.txtState.setTextColor(itemBean.IsUsed == 1 ? Color.parseColor("#333333") : Color.parseColor("#999999"));

            // A headIconId of -1 is treated as no icon found and replaced by
            // getIconByImageIndex(2, ImageID); if that image fails to load, Glide shows the icon
            // for OAOrderType instead.
            Glide.with(context)
                    .load(headIconId != -1 ? headIconId : OAHelpUtils.getIconByImageIndex(2, itemBean.ImageID))
                    .error(OAHelpUtils.getIconByOrderType(itemBean.OAOrderType))
                    .centerCrop()
                    .into(holder.imgHead);
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_work_ui_journal_manager_icon)
        ImageView imgHead;

        @Bind(R.id.item_work_ui_journal_manager_name)
        TextView txtName;

        @Bind(R.id.item_work_ui_journal_manager_state)
        TextView txtState;


        @Bind(R.id.item_work_ui_journal_manager_line1)
        View line1;

        @Bind(R.id.item_work_ui_journal_manager_line2)
        View line2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
