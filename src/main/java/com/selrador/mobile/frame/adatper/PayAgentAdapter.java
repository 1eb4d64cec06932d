/*
 * Supplies rows for a list backed by MerchantModel items. Each row inflates item_pay_agent, and
 * one adapter-wide flag controls whether its title is visible. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag, and setIsShowTitle changes the flag that later
 * getView calls read.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.pay.MerchantModel;

import java.util.List;

public class PayAgentAdapter extends ArrayAdapter<MerchantModel> {

    private Context context;
    private boolean isShowTitle;

    public PayAgentAdapter(Context context, List<MerchantModel> sendUserBeen) {
        super(context, 0, sendUserBeen);
        this.context = context;
        // Titles stay visible until setIsShowTitle(false) is called.
        this.isShowTitle = true;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    @Override
    public int getCount() {
        return 20;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_agent, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Applied on every call, not only on inflation, so a recycled row picks up the current
        // flag. GONE also removes the title's space from the layout.
        holder.txtTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_pay_agent_title)
        TextView txtTitle;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }
}
