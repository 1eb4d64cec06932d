/*
 * Shows warehouse entries as CommonItemView rows with a check state and the name, colouring the
 * first case-insensitive match of a search key in blue. update replaces the data and the key and
 * refreshes the list, storing a null list as empty. getCount reports 0 until data has been given.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.scantask.WhsCodeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScanTaskSelectAdapter extends BaseAdapter {

    List<WhsCodeList.ResultBean> localData;
    Context context;
    String key;

    public ScanTaskSelectAdapter(Context context) {
        super();
        this.context = context;
    }

    public void update(List<WhsCodeList.ResultBean> data, String keystr){
        if(data == null){
            this.localData = new ArrayList<>();
        }else {
            this.localData = data;
        }

        this.key = keystr;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return localData != null && localData.size() > 0 ? localData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScanTaskSelectAdapter.ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
            holder.item = (CommonItemView) convertView;
            // Row setup happens only on inflation: initView(6) configures the item, and its left
            // checkbox is made non-clickable and hidden. Recycled rows keep this setup.
            holder.item.initView(6);
            holder.item.checkLeft.setClickable(false);
            holder.item.setLeftCheckVisible(false);
            convertView.setTag(holder);
        }else {
            holder = (ScanTaskSelectAdapter.ViewHolder) convertView.getTag();
        }
        // The check state is reapplied from the bean each time because the row may be recycled
        // from another position.
        holder.item.checkLeft.setChecked(localData.get(position).checked);
        changeNameStrColor(holder.item, localData.get(position).WhsName,key);
        return convertView;
    }
    private void changeNameStrColor(CommonItemView itemView ,String fromStr, String key) {
        if(TextUtils.isEmpty(key)){
            itemView.tvLeftName.setText(fromStr);
        }else{
            // Both strings are uppercased with Locale.CHINA so the match ignores case. For
            // example, the name Main Store and the key st give s = 5 and e = 7, colouring
            // characters 5 and 6.
            int s = fromStr.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int e = s + key.length();
            // Falls back to plain text when there is no match, or when the end index would run
            // past the original string, since uppercasing can change a string's length.
            if(s == -1 || s >= fromStr.length() || e > fromStr.length()){
                itemView.tvLeftName.setText(fromStr);
            }else {
                SpannableStringBuilder builder = new SpannableStringBuilder(fromStr);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#41A0FF"));
                builder.setSpan(colorSpan, s, e, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                itemView.tvLeftName.setText(builder);
            }
        }
    }
    public class ViewHolder{
        public CommonItemView item;
    }
}
