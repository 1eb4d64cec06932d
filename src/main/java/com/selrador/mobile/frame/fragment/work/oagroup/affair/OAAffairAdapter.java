/*
 * Array adapter that shows each work group result as one list row with the group's subject and its
 * member count. Rows are inflated once and reused, with a ViewHolder kept in the row's tag so the
 * two TextViews are not looked up again.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.affair;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.oa.WorkGrpList;

import java.util.List;

/**
 * 处理事务的群组列表适配器
 */
public class OAAffairAdapter extends ArrayAdapter<WorkGrpList.ResultBean> {

    private Context context;

    public OAAffairAdapter(Context context, List<WorkGrpList.ResultBean> datas) {
        // The resource id 0 is never inflated by the parent class, because getView below is
        // overridden and inflates its own row layout.
        super(context, 0, datas);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frg_affair_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        WorkGrpList.ResultBean bean = getItem(position);
        if (bean != null) {
            holder.txtName.setText(bean.Subject);
            // The count is shown with the suffix 人, so a UserCount of 12 reads as 12人.
            holder.txtDesc.setText(bean.UserCount + "人");
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_affair_name)
        TextView txtName;
        @Bind(R.id.item_affair_desc)
        TextView txtDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
