/*
 * Shows reminder items in a list and reports taps on a row's avatar or content area to an optional
 * RemindListener. getView inflates a row or reuses a recycled one, then fills either the normal
 * content layout or, for items whose source was deleted, a tip layout. It stores the row position
 * as a tag under R.id.position on the tappable views. The adapter itself is the click and
 * long-click listener for every row, and onClick and onLongClick read that tag back and dispatch
 * by view id.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.zoo.spdmessage.bean.PushMessageType;

import java.util.List;

/**
 * @ClassName: RemindAdapter
 * @Description: 提醒信息adapter
 */
public class RemindAdapter extends ArrayAdapter<MessageItemList.RemindResultBean> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Used to inflate rows and to load avatars.
     */
    private Context context;
    /**
     * Layout inflated for each new row.
     */
    private int resourceId;
    /**
     * Stays null until setListener is called; while null, taps do nothing but long presses are
     * still consumed.
     */
    private RemindListener listener;

    /**
     * Each callback gets the adapter position read from the tapped view's position tag.
     */
    public interface RemindListener {
        void clickHead(int position);

        void clickContent(int position);

        void delete(int position);
    }

    public void setListener(RemindListener listener) {
        this.listener = listener;
    }

    public RemindAdapter(Context context, int resource, List<MessageItemList.RemindResultBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
    }

    /**
     * Row views are recycled, so every field shown in one state must be set again on each bind.
     * The content position tag is only refreshed for rows whose source is not deleted.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;

        // A recycled row already carries its holder as a tag, set when it was first inflated.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    resourceId, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            // Listeners are attached once per inflated row; the single adapter instance serves all
            // rows and tells them apart only by the position tag.
            vh.imgHead.setOnClickListener(this);
            vh.layoutContent.setOnClickListener(this);
            vh.layoutContent.setOnLongClickListener(this);
        }
        MessageItemList.RemindResultBean item = getItem(position);
        // 0 means the source message still exists; any other value shows the deleted tip instead
        // of the content.
        if (item.MsgSourceIsDel == 0) {
            vh.layoutContent.setVisibility(View.VISIBLE);
            vh.layoutTips.setVisibility(View.GONE);

            //头像
            if (item.ShowIconUrlUsed == 1) {
                // With ShowIconUrlUsed 1 the avatar loads from ShowIconUrl with the default avatar
                // as fallback; otherwise the helper gets 0 and the sender.
                WorkOAAvatarHelp.getHelp().showAvatar(context, vh.imgHead, item.ShowIconUrl, R.mipmap.im_default_avatar);
            } else {
                WorkOAAvatarHelp.getHelp().showAvatar(context, vh.imgHead, 0, item.SendUser);
            }

            // The tip layout is hidden here but still gets the normal background, while the
            // deleted branch gives it the _del variant.
            vh.layoutTips.setBackgroundResource(R.drawable.im_chat_from_bg_normal_new);
            vh.txtName.setText(item.SendUserName);

            //文字
            ReplyCommonUtils.converterToTextView(vh.txtContent, item.MsgText);
            // Shown as a time relative to now, computed from CreateDate.
            vh.txtTime.setText(DateFormatUtils.getTimeSinceNow(item.CreateDate));

            //类型
            if (!TextUtils.isEmpty(item.FormName))
                vh.txtType.setText(item.FormName);
            else
                vh.txtType.setText(PushMessageType.getMessageTpye(item.BaseType));

            // Both tags are rewritten on every bind because a recycled row may hold an older
            // position; onClick unboxes the tag, so an untagged view would throw there.
            vh.imgHead.setTag(R.id.position, position);
            vh.layoutContent.setTag(R.id.position, position);
        } else {
            vh.layoutContent.setVisibility(View.GONE);
            vh.layoutTips.setVisibility(View.VISIBLE);
            vh.layoutTips.setBackgroundResource(R.drawable.im_chat_from_bg_normal_new_del);

            // Deleted rows get a fixed drawable instead of an avatar, yet imgHead is still tagged,
            // so a head tap reports this position. layoutContent keeps an old tag but is GONE, so
            // it cannot be tapped.
            vh.imgHead.setImageResource(R.drawable.message_service_dot);
            vh.imgHead.setTag(R.id.position, position);
            vh.txtTips.setText(item.MsgDelcontent);
        }
        return convertView;
    }

    /**
     * Content area taps go to clickContent and avatar taps go to clickHead; any other id is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            int position = (int) view.getTag(R.id.position);
            switch (view.getId()) {
                case R.id.im_message_remind_circle_right:
                    listener.clickContent(position);
                    break;
                case R.id.im_message_remind_imageview:
                    listener.clickHead(position);
                    break;
            }
        }
    }

    /**
     * Only the content area maps to delete.
     */
    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            int position = (int) view.getTag(R.id.position);
            switch (view.getId()) {
                case R.id.im_message_remind_circle_right:
                    listener.delete(position);
                    break;
            }
        }
        // Returning true consumes every long press, even with no listener, so no click fires after
        // it.
        return true;
    }

    /**
     * Fields are filled by ButterKnife through RemindAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.im_message_remind_imageview)
        ImageView imgHead;
        @Bind(R.id.im_message_remind_name)
        TextView txtName;
        @Bind(R.id.im_message_remind_content)
        TextViewFixTouchConsume txtContent;
        @Bind(R.id.im_message_remind_content_two)
        TextView txtTime;
        @Bind(R.id.im_message_remind_name_type)//类型
                TextView txtType;
        @Bind(R.id.im_message_remind_tips)
        TextView txtTips;//如果消息被删除，会显示这个
        @Bind(R.id.im_message_remind_circle_right)
        LinearLayout layoutContent;
        @Bind(R.id.im_message_remind_tips_layout)
        LinearLayout layoutTips;

        public ViewHolder(final View convertView) {
            // Must come first: txtContent is null until binding has run.
            ButterKnife.bind(this, convertView);
            // Set once per inflated row, so recycled rows keep this movement method.
            txtContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }
}
