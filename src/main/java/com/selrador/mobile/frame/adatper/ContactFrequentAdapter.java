/*
 * Lists frequent contacts, each with a name and an avatar, and the last row gets a different
 * bottom line. update swaps in a new list, ignoring null. A tap on an avatar goes to the listener
 * registered with addOnAvatarClick, along with the contact in that row.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.ContactModel;

import java.util.List;

public class ContactFrequentAdapter extends BaseAdapter {

    List<ContactModel> localData;
    Context context;
    public ContactFrequentAdapter(Context context){
        this.context = context;
    }

    public void update(List<ContactModel> localData){
        // A null list is ignored, with no refresh, so the previous rows stay on screen.
        if(localData!=null) {
            this.localData = localData;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return localData!=null&&localData.size()>0?localData.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers get contacts through the avatar callback
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        FrequentViewHolder holder;
        if(convertView==null){
            holder = new FrequentViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_home_item,null);
            holder.item = (CommonItemView) convertView;
            convertView.setTag(holder);
        }else{
            holder = (FrequentViewHolder) convertView.getTag();
        }
        //最后一个使用不同的底线类型
        if(position==localData.size()-1){
            // The last row gets bottom type 1 and every other row gets 2. With three contacts only
            // row 2 uses type 1.
            holder.item.setBottomLineType(1);
        }else{
            holder.item.setBottomLineType(2);
        }

        holder.item.setLeftTextString(localData.get(position).UserName);
        holder.item.setCircularIconUrl(localData.get(position).IconUrl,R.mipmap.user_default_icon);
        // 给头像设置点击
        holder.item.imgIcon.setOnClickListener(new View.OnClickListener() {
            // Attached again on each bind so a recycled row reports its current contact. The tap
            // is dropped when no listener is set.
            @Override
            public void onClick(View v) {
                if(onAvatarClick!=null){
                    onAvatarClick.avatarClick(localData.get(position));
                }
            }
        });
        return convertView;
    }

    public void addOnAvatarClick(OnAvatarClick onAvatarClick) {
        this.onAvatarClick = onAvatarClick;
    }

    /**
     * Null until addOnAvatarClick is called, and replaced by each later call.
     */
    OnAvatarClick onAvatarClick;

    public interface OnAvatarClick{
        void avatarClick(ContactModel item);
    }

    public class FrequentViewHolder{
        CommonItemView item;
    }

}
