/*
 * Shows a list of companies, each row with a short name and an icon. An optional checkbox mode can
 * be turned on through setChecked. Items marked extra show a fixed local icon, and all others load
 * their IconUrl with a default image. The last row draws a full-width bottom line, and every other
 * row draws a line that starts at the icon.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.CompanyT;

import java.util.List;

/**
 * 选择联系人页面：选择公司的Adapter
 */
public class ContactSelectCompanyAdapter extends BaseAdapter {

    List<CompanyT> companys;
    Context context;
    /**
     * Read only when a row is inflated, so setChecked must be called before any rows are created
     * for them all to show the checkbox.
     */
    boolean isChecked;//是否需要checkbox

    public ContactSelectCompanyAdapter(Context context, List<CompanyT> companys) {
        this.companys = companys;
        this.context = context;
    }

    public void setChecked() {
        this.isChecked = true;
    }

    @Override
    public int getCount() {
        return companys == null ? 0 : companys.size();
    }

    @Override
    public Object getItem(int position) {
        return companys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CompanyViewHolder holder = null;
        if (convertView == null) {
            holder = new CompanyViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_home_item, null);
            holder.item = (CommonItemView) convertView;
            // Checkbox mode sets up the row and makes the box visible but not clickable, so the
            // box only shows the company's checked flag.
            if (isChecked) {
                holder.item.initView(2);
                holder.item.setLeftCheckVisible(true);
                holder.item.checkLeft.setClickable(false);
            }
            convertView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) convertView.getTag();
        }

        // The checked state is set even when the box is not shown.
        holder.item.checkLeft.setChecked(companys.get(position).checked);
        holder.item.setLeftTextString(companys.get(position).ShortName);

        if (companys.get(position).extra) {
            holder.item.setCircularIconRes(R.mipmap.concern_friends);
        } else {
            holder.item.setCircularIconUrl(companys.get(position).IconUrl, R.mipmap.contact_home_company_default_icon);
        }

        // With 4 companies, position 3 gets line type 1 and positions 0 to 2 get type 2.
        if (position == (getCount() - 1)) {
            holder.item.setBottomLineType(1);//占满一行线
        } else {
            holder.item.setBottomLineType(2);//从icon位置处开始画线
        }

        return convertView;
    }

    public class CompanyViewHolder {
        public CommonItemView item;
    }
}
