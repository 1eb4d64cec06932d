/*
 * Shows authorised import companies (AllAuthorizedImportCompany result entries) as CommonItemView
 * rows with the company icon, a left check box that mirrors each entry's checked flag but stays
 * hidden and unclickable, and ShortName with the search key coloured. update stores the list and
 * key and redraws. getView reuses rows through a ViewHolder kept in the row's tag.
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
import com.selrador.mobile.module.internet.icquery.AllAuthorizedImportCompany;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ICQueryAuthFilterAdapter extends BaseAdapter {
    Context context;
    List<AllAuthorizedImportCompany.ResultBean> localData;
    String key;

    public ICQueryAuthFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later changes to it show on the
     * next redraw; a null list becomes an empty one, so getCount returns 0.
     */
    public void update(List<AllAuthorizedImportCompany.ResultBean> data, String keystr) {
        if (data == null) {
            localData = new ArrayList<>();
        } else
            localData = data;
        key = keystr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Also 0 before the first update, while localData is still null.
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
        ViewHolder item = null;
        if (convertView == null) {
            item = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
            item.item = (CommonItemView) convertView;
            item.item.checkLeft.setClickable(false);
            item.item.setLeftCheckVisible(false);
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();
        }
        // The checked state is set on every bind so a recycled row doesn't keep the previous
        // entry's state.
        item.item.checkLeft.setChecked(localData.get(position).checked);
        // default_company_icon is the resource passed along with the entry's IconUrl.
        item.item.setCircularIconUrl(localData.get(position).IconUrl, R.mipmap.default_company_icon);
        changeNameStrColor(item.item, localData.get(position).ShortName, key);
        return convertView;
    }

    /**
     * The match ignores case by upper-casing both strings with Locale.CHINA. Example: ShortName
     * "Acme Trade" with key "trade" matches at 5, giving end 10, so "Trade" is coloured. With no
     * key, no match, or an end past the name, the plain name is shown.
     */
    private void changeNameStrColor(CommonItemView itemview, String name, String key) {//传入要改变颜色的组件，内容，关键词
        if (!TextUtils.isEmpty(key)) {
            int start =
                    name.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = start + key.length();
            if (start == -1 || !(start < name.length()) ||
                    !(end <= name.length())) {
                itemview.tvLeftName.setText(name);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                // Only the first occurrence is coloured; with SPAN_EXCLUSIVE_INCLUSIVE, text
                // inserted right after the match would also take the colour.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                itemview.tvLeftName.setText(style);
            }
        } else {
            itemview.tvLeftName.setText(name);
        }
    }

    public class ViewHolder {
        public CommonItemView item;
    }
}
