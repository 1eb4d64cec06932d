/*
 * Shows company-binding messages as list rows, each with an avatar looked up from the sender's
 * UserSign, the message text and the time since the message was created. Rows and their ViewHolder
 * are reused through the view tag. The content text is written through ReplyCommonUtils into a
 * TextView whose movement method is set once, when the holder is created.
 */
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

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.List;

/**
 * 绑定往来单位Adapter
 */
public class BindPartnerAdapter extends ArrayAdapter<MessageItemList.CompanyBindBean> {

    private int resourceId;
    private Context context;

    public BindPartnerAdapter(Context context, int resource, List<MessageItemList.CompanyBindBean> objects) {
        super(context, resource, objects);
        this.context = context;
        resourceId = resource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindPartnerAdapter.ViewHolder holder;
        // A recycled row brings its holder in its tag. A new row is inflated unattached and gets a
        // fresh holder, which is stored in its tag.
        if (convertView != null) {
            holder = (BindPartnerAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    resourceId, parent, false);
            holder = new BindPartnerAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        }

        MessageItemList.CompanyBindBean item = getItem(position);
        if (item != null) {
            // The avatar is delegated to the shared WorkOAAvatarHelp instance, keyed by the item's
            // UserSign.
            WorkOAAvatarHelp.getHelp().showAvatar(context, holder.imgHead, 0, item.UserSign);

            // ShowText goes through ReplyCommonUtils.converterToTextView rather than a plain
            // setText, so the converter decides what the TextView ends up holding.
            ReplyCommonUtils.converterToTextView(holder.txtContent, item.ShowText);

            holder.txtTime.setText(DateFormatUtils.getTimeSinceNow(item.MsgCreateDate));
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.im_message_remind_imageview)
        ImageView imgHead;
        @Bind(R.id.im_message_remind_content)
        TextView txtContent;
        @Bind(R.id.im_message_remind_content_two)
        TextView txtTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // The movement method belongs to the view and survives reuse, so it is set once per
            // holder rather than in every getView. It lets the converted content take touches.
            txtContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }


}
