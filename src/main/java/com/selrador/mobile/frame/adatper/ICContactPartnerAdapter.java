/*
 * Shows a list of ConcernListForMe result entries as CommonItemView rows, each with a circular
 * avatar and a user name in which the first case-insensitive match of the search key is coloured.
 * update replaces the held entries and the key together, then calls notifyDataSetChanged so the
 * list redraws. getView reuses rows through a ViewHolder kept in the row's tag and reads the entry
 * at the given position.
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
import com.selrador.mobile.module.internet.icquery.ConcernListForMe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ICContactPartnerAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Created on the first update and reused after that; until then getCount reports 0, so getView
     * is not reached.
     */
    private List<ConcernListForMe.ResultBean> datalist;
    /**
     * Current search text; when null or empty, names are shown without colouring.
     */
    private String key;
    public ICContactPartnerAdapter(Context context)
    {
        this.context=context;
    }
    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * show until update runs again; datas must not be null, because ArrayList.addAll throws on
     * null.
     */
    public void update(List<ConcernListForMe.ResultBean> datas,String key)
    {
        if(datalist==null)
        {
            datalist=new ArrayList<>();
        }
        datalist.clear();
        datalist.addAll(datas);
        this.key=key;
        notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        return datalist==null?0:datalist.size();
    }

    @Override
    public ConcernListForMe.ResultBean getItem(int position)
    {

        // Returns null for a position past the end instead of throwing.
        return (datalist!=null&&datalist.size()>position)?datalist.get(position):null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder item=null;
        if(convertView==null)
        {
            item=new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item,null);
            // The inflated layout's root is itself the CommonItemView. Its left check box is
            // hidden and made unclickable because these rows only display data.
            item.item= (CommonItemView) convertView;
            item.item.checkLeft.setClickable(false);
            item.item.setLeftCheckVisible(false);
            convertView.setTag(item);
        }else
        {
            item= (ViewHolder) convertView.getTag();
        }
        // user_default_icon is the resource passed along with the entry's IconUrl.
        item.item.setCircularIconUrl(datalist.get(position).IconUrl, R.mipmap.user_default_icon);
        changeNameStrColor(item.item,datalist.get(position).UserName,key);
        return convertView;
    }
    private void changeNameStrColor(CommonItemView itemview, String name, String key)
    {//传入要改变颜色的组件，内容，关键词
        // Both strings are upper-cased with Locale.CHINA so the match ignores case. Example: name
        // "Alice Wang" with key "wang" finds "WANG" at 6, giving end 10, so characters 6 to 9 are
        // coloured. The bounds check falls back to plain text when there is no match, or when the
        // computed end would run past the name.
        if (!TextUtils.isEmpty(key))
        {
            int start =
                    name.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = start + key.length();
            if (start == -1 || !(start < name.length()) ||
                    !(end <= name.length()))
            {
                itemview.tvLeftName.setText(name);
            } else
            {
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the match would take
                // the colour, and text inserted before it would not.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#41A0FF")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                itemview.tvLeftName.setText(style);
            }
        } else
        {
            itemview.tvLeftName.setText(name);
        }
    }
  public   class ViewHolder{
        public CommonItemView item;
    }
}
