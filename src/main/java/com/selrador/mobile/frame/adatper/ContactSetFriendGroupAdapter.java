/*
 * Shows friend groups in a list, one row per GroupFriendT, with the group name, a check mark for
 * checked groups and a divider under every row but the last. Rows are recycled. getView inflates
 * the row layout only when no old view is given. It then builds a ViewHolder, which binds the
 * three child views, and keeps it as the view's tag. Each call re-reads the holder from that tag
 * and resets the name, check mark and divider from the current item.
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

import com.selrador.mobile.R;
import com.selrador.mobile.module.table.GroupFriendT;

import java.util.List;

/**
 *@desc 设置好友组adapter
 */
public class ContactSetFriendGroupAdapter extends ArrayAdapter<GroupFriendT> {

    private Context context;

    public ContactSetFriendGroupAdapter(Context context, List<GroupFriendT> datas) {
        // The built-in layout passed here is never used for rows, because getView always returns
        // its own inflated layout; the superclass only holds the list and counts it.
        super(context, android.R.layout.simple_list_item_1,datas);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView != null){
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_set_friendgroup, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GroupFriendT model = getItem(position);
        // Hides the divider on the last row only. With 3 groups, position 2 gets INVISIBLE and
        // positions 0 and 1 get VISIBLE. Both branches are needed because a recycled row keeps the
        // state it was last given.
        if(getCount()-1 == position){
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.textView.setText(model.GroupName);
        if(model.Checked){
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unchecked row keeps no space for the mark.
            holder.checkView.setVisibility(View.GONE);
        }

        return convertView;
    }

     class ViewHolder{
        @Bind(R.id.item_contact_set_friendgroup_text)
        TextView textView;
        @Bind(R.id.item_contact_set_friendgroup_check)
        ImageView checkView;
        @Bind(R.id.item_contact_set_friendgroup_line)
        View lineView;
        ViewHolder(View view){ButterKnife.bind(this,view);}
    }
}
