package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;
import com.selrador.mobile.zoo.im.utils.SapTimeUtil;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * List adapter for message summaries, one row per MListResultBean, with icon, subject, text,
 * unread badge and time.
 */
public class MessageItemAdapter extends ArrayAdapter<MessageList.MListResultBean> {
    private int resourceId;
    private Context context;

    public MessageItemAdapter(Context context, int resource, List<MessageList.MListResultBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(this.resourceId, parent, false);
            viewHolder = new MessageItemAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        MessageList.MListResultBean item = getItem(position);
        if (item != null) {
            // Icon choice is in priority order: a non-zero ImageIndex wins, then a project form
            // (MessageType 2 with FormID other than "0"), then the dynamic OA icon, then the
            // FormID icon.
            if (item.ImageIndex != 0) {
                Glide.with(context).load(OAHelpUtils.getIconByImageIndex(item.ImageIndex))
                        .error(R.mipmap.frg_work_home_icon_failed).into(viewHolder.imgIcon);
            } else {
                // FormID is a string and is parsed with Integer.parseInt, so a null or non-numeric
                // FormID throws here or in the branch below.
                if (item.MessageType == 2 && !item.FormID.equals("0")) {//如果是项目则显示
                    int resource =  OAHelpUtils.getIconByProjectFormID(Integer.parseInt(item.FormID), 0);
                    // A project lookup that falls back to the failed icon shows the permission
                    // icon instead.
                    if(resource == R.mipmap.frg_work_home_icon_failed)
                        resource = R.mipmap.frg_work_home_icon_permission;
                    Glide.with(context).load(resource)
                            .error(R.mipmap.frg_work_home_icon_permission).into(viewHolder.imgIcon);
                } else {
                    //当imageindex为0时,通过formID、templateID、MessageType取动态icon
                    int defaultIcon = -1;
                    // -1 is passed as the default so that a -1 result means no dynamic icon was
                    // found and the FormID lookup is used.
                    int netIcon = OAHelpUtils.getOAIcon(defaultIcon, item.MessageType, 0, item.ImageIndex, 0, Integer.parseInt(item.FormID), item.TemplateID);
                    Object showIcon;
                    if (netIcon != -1) {
                        showIcon = netIcon;
                    } else {
                        //取特定的图标
                        String icon = OAHelpUtils.getIconByFormID(Integer.parseInt(item.FormID));
                        showIcon = icon;
                    }
                    Glide.with(context).load(showIcon)
                            .error(R.mipmap.frg_work_home_icon_failed).into(viewHolder.imgIcon);
                }

            }
            viewHolder.txtName.setText(item.Subject);
            ReplyCommonUtils.converterToTextView(viewHolder.txtContent, item.MsgText);
            int number = item.MsgCount;
            // Counts above 99 are capped at "99+", so 150 shows "99+" and 7 shows "7"; zero or
            // negative hides the badge.
            if (number > 0) {
                viewHolder.txtNumber.setVisibility(View.VISIBLE);
                if (number > 99) {
                    viewHolder.txtNumber.setText("99+");
                } else {
                    viewHolder.txtNumber.setText(String.valueOf(number));
                }
            } else {
                // The text is reset before hiding because recycled rows would otherwise keep the
                // previous item's count.
                viewHolder.txtNumber.setText("0");
                viewHolder.txtNumber.setVisibility(View.GONE);
            }
            DateTime dateTime = new DateTime(item.LastDate);
            Date lastMessageTime = dateTime.toDate();
            // getTime() is in milliseconds and is divided by 1000 before formatting, so
            // 1500000000000 ms becomes 1500000000 s.
            String temptime = SapTimeUtil.getTimeStr((lastMessageTime.getTime()) / 1000);
            viewHolder.txtTime.setText(temptime);
            // The divider is hidden on the last row only, and it is set on every bind because rows
            // are recycled.
            viewHolder.viewLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.conversation_diyPush_imageView)
        ImageView imgIcon;
        @Bind(R.id.conversation_diyPush__name)
        TextView txtName;
        @Bind(R.id.conversation_diyPush_content)
        TextView txtContent;
        @Bind(R.id.conversation_diyPush__time)
        TextView txtTime;
        @Bind(R.id.conversation_diyPush_unread)
        TextView txtNumber;
        @Bind(R.id.conversation_list_item)
        View viewLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
