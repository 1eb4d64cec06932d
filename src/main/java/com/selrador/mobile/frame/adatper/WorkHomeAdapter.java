/*
 * Shows work modules as tiles, each with an icon or a folder preview and a name. When the user
 * config says personal is not shown, getCount adds one extra position at the end whose getItem is
 * null, and getView draws it as the add-module tile. Folder items (ItemType 1) get a FoldView
 * filled with their FolderItems. Other items get an icon chosen by OAHelpUtils and loaded with
 * Glide.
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
import com.selrador.mobile.frame.widget.FoldView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;

import java.util.List;

public class WorkHomeAdapter extends ArrayAdapter<WorkHomeUIBean.WorkModuleBean> {
    private Context context;

    public WorkHomeAdapter(Context context, List<WorkHomeUIBean.WorkModuleBean> list) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.context = context;
    }

    @Override
    public int getCount() {
        // For a list of 5 modules with personal hidden the count is 6, and position 5 is the add
        // tile.
        return UserConfig.getInstance().isShowPersonal() ? super.getCount() : super.getCount() + 1;
    }

    @Override
    public WorkHomeUIBean.WorkModuleBean getItem(int position) {
        // Calls getCount again, so both read the same config flag. With 6 rows, only positions 0
        // to 4 reach the list.
        return UserConfig.getInstance().isShowPersonal() ? super.getItem(position) : position < getCount() - 1 ? super.getItem(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_ui_home, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        WorkHomeUIBean.WorkModuleBean bean = getItem(position);
        // Stays 0 for folders. The add tile uses its fixed resource, and other beans get the
        // helper's value, where -1 means it had no resource.
        int iconURl = 0;
        boolean isFold = false;
        if (bean != null) {
            if (bean.ItemType == 1) {
                isFold = true;
            } else {
                iconURl = OAHelpUtils.getOAIcon(bean.ModuleType,bean.OAOrderType,bean.ProjectID, bean.ImageIndex, bean.ItemType, 0, 0);
            }
        } else {
            iconURl = R.mipmap.frg_work_home_icon_add;
        }

        if (isFold) {
            holder.foldIcon.setVisibility(View.VISIBLE);
            holder.imgIcon.setVisibility(View.GONE);
            holder.foldIcon.init(bean.FolderItems);
        } else {
            holder.foldIcon.setVisibility(View.GONE);
            holder.imgIcon.setVisibility(View.VISIBLE);

            if (bean != null && bean.ProjectID == -100) {//如果是电台, 就特殊处理
                GlideUtils.getInstance().loadIcon(context, R.mipmap.oa_work_fm_radio, R.mipmap.frg_work_home_icon_fold_default, holder.imgIcon);
            } else {//其他情况
                // A value of -1 only comes from a non-null bean, since the add tile sets a
                // resource ID, so bean.ImageIndex is readable here. Any load failure shows the
                // default folder icon.
                Glide.with(context).load(iconURl != -1 ? Integer.valueOf(iconURl) : OAHelpUtils.getIconByImageIndex(bean.ImageIndex))
                        .error(R.mipmap.frg_work_home_icon_fold_default).centerCrop().into(holder.imgIcon);
            }
        }
        // A null bean is the add tile, labelled with a fixed text.
        holder.txt.setText(bean == null ? "添加模块" : bean.ModuleName);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_work_home_icon)
        ImageView imgIcon;//功能模块图标
        @Bind(R.id.item_work_home_fold)
        FoldView foldIcon;//功能模块文件夹图标
        @Bind(R.id.item_work_home_text)
        TextView txt;//文本

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
