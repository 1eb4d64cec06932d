/*
 * Binds a list of FrequentGroupT records to checkable CommonItemView rows, each showing the group
 * name with its member count and the search key highlighted. The owner calls update with the list
 * and key, which redraws the list. getView reuses rows through the ViewHolder tag and restores
 * each checkbox from the record's checked flag. When the user toggles a checkbox, the new state is
 * written back into that flag and the record is passed to the registered CheckedCalllBack.
 * setHideCheckBox only affects rows inflated after it is called, so it must be set before the list
 * is first drawn.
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
import android.widget.CompoundButton;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.FrequentGroupT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactGroupAdapter extends BaseAdapter {
    Context context;
    private List<FrequentGroupT> datalist;
    private String key = "";
    CheckedCalllBack checkedCalllBack;
    private boolean isHideCheckBox;

    public class ViewHolder {
        public CommonItemView item;

    }

    public ContactGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is replaced with an empty one, so getView never reads null after the first
     * update. A non-null list is kept by reference, so later changes the caller makes to it appear
     * on the next redraw.
     */
    public void update(List<FrequentGroupT> datalist, String key) {
        if (datalist == null) {
            this.datalist = new ArrayList<>();
        } else {
            this.datalist = datalist;
        }
        this.key = key;
        notifyDataSetChanged();
    }

    public void setHideCheckBox(boolean isHideCheckBox) {
        this.isHideCheckBox = isHideCheckBox;
    }


    @Override
    public int getCount() {
        // Returns 0 until update has been called, because datalist starts out null.
        return datalist == null || datalist.size() <= 0 ? 0 : datalist.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers get records from their own list or through the callback,
        // not from the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_select_contact_item, null);
            holder.item = (CommonItemView) convertView;
            holder.item.checkLeft.setClickable(true);
            // Visibility is set only when a row is first inflated, and recycled rows keep their
            // earlier state, so the hide flag must be fixed before any rows exist.
            if (isHideCheckBox) holder.item.rlLeftCheck.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FrequentGroupT item = datalist.get(position);
        holder.item.setCircularIconUrl("", R.mipmap.company_position_default_icon);
        // The count suffix is appended before highlighting, so the key can also match inside it;
        // for example, key "5" highlights the count in "Sales (5人)".
        changeNameStrColor(holder.item, item.Name + getNumber(item.Number), key);
        // detach the recycled row's listener so restoring the state does not write to another item
        holder.item.checkLeft.setOnCheckedChangeListener(null);
        holder.item.checkLeft.setChecked(datalist.get(position).checked);
        // position is captured as final, so the listener updates the record this row was last
        // bound to, and the callback receives that record with its checked flag already changed.
        holder.item.checkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                datalist.get(position).checked = isChecked;
                if (null != checkedCalllBack) checkedCalllBack.calllBack(datalist.get(position));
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
            // Matching ignores case because both strings are uppercased. For example, "Sales Team
            // (5人)" with key "team" gives index 6 and end 10, so characters 6 to 9 ("Team") are
            // coloured.
            int index = oriStr.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = index + key.length();
            // Uppercasing can change a string's length for some characters, so the index found in
            // the uppercased copy is checked against the original before it is used as span
            // bounds.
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

    private String getNumber(int number) {
        // Builds the suffix shown after the name: 5 gives " (5人)", while 0 or a negative count
        // gives " (没有人)".
        return " (" + (number > 0 ? number + "人" : "没有人") + ")";
    }

    /**
     * Only one callback is held, so a second call replaces the first.
     */
    public void addCheckedCalllBack(CheckedCalllBack checkedCalllBack) {
        this.checkedCalllBack = checkedCalllBack;
    }

    public interface CheckedCalllBack {
        void calllBack(FrequentGroupT model);
    }
}
