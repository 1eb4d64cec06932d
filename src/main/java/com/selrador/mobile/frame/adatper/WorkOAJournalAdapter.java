/*
 * Shows journal templates in an adapter view with one extra trailing entry for adding a template.
 * getCount adds a slot past the backing list and getItem returns null for it, so getView shows the
 * add icon and label there. For real templates the icon comes from OAHelpUtils, keyed by orderType
 * and the template's fields. Glide loads it into the recycled row's ImageView, with an error icon
 * based on orderType.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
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

public class WorkOAJournalAdapter extends ArrayAdapter<WorkHomeUIBean.WorkModuleTempLateBean> {
    private Context context;
    /**
     * Stays 0 until setOrderType is called. getView reads it for every row, so it should be set
     * before the list is drawn.
     */
    private int orderType;

    public WorkOAJournalAdapter(Context context, List<WorkHomeUIBean.WorkModuleTempLateBean> list) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.context = context;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    // One extra trailing item for the "add template" entry
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public WorkHomeUIBean.WorkModuleTempLateBean getItem(int position) {
        // With three templates, getCount is 4: positions 0 to 2 return templates and position 3
        // returns null.
        return position < getCount() - 1 ? super.getItem(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with the parent and attachToRoot false gives the row the parent's layout
            // params without adding it; the adapter view attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_journal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        WorkHomeUIBean.WorkModuleTempLateBean bean = getItem(position);
        int iconURl;
        // This is the image Glide shows if loading fails, and real templates replace it with an
        // order-type icon.
        int errorURl = R.mipmap.frg_work_home_icon_failed;
        if (bean != null) {
            // ProjectFormID is a string parsed here, so a non-numeric value throws
            // NumberFormatException.
            iconURl = OAHelpUtils.getOAIcon(0,orderType, 0,
                    0, bean.TemplateType, Integer.parseInt(bean.ProjectFormID), bean.TemplateID);
            errorURl = OAHelpUtils.getIconByOrderType(orderType);
        } else {
            iconURl = R.mipmap.frg_work_home_icon_add;
        }
        // A result of -1 from getOAIcon switches to the image-index lookup. The add entry never
        // takes that path, because its icon is a fixed resource.
        Glide.with(context).load(iconURl != -1 ? iconURl : OAHelpUtils.getIconByImageIndex(2, bean.ImageID, bean.TemplateID)).error(errorURl).centerCrop().into(holder.imgIcon);
        holder.txt.setText(bean == null ? "添加模板" : bean.TemplateName);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_work_oa_journal_icon)
        ImageView imgIcon;
        @Bind(R.id.item_work_oa_journal_tv)
        TextView txt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
