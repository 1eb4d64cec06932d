/*
 * Lists companies, each with a short name and an avatar. Companies whose IsAdmin is 1 get a manage
 * button, and the row layout is chosen through initView. A click on that button goes to the
 * listener registered with addOnRightTextClick, along with the company shown in that row.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.CompanyT;

import java.util.ArrayList;
import java.util.List;

public class ContactCompanyAdapter extends BaseAdapter {

    Context context;
    List<CompanyT> localData;

    public ContactCompanyAdapter(Context context){
        this.context=context;
    }
    public void update(List<CompanyT> localData){
        // Null is stored as an empty list, so getCount and getView never see null after the first
        // update.
        this.localData = localData == null ? new ArrayList<CompanyT>() : localData;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Returns 0 until update is called, because the list starts out null.
        return localData!=null && localData.size()>0 ?localData.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, with no null check or range check.
        return localData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CompanyViewHolder holder;
        if(convertView==null){
            holder = new CompanyViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_home_item,null);
            holder.item = (CommonItemView) convertView;
            convertView.setTag(holder);
        }else{
            holder = (CompanyViewHolder) convertView.getTag();
        }

        holder.item.setLeftTextString(localData.get(position).ShortName);
        holder.item.setCircularIconUrl(localData.get(position).IconUrl,R.mipmap.contact_home_company_default_icon);
        //当用户是管理员的时候，显示按钮
        if(localData.get(position).IsAdmin==1){
            // Admin rows use layout mode 1, which has the button, and get the blue manage label.
            // Other rows go back to mode 0, so a recycled admin row does not keep its button.
            holder.item.initView(1);
            holder.item.setRightTextBtnColor(context.getResources().getColor(R.color.common_style_blue));
            holder.item.setRightTextBtnString(context.getResources().getString(R.string.contact_manage));
        }else{
            holder.item.initView(0);
        }
        // Set on every bind whatever the admin state.
        holder.item.setLeftTextMarginRight(0);
        // A new listener is attached on each bind, so a recycled row reports the position it shows
        // now. Without a registered callback the click does nothing.
        holder.item.tvRightTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRightTextOnClick!=null){
                    onRightTextOnClick.rightTextClick(localData.get(position));
                }
            }
        });
        return convertView;
    }
    public class CompanyViewHolder{
        CommonItemView item;
    }

    public void addOnRightTextClick(OnRightTextOnClick onRightTextOnClick) {
        this.onRightTextOnClick = onRightTextOnClick;
    }

    /**
     * Null until addOnRightTextClick is called. Only the last listener registered is kept.
     */
    OnRightTextOnClick onRightTextOnClick;

    public interface OnRightTextOnClick{
        void rightTextClick(CompanyT item);
    }

}
