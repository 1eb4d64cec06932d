/*
 * Lists partners with avatar, name, company and phone, and highlights the part of each name that
 * matches the current search key. update replaces the list's contents in place and stores the key,
 * then getView binds each row and runs changeNameStrColor on the name. Taps on a row's connect
 * area or phone text are passed on by position to the listeners set with setConnectListener and
 * setPhoneListener. A tap does nothing until the matching listener is set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.table.PartnerT;

import java.util.List;
import java.util.Locale;

public class OAIcqueryPartnerAdapter extends BaseAdapter{

    private Context context;
    private List<PartnerT> datalist;
    private ConnectOnClickListener connectListener;
    private PhoneOnClickListener phoneListener;
    private String key;

    public OAIcqueryPartnerAdapter(List<PartnerT> datalist, Context context) {
        this.context = context;
        this.datalist = datalist;
    }

    /**
     * Copies the new items into the list given to the constructor rather than keeping the new
     * list, so callers holding the constructor's list see the change. A null or empty list leaves
     * the adapter empty, and the key is stored even then.
     */
    public void update(List<PartnerT> datalist, String key){
        this.datalist.clear();
        if (datalist != null && datalist.size() > 0){
            this.datalist.addAll(datalist);
        }else {
            this.datalist.clear();
        }
        this.key = key;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    /**
     * Returns null for positions at or past the end instead of throwing.
     */
    @Override
    public PartnerT getItem(int position) {
        if (datalist != null && datalist.size() > position){
            return datalist.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_oa_icquery_partner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PartnerT partnerT = getItem(position);

        // Both listeners are set again on every call, since rows are recycled and each handler
        // must capture this row's position.
        holder.connectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectListener != null){
                    connectListener.connectOnClick(position);
                }
            }
        });

        holder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneListener != null){
                    phoneListener.phoneOnClick(position);
                }
            }
        });

        holder.companyView.setText(partnerT.TargetCompanyName);
        holder.phoneView.setText(partnerT.TargetMobilePhone);
        changeNameStrColor(holder.nameView, partnerT.TargetUserName, key);
        WorkOAAvatarHelp.getHelp().showAvatar(context, holder.avatarView, partnerT.TargetUserIcon, R.mipmap.user_default_icon );

        return convertView;
    }

    /**
     * Matching ignores case by upper-casing both strings with Locale.CHINA, and an empty or null
     * key skips the search and shows the name plain. For example, with the name ABCDE and the key
     * cd, the match starts at 2 and ends at 4, so characters 2 and 3 get the color.
     */
    private void changeNameStrColor(TextView textView, String str, String key){
        if (!TextUtils.isEmpty(key)){
            String str1 = str.toUpperCase(Locale.CHINA);
            String key1 = key.toUpperCase(Locale.CHINA);
            int index = str1.indexOf(key1);
            int end = index + key.length();
            // The bounds check keeps the span inside the name, and when no match is found the name
            // is shown without color.
            if (index != -1 && index < str.length() && end <= str.length()){
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#41A0FF"));
                // Exclusive-inclusive means that text later inserted at the span's end also takes
                // the color, while text inserted at its start does not.
                builder.setSpan(redSpan, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(builder);
            }else {
                textView.setText(str);
            }
        }else {
            textView.setText(str);
        }
    }

    public class ViewHolder {
        @Bind(R.id.item_oa_icquery_partner_avatar)
        ImageView avatarView;
        @Bind(R.id.item_oa_icquery_partner_name)
        TextView nameView;
        @Bind(R.id.item_oa_icquery_partner_company)
        TextView companyView;
        @Bind(R.id.item_oa_icquery_partner_phone)
        TextView phoneView;
        @Bind(R.id.item_oa_icquery_partner_connect)
        LinearLayout connectView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ConnectOnClickListener{
        void connectOnClick(int position);
    }

    public void setPhoneListener(PhoneOnClickListener listener){
        this.phoneListener = listener;
    }

    public void setConnectListener(ConnectOnClickListener listener){
        this.connectListener =listener;
    }

    public interface PhoneOnClickListener{
        void phoneOnClick(int position);
    }
}
