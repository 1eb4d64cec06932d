/*
 * Draws the cells of the nested item grid shown inside each industry group row. Each cell shows
 * the item name. The icon view is hidden on every third position starting at zero and shown on all
 * the others. Views are recycled through a tagged holder that is bound with ButterKnife.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.company.CompanyIndstryList;

import java.util.List;

public class ContactProfessionItemAdapter extends ArrayAdapter<CompanyIndstryList.ItemsBean> {

    private Context context;

    public ContactProfessionItemAdapter(Context context, List<CompanyIndstryList.ItemsBean> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null != convertView) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_select_profession_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Both branches set the visibility because the view may be recycled. Positions 0, 3 and 6
        // hide the icon; positions 1, 2, 4 and 5 show it.
        if (0 == position % 3) {
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        viewHolder.bindData(getItem(position));
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_contact_select_profession_item_icon)
        View icon;
        @Bind(R.id.item_contact_select_profession_item_text)
        TextView text;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        public void bindData(CompanyIndstryList.ItemsBean item) {
            // If the item is null, the recycled cell keeps its previous text.
            if (null != item) {
                text.setText(item.Name);
            }
        }
    }
}
