/*
 * Shows partner rows with avatar, name and company name, taken from a list of StockModel items
 * held by the underlying ArrayAdapter. getView reuses a row's ViewHolder when the row is recycled.
 * One shared click listener is attached to the comment text of every row, and rows are told apart
 * by the position stored as a tag.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.internet.icquery.StockModel;

import java.util.List;

public class PartnerAdapter extends ArrayAdapter<StockModel> {
    private Context context;
    private List<StockModel> partnerTs;
    /**
     * One listener serves all rows, so it must read the R.id.position tag from the clicked view to
     * learn which item was tapped.
     */
    private View.OnClickListener clickListener;

    public PartnerAdapter(Context context, List<StockModel> partnerTs) {
        super(context, 0, partnerTs);
        this.context = context;
        this.partnerTs = partnerTs;
    }

    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ic_partner, parent, false);
            holder = new ViewHolder(context, convertView);
            convertView.setTag(holder);
        }
        StockModel partnerT = getItem(position);
        if (partnerT != null) {
            // The avatar is loaded through WorkOAAvatarHelp from the item's company id and user
            // sign.
            WorkOAAvatarHelp.getHelp()
                    .showAvatar(
                            context,
                            holder.imgHead,
                            partnerT.ItemCompanyID,
                            partnerT.ItemUserSign);
            holder.txtName.setText(partnerT.ItemUserName);
            holder.txtCompanyName.setText(partnerT.ItemCompanyName);
            // The tag is set again on every bind, so a recycled comment view reports its current
            // position.
            holder.txtComment.setTag(R.id.position, position);
            // The listener is attached only after one has been set with setListener.
            if (clickListener != null) {
                holder.txtComment.setOnClickListener(clickListener);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_ic_partner_head)
        ImageView imgHead;
        @Bind(R.id.item_ic_partner_name)
        TextView txtName;
        @Bind(R.id.item_ic_partner_company)
        TextView txtCompanyName;
        @Bind(R.id.item_ic_partner_comment)
        TextView txtComment;

        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
        }
    }
}
