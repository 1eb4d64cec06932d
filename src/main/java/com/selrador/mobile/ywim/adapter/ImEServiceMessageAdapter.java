/*
 * A one-row adapter backed by the fixed ITEMS array. Each row is a padded TextView that starts
 * WebActivity with the help address in the extra "bundle_common_html_url".
 */
package com.selrador.mobile.ywim.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.frame.activity.WebActivity;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.config.ConstantConfig;

/**
 * The list inside the customer-service card of the chat: its one entry opens the app's help pages
 * (ConstantConfig.IM_ESERICE_HELPE_RURL) in the web page screen.
 */
public class ImEServiceMessageAdapter extends BaseAdapter {

    private static final String[] ITEMS = {"查看帮助"};

    private final Activity activity;

    public ImEServiceMessageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public Object getItem(int position) {
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new TextView is made.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 10 dip of padding on every side, converted to pixels by UtilTool.dip2px.
        int pad = UtilTool.dip2px(activity, 10);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(ITEMS[position]);
        // Set again on each getView call, replacing any listener left on a reused view. Every row
        // opens the same page whatever its position.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("bundle_common_html_url", ConstantConfig.IM_ESERICE_HELPE_RURL);
                activity.startActivity(intent);
            }
        });
        return tv;
    }
}
