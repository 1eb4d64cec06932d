/*
 * Shows template lists grouped by industry; each row shows an industry name and a nested list of
 * that industry's templates. Every row holder owns its own template list and
 * WorkOAJouralTempListAdapter, which are created once with the row. getView refills that list from
 * the item on each bind.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.oa.OATemplateList;

import java.util.ArrayList;
import java.util.List;

public class WorkOAJouralTempAdapter extends ArrayAdapter<OATemplateList.ListBean> {

    private Context context;
    private View.OnClickListener onClickListener;
    private List<OATemplateList.ListBean> data;

    public WorkOAJouralTempAdapter(Context context, List<OATemplateList.ListBean> data) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_work_oa_joural_temp, parent, false);
            holder = new ViewHolder(context, view);
            view.setTag(holder);
        }

        OATemplateList.ListBean temp = getItem(position);
        if (temp != null) {
            if (temp.Industry != null) {
                holder.txtName.setText(TextUtils.isEmpty(temp.Industry.Name) ? "未知行业" : temp.Industry.Name);
            }

            // The holder's list is cleared before refilling, because a recycled row still holds
            // the previous item's templates; a null Templates leaves the list empty.
            holder.data.clear();
            if (temp.Templates != null) holder.data.addAll(temp.Templates);
            holder.adapter.notifyDataSetChanged();
            // The nested list view is tagged with the outer row's position, and the listener is
            // handed to the nested adapter; without a listener, neither is set.
            if (onClickListener != null) {
                holder.listView.setTag(R.id.position, position);
                holder.adapter.setOnClickListener(onClickListener);
            }
        }
        return view;
    }

    static class ViewHolder {

        @Bind(R.id.item_work_oa_joural_temp_name)
        TextView txtName;
        @Bind(R.id.item_work_oa_joural_temp_listview)
        MeasureListView listView;

        public WorkOAJouralTempListAdapter adapter;
        public List<WorkHomeUIBean.WorkModuleTempLateBean> data;

        /**
         * The nested adapter is bound to the holder's own list, so changing data and then calling
         * notifyDataSetChanged updates that row's templates.
         */
        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            data = new ArrayList<>();
            adapter = new WorkOAJouralTempListAdapter(context, data);
            listView.setAdapter(adapter);
        }
    }
}
