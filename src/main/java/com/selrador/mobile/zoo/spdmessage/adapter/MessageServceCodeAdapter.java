/*
 * Shows a list of MessageItemList.ServiceResultBean messages as ListView rows. Taps and long
 * presses on each row's content area go to a MessageOnContentClickListener with the row position.
 * setData copies the given list and asks the list to redraw, and getView reuses rows through a
 * ViewHolder kept in the view's tag. MsgSourceIsDel picks how each row is drawn. A value of 0
 * shows the text and the relative time in the row's original colours and background. Any other
 * value shows a deleted-message string. The holder records those original colours and that
 * background when a row is first inflated, so the normal look can be put back on recycled rows.
 */
package com.selrador.mobile.zoo.spdmessage.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;
import com.selrador.mobile.zoo.spdmessage.listener.MessageOnContentClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageServceCodeAdapter extends BaseAdapter {
    private Context context;
    private List<MessageItemList.ServiceResultBean> usersBeanlist = new ArrayList<>();
    private ListView mListView;
    public MessageServceCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * usersBeanlists must be non-null; its elements are copied into the adapter's own list, which
     * getUsersBeanlist returns live.
     */
    public void setData(List<MessageItemList.ServiceResultBean> usersBeanlists) {
        this.usersBeanlist.clear();
        this.usersBeanlist.addAll(usersBeanlists);
        notifyDataSetChanged();
    }

    public void setListView(ListView mListview){
        this.mListView = mListview;
    }

    public List<MessageItemList.ServiceResultBean> getUsersBeanlist() {
        return usersBeanlist;
    }

    @Override
    public int getCount() {
        return usersBeanlist == null ? 0 : usersBeanlist.size();
    }

    @Override
    public MessageItemList.ServiceResultBean getItem(int position) {
        // Past the end this returns null, which getView would dereference, so only positions below
        // getCount may reach it.
        return usersBeanlist != null && usersBeanlist.size() > position ? usersBeanlist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated only when nothing can be recycled; the holder in the tag saves the id
        // lookups on later binds.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_im_message_servce_code, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageItemList.ServiceResultBean serviceResultBean = getItem(position);

        // The avatar is reset to the default image on every bind, so no recycled row keeps an
        // earlier picture.
        holder.mImMessageRemindImageview.setImageResource(R.drawable.default_background);
        // Only exactly 0 takes the normal branch; every other value is drawn as deleted.
        if(serviceResultBean.MsgSourceIsDel == 0){
            holder.mImMessageRemindName.setTextColor(holder.nameTextColors);
            holder.mImMessageRemindContentTwo.setVisibility(View.VISIBLE);
            holder.im_message_remind_circle_right.setBackground(holder.rightBackground);
            if (serviceResultBean.ShowText != null) {
                holder.mImMessageRemindName.setText(serviceResultBean.ShowText);
            } else {
                // The fallback text is also written when ShowText is null, so a recycled row never
                // keeps the previous row's name.
                holder.mImMessageRemindName.setText(context.getString(R.string.im_message_no_presnt));
            }
            if(serviceResultBean.MsgCreateDate != null){
                // Shows the time relative to now rather than a fixed date, so the same row can
                // read differently when it is bound again later.
                holder.mImMessageRemindContentTwo.setText(DateFormatUtils.getTimeSinceNow(serviceResultBean.MsgCreateDate));
            }else {
                holder.mImMessageRemindContentTwo.setText(context.getString(R.string.im_message_no_presnt));
            }
        }else{
            // This branch changes the text color, hides the time and swaps the background; the
            // other branch restores them, so a recycled row does not carry these changes onto a
            // later row.
            holder.mImMessageRemindName.setText(context.getString(R.string.im_message_this_message_delete));
            holder.mImMessageRemindName.setTextColor(SpdApplication.mContext.getResources().getColor(R.color.white));
            holder.mImMessageRemindContentTwo.setVisibility(View.GONE);
            holder.im_message_remind_circle_right.setBackground(SpdApplication.mContext.getResources().getDrawable(R.drawable.im_chat_from_bg_normal_new_del));
        }

        // Hides the divider only under the final row; with three items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == getCount() - 1) {
            holder.im_message_remind_imageview_line.setVisibility(View.GONE);
        } else {
            holder.im_message_remind_imageview_line.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind so that it captures this row's position; the three
        // middle arguments are always passed as 0.
        holder.im_message_remind_circle_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMessageOnContentClickListener != null) {
                    mMessageOnContentClickListener.onContentClick(view, 0, 0, 0, position);
                }
            }
        });
        //长按事件
       holder.im_message_remind_circle_right.setOnLongClickListener(new View.OnLongClickListener() {
           @Override
           public boolean onLongClick(View v) {
               if (mMessageOnContentClickListener != null) {
                   mMessageOnContentClickListener.onContentLongClick(v, 0,0, 0, position);
               }
               // Returning false leaves the long press unconsumed, so on release Android may also
               // run the click listener above.
               return false;
           }
       });

        return convertView;
    }

    MessageOnContentClickListener mMessageOnContentClickListener;

    /**
     * May be left unset; both handlers check for null before calling it.
     */
    public void setOnContentClickListener(MessageOnContentClickListener onContentClickListener) {
        mMessageOnContentClickListener = onContentClickListener;
    }

    /**
     * Static, so a holder keeps no reference to the adapter, only to its row's views and the saved
     * defaults.
     */
    public static class ViewHolder {
        @Bind(R.id.im_message_remind_imageview)
        CircleImageView mImMessageRemindImageview;
        @Bind(R.id.im_message_remind_name)
        TextView mImMessageRemindName;
        @Bind(R.id.im_message_remind_content)
        TextView mImMessageRemindContent;
        @Bind(R.id.im_message_remind_content_two)
        TextView mImMessageRemindContentTwo;
        @Bind(R.id.im_message_remind_name_type)
        TextView mImMessageRemindNameType;
        @Bind(R.id.im_message_remind_content_company)
        TextView mImMessageRemindContentCompany;
        @Bind(R.id.im_message_remind_circle_right)
        LinearLayout im_message_remind_circle_right;
        @Bind(R.id.im_message_remind_imageview_line)
        View im_message_remind_imageview_line;
        /**
         * The name's colours as inflated, saved before any bind changes them and reapplied to rows
         * with MsgSourceIsDel equal to 0.
         */
        ColorStateList nameTextColors;
        Drawable rightBackground;


        /**
         * The defaults are read here, right after binding and before getView first changes the
         * row, so they are the layout's own values and not a deleted row's.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            nameTextColors = mImMessageRemindName.getTextColors();
            rightBackground = im_message_remind_circle_right.getBackground();
            // Set once per inflated row, so every reuse keeps this movement method for touches on
            // links in the content text.
            mImMessageRemindContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());

        }
    }
}
