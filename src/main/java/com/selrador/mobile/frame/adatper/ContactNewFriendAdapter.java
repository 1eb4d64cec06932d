/*
 * Fills a list of "new friend" rows from NewFriendT records, each built from one reusable
 * CommonItemView. update refills the shared list and stores a search key. getView then shows the
 * user's name with the first match of that key in color, shows the icon, and shows an add or added
 * button depending on Status. Presses on the add button go to the listener set through
 * setClickAddListener, which receives the row position.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.NewFriendT;

import java.util.List;
import java.util.Locale;

/**
 * 通讯录-新的朋友-adapter
 */
public class ContactNewFriendAdapter extends BaseAdapter {

    /**
     * The same list object passed to the constructor; update clears and refills it in place, so it
     * must not be null when update is called.
     */
    private List<NewFriendT> datalist;
    private Context context;
    private AddOnClickListener addOnClickListener;
    private String key;//搜索的关键字

    public ContactNewFriendAdapter(List<NewFriendT> datalist, Context context) {
        this.context = context;
        this.datalist = datalist;
    }

    /**
     * The incoming list is copied into the held list rather than replacing it, and the key is kept
     * for name highlighting on the next draw.
     */
    public void update(List<NewFriendT> datalist,String key) {
        this.datalist.clear();
        if(datalist!=null&&datalist.size()>0){
            this.datalist.addAll(datalist);
        }else{
            this.datalist.clear();
        }
        this.key=key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist==null?0:datalist.size();
    }

    @Override
    public NewFriendT getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return (null!=datalist)&&(datalist.size()>position)?datalist.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Settings that stay the same for every row, such as hiding the second left text and
        // centering the button text, are applied only once when the row is inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_contact_new_friend_item, null);
            holder = new ViewHolder(convertView);
            holder.itemView.setLeftSecondTextVisible(false);
            holder.itemView.tvRightTextBtn.setGravity(Gravity.CENTER);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewFriendT newFriendModel= getItem(position);
        // Only the last row uses line type 0; every other row uses type 2. With 5 rows, position 4
        // gets type 0 and positions 0 to 3 get type 2.
        if (position == (getCount() - 1)) {
            holder.itemView.setBottomLineType(0);
        } else {
            holder.itemView.setBottomLineType(2);//从icon位置处开始画线
        }


        // Both branches set the text, the click handling and the background, because a recycled
        // row may still hold the other state.
        if(newFriendModel.Status==1){
            //已经是好友，则显示已添加，并且将背景变成深灰色
            holder.itemView.setRightTextBtnString(context.getString(R.string.added));
            holder.itemView.setOnRightTextBtnClickListener(null);
            holder.itemView.setRightTextBtnBg(R.drawable.shape_rect_gray_dark_and_corners);
        }else{
            holder.itemView.setRightTextBtnString(context.getString(R.string.add));

            // A new listener is created on each bind, so it always reports the position of the row
            // currently shown rather than the position of an earlier one.
            holder.itemView.tvRightTextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addOnClickListener!=null){
                        addOnClickListener.addOnClick(position);
                    }
                }
            });
            holder.itemView.setRightTextBtnBg(R.drawable.selector_account_login_blue_btn_bg);
        }

        // The name is set again on every bind, so an empty key clears any highlight left on a
        // recycled row.
        changeNameStrColor(holder.itemView.tvLeftName, newFriendModel.UserName,key);
        holder.itemView.setCircularIconUrl(datalist.get(position).IconUrl, R.mipmap.user_default_icon);
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.fragment_contact_new_friend_item_view)
        CommonItemView itemView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    /****************关于改变名字字符串的代码部分**********************/

    /**
     * 将字符串里面的关键字变色
     * @param tv
     */
    private void changeNameStrColor(TextView tv,String fromStr, String key){
        // The match is case-insensitive because both strings are uppercased, and only the first
        // occurrence is colored. For example, name "Zhang" and key "an" become "ZHANG" and "AN",
        // which gives start 2 and end 4, so "an" is colored.
        if(!TextUtils.isEmpty(key)){
            //将所有字符串大写
            int start = fromStr.toUpperCase(Locale.CHINA).indexOf(key.toUpperCase(Locale.CHINA));
            int end = start + key.length();

            // Uppercasing can change a string's length. These checks fall back to plain text when
            // an index found in the uppercased text does not fit the original string.
            if(start == -1 || start >= fromStr.length() || end > fromStr.length()){
                tv.setText(fromStr);
            }else{
                SpannableStringBuilder builder = new SpannableStringBuilder(fromStr);

                String colorStr="#41A0FF";
                //添加颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(colorStr));
                builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tv.setText(builder);
            }
        }else{
            tv.setText(fromStr);
        }
    }

    //点击添加按钮的回调
    public interface AddOnClickListener{
        public void addOnClick(int position);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setClickAddListener(AddOnClickListener addOnClickListener){
        this.addOnClickListener=addOnClickListener;
    }
}
