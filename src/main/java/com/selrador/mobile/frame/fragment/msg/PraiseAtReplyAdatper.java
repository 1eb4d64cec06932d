/*
 * Renders received praise, reply and mention messages in a row layout supplied to the constructor.
 * Three setters shape every row. isPraise chooses between a "liked my …" line with a praise icon
 * and a reply button with emoticon/@ text. isForgen turns the reply button into a grey,
 * non-clickable form name and hides the source icon. groupType 10 hides the reply button. Rows
 * whose source was deleted show only a tip text. Taps and long presses are routed through the
 * adapter itself to a single PraiseReplyAtListener, using the position stored in each view's tag
 * at bind time.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.internet.message.MessageReceivePraise;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;

import java.util.List;

public class PraiseAtReplyAdatper extends ArrayAdapter<MessageReceivePraise.PraiseResultBean> implements View.OnClickListener,View.OnLongClickListener {
    /**
     * The layout passed to the constructor; it must contain every ID the ViewHolder binds.
     */
    private int resourceId;
    private Context context;
    /**
     * Both default to false, which gives the reply layout with a blue, clickable 回复 button.
     */
    private boolean isPraise = false, isForgen = false;
    /**
     * getView checks only for the value 10, which hides the reply button.
     */
    private int groupType;
    private PraiseReplyAtListener listener;


    public PraiseAtReplyAdatper(Context context, int resource, List<MessageReceivePraise.PraiseResultBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
    }

    /**
     * These flags are read in getView, so a change reaches visible rows only when the list
     * redraws.
     */
    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public void setForgen(boolean forgen) {
        isForgen = forgen;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setListener(PraiseReplyAtListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Click and long-click handlers are set once, when a row is inflated, with the adapter as
        // handler. Each later bind refreshes only the position tags the handlers read.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.txtReply.setOnClickListener(this);
            viewHolder.imgHead.setOnClickListener(this);
            viewHolder.rootLayout.setOnClickListener(this);
            viewHolder.rootLayout.setOnLongClickListener(this);
            convertView.setTag(viewHolder);
        }
        // If the element is null, both branches below are skipped and the recycled row keeps its
        // earlier content.
        MessageReceivePraise.PraiseResultBean data = getItem(position);

        // 如果没有了，显示无法查看的消息
        if (data != null) {
            // A value of 1 hides the whole content block and shows MsgDelContent instead; any
            // other value renders the full row.
            if (data.MsgSourceIsDel == 1) {
                viewHolder.rootLayout.setVisibility(View.GONE);
                viewHolder.txtTips.setVisibility(View.VISIBLE);
                viewHolder.txtTips.setText(data.MsgDelContent);
            } else {
                viewHolder.rootLayout.setVisibility(View.VISIBLE);
                viewHolder.txtTips.setVisibility(View.GONE);

                //加载用户头像
                WorkOAAvatarHelp.getHelp().showAvatar(context,viewHolder.imgHead, data.CompanyID, data.UserSign);
                viewHolder.txtName.setText(data.UserName);
                // The time line is the relative time from DateFormatUtils, a space, then 来自
                // followed by DeviceName.
                viewHolder.txtTime.setText(String.format("%s 来自%s", DateFormatUtils.getTimeSinceNow(data.CreateDate), data.DeviceName));
                // Praise mode hides the reply button and shows the praise icon; otherwise the
                // reverse.
                viewHolder.txtReply.setVisibility(isPraise ? View.GONE : View.VISIBLE);
                // With isForgen the button becomes a grey (#666666), non-clickable label showing
                // FormName; without it, it reads 回复 in blue (#00aeef) and is clickable.
                viewHolder.txtReply.setText(isForgen ? data.FormName : "回复");
                viewHolder.txtReply.setClickable(!isForgen);
                viewHolder.txtReply.setTextColor(Color.parseColor(isForgen ? "#666666" : "#00aeef"));
                viewHolder.imgPraiseIcon.setVisibility(isPraise ? View.VISIBLE : View.GONE);

                // Praise rows get a fixed sentence built from QuoteFormName; other rows pass
                // Content, with a trailing space, and the At data to the emoticon filter.
                if (isPraise) {
                    //收到赞的，显示赞了我的
                    viewHolder.txtContent.setText(String.format("赞了我的%s", data.QuoteFormName));
                } else {
                    //收到评论 替换表情 艾特
                    ReplyCommonUtils.spannableEmoticonFilter(viewHolder.txtContent, data.At, data.Content + " ", true);
                }

                //显示回复信息
                int resource = OAHelpUtils.getOAIcon(-1, data.OrderType, 0, 0, 0, Integer.parseInt(data.FormID), data.TemplateID);
                // FormID must parse as a decimal integer for the icon lookup above. The resolved
                // drawable falls back to the failed-load icon if Glide cannot load it.
                Glide.with(context).load(resource).error(R.mipmap.frg_work_home_icon_failed).into(viewHolder.imgSourceHead);
                viewHolder.imgSourceHead.setVisibility(isForgen ? View.GONE : View.VISIBLE);
                //回复用户名称
                if (!TextUtils.isEmpty(data.QuoteUserName)) {
                    // The span covers the name and the colon. For example, for "Ann" the text
                    // "Ann:" is 4 characters and the span 0..4 colors all of it #507daf.
                    SpannableString spannableString = new SpannableString(data.QuoteUserName + ":");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), 0, data.QuoteUserName.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // In isForgen mode the quoted name is preceded by an uncolored 回复, because
                    // setText sets the prefix and append adds the colored part after it.
                    viewHolder.txtSourceContent.setText(isForgen ? "回复" : "");
                    viewHolder.txtSourceContent.append(spannableString);
                    viewHolder.layoutSource.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtSourceContent.setText("");
                    viewHolder.layoutSource.setVisibility(View.GONE);
                }

                // The position tags are rewritten on every bind so a recycled view reports the
                // position it now shows; onClick and onLongClick read them back.
                viewHolder.txtReply.setTag(R.id.position, position);
                viewHolder.imgHead.setTag(R.id.position, position);
                viewHolder.rootLayout.setTag(R.id.position, position);

                ReplyCommonUtils.spannableEmoticonFilter(viewHolder.txtSourceContent, data.QuoteAt, data.QuoteContent + " ", false);
            }

        }

        // This runs after everything else, even for deleted or null rows, so group type 10 hides
        // the reply button even when isPraise is false.
        if (groupType == 10) viewHolder.txtReply.setVisibility(View.GONE);

        return convertView;
    }


    @Override
    public void onClick(View v) {
        // Reads the position stored during the last bind. The view's ID picks which of the three
        // callbacks runs, and nothing is reported when no listener is set.
        int position = (int) v.getTag(R.id.position);
        if (listener != null) {
            switch (v.getId()) {
                case R.id.praise_at_reply_root_layout:
                    listener.clickLayout(position);
                    break;
                case R.id.im_message_comment_imageview:
                    listener.clickHead(position);
                    break;
                case R.id.im_message_comment_reply:
                    listener.clickReply(position);
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true even without a listener, so a long press on the row never also fires its
        // click.
        int position = (int) v.getTag(R.id.position);
        if (listener != null) {
            switch (v.getId()){
                case R.id.praise_at_reply_root_layout:
                    listener.longClickLayout(position);
                    break;
            }
        }
        return true;
    }

    /**
     * Static, so a holder does not keep a reference to the adapter; each one lives in its row's
     * tag.
     */
    static class ViewHolder {

        @Bind(R.id.im_message_comment_imageview)
        ImageView imgHead;

        @Bind(R.id.im_message_comment_name)
        TextView txtName;

        @Bind(R.id.im_message_comment_form_time)
        TextView txtTime;

        @Bind(R.id.im_message_comment_reply)
        TextView txtReply;

        @Bind(R.id.im_message_comment_prase_imageview)
        ImageView imgPraiseIcon;

        @Bind(R.id.im_message_comment_prase_content)
        TextViewFixTouchConsume txtContent;

        @Bind(R.id.im_message_comment_context_rl)
        RelativeLayout layoutSource;

        @Bind(R.id.im_message_comment_context_imageview)
        ImageView imgSourceHead;

        @Bind(R.id.im_message_comment_context_context)
        TextViewFixTouchConsume txtSourceContent;

        @Bind(R.id.praise_at_reply_root_layout)
        LinearLayout rootLayout;

        @Bind(R.id.praise_at_reply_tips_txt)
        TextView txtTips;


        /**
         * Binding must finish first, because the next two lines install TextViewFixTouchConsume's
         * movement method on the two bound content fields.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            txtContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            txtSourceContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }


    /**
     * Each callback receives the adapter position stored in the tapped view's tag.
     */
    public interface PraiseReplyAtListener {
        void clickHead(int position);

        void clickReply(int position);

        void clickLayout(int position);

        void longClickLayout(int position);
    }


}
