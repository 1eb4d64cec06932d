/*
 * Lists custom form fields, one OATemplateItemView per entry of custmoFields, and writes each edit
 * back into that list. getView builds a fresh view on every call and registers a callback that
 * replaces the entry at the row's position with the bean the view reports.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.OATemplateItemView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;

import java.util.List;

public class TemplateAdapter extends BaseAdapter {

    public Context context;
    public List<WorkHomeUIBean.CustmoFieldsBean> custmoFields;

    public TemplateAdapter(Context context, List<WorkHomeUIBean.CustmoFieldsBean> custmoFields) {
        this.context = context;
        this.custmoFields = custmoFields;
    }


    /**
     * Replaces the list reference and redraws. From then on, edits go into the new list and the
     * old one is no longer written.
     */
    public void update(List<WorkHomeUIBean.CustmoFieldsBean> custmoFields) {
        this.custmoFields = custmoFields;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return custmoFields == null || custmoFields.size() <= 0 ? 0 : custmoFields.size();
    }

    @Override
    public Object getItem(int position) {
        return custmoFields.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new row, so each row's view starts from
        // the bean at that position.
        ViewHolder holder = new ViewHolder();
        View view = View.inflate(context, R.layout.item_oa_base_item_view, null);
        holder.itemView = (OATemplateItemView) view;
        holder.itemView.initView(custmoFields.get(position));
        holder.itemView.setInputChangeLister(new OATemplateItemView.InputChangeLister() {
            @Override
            public void callBack(WorkHomeUIBean.CustmoFieldsBean bean) {
                // Removing and then adding at the same index keeps the list size and order,
                // swapping the edited bean in place.
                custmoFields.remove(position);
                custmoFields.add(position, bean);
            }
        });
        return view;
    }

    class ViewHolder {
        OATemplateItemView itemView;
    }


}
