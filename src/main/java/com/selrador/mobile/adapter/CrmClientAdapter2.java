/*
 * Lists business partner items in an ArrayAdapter with recycled rows that show four text fields.
 * The adapter itself is the click listener for every row's layout. On each bind the row's position
 * is stored in a view tag, and onClick reads it back to fetch the item and open the common
 * information screen in a mode picked from the constructor's style.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.utils.UtilTool;

import java.util.List;

/**
 * Describe:客户列表adapter
 */
public class CrmClientAdapter2 extends ArrayAdapter<MasterDataPartnersItems> implements View.OnClickListener {

    private List<MasterDataPartnersItems> datas;
    private Context context;

    /**
     * 加载数据style
     */
    private int mstyle;
    /**
     * style 0 opens items in mode 3; any other value opens them in mode 4.
     */
    public CrmClientAdapter2(Context context, List<MasterDataPartnersItems> objects,int style) {
        // The objects list goes to ArrayAdapter, which serves getItem; getView inflates its own
        // layout instead of the built-in one.
        super(context, android.R.layout.simple_list_item_1, objects);
        this.mstyle = style;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_client2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        MasterDataPartnersItems item = getItem(position);
        if(item != null){
            holder.tv_cardname .setText(item.getCardName());
            holder.tv_groupName .setText(item.getCardCode());
            holder.tv_name .setText(item.getUserName());
            holder.tv_cardCode .setText(item.getShortName());
            // The position is rewritten on every bind, so a recycled row always reports its
            // current position to onClick.
            holder.item_crm_client_layout.setTag(R.id.child_position,position);
            // One listener, the adapter itself, is shared by all rows.
            holder.item_crm_client_layout .setOnClickListener(this);

        }
        return convertView;
    }

    static class ViewHolder{
        public TextView tv_cardname ;
        public TextView tv_groupName ;
        public TextView tv_name ;
        public TextView tv_cardCode ;
        public RelativeLayout item_crm_client_layout ;

        public ViewHolder(View convertView){
            item_crm_client_layout = (RelativeLayout) convertView.findViewById(R.id.item_crm_client_layout);
            tv_cardname = (TextView) convertView.findViewById(R.id.tv_cardname);
            tv_groupName = (TextView) convertView.findViewById(R.id.tv_groupName);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_cardCode = (TextView) convertView.findViewById(R.id.tv_cardCode);
        }
    }

    @Override
    public void onClick(View v) {
        int layoutid = v.getId();
        switch (layoutid){
            case R.id.item_crm_client_layout:
                // Reads back the position stored during getView.
                int position = (Integer) v.getTag(R.id.child_position);
                MasterDataPartnersItems t = getItem(position);
                if (t != null){
                    // Example: mstyle 0 passes 3 and mstyle 2 passes 4, together with -1, null and
                    // the tapped item.
                    UtilTool.openCommonInformation(context, mstyle == 0 ? 3 : 4,
                            -1, null, t);
                }

                break;
        }
    }
}
