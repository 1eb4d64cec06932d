/*
 * Lists the people of one followed company for import. Each row shows the name, with the search
 * key highlighted, and the mobile number as a second line. update swaps in the list and key
 * together and refreshes. getView reads key on every bind, so the highlight follows the current
 * key.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.icquery.ConcernImportUserList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 导入联系人：某关注公司下要导入的人员，每行姓名和手机号，搜索关键字高亮
 */
public class OAIcqueryImportContactSubAdapter extends BaseAdapter {
    private Context context;
    private List<ConcernImportUserList.ResultBean> datalist;
    /**
     * The current search text; null or empty means no highlight. It stays null until update is
     * first called.
     */
    private String key;

    public OAIcqueryImportContactSubAdapter(List<ConcernImportUserList.ResultBean> datalist, Context context) {
        this.context = context;
        this.datalist = datalist;
    }

    /**
     * 换成另一份列表（如搜索结果），null 时为空列表
     */
    public void update(List<ConcernImportUserList.ResultBean> datalist, String key) {
        // Turning null into an empty list keeps getCount at zero.
        this.datalist = datalist == null ? new ArrayList<ConcernImportUserList.ResultBean>() : datalist;
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public ConcernImportUserList.ResultBean getItem(int position) {
        return datalist != null && datalist.size() > position ? datalist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The second text line is made visible once, when the row is inflated; recycled rows
            // keep it.
            convertView = View.inflate(context, R.layout.fragment_contact_home_item, null);
            ((CommonItemView) convertView).setLeftSecondTextVisible(true);
        }
        CommonItemView item = (CommonItemView) convertView;
        ConcernImportUserList.ResultBean bean = getItem(position);
        item.setBottomLineType(position == getCount() - 1 ? 1 : 2);
        // Only the name gets the highlight; the phone number is set as plain text.
        setKeyText(item.tvLeftName, bean.UserName, key);
        item.setLeftSecondTextString(bean.MobilePhone);
        item.setCircularIconUrl("", R.mipmap.user_default_icon);
        return convertView;
    }

    /**
     * Matching ignores Latin letter case because both strings are upper-cased with the Chinese
     * locale; Chinese characters are unchanged. Only the first match is colored. For text "Li
     * Ming" and key "ming", "LI MING".indexOf("MING") is 3 and end is 7, so characters 3 to 7 get
     * the color span.
     */
    private void setKeyText(TextView v, String text, String key) {
        if (text == null) {
            text = "";
        }
        if (!TextUtils.isEmpty(key)) {
            int start = text.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = start + key.length();
            // start of -1 means no match. The end check keeps the span inside the original text in
            // case upper-casing changed the string's length.
            if (start != -1 && end <= text.length()) {
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                v.setText(style);
                return;
            }
        }
        // Reached when there is no key or no match. Setting plain text also removes a span left on
        // a recycled row.
        v.setText(text);
    }
}
