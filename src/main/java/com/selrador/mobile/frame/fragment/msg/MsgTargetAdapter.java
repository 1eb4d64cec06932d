package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;

import java.util.List;

/**
 * List adapter for target messages: the author's avatar and comment, plus a card giving the target
 * and completed quantities and the end date.
 */
public class MsgTargetAdapter extends ArrayAdapter<MessageItemList.TargetResultBean> implements View.OnClickListener {
    private int resourceId;
    private Context context;
    private TargetClickListener listener;

    public MsgTargetAdapter(Context context, int resource, List<MessageItemList.TargetResultBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
    }

    public void setListener(TargetClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
            viewHolder = new MsgTargetAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // The three click listeners are set once per inflated row; onClick tells the targets
            // apart by view id and the item by the position tag.
            viewHolder.imgHead.setOnClickListener(this);
            viewHolder.txtReply.setOnClickListener(this);
            viewHolder.layoutRoot.setOnClickListener(this);
        }
        MessageItemList.TargetResultBean item = getItem(position);
        // Only MsgSourceIsDel 1 is treated as deleted: the whole content layout is hidden and just
        // the tip text is shown.
        if(item.MsgSourceIsDel==1){
            viewHolder.layoutRoot.setVisibility(View.GONE);
            viewHolder.txtTips.setVisibility(View.VISIBLE);
            viewHolder.txtTips.setText(item.MsgDelContent);
        }else{
            viewHolder.layoutRoot.setVisibility(View.VISIBLE);
            viewHolder.txtTips.setVisibility(View.GONE);
            WorkOAAvatarHelp.getHelp().showAvatar(context, viewHolder.imgHead, 0, item.UserSign);
            viewHolder.txtName.setText(item.UserName);
            viewHolder.txtContent.setText(item.Content);
            // The time line reads as relative time followed by "来自" and the device name.
            viewHolder.txtTime.setText(String.format("%s 来自%s", DateFormatUtils.getTimeSinceNow(item.MsgCreateDate),item.DeviceName));
            // Fixed arguments, with MessageType 20 and every id 0, give one icon shared by all
            // rows; -1 is the value returned when no icon is found, and Glide then shows the
            // failed icon.
            int iconImage = OAHelpUtils.getOAIcon(-1, 20, 0, 0, 0, 0, 0);
            Glide.with(context).load(iconImage)
                    .error( R.mipmap.frg_work_home_icon_failed).into(viewHolder.imgSourceHead);
            viewHolder.txtSourceTitle.setText(item.Caption);
            viewHolder.txtSourceContent.setText(context.getString(R.string.im_message_target)+item.UnitQtyStr);
            viewHolder.txtSourceTarget.setText(context.getString(R.string.im_message_completed)+item.UnitCloseQtyStr);
            // EndDate is converted from UTC and shown as yyyy.MM.dd.
            viewHolder.txtFinishTime.setText(context.getString(R.string.im_message_end_time)+DateFormatUtils.translateUTCToDate(item.EndDate,"yyyy.MM.dd"));
            // The tags are set only on live rows; deleted rows hide layoutRoot, and the avatar and
            // reply views sit inside it, so their old tags cannot be clicked.
            viewHolder.imgHead.setTag(R.id.position, position);
            viewHolder.txtReply.setTag(R.id.position, position);
            viewHolder.layoutRoot.setTag(R.id.position, position);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.im_message_comment_imageview:
                listener.clickHead((int) v.getTag(R.id.position));
                break;
            case R.id.im_message_comment_reply:
                listener.clickReply((int) v.getTag(R.id.position));
                break;
            case R.id.im_message_comment_root_layout:
                listener.clickContent((int) v.getTag(R.id.position));
                break;
        }
    }

    static class ViewHolder {

        @Bind(R.id.im_message_comment_imageview)
        ImageView imgHead;
        @Bind(R.id.im_message_comment_name)
        TextView txtName;
        @Bind(R.id.im_message_comment_form_time)
        TextView txtTime;
        @Bind(R.id.im_message_comment_reply)
        TextView txtReply;
        @Bind(R.id.im_message_comment_prase_content)
        TextViewFixTouchConsume txtContent;
        @Bind(R.id.im_message_comment_context_imageview)
        ImageView imgSourceHead;
        @Bind(R.id.im_message_comment_form_title)
        TextView txtSourceTitle;
        @Bind(R.id.im_message_comment_form_context)
        TextView txtSourceContent;
        @Bind(R.id.im_message_comment_form_context_taget)
        TextView txtSourceTarget;
        @Bind(R.id.im_message_comment_context_time)
        TextView txtFinishTime;
        @Bind(R.id.im_message_comment_txt_tips)
        TextView txtTips;
        @Bind(R.id.im_message_comment_root_layout)
        LinearLayout layoutRoot;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // A link movement method is set so that links in the comment text can be tapped, and
            // it is set once per holder, not per bind.
            txtContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }

    /**
     * 点击事件回调
     */
    public interface TargetClickListener {
        void clickHead(int position);

        void clickReply(int position);

        void clickContent(int position);
    }
}
