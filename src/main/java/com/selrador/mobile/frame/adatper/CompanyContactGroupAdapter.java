/*
 * Feeds a ListView of contact groups, one row per FrequentGroupT, showing the group name followed
 * by its member count in a lighter color. setData swaps in the caller's list and refreshes, while
 * addcontactGroupList appends to that list without refreshing. getView reuses recycled rows
 * through the ViewHolder stored in each row's tag.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.FrequentGroupT;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器
 */
public class CompanyContactGroupAdapter extends BaseAdapter {
    private List<FrequentGroupT> contactGroupList = new ArrayList<>();
    private Context context;

    public CompanyContactGroupAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FrequentGroupT> contactGroupList){
        this.contactGroupList = contactGroupList;
        this.notifyDataSetChanged();
    }

    public List<FrequentGroupT> getContactGroupList(){
        return this.contactGroupList;
    }

    public void addcontactGroupList(List<FrequentGroupT> contactGroupList){
        if (null != contactGroupList){
            this.contactGroupList.addAll(contactGroupList);
        }
    }

    @Override
    public int getCount() {
        return null == contactGroupList ? 0 : contactGroupList.size();
    }

    @Override
    public FrequentGroupT getItem(int position) {
        return null == contactGroupList || contactGroupList.size() <= position ? null : contactGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(null == convertView){
            // The holder is created once per inflated row and kept in its tag, so recycled rows
            // skip the id lookups.
            convertView = View.inflate(context, R.layout.item_struct_contact_group, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set in both branches because a recycled row may still carry the last row's setting.
        if(position == contactGroupList.size() - 1){//显示最后一个条目没有下划线
            viewHolder.commonItemView.setBottomLineType(1);
        }else{//默认显示下划线
            viewHolder.commonItemView.setBottomLineType(2);
        }

        FrequentGroupT contactGroup = getItem(position);
        TextView leftName = viewHolder.commonItemView.getTvLeftName();
        // Builds colored text with Html.fromHtml: a group named Ops with Number 5 renders Ops in
        // black and " (5人)" in grey.
        leftName.setText(Html.fromHtml("<html><font color=\"" + "#000000" +  "\"> " + contactGroup.Name + "</font><font color=\"" + "#999999" +  "\"> (" + contactGroup.Number + "人" + ")</font></html>"));

        return convertView;
    }

    public class ViewHolder{
        @Bind(R.id.item_struct_contact_group_common_item_view)
        CommonItemView commonItemView;
        /**
         * Binding in the constructor fills commonItemView through the matching ViewBinder, so the
         * holder is ready as soon as it is built.
         */
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
