/*
 * Shows search results that mix companies and users as CommonItemView rows. update replaces the
 * list and search key and redraws. For each row, getView prefers the remark name over the plain
 * name, highlights the key in it, and picks a default icon by record type. It also shows a manage
 * button for rows whose IsAdmin is 1 and a company-name line only for users. A tap on the right
 * text button passes the row's record to the single OnRightTextOnClick set through
 * addOnRightTextClick.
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
import com.selrador.mobile.frame.widget.ContactHomePopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactHomeSeachAdapter extends BaseAdapter {
    OnRightTextOnClick onRightTextOnClick;
    List<ContactHomePopView.Model> datalist;
    String key;
    Context context;

    public class CompanyViewHolder {
        CommonItemView item;

    }

    public ContactHomeSeachAdapter(Context context) {
        this.context = context;
    }

    public void update(List<ContactHomePopView.Model> localData, String key) {
        // null becomes an empty list, so getView and getCount never read null after the first
        // update.
        if (localData == null) datalist = new ArrayList<>();
        else datalist = localData;
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 before the first update.
        return datalist == null ? 0 : datalist.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CompanyViewHolder holder;
        if (convertView == null) {
            holder = new CompanyViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_home_item, null);
            holder.item = (CommonItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) convertView.getTag();
        }
        ContactHomePopView.Model model =datalist.get(position);
        String name = model.name;
        // A non-empty RemarkName takes priority, so when both exist the key is matched against the
        // remark instead of the name.
        if (!TextUtils.isEmpty(model.RemarkName)) name = model.RemarkName;
        changeNameStrColor(holder.item, name, key);
        // Any type other than TYPE_COMPANY, including TYPE_USER, falls back to the user default
        // icon.
        if (model.Type == ContactHomePopView.TYPE_COMPANY)
            holder.item.setCircularIconUrl(model.IconUrl, R.mipmap.contact_home_company_default_icon);
        else holder.item.setCircularIconUrl(model.IconUrl, R.mipmap.user_default_icon);
        // Both branches call initView, so a recycled row from an admin record is set up again for
        // a non-admin one.
        if (model.IsAdmin == 1) {
            holder.item.initView(1);
            holder.item.setRightTextBtnColor(context.getResources().getColor(R.color.common_style_blue));
            holder.item.setRightTextBtnString(context.getResources().getString(R.string.contact_manage));
        } else holder.item.initView(0);

        // Only users get the second line, filled with their CompanyName. Other types hide it so a
        // recycled user row does not keep showing a company name.
        if (model.Type == ContactHomePopView.TYPE_USER) {
            holder.item.setLeftSecondTextVisible(true);
            holder.item.setLeftSecondTextString(model.CompanyName);
        } else holder.item.setLeftSecondTextVisible(false);
        // Each bind sets a new listener that replaces the row's previous one. The captured
        // position is looked up in datalist at tap time, so the record passed on reflects the list
        // when the tap happens.
        holder.item.tvRightTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightTextOnClick != null) onRightTextOnClick.rightTextClick(datalist.get(position));
            }
        });
        return convertView;
    }

    /**
     * 改变部分字符串的颜色
     *
     * @param fromStr
     * @param key
     */
    private void changeNameStrColor(CommonItemView itemView, String fromStr, String key) {
        if (!TextUtils.isEmpty(key)) {
            String oriStr = fromStr;
            // For example, "Acme Logistics" with key "LOG" gives index 5 and end 8, so "Log" is
            // coloured.
            int index = oriStr.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = index + key.length();
            // Uppercasing can change a string's length, so the match is checked to fit inside the
            // original string before it is used as span bounds.
            if (index != -1 && index < oriStr.length() && end <= oriStr.length()) {
                SpannableStringBuilder style = new SpannableStringBuilder(oriStr);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), index, end,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                itemView.tvLeftName.setText(style);
            } else {    //未匹配到：显示本来的字符串
                itemView.tvLeftName.setText(oriStr);
            }
        } else {    //key值为空:显示本来的字符串
            itemView.tvLeftName.setText(fromStr);
        }
    }



    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addOnRightTextClick(OnRightTextOnClick onRightTextOnClick) {
        this.onRightTextOnClick = onRightTextOnClick;
    }

    public interface OnRightTextOnClick {
        void rightTextClick(ContactHomePopView.Model model);
    }
}
